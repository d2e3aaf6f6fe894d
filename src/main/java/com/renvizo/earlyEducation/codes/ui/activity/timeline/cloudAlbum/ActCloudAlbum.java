/*
 * Shows the cloud album home page with two album entries, one for the user's own album and one for
 * the class album. Both start hidden; loadAlbums fetches the home list, and showAlbums fills and
 * reveals one entry per bean, choosing the view by isMine(). A tap is routed by view id to
 * openAlbum with type 1 or 2, which opens ActAlumPhotoLIst with a title from
 * PhotoHomeBean.titleResOf.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.cloudAlbum;

import android.os.Bundle;
import android.view.View;

import com.ant.RouterClass;
import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.clickEventReport.AKClickEReportManager;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.cloudAlbum.bean.PhotoHomeBean;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.cloudAlbum.protocol.TimelineAlbumProtocol;
import com.renvizo.earlyEducation.codes.ui.bases.BaseDataBindingActivity;
import com.renvizo.earlyEducation.databinding.ActCloudAlbumBinding;
import com.renvizo.earlyEducation.databinding.KtCloudAlbumItemViewBinding;
import com.renvizo.earlyEducation.modules.Task.SimpleTaskPoolCallback;
import com.renvizo.earlyEducation.modules.Task.TaskPoolManager;
import com.renvizo.earlyEducation.router.KtRouterUtil;
import com.renvizo.earlyEducation.tool.ctmView.viewHelper.ToolbarHelper;

import java.util.List;

import kt.api.tools.glide.ImageLoad;
import kt.api.tools.glide.tf.KTRoundCircleTransformation;
import kt.api.tools.utils.CheckUtils;
import kt.api.tools.utils.ViewUtils;

@RouterClass
public class ActCloudAlbum extends BaseDataBindingActivity<ActCloudAlbumBinding> {

    @Override
    protected void initView() {
        toolbarHelper = ToolbarHelper.create(this, binding.toolbar)
                .setBackPressButton()
                .setCenterTextRes(R.string.timeline_cloud_album);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        setupViews();
        loadAlbums();
    }

    private void setupViews() {
        // The entries stay hidden until data arrives, so an empty result leaves neither one
        // visible.
        binding.secondAlbumItemView.getRoot().setVisibility(View.GONE);
        binding.firstAlbumItemView.getRoot().setVisibility(View.GONE);
        binding.secondAlbumItemView.getRoot().setOnClickListener(clickListener);
        binding.firstAlbumItemView.getRoot().setOnClickListener(clickListener);
    }
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onViewClicked(view);
        }
    };

    /**
     * Each branch reports its click code before opening the album. my_album_layer maps to type 1
     * and class_album_layer to type 2, and that type is passed on to the photo list.
     */
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_album_layer: {
                AKClickEReportManager.reportClickEvent("2002001");
                openAlbum(1);
            }
            break;
            case R.id.class_album_layer: {
                AKClickEReportManager.reportClickEvent("2002002");
                openAlbum(2);
            }
            break;
        }
    }

    private void openAlbum(int type) {
        // The list page title comes from the same resource that PhotoHomeBean maps to this type,
        // and no firstId is set.
        String title = getResources().getString(PhotoHomeBean.titleResOf(type));
        ActAlumPhotoLIstHelper helper = KtRouterUtil.createAlumPhotoListHelper().setTitle(title).setType(type);
        helper.go(this);
    }

    private void loadAlbums() {
        TaskPoolManager.execute(TimelineAlbumProtocol.getHomeProtocol(), this, this, new SimpleTaskPoolCallback() {
            @Override
            public void onSucceed(Object o) {
                // The result arrives untyped and is cast to a list of PhotoHomeBean.
                showAlbums((List) o);
            }
        }, true);
    }

    private void showAlbums(List<PhotoHomeBean> homeBeans) {
        if (CheckUtils.isCollectionEmpty(homeBeans)) {
            return;
        }
        for (PhotoHomeBean bean : homeBeans) {
            // Beans where isMine() is true fill secondAlbumItemView, and all others fill
            // firstAlbumItemView. If two beans map to the same view, the later one overwrites the
            // earlier.
            KtCloudAlbumItemViewBinding itemBinding = bean.isMine() ? binding.secondAlbumItemView : binding.firstAlbumItemView;
            bindAlbum(itemBinding, bean);
        }
    }

    private void bindAlbum(KtCloudAlbumItemViewBinding itemBinding, PhotoHomeBean bean) {
        // The cover loads with corners rounded by 4 dp, and the root becomes visible only after
        // the name and count are bound.
        ImageLoad.into(this, itemBinding.albumImage).
                setTransformation(new KTRoundCircleTransformation(ViewUtils.dipToPx(this, 4.0F), 0)).
                setUrl(bean.icon).load();
        itemBinding.albumName.setText(bean.getTitleResId());
        itemBinding.albumCount.setText("" + bean.count);
        itemBinding.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_cloud_album;
    }


}
