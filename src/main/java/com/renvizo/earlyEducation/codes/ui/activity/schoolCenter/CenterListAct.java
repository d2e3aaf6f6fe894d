/*
 * Shows a list of school centres with a contact hint above it and an empty view when there are
 * none. onCreate sets up the toolbar, hint and adapter, shows the empty state, then starts one
 * async load whose success callback fills the shared schools list. The adapter, the item click
 * handler and updateEmptyState all read that same list object, so it is only refilled in place,
 * never replaced. Tapping a row passes that school's schoolId through the router to
 * SchoolCenterDetailAct.
 */
package com.renvizo.earlyEducation.codes.ui.activity.schoolCenter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ant.RouterClass;
import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.ui.activity.schoolCenter.mode.SchoolBean;
import com.renvizo.earlyEducation.codes.ui.activity.schoolCenter.protocol.SchoolCenterProtocol;
import com.renvizo.earlyEducation.codes.ui.bases.BaseDataBindingActivity;
import com.renvizo.earlyEducation.database.dao.ProfileDao;
import com.renvizo.earlyEducation.databinding.ActListAndEmptyBinding;
import com.renvizo.earlyEducation.databinding.KtSchoolItemBinding;
import com.renvizo.earlyEducation.modules.Task.TaskPoolCallback;
import com.renvizo.earlyEducation.modules.Task.TaskPoolManager;
import com.renvizo.earlyEducation.router.KtRouterUtil;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.RecyclerViewHolderFactory;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.SimpleRecyclerViewAdapter;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.SimpleRecyclerViewHolder;
import com.renvizo.earlyEducation.tool.ctmView.viewHelper.ToolbarHelper;
import com.renvizo.earlyEducation.tool.exception.HztException;

import java.util.ArrayList;
import java.util.List;

import kt.api.tools.utils.CheckUtils;

/**
 *  分中心列表界面
 */
@RouterClass
public class CenterListAct extends BaseDataBindingActivity<ActListAndEmptyBinding> {
	boolean hideHint = "CHANNEL_HP".equals("CHANNEL_HK");
	/**
	 * The single backing list: it is handed to the adapter and indexed by the click handler, so a
	 * click position maps straight to an element here.
	 */
	List<SchoolBean> schools = new ArrayList<>();
	SimpleRecyclerViewAdapter<List<SchoolBean>, SchoolBean> adapter;

	@Override
	protected int getLayoutId() { return R.layout.act_list_and_empty; }

	@Override
	protected void initView() {
		toolbarHelper = ToolbarHelper.create(this, binding.toolbar)
				.setCenterTextRes(R.string.kt_item_label_fenzhongxinjieshao)
				.setBackButtonIcon(R.drawable.kt_icon_back);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initView();

		// hideHint compares two fixed literals, so its value is set at compile time and does not
		// change while the screen runs.
		binding.tvHint.setVisibility(hideHint ? View.GONE : View.VISIBLE);
		// The contact info from the stored profile fills the format argument of kt_hint_tips_10,
		// and Html.fromHtml renders any markup in the resulting string.
		binding.tvHint.setText(Html.fromHtml( getString(R.string.kt_hint_tips_10, ProfileDao.getProfile().contactInfo)));

		adapter = new SimpleRecyclerViewAdapter<>();
		adapter.setHolderFactory(new ItemFactory());
		// pos indexes schools directly; this holds because setData receives the schools list
		// itself in loadCentres.
		adapter.setOnItemClickListener((v, pos)->{
			KtRouterUtil.createSchoolCenterDetailActHelper().withSchoolId(schools.get(pos).schoolId).go(v.getContext()); // 进入详情
		});
		binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
		binding.recyclerView.setAdapter(adapter);

		binding.tvEmpty.setText(R.string.common_no_thing);
		// Before the load finishes schools is empty, so this shows the empty view and hides the
		// list.
		updateEmptyState();

		loadCentres();
	}

	/**
	 * 加载分中心列表数据
	 */
	protected void loadCentres() {
		// The result reaches onSucceed as a List<SchoolBean> from
		// SchoolCenterProtocol.getAreaListProtocol.
		TaskPoolManager.execute(SchoolCenterProtocol.getAreaListProtocol(), this, this, new TaskPoolCallback<List<SchoolBean>>() {
			@Override
			public void onSucceed(List<SchoolBean> result) {
				// Clears and refills in place so the adapter and click handler keep referring to
				// this same object; a load returning three schools leaves exactly those three, not
				// the old ones plus three.
				schools.clear();
				schools.addAll(result);
				adapter.setData(schools);

				updateEmptyState();
			}

			@Override
			public boolean onFailed(int code, HztException exception) {
				// On failure the list and the empty state are left as they were.
				return false;
			}
		}, true);
	}

	/**
	 * Empty view and list are mutually exclusive; INVISIBLE keeps both in the layout. For example,
	 * zero schools gives empty view VISIBLE and list INVISIBLE.
	 */
	protected void updateEmptyState() {
		binding.emptyView.setVisibility(CheckUtils.isCollectionEmpty(schools) ? View.VISIBLE : View.INVISIBLE);
		binding.recyclerView.setVisibility(CheckUtils.isCollectionEmpty(schools) ? View.INVISIBLE : View.VISIBLE);
	}

	/**
	 * Every row uses view type 0 and the kt_school_item layout.
	 */
	class ItemFactory implements RecyclerViewHolderFactory<SchoolBean> {
		@Override
		public int getItemType(SchoolBean schoolBean, int position) { return 0; }

		@Override
		public SimpleRecyclerViewHolder createViewHolder(ViewGroup parent, int viewType) {
			KtSchoolItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.kt_school_item, parent, false);
			ItemHolder holder = new ItemHolder(itemBinding);
			return holder;
		}
	}
	/**
	 * Fills one row from its SchoolBean: name, mobile and address only.
	 */
	class ItemHolder extends SimpleRecyclerViewHolder<KtSchoolItemBinding, SchoolBean> {
		public ItemHolder(KtSchoolItemBinding itemBinding) { super(itemBinding); }

		@Override
		public void bindData(Context context) {
			mItemBinding.tvName.setText(mItemData.name);
			mItemBinding.tvMobile.setText(mItemData.mobile);
			mItemBinding.tvAddress.setText(mItemData.address);
		}
	}
}
