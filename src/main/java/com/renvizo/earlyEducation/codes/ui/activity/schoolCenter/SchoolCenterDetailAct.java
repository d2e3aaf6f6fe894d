/*
 * Shows one school centre, chosen by the routed schoolId, in two tabs: a description card and a
 * three-column picture grid. onCreate builds both content views into one container, then starts
 * two independent async loads, info and pictures, which can finish in either order. Tab check
 * state is the shared switch: updateTabState sets it, showTabContent picks which view is visible,
 * and each load callback redraws only when its own tab is the checked one. Pictures open the
 * gallery at the tapped position, and tapping the address offers a choice of map apps that receive
 * the address.
 */
package com.renvizo.earlyEducation.codes.ui.activity.schoolCenter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ant.RouterClass;
import com.ant.RouterField;
import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.ui.activity.schoolCenter.mode.SchoolBean;
import com.renvizo.earlyEducation.codes.ui.activity.schoolCenter.protocol.SchoolCenterProtocol;
import com.renvizo.earlyEducation.codes.ui.bases.BaseDataBindingActivity;
import com.renvizo.earlyEducation.databinding.ActTabAndCententBinding;
import com.renvizo.earlyEducation.databinding.KtCellCenterInfoBinding;
import com.renvizo.earlyEducation.databinding.KtCellRecyclerViewAndEmptyViewBinding;
import com.renvizo.earlyEducation.databinding.KtItemPicBinding;
import com.renvizo.earlyEducation.modules.Task.TaskPoolCallback;
import com.renvizo.earlyEducation.modules.Task.TaskPoolManager;
import com.renvizo.earlyEducation.router.KtRouterUtil;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.OnRecyclerViewItemClickListener;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.RecyclerViewHolderFactory;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.SimpleRecyclerViewAdapter;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.SimpleRecyclerViewHolder;
import com.renvizo.earlyEducation.tool.ctmView.viewHelper.ToolbarHelper;
import com.renvizo.earlyEducation.tool.exception.HztException;
import com.renvizo.earlyEducation.tool.util.SystemUtil;

import java.util.ArrayList;
import java.util.List;

import kt.api.tools.glide.ImageLoad;
import kt.api.tools.utils.CheckUtils;
import kt.api.ui.alert.MMAlert;
import kt.api.ui.toast.KTToast;

/**
 *  分中心详情界面
 */
@RouterClass
public class SchoolCenterDetailAct extends BaseDataBindingActivity<ActTabAndCententBinding> {
	/**
	 * Filled by the router from the "schoolId" key that SchoolCenterDetailActHelper.withSchoolId
	 * writes; both loads send it.
	 */
	@RouterField(value = "schoolId") protected String schoolId;

	KtCellCenterInfoBinding infoBinding;
	KtCellRecyclerViewAndEmptyViewBinding recyclerBinding;

	SimpleRecyclerViewAdapter<List<String>, String> picAdapter;

	/**
	 * Shared by the adapter, refreshPicList and the gallery launch, so it is refilled in place
	 * rather than replaced.
	 */
	ArrayList<String> pics = new ArrayList<>();

	@Override
	protected int getLayoutId() { return R.layout.act_tab_and_centent; }

	@Override
	protected void initView() {
		toolbarHelper = ToolbarHelper.create(this, binding.toolbar)
				.setCenterTextRes(R.string.kt_item_label_fenzhongxinjieshao)
				.setBackPressButton();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initView();
		// setupViews creates infoBinding, recyclerBinding and picAdapter, so it must run before the
		// loads whose callbacks write into them.
		setupViews();

		loadSchoolInfo(); // 加载学校信息
		loadPics(); // 学校图片
	}

