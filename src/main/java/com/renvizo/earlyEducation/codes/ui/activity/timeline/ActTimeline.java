/*
 * Shows the timeline of notes as a paged list under a header of three shortcut tiles. onCreate
 * builds the toolbar, the header and the list, then asks for the first page. Each page request
 * goes out through loadNotes, and its result comes back through applyNotes, which edits the notes
 * list and refreshes the adapter. A delete starts from a notification posted by a row, passes
 * through a confirmation dialog and ends with a delete request. A publish notification reloads the
 * list from the first page.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.ant.RouterClass;
import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.clickEventReport.AKClickEReportManager;
import com.renvizo.earlyEducation.codes.constants.NKey;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.bean.NoteBean;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.protocol.NoteProtocol;
import com.renvizo.earlyEducation.codes.ui.bases.BaseDataBindingActivity;
import com.renvizo.earlyEducation.databinding.ActTimelineBinding;
import com.renvizo.earlyEducation.databinding.KtTimelineHeaderBinding;
import com.renvizo.earlyEducation.databinding.KtTimelineHeaderItemBinding;
import com.renvizo.earlyEducation.modules.Task.SimpleTaskPoolCallback;
import com.renvizo.earlyEducation.modules.Task.TaskPoolManager;
import com.renvizo.earlyEducation.router.KtRouterUtil;
import com.renvizo.earlyEducation.tool.AppDialogHelper;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.RecyclerAndEmptyViewHelper;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.SimpleRecyclerViewAdapter;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.SuperSimpleRecyclerViewHolderFactory;
import com.renvizo.earlyEducation.tool.ctmView.viewHelper.ToolbarHelper;
import com.renvizo.earlyEducation.tool.exception.HztException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kt.api.tools.notification.NotificationCallbackImpl;
import kt.api.tools.notification.NotificationManager;
import kt.api.tools.notification.NotificationObj;
import kt.api.tools.utils.CheckUtils;

@RouterClass
public class ActTimeline extends BaseDataBindingActivity<ActTimelineBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.act_timeline;
    }

    KtTimelineHeaderBinding headerBinding;
    /**
     * One row per header tile, each holding a background drawable, an icon drawable and a label
     * string. inflateHeader reads them by column index 0, 1 and 2.
     */
    int[][] headerItemResources = {
            {R.drawable.kt_bg_timeline_first_time, R.drawable.kt_icon_timeline_first_time, R.string.timeline_baby_first_time},
            {R.drawable.kt_bg_timeline_album, R.drawable.kt_icon_timeline_album, R.string.timeline_cloud_album},
            {R.drawable.kt_bg_timeline_diary, R.drawable.kt_icon_timeline_diary, R.string.timeline_diary},
    };

    /**
     * Wraps the RecyclerView with its empty view and header, and holds the load-more state that
     * loadNotes and applyNotes set to end, error or reset.
     */
    RecyclerAndEmptyViewHelper listHelper;
    SimpleRecyclerViewAdapter adapter;
    /**
     * Notes shown so far, in display order. Its size is also the offset of the next page.
     */
    List<NoteBean> notes = new ArrayList<>();

    @Override
    protected void initView() {
        toolbarHelper = ToolbarHelper.create(this, binding.toolbar).setBackPressButton()
                .setCenterTextRes(R.string.kt_timeline);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // listHelper is created in setupList and is used by the load callbacks, so setupList has
        // to run before loadNotes.
        initView();
        setupList();
        loadNotes(true);
    }

    private void setupList() {

        // The header has to be inflated first because addHeaderView below takes its root view.
        inflateHeader();

        adapter = new SimpleRecyclerViewAdapter();
        adapter.setHolderFactory(new SuperSimpleRecyclerViewHolderFactory(
                0,
                R.layout.kt_timeline_item_view,
                TimelineItemHolder.class
        ).setViewTypeGetter(ActTimeline::resolveItemType));

        listHelper = new RecyclerAndEmptyViewHelper(binding.recyclerViewAndEmpty, adapter,
                new LinearLayoutManager(this), true, false)
                .addHeaderView(headerBinding.getRoot())
                .disableRefresh()
                .setLoadMoreListener(ActTimeline.this::onLoadMore)
                .showContent();

        // applyNotes later changes notes in place and calls notifyDataSetChanged instead of
        // calling setData again.
        adapter.setData(notes);

        binding.publishImage.setOnClickListener(ActTimeline::openFromButton);
    }

    private void onLoadMore() {

        loadNotes(false);
    }

    private static void openFromButton(View view) {

        KtRouterUtil.createTimelinePublishHelper().go(view.getContext());
    }

    /**
     * Every row uses view type 0, the type registered with the factory in setupList, so all rows
     * are built as TimelineItemHolder.
     */
    private static int resolveItemType(Object data, int position) {

        return 0;
    }

    private void inflateHeader() {

        // Inflated against the RecyclerView without attaching, so it gets that parent's layout
        // params. It is attached through addHeaderView.
        headerBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.kt_timeline_header,
                binding.recyclerViewAndEmpty.recyclerView, false);

        // Row i of headerItemResources goes to itemBindings[i], so the first row fills item3, the
        // second item1 and the third item2.
        KtTimelineHeaderItemBinding[] itemBindings = {
                headerBinding.item3,
                headerBinding.item1,
                headerBinding.item2
        };

        for (int i = 0; i < itemBindings.length; i++) {

            itemBindings[i].backgroundView.setImageResource(headerItemResources[i][0]);
            itemBindings[i].iconView.setImageResource(headerItemResources[i][1]);
            itemBindings[i].textView.setText(headerItemResources[i][2]);
            // Clicks are told apart by the root's view id in onHeaderItemClick, not by the loop
            // index here.
            itemBindings[i].getRoot().setOnClickListener(headerItemClickListener);
        }
    }

    /**
     * Assigned when the activity object is constructed, before onCreate runs inflateHeader, so it
     * is never null there.
     */
    private View.OnClickListener headerItemClickListener = v -> onHeaderItemClick(v);

    private static void onHeaderItemClick(View view) {

        // Each known tile reports its click code first and then opens its screen. An unmatched id
        // does nothing.
        switch (view.getId()) {

            case R.id.first_time_layer: {

                AKClickEReportManager.reportClickEvent("2001000");

                KtRouterUtil.createBabyFirstTimeListHelper().go(view.getContext());
            }
            break;

            case R.id.diary_layer: {

                AKClickEReportManager.reportClickEvent("2003000");

                KtRouterUtil.createClassGrowthArchiveListHelper().go(view.getContext());
            }
            break;

            case R.id.album_layer: {

                AKClickEReportManager.reportClickEvent("2002000");
                // 云相册
                KtRouterUtil.createCloudAlbumHelper().go(view.getContext());
            }
            break;
        }
    }

    private void loadNotes(final boolean first) {

        // Pages hold 10 notes. The first request starts at offset 0 and later ones at the count
        // already loaded, so after two full pages the offset is 20.
        TaskPoolManager.execute(NoteProtocol.createNoteListProtocol(10, first ? 0 : notes.size()),
                this, this, new SimpleTaskPoolCallback() {
                    @Override public void onSucceed(Object data) {
                        onNotesLoaded((List<NoteBean>) data);
                    }

                    public void onNotesLoaded(List<NoteBean> data) {
                        ActTimeline.this.applyNotes(first, data);
                    }

                    @Override
                    public boolean onFailed(int requestId, HztException error) {

                        // Only a load-more failure marks the list's load-more as failed. A failed
                        // first load is left to the default handling.
                        if (!first)
                            listHelper.setLoadMoreError();

                        return super.onFailed(requestId, error);
                    }

                }, true);
    }

    private void applyNotes(boolean first, List<NoteBean> data) {

        // An empty page either clears the list, on a first load, or marks that there is nothing
        // more to load.
        if (CheckUtils.isCollectionEmpty(data)) {

            if (first) {
                listHelper.clearItems();
            }
            else {

                listHelper.setLoadMoreEnd();
            }

            return;
        }

        if (first) {

            notes.clear();
        }
        else {

            // The offset is a count, so if notes were added or removed since the last page, the
            // new page can repeat notes already shown. The older copies are dropped and the fresh
            // ones appended below. For example, old ids A..J with a new page J..S leave A..I
            // followed by J..S.
            Set<Object> existNoteIds = new HashSet<>();
            for (NoteBean itemData : data) {
                existNoteIds.add(itemData.noteId);
            }

            // Walks backwards so that removing at i does not shift the indexes still to be
            // checked.
            for (int i = notes.size() - 1; i >= 0; i--) {

                NoteBean item = notes.get(i);
                if (existNoteIds.contains(item.noteId))
                    notes.remove(i);
            }

            // A short page, with fewer than 10 notes, is taken as the last one. A full page lets
            // load-more fire again.
            if (CheckUtils.sizeOf(data) < 10) {

                listHelper.setLoadMoreEnd();
            }
            else {

                listHelper.resetLoadMore();
            }
        }

        notes.addAll(data);
        adapter.notifyDataSetChanged();
    }

    /**
     * The position is an index into notes. The id of the note at it is captured when the dialog
     * opens, and its current index is looked up again when a button is chosen.
     */
    private void confirmDelete(final int position) {
        final String noteId = notes.get(position).noteId;
        // If the note is removed while the dialog is open, indexOfNote gives -1 and
        // onDeleteConfirmed does nothing.
        AppDialogHelper.createDialog(this, R.string.delete_note_confirm,
                (which -> onDeleteConfirmed(indexOfNote(noteId), which))).show();
    }

    /**
     * Linear search by note id. Returns -1 when no note has that id.
     */
    private int indexOfNote(String noteId) {
        for (int i = 0; i < notes.size(); i++)
            if (TextUtils.equals(notes.get(i).noteId, noteId)) return i;
        return -1;
    }

    private void onDeleteConfirmed(int position, int which) {

        // Only the positive button deletes, and only while the note is still in the list.
        if (which == DialogInterface.BUTTON_POSITIVE && position >= 0) {

            deleteNote(position);
        }
    }

    private void deleteNote(final int position) {

        final NoteBean note = notes.get(position);
        TaskPoolManager.execute(
                NoteProtocol.createDeleteNoteProtocol(note.noteId),
                this, this, new SimpleTaskPoolCallback() {
                    @Override public void onSucceed(Object data) {

                        // The list may have changed while the request ran, so the note's index is
                        // looked up again. The note is removed only if it is still there.
                        int index = indexOfNote(note.noteId);
                        if (index >= 0)
                            listHelper.removeItem(index);
                    }
                }, true);
    }

    @Override
    protected List<NotificationObj> createNotifications() {

        // Keeps any notifications the base class registers and adds two more. A null from super
        // starts an empty list.
        List<NotificationObj> list = super.createNotifications();

        if (list == null) {

            list = new ArrayList<>();
        }

        list.add(NotificationManager.getInstance().observe(NKey.NK_DELETE_NOTE, this, new NotificationCallbackImpl<Integer>() {

            @Override
            public void onResult(Integer obj) {

                // The posted value is used as an index into notes. Null or out-of-range values are
                // ignored.
                if (obj == null || obj < 0 || obj >= notes.size())
                    return;

                confirmDelete(obj);
            }
        }));

        list.add(NotificationManager.getInstance().observe(NKey.NK_PUBLISH_NOTE, this, new NotificationCallbackImpl<Object>(){

            @Override
            public void onResult(Object obj) {

                // After a note is published, the whole list is reloaded from offset 0.
                loadNotes(true);
            }
        }));

        return list;
    }
}
