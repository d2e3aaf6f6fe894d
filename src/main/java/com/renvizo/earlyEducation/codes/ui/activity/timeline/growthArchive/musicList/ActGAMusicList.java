/*
 * Screen that lets the user pick background music for a record. It fetches the track list from the
 * server and shows it under a fixed "no music" row. Tapping a row previews that track, and
 * confirming saves the choice to the server and returns it to the caller. The click listener, the
 * list binders and the confirm callback all read the shared selection state in selectedMusicId and
 * selectedIndex. Playback runs through the app-wide HztApp.voiceUtil, and this screen stops it
 * when it pauses or is destroyed.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.musicList;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ant.RouterClass;
import com.ant.RouterField;
import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.HztApp;
import com.renvizo.earlyEducation.codes.protocol.JSONProtocol;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.musicList.bean.MusicBean;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.musicList.protocol.MusicListProtocol;
import com.renvizo.earlyEducation.codes.ui.bases.BaseDataBindingActivity;
import com.renvizo.earlyEducation.databinding.ActRecyclerViewAndEmptyBinding;
import com.renvizo.earlyEducation.databinding.ClassManageCreatedItemBinding;
import com.renvizo.earlyEducation.databinding.KtCellTextChoiceHeaderViewBinding;
import com.renvizo.earlyEducation.modules.Task.SimpleTaskPoolCallback;
import com.renvizo.earlyEducation.modules.Task.TaskPoolManager;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.OnRecyclerViewItemClickListener;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.RecyclerAndEmptyViewHelper;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.RecyclerViewHolderFactory;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.SimpleRecyclerViewAdapter;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.SimpleRecyclerViewHolder;
import com.renvizo.earlyEducation.tool.ctmView.viewHelper.ToolbarHelper;
import com.renvizo.earlyEducation.tool.util.SystemUtil;
import com.renvizo.earlyEducation.tool.util.VoiceUtil;

import java.util.ArrayList;
import java.util.List;

import kt.api.tools.utils.CheckUtils;
import kt.api.tools.utils.ViewUtils;
import kt.api.ui.toast.KTToast;

@RouterClass
public class ActGAMusicList extends BaseDataBindingActivity<ActRecyclerViewAndEmptyBinding> {
    /**
     * Result extra keys, prefixed with the app package name; the caller reads the chosen id and
     * url under these keys after RESULT_OK.
     */
    public static final String EXTRA_MUSIC_ID = SystemUtil.getAppPackageName() + ".ga.music.id";
    public static final String EXTRA_MUSIC_URL = SystemUtil.getAppPackageName() + ".ga.music.url";

    /**
     * Filled by the router from the launch parameters; the keys match the ones
     * ActGAMusicListHelper puts.
     */
    @RouterField(value = "recordId")
    private String recordId;
    @RouterField(value = "musicId")
    private String musicId;

    /**
     * Backing rows for the list; index 0 is the empty "no music" bean added in setupList, so
     * loaded tracks start at index 1.
     */
    private List<MusicBean> musicList = new ArrayList<>();
    private SimpleRecyclerViewAdapter adapter;
    /**
     * Id of the ticked row; null means the no-music header is selected.
     */
    private String selectedMusicId;
    /**
     * Position in musicList of the ticked row, read on confirm to get its url; it defaults to 0,
     * the header.
     */
    private int selectedIndex;
    private RecyclerAndEmptyViewHelper recyclerHelper;

    /**
     * Tap handler: it records the row, rebinds every row so only the new one shows its tick, then
     * previews the track. For the header the id becomes null and playMusic only stops playback.
     */
    private OnRecyclerViewItemClickListener itemClickListener = new OnRecyclerViewItemClickListener() {
        @Override
        public void onClick(View view, int position) {
            selectedIndex = position;
            MusicBean bean = musicList.get(position);
            selectedMusicId = bean.musicId;
            adapter.notifyDataSetChanged();
            // 播放
            playMusic(bean);
        }
    };

    /**
     * Playback callbacks: the progress layer shown in playMusic is closed once preparing starts or
     * on error, and an error also shows a toast.
     */
    private VoiceUtil.VoicePlayingStatusChangedAdapter voiceStatusListener = new VoiceUtil.VoicePlayingStatusChangedAdapter() {
        @Override
        public void onPreparing() {
            closeProgressLayer();
        }

        @Override
        public void onError2() {
            closeProgressLayer();
            KTToast.showResource(ActGAMusicList.this, R.string.play_error);
        }
    };

    @Override
    protected void initView() {
        // Toolbar with a back button, a title and a confirm text button; the confirm click sends
        // the current selection to the server.
        toolbarHelper = ToolbarHelper.create(this, binding.toolbar)
                .setBackPressButton()
                .setCenterTextRes(R.string.ga_background_music)
                .setTextButton(3, R.string.common_sure, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        confirmSelection();
                    }
                });
    }

    /**
     * Order matters here. The toolbar needs the binding, and setupList creates recyclerHelper and
     * sets selectedMusicId, which the list callback then uses.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        setupList();
        loadMusicList();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // voiceUtil belongs to the app, so a preview would keep playing after this screen leaves
        // unless it is stopped here.
        if (HztApp.voiceUtil.isPlaying()) {
            HztApp.voiceUtil.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (HztApp.voiceUtil.isPlaying()) {
            HztApp.voiceUtil.stop();
        }
    }

    /**
     * Fetches the track list. On success, a non-empty result is appended after the header and the
     * tick index is moved to the row matching selectedMusicId. A null or empty result leaves only
     * the no-music row.
     */
    private void loadMusicList() {
        TaskPoolManager.execute(MusicListProtocol.createMusicListProtocol(), this,
                this, new SimpleTaskPoolCallback() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public void onSucceed(Object object) {
                        // The list protocol parses its result into a List of MusicBean, hence the
                        // unchecked cast.
                        handleMusicList((List<MusicBean>) object);
                    }

                    private void handleMusicList(List<MusicBean> list) {
                        if (!CheckUtils.isCollectionEmpty(list)) {
                            // 将 list 添加到显示
                            recyclerHelper.appendItems(list);

                            // 选择现有的 num
                            updateSelectedIndex();
                        }
                    }
                }, true);
    }

    /**
     * Linear search for the first row whose musicId equals selectedMusicId. With no match, or a
     * null id, selectedIndex keeps its value, which is 0 unless a tap changed it. Example: header
     * plus tracks A and B, with selectedMusicId equal to B's id, gives selectedIndex 2.
     */
    private void updateSelectedIndex() {
        for (int i = 0; i < musicList.size(); i++) {
            if ((selectedMusicId != null) && selectedMusicId.equals(musicList.get(i).musicId)) {
                selectedIndex = i;
                break;
            }
        }
    }

    /**
     * Seeds the selection from the launch musicId, puts the header bean first, and wires the
     * adapter, holder factory and click listener into the recycler helper that loadMusicList later
     * appends to.
     */
    private void setupList() {
        // 初始化现有的 num id
        selectedMusicId = musicId;

        // 增加 “不需要音乐” 的 header holder
        musicList.add(new MusicBean());

        adapter = new SimpleRecyclerViewAdapter();
        adapter.setHolderFactory(new ItemFactory());
        adapter.setOnItemClickListener(itemClickListener);
        recyclerHelper = new RecyclerAndEmptyViewHelper(binding.recyclerViewAndEmpty, adapter, new LinearLayoutManager(this), false)
                .setItems(musicList);
        binding.recyclerViewAndEmpty.recyclerView.setBackgroundColor(getResources().getColor(R.color.c_fff6f6f6));
    }

    /**
     * A bean with no url, as with the header, only stops current playback. Otherwise the progress
     * layer is shown and the track is played from its url, tagged with the bean's musicId.
     */
    private void playMusic(MusicBean bean) {
        if (CheckUtils.isEmpty(bean.url)) {
            if (HztApp.voiceUtil.isPlaying()) {
                HztApp.voiceUtil.stop();
            }
        } else {
            showProgressLayer();
            HztApp.voiceUtil.play(this, bean.url, false, bean.musicId, voiceStatusListener);
        }
    }

    /**
     * Saves the selection for recordId. Only after the server accepts it does the screen return
     * the id and the url of musicList[selectedIndex] and close. For the header both extras are
     * null.
     */
    private void confirmSelection() {
        // 修改 music 到 server
        JSONProtocol setMusicProtocol = MusicListProtocol.createSetMusicProtocol(recordId, selectedMusicId);
        TaskPoolManager.execute(setMusicProtocol, this,
                this, new SimpleTaskPoolCallback() {
                    @Override
                    public void onSucceed(Object object) {
                        Intent intent = new Intent();
                        intent.putExtra(EXTRA_MUSIC_ID, selectedMusicId);
                        intent.putExtra(EXTRA_MUSIC_URL, musicList.get(selectedIndex).url);
                        ActGAMusicList.this.setResult(RESULT_OK, intent);
                        finish();
                    }
                }, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_recycler_view_and_empty;
    }

    /**
     * Uses each row's position as its view type, so only position 0 gets the no-music header
     * layout and every other position gets the music row layout.
     */
    private class ItemFactory implements RecyclerViewHolderFactory {

        @Override
        public int getItemType(Object itemData, int position) {
            return position;
        }

        @Override
        public SimpleRecyclerViewHolder createViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());

            SimpleRecyclerViewHolder holder;
            if (viewType == 0) {
                KtCellTextChoiceHeaderViewBinding binding = DataBindingUtil.inflate(inflater,
                        R.layout.kt_cell_text_choice_header_view, parent, false);

                holder = new NoMusicItemHolder(binding);
            } else {
                ClassManageCreatedItemBinding binding = DataBindingUtil.inflate(inflater,
                        R.layout.class_manage_created_item, parent, false);

                holder = new MusicItemHolder(binding);
            }

            return holder;
        }
    }

    /**
     * Header row: its tick image is set once, and binding only toggles its visibility, showing it
     * while no music is selected.
     */
    private class NoMusicItemHolder extends SimpleRecyclerViewHolder<KtCellTextChoiceHeaderViewBinding, MusicBean> {

        public NoMusicItemHolder(KtCellTextChoiceHeaderViewBinding binding) {
            super(binding);
            binding.choiceImage.setImageResource(R.drawable.ga_choice_selected);
        }

        @Override
        public void bindData(Context context) {
            mItemBinding.titleText.setText(R.string.ga_no_music);
            mItemBinding.choiceImage.setVisibility(selectedMusicId == null ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Music row built on a shared layout, so the constructor resizes and restyles it. It gets a
     * 24dp square tick in place of the arrow, 15dp side insets on the icon, text and divider,
     * 16dip text and a 50dp white row.
     */
    private class MusicItemHolder extends SimpleRecyclerViewHolder<ClassManageCreatedItemBinding, MusicBean> {
        public MusicItemHolder(ClassManageCreatedItemBinding binding) {
            super(binding);

            Context context = binding.getRoot().getContext();
            int paddingLeftAndRight = ViewUtils.dipToPx(context, 15);

            RelativeLayout.LayoutParams arrowLayoutParams = (RelativeLayout.LayoutParams) binding.arrow.getLayoutParams();
            arrowLayoutParams.width = ViewUtils.dipToPx(context, 24);
            arrowLayoutParams.height = arrowLayoutParams.width;
            arrowLayoutParams.rightMargin = paddingLeftAndRight;
            // Margin end exists only from API 17; setting it keeps the inset on layouts resolved
            // by start and end.
            if (Build.VERSION.SDK_INT >= 17) {
                arrowLayoutParams.setMarginEnd(arrowLayoutParams.rightMargin);
            }
            binding.arrow.setPadding(0, 0, 0, 0);
            binding.arrow.setLayoutParams(arrowLayoutParams);
            binding.arrow.setImageResource(R.drawable.ga_choice_selected);
            binding.arrow.setVisibility(View.INVISIBLE);

            RelativeLayout.LayoutParams itemTextLayoutParams = (RelativeLayout.LayoutParams) binding.itemText.getLayoutParams();
            itemTextLayoutParams.leftMargin = paddingLeftAndRight;
            binding.itemText.setLayoutParams(itemTextLayoutParams);
            binding.itemText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            binding.itemText.setTextColor(getResources().getColor(R.color.c_87p000));

            LinearLayout.LayoutParams itemTempLayoutParams = (LinearLayout.LayoutParams) binding.itemTemp.getLayoutParams();
            itemTempLayoutParams.leftMargin = paddingLeftAndRight;
            itemTempLayoutParams.rightMargin = 0;
            binding.itemTemp.setLayoutParams(itemTempLayoutParams);
            binding.itemTemp.setBackgroundColor(getResources().getColor(R.color.c_12p000));

            ViewGroup.LayoutParams itemLayoutLayoutParams = binding.itemLayout.getLayoutParams();
            itemLayoutLayoutParams.height = ViewUtils.dipToPx(context, 50);
            binding.itemLayout.setLayoutParams(itemLayoutLayoutParams);
            binding.itemLayout.setBackgroundColor(getResources().getColor(R.color.white));
            binding.getRoot().setBackground(null);
        }

        @Override
        public void bindData(Context context) {
            mItemBinding.itemText.setText(mItemData.name);
            // Ticked when this row's musicId equals selectedMusicId; this needs every loaded bean
            // to carry a non-null musicId.
            mItemBinding.arrow.setVisibility(mItemData.musicId.equals(selectedMusicId) ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