    /**
     * 初始化选项卡和内容视图
     */
	protected void setupViews() {
		binding.tabOne.setText(R.string.kt_tab_label_desc);
		binding.tabTwo.setText(R.string.kt_tab_label_pic);
		binding.tabOne.setOnClickListener(this::onDescTabClick);
		binding.tabTwo.setOnClickListener(this::onPicTabClick);

		// Inflated without attaching so that addView below adds each view exactly once; both views
		// stay in the container and only their visibility changes.
		infoBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.kt_cell_center_info, binding.contentContainer, false);
		recyclerBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.kt_cell_recycler_view_and_empty_view, binding.contentContainer, false);

		binding.contentContainer.addView(infoBinding.getRoot());
		binding.contentContainer.addView(recyclerBinding.getRoot());

		picAdapter = new SimpleRecyclerViewAdapter<>();
		picAdapter.setHolderFactory(new ItemFactory());
		picAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
			@Override
			public void onClick(View v, int position) {
				KtRouterUtil.createGalleryImageActHelper()
						.withImages( pics ) // 图片集合
						.withPosition(position) // 显示图片位置
						.withDeletable(false) // 不可以删除图片
						.withSavable(false) // 不保存图片
						.go(v.getContext());
			}
		});
		// Pictures are laid out three per row, so nine images fill three rows.
		recyclerBinding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
		recyclerBinding.recyclerView.setAdapter(picAdapter);
		recyclerBinding.tvEmpty.setText(R.string.common_no_thing);

		// All content starts hidden; the description becomes visible only after the info load
		// succeeds or the description tab is clicked.
		infoBinding.infoLayout.setVisibility(View.INVISIBLE);
		recyclerBinding.emptyView.setVisibility(View.INVISIBLE);
		recyclerBinding.recyclerView.setVisibility(View.INVISIBLE);

		// Marks the description tab checked, which the load callbacks test, without showing any
		// content yet.
		updateTabState(1);
	}

	class ItemFactory implements RecyclerViewHolderFactory<String> {
		/**
		 * Every picture uses view type 0 and kt_item_pic.
		 */
		@Override
		public int getItemType(String s, int i) { return 0; }

		@Override
		public SimpleRecyclerViewHolder createViewHolder(ViewGroup parent, int viewType) {
			KtItemPicBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.kt_item_pic, parent, false);
			ItemHolder viewHolder = new ItemHolder(binding);
			return viewHolder;
		}
	}
	class ItemHolder extends SimpleRecyclerViewHolder<KtItemPicBinding, String> {
		public ItemHolder(KtItemPicBinding itemBinding) { super(itemBinding); }

		@Override
		public void bindData(Context context) {
			// mItemData is the image URL; the same default drawable shows while loading and when
			// loading fails.
			ImageLoad.into(mItemBinding.getRoot().getContext(), mItemBinding.ivPic)
					.setUrl(mItemData)
					.setErrorResId(R.drawable.default_bg_1_1)
					.setPlaceholderResId(R.drawable.default_bg_1_1)
					.load();
		}
	}

	private void onDescTabClick(View v) {
		// updateTabState only sets tab check state and colour: 1 is the description tab, 2
		// the pictures tab.
		updateTabState(1);
		showTabContent(1);
	}
	private void onPicTabClick(View v) {
		updateTabState(2);
		showTabContent(2);
	}

	/**
	 * 加载分中心信息
	 */
	protected void loadSchoolInfo() {
		TaskPoolManager.execute(SchoolCenterProtocol.getBasicInfoProtocol(schoolId), this, this, new TaskPoolCallback<SchoolBean>() {
			@Override
			public void onSucceed(SchoolBean result) { onSchoolLoaded(result); }
			// Fills the card, then reveals it only if the description tab is still checked; if the
			// user has moved to pictures, it stays hidden until the description tab is clicked.
			public void onSchoolLoaded(SchoolBean result) {
				showSchool(result);

				if(binding.tabOne.isChecked()) {
					showTabContent(1);
				}
			}

			@Override
			public boolean onFailed(int code, HztException exception) {
				return false;
			}
		}, true);
	}

	/**
	 * 加载学校图片
	 */
	protected void loadPics() {
		TaskPoolManager.execute(SchoolCenterProtocol.getPicsProtocol(schoolId), this, this, new TaskPoolCallback<List<String>>() {
			@Override
			public void onSucceed(List<String> result) { onPicsLoaded(result); }
			// Refills the shared list and the adapter; if the pictures tab is not checked, the
			// visibility update waits until showTabContent(2) runs.
			public void onPicsLoaded(List<String> result){
				pics.clear();
				pics.addAll(result);
				picAdapter.setData(pics);

				if(binding.tabTwo.isChecked() ) { // 如果当前是显示图片，立即更新界面
					refreshPicList();
				}
			}

			@Override
			public boolean onFailed(int code, HztException exception) {
				return false;
			}
		}, true);
	}

	/**
	 * 给界面填充信息
	 */
	protected void showSchool(SchoolBean school) {
		// Fills the card fields and sets the address click handler; school must not be null here.
		ImageLoad.into(this, infoBinding.ivPhoto)
				.setUrl(school.photo)
				.setPlaceholderResId(R.drawable.default_bg_1_1)
				.setErrorResId(R.drawable.default_bg_1_1)
				.load();

		infoBinding.tvStreet.setText(school.street);
		infoBinding.tvAddress.setText(school.address);
		infoBinding.tvMobile.setText(school.mobile);
		infoBinding.tvEmail.setText(school.email);
		infoBinding.tvIntroduction.setText(school.introduction);

		// Tapping the address lists the map apps from maps_items; choice 0 opens Baidu Maps,
		// choice 1 opens Amap, and any other index does nothing.
		infoBinding.tvAddress.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String[] items = getResources().getStringArray(R.array.maps_items);
				MMAlert.show(v.getContext(), items, new MMAlert.OnAlertSelectId() {
					@Override
					public void onClick(int whichButton) {
						if (whichButton == 0 ) {
							openBaidu(school.address); // 百度地图
						} else if (whichButton == 1 ) {
							openAmap(school.address); // 高德地图
						}
					}
				});
			}
		});
	}

	/**
	 * 切换选项卡选中状态
	 */
	protected void updateTabState(int type) {
		// Only 1 and 2 are used; any other value would leave both tabs unchecked and grey.
		binding.tabOne.setChecked(type == 1);
		binding.tabOne.setTextColor(type == 1 ? getResources().getColor(R.color.primary) : getResources().getColor(R.color.text333));
		binding.tabTwo.setChecked(type == 2);
		binding.tabTwo.setTextColor(type == 2 ? getResources().getColor(R.color.primary) : getResources().getColor(R.color.text333));
	}

	/**
	 * 显示选项卡内容
	 */
	protected void showTabContent(int type) {
		// Type 1 shows the card and hides the picture views; any other type hides the card and
		// lets refreshPicList choose between the grid and the empty view.
		infoBinding.infoLayout.setVisibility(type == 1 ? View.VISIBLE : View.INVISIBLE);
		if(type == 1 ) {
			recyclerBinding.recyclerView.setVisibility(View.INVISIBLE);
			recyclerBinding.emptyView.setVisibility(View.INVISIBLE);
		}else {
			refreshPicList();
		}
	}

	/**
	 * 刷新图片
	 */
	protected void refreshPicList() {
		// With an empty pics list the empty view shows and the grid hides; with one or more
		// pictures it is the reverse.
		recyclerBinding.emptyView.setVisibility(CheckUtils.isCollectionEmpty(pics) ? View.VISIBLE : View.INVISIBLE);
		recyclerBinding.recyclerView.setVisibility(CheckUtils.isCollectionEmpty(pics) ? View.INVISIBLE : View.VISIBLE);
	}

	/**
	 * 打开高德地图
	 *
	 * @param poiname poi点地名称(poi点名称将采用字符串编码)
	 */
	private void openAmap(String poiname) {
		try {
			// If the Amap package is missing, only a toast is shown; any exception while building
			// or starting the intent is printed and swallowed.
			if (!SystemUtil.isPackageInstalled(this, "com.autonavi.minimap")) {
				KTToast.show(this, "请先安装高德地图。");
			} else {
				Intent intent = new Intent();
				// Uri.encode escapes the place name so that spaces or characters such as & cannot
				// split the query string.
				intent.setData(Uri.parse("androidamap://keywordNavi?sourceApplication=softname&keyword=" + Uri.encode(poiname) + "&style=2"));
				startActivity(intent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 打开百度地图
	 *
	 * @param poiname poi点地名称(poi点名称将采用字符串编码)
	 */
	private void openBaidu(String poiname) {
		try {
			// Same pattern as openAmap: check for the Baidu Maps package, then launch a geocoder
			// intent with the encoded address.
			if (!SystemUtil.isPackageInstalled(this, "com.baidu.BaiduMap")) {
				KTToast.show(this, "请先安装百度地图。");
			} else {
				Intent intent = new Intent();
				intent.setData(Uri.parse("baidumap://map/geocoder?src=openApiDemo&address=" + Uri.encode(poiname)));
				startActivity(intent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
