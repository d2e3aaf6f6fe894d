/*
 * Runs a screen where parents' details and up to four relatives' details are filled in; the
 * relatives are called guardians in the code. Rows are built from the shared FamilyInfoFormMod
 * instance into a parents container and into one GuardianLayerHelper per guardian, kept by
 * guardian id. User edits and option picks are not written to the views directly: they go to the
 * model, whose guardian and parent listeners then refresh the matching row or add or remove a
 * guardian layer. The Next button checks the model before opening the remark form, and back saves
 * both parts of the model.
 */
package com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm;

import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ant.RouterClass;
import com.ant.RouterField;
import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.holder.BaseFamilyFormItemHolder;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.holder.FamilyFormSectionHolder;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.holder.FamilyFormTitleHolder;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.mode.AlertItemBean;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.mode.FamilyInfoFormMod;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.mode.GuardianBean;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.mode.ItemModBean;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.mode.ParentsBean;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.utils.FamilyFormInfoUtils;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.utils.IGuardianOpListener;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.view.WeekSelectDialog;
import com.renvizo.earlyEducation.codes.ui.bases.BaseDataBindingActivity;
import com.renvizo.earlyEducation.databinding.ActFillGuardiansInfoFormBinding;
import com.renvizo.earlyEducation.databinding.KtCellFamilyFormSectionBinding;
import com.renvizo.earlyEducation.databinding.KtCellFamilyFormTitleBinding;
import com.renvizo.earlyEducation.databinding.KtCellFamilyInfoItemBinding;
import com.renvizo.earlyEducation.router.KtRouterUtil;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.SimpleLoadMoreRecyclerViewHolder;
import com.renvizo.earlyEducation.tool.ctmView.viewHelper.ToolbarHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;

import kt.api.tools.utils.CheckUtils;
import kt.api.ui.alert.MMAlert;
import kt.api.ui.dialog.AppDialog;
import kt.api.ui.toast.KTToast;

@RouterClass
public class ActFillGuardiansInfoForm extends BaseDataBindingActivity<ActFillGuardiansInfoFormBinding> {
	protected FamilyInfoFormMod formMod;
	/**
	 * Filled from the router parameter "isOffLine" and passed on unchanged to the remark form when
	 * Next succeeds.
	 */
	@RouterField("isOffLine") protected boolean isOffLine = false;
	/**
	 * Caps both the number of guardian layers shown and the number of guardians that can be added.
	 */
	private int maxGuardianCount = 4;
	/**
	 * Keyed by GuardianBean.id, so model callbacks that carry only an id can find the layer to
	 * refresh or remove.
	 */
	protected Map<String, GuardianLayerHelper> guardianLayers = new HashMap<>();
	
	@Override
	protected int getLayoutId() {
		return R.layout.act_fill_guardians_info_form;
	}
	
	@Override
	protected void initView() {
		toolbarHelper = ToolbarHelper.create(this, binding.toolbar).setCenterTextRes(R.string.kt_s_title_parent_info).setBackPressButton().setTextButton(3, R.string.common_next, this::onNextClick);
	}
	
	private void onNextClick(View view) {
		// Checks run in order: all parent fields filled, parent mobiles valid, guardians valid,
		// then each guardian mobile; the first failure shows its toast and stops.
		if (formMod.getParentsInfo().isAllFilled()) {
			if (formMod.getParentsInfo().hasValidMobiles()) {
				if (formMod.getGuardiansInfo().isAllValid()) {
					for (GuardianBean bean : formMod.getGuardiansInfo().guardians) {
						// Requires exactly 11 digits starting with 1, so "13812345678" passes
						// while "2381234567" or "1381234567" fail.
						if (!bean.mobile.matches("^1\\d{10}$")) {
							KTToast.showResource(view.getContext(), R.string.signin_alert_phone_number_not);
							return;
						}
					}
					// Opens the remark form with request code 1; nothing is saved here, only the
					// validation gate.
					KtRouterUtil.createFillRemarkInfoFormHelper().setOffLine(isOffLine).goForResult(this, 1);
				} else {
					KTToast.show(view.getContext(), "请填写亲属信息！");
				}
			} else {
				KTToast.show(view.getContext(), getString(R.string.kt_s_fuqinhuomuqindeshoujihaomabuzhengque));
			}
		} else {
			KTToast.show(view.getContext(), "请完善父母信息！");
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initData must run before initViews, which reads formMod and needs the option lists
		// filled.
		super.onCreate(savedInstanceState);
		initView();
		initData();
		initViews();
	}
	
	@Override
	protected void onDestroy() {
		// Unhooks this activity from the shared model so later model changes no longer reach its
		// views.
		formMod.removeGuardianListener();
		formMod.removeParentListener();
		super.onDestroy();
	}
	
	protected void initData() {
		// The same instance is used by addGuardian, so guardians created there reach this screen's
		// listeners.
		formMod = FamilyInfoFormMod.getInstance();
		formMod.setGuardianListener(guardianInfoListener);
		formMod.setParentListener(parentInfoListener);
		
		// addAll does not clear the lists first, so calling initData twice duplicates every option.
		genderItems.addAll(FamilyFormInfoUtils.getAlertItems(R.array.gender_list));
		// Relation options are built by a different helper than gender and education; the argument
		// 3 is passed through as is.
		relationItems.addAll(FamilyFormInfoUtils.getIndexedAlertItems(R.array.relation_list, 3));
		educationItems.addAll(FamilyFormInfoUtils.getSameValueAlertItems(R.array.education_list));
	}
	
	protected void initViews() {
		binding.addGuardianLayer.setOnClickListener(this::onAddClick);
		// Only the first maxGuardianCount guardians get a layer; with five guardians in the model,
		// the fifth is not shown.
		for (int i = 0; i < maxGuardianCount; i++) {
			if (i < formMod.getGuardiansInfo().guardians.size()) {
				GuardianBean bean = formMod.getGuardiansInfo().guardians.get(i);
				// Each existing guardian is marked as new and given the label string before its
				// layer is built, because the layer reads these fields when choosing and filling
				// its rows.
				bean.setOriginalId(getString(R.string.kt_s_title_qinshuxinxi)).setNewGuardian(true);
				addGuardianLayer(bean);
			}
		}
		// Hides the add button when four layers were restored; the parent rows are built after the
		// guardian layers.
		updateAddButtonState();
		buildFormItems();
	}
	
	private void onAddClick(View view) {
		// Counts the guardians in the model, while updateAddButtonState counts the layers on
		// screen.
		if (!CheckUtils.isCollectionEmpty(formMod.getGuardiansInfo().guardians) && formMod.getGuardiansInfo().guardians.size() >= maxGuardianCount) {
			KTToast.show(view.getContext(), "最多可添加" + maxGuardianCount + "位亲属！");
			return;
		}
		// Does not add a view itself; the model's onGuardianAdded callback builds the layer.
		addGuardian(true, view.getContext().getString(R.string.kt_s_title_qinshuxinxi));
	}
	
	protected void addGuardianLayer(GuardianBean bean) {
		GuardianLayerHelper helper = new GuardianLayerHelper(this, bean, guardianOpListener);
		guardianLayers.put(bean.id, helper);
		binding.guardiansLayer.addView(helper.getView());
	}
	
	protected void updateAddButtonState() {
		// Example: with 3 layers the button stays visible; the fourth layer makes it gone until
		// one is removed.
		boolean enabled = binding.guardiansLayer.getChildCount() < maxGuardianCount;
		binding.addGuardianLayer.setVisibility(enabled ? View.VISIBLE : View.GONE);
	}
	
	/**
	 * Shows the keys of the items as choices; an empty or null list shows no dialog at all.
	 */
	protected void showOptionDialog(String id, int itemId, List<AlertItemBean> items) {
		if (!CheckUtils.isCollectionEmpty(items)) {
			String[] options = new String[items.size()];
			for (int i = 0; i < items.size(); i++) {
				options[i] = items.get(i).key;
			}
			MMAlert.show(this, options, which -> onOptionSelected(items, id, itemId, which));
		}
	}
	
	private void onOptionSelected(List items, String id, int itemId, int which) {
		// An index at or past the end of the list is ignored rather than applied.
		if (which < items.size()) {
			applyFormItem(id, itemId, (AlertItemBean) items.get(which));
		}
	}
	
	protected void applyFormItem(String id, int itemId, AlertItemBean item) {
		// The model then reports the change through onGuardianChanged, which updates the row on
		// screen.
		formMod.updateGuardian(id, itemId, item);
	}
	
	protected void showDeleteConfirm(String id) {
		AppDialog.create(this).setMessage("确认要删除该亲属信息吗？").setButton(DialogInterface.BUTTON_NEGATIVE, R.string.common_cancel)
			.setButton(DialogInterface.BUTTON_POSITIVE, R.string.common_sure)
			.setDialogClickListener(which -> onDeleteConfirmed(id, which)).show();
	}
	
	private void onDeleteConfirmed(String id, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			// Cancel or any other button leaves the guardian in place; removal of the view happens
			// in onGuardianRemoved.
			formMod.removeGuardian(id);
		}
	}
	
	/**
	 * Receives model changes for guardians and mirrors them onto the layers; ids with no layer,
	 * such as guardians past the fourth, are ignored.
	 */
	FamilyInfoFormMod.OnOperateGuardianInfoItem guardianInfoListener = new FamilyInfoFormMod.OnOperateGuardianInfoItem() {
		@Override
		public void onGuardianChanged(String id, int itemId, String value) {
			if (guardianLayers.containsKey(id)) {
				guardianLayers.get(id).updateItemValue(itemId, value);
			}
		}
		
		@Override
		public void onGuardianAdded(GuardianBean bean) {
			addGuardianLayer(bean);
			updateAddButtonState();
		}
		
		@Override
		public void onGuardianRemoved(String id) {
			if (guardianLayers.containsKey(id)) {
				// The view is removed before the map entry so the helper can still be looked up,
				// then the add button may reappear.
				binding.guardiansLayer.removeView(guardianLayers.get(id).getView());
				guardianLayers.remove(id);
				updateAddButtonState();
			}
		}
	};
	
	/**
	 * Builds and holds the rows for one guardian inside its own vertical LinearLayout, and reports
	 * row events with that guardian's id attached.
	 */
	private class GuardianLayerHelper {
		Context context;
		ItemModBean[] items;
		GuardianBean bean;
		LinearLayout container;
		IGuardianOpListener opListener;
		/**
		 * Row holders keyed by item id, used later to push model values back into the rows.
		 */
		Map<Integer, SimpleLoadMoreRecyclerViewHolder> holders = new HashMap<>();
		// Forwards item events of this guardian's rows, tagged with the guardian's id
		ItemModBean.OnItemOpListener itemListener = new ItemModBean.OnItemOpListener() {
			@Override
			public void onItemView(View view, int itemId) {
				opListener.onGuardianAction(itemId, bean.id);
			}
			
			@Override
			public void onItemOp(int itemId, String value) {
				opListener.onGuardianActionDetail(itemId, bean.id, value);
			}
		};
		
		public GuardianLayerHelper(Context ctx, GuardianBean item, IGuardianOpListener listener) {
			this.context = ctx;
			this.bean = item;
			this.opListener = listener;
			container = new LinearLayout(ctx);
			// -1 and -2 are the Android MATCH_PARENT and WRAP_CONTENT values: full width, height
			// fitting the rows.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
			container.setLayoutParams(params);
			container.setOrientation(LinearLayout.VERTICAL);
			buildItems();
		}
		
		public View getView() {
			return container;
		}
		
		protected boolean isEditableItem(int itemId) {
			// Rows 711 and 712 are the name and mobile inputs, so model echoes are not written
			// back into them.
			return itemId != 711 && itemId != 712;
		}
		
		protected void updateItemValue(int itemId, String value) {
			// A value reaches a row only if the row was built, its id passes
			// FamilyFormInfoUtils.isValidCode and it is not a text input.
			if (holders.containsKey(itemId) && FamilyFormInfoUtils.isValidCode(itemId) && isEditableItem(itemId)) {
				((BaseFamilyFormItemHolder) holders.get(itemId)).setValue(value);
			}
		}
		
		protected void buildItems() {
			// When idChanged is set, the rows are the same as the base set with a label row added
			// first, showing originalId and the newGuardian flag.
			items = bean.idChanged ? buildItemsWithId() : buildBaseItems();
			addItemViews();
		}
		
		private ItemModBean[] buildBaseItems() {
			return new ItemModBean[] {
				ItemModBean.createInput(711, R.drawable.icon_qinshu_name, R.string.kt_s_label_qinshuxingming, R.string.kt_s_hint_qinshuxingming, bean.guardianName, itemListener),
				ItemModBean.createInput(712, R.drawable.icon_lianxidianhua, R.string.kt_s_label_lianxidianhua, R.string.kt_s_hint_lianxidianhua, bean.mobile, itemListener),
				ItemModBean.createOption(713, R.drawable.icon_gender, R.string.kt_s_label_xingbie, 0, FamilyFormInfoUtils.getGenderText(bean.gender), ItemModBean.E_ItemOpt.eShowAlert, itemListener),
				ItemModBean.createOption(714, R.drawable.icon_yuhaiziguanxi, R.string.kt_s_label_yuhaiziguanxi, 0, FamilyFormInfoUtils.getRelationText(bean.relation), ItemModBean.E_ItemOpt.eShowAlert, itemListener).setVisible(false)
			};
		}
		
		private ItemModBean[] buildItemsWithId() {
			return new ItemModBean[] {
				ItemModBean.createLabel(bean.originalId, bean.newGuardian, itemListener),
				ItemModBean.createInput(711, R.drawable.icon_qinshu_name, R.string.kt_s_label_qinshuxingming, R.string.kt_s_hint_qinshuxingming, bean.guardianName, itemListener),
				ItemModBean.createInput(712, R.drawable.icon_lianxidianhua, R.string.kt_s_label_lianxidianhua, R.string.kt_s_hint_lianxidianhua, bean.mobile, itemListener),
				ItemModBean.createOption(713, R.drawable.icon_gender, R.string.kt_s_label_xingbie, 0, FamilyFormInfoUtils.getGenderText(bean.gender), ItemModBean.E_ItemOpt.eShowAlert, itemListener),
				ItemModBean.createOption(714, R.drawable.icon_yuhaiziguanxi, R.string.kt_s_label_yuhaiziguanxi, 0, FamilyFormInfoUtils.getRelationText(bean.relation), ItemModBean.E_ItemOpt.eShowAlert, itemListener).setVisible(false)
			};
		}
		
		private void addItemViews() {
			// Rows of any kind other than 3 or 1 are neither shown nor recorded in holders.
			for (ItemModBean item : items) {
				// kind 3: title row, kind 1: info row
				if (item.kind == 3) {
					KtCellFamilyFormTitleBinding layout = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.kt_cell_family_form_title, container, false);
					FamilyFormTitleHolder holder = new FamilyFormTitleHolder(layout);
					holder.setData(item);
					container.addView(layout.getRoot());
					holders.put(item.itemId, holder);
				} else if (item.kind == 1) {
					KtCellFamilyInfoItemBinding layout = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.kt_cell_family_info_item, container, false);
					BaseFamilyFormItemHolder holder = new BaseFamilyFormItemHolder(layout);
					holder.setData(item);
					container.addView(layout.getRoot());
					holders.put(item.itemId, holder);
				}
			}
		}
	}
	
	/**
	 * Option lists shared by every guardian layer and the parent rows; they are empty until
	 * initData runs.
	 */
	List<AlertItemBean> genderItems = new ArrayList<>();
	List<AlertItemBean> relationItems = new ArrayList<>();
	List<AlertItemBean> educationItems = new ArrayList<>();
	
	IGuardianOpListener guardianOpListener = new IGuardianOpListener() {
		@Override
		public void onGuardianAction(int itemId, String id) {
			// Item ids other than 713, 714 and 801 do nothing here.
			switch (itemId) {
				case 713:
					showOptionDialog(id, itemId, genderItems);
					break;
				
				case 714:
					showOptionDialog(id, itemId, relationItems);
					break;
				
				// delete action
				case 801:
					showDeleteConfirm(id);
					break;
			}
		}
		
		@Override
		public void onGuardianActionDetail(int itemId, String id, String value) {
			// Typed text is wrapped with the same string as key and value, the same form the
			// option items use.
			formMod.updateGuardian(id, itemId, new AlertItemBean(value, value));
		}
	};
	
	/**
	 * Holders of the parent rows, including the section divider, keyed by item id.
	 */
	Map<Integer, SimpleLoadMoreRecyclerViewHolder> itemHolders = new HashMap<>();
	ItemModBean.OnItemOpListener itemOpListener = new ItemModBean.OnItemOpListener() {
		@Override
		public void onItemView(View view, int itemId) {
			switch (itemId) {
				case 909:
				case 910:
					// Both education rows share one option list; the item id decides which parent
					// is updated.
					showItemOptions(itemId, educationItems);
					break;
				
				case 911:
					// Passes the stored rest-day string, the comma-separated day numbers built by
					// weekSelectListener, to the dialog.
					showWeekDialog(itemId, formMod.getParentsInfo().dadRestDay);
					break;
				
				case 912:
					showWeekDialog(itemId, formMod.getParentsInfo().momRestDay);
					break;
			}
		}
		
		@Override
		public void onItemOp(int itemId, String value) {
			formMod.updateParentsInfo(itemId, new AlertItemBean(value, value));
		}
	};
	
	/**
	 * Model changes to parent fields are mirrored to the rows through setItemValue.
	 */
	FamilyInfoFormMod.OnOperateParentInfoItem parentInfoListener = (itemId, item) -> setItemValue(itemId, item);
	
	@Override
	public void onBackPressed() {
		// Both parts of the model are saved before leaving, and only then are the listeners
		// removed and the activity closed.
		FamilyFormInfoUtils.saveGuardiansInfo(formMod.getGuardiansInfo());
		FamilyFormInfoUtils.saveParentInfo(formMod.getParentsInfo());
		formMod.removeGuardianListener();
		formMod.removeParentListener();
		super.onBackPressed();
	}
	
	private void buildFormItems() {
		// Rows are added in array order: father's rows, one divider, then mother's rows.
		ItemModBean[] items = buildParentItems();
		for (ItemModBean item : items) {
			// kind 1: info row, kind 2: section divider
			if (item.kind == 1) {
				KtCellFamilyInfoItemBinding layout = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.kt_cell_family_info_item, binding.parentsLayer, false);
				BaseFamilyFormItemHolder holder = new BaseFamilyFormItemHolder(layout);
				holder.setData(item);
				binding.parentsLayer.addView(layout.getRoot());
				itemHolders.put(item.itemId, holder);
			} else if (item.kind == 2) {
				KtCellFamilyFormSectionBinding layout = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.kt_cell_family_form_section, binding.parentsLayer, false);
				FamilyFormSectionHolder holder = new FamilyFormSectionHolder(layout);
				holder.setData(item);
				binding.parentsLayer.addView(layout.getRoot());
				itemHolders.put(item.itemId, holder);
			}
		}
	}
	
	ItemModBean[] buildParentItems() {
		ParentsBean parentsBean = formMod.getParentsInfo();
		return new ItemModBean[] {
			ItemModBean.createInput(901, R.drawable.icon_dad, R.string.kt_s_fuqinxingming, R.string.kt_s_qingshurufuqindexingming, parentsBean.dadName, itemOpListener),
			ItemModBean.createInput(903, R.drawable.icon_lianxidianhua, R.string.kt_s_lianxidianhua, R.string.kt_s_qingshurufuqindelianxidianhua, parentsBean.dadMobile, itemOpListener),
			ItemModBean.createInput(905, R.drawable.icon_company, R.string.kt_s_gongzuodanweimingcheng, R.string.kt_s_qingshurufuqindegongzuodanwei, parentsBean.dadCompany, itemOpListener),
			ItemModBean.createInput(907, R.drawable.icon_duty, R.string.kt_s_zhiwu, R.string.kt_s_qingshurufuqindezhiwu, parentsBean.dadDuty, itemOpListener),
			ItemModBean.createAlert(909, R.drawable.icon_education, R.string.kt_s_xueli, parentsBean.dadEducation, itemOpListener),
			ItemModBean.createClick(911, R.drawable.icon_rest_day, R.string.kt_s_xiuxiri, formatWeekdays(parentsBean.dadRestDay), itemOpListener).setVisible(false),
			
			ItemModBean.createTitle(0, 0),
			
			ItemModBean.createInput(902, R.drawable.icon_mom, R.string.kt_s_muqinxingming, R.string.kt_s_qingshurumuqindexingming, parentsBean.momName, itemOpListener),
			ItemModBean.createInput(904, R.drawable.icon_lianxidianhua, R.string.kt_s_lianxidianhua, R.string.kt_s_qingshurumuqindelianxidianhua, parentsBean.momMobile, itemOpListener),
			ItemModBean.createInput(906, R.drawable.icon_company, R.string.kt_s_gongzuodanweimingcheng, R.string.kt_s_qingshurumuqindegongzuodanwei, parentsBean.momCompany, itemOpListener),
			ItemModBean.createInput(908, R.drawable.icon_duty, R.string.kt_s_zhiwu, R.string.kt_s_qingshurumuqindezhiwu, parentsBean.momDuty, itemOpListener),
			ItemModBean.createAlert(910, R.drawable.icon_education, R.string.kt_s_xueli, parentsBean.momEducation, itemOpListener),
			ItemModBean.createClick(912, R.drawable.icon_rest_day, R.string.kt_s_xiuxiri, formatWeekdays(parentsBean.momRestDay), itemOpListener).setVisible(false),
		};
	}
	
	private void setItemValue(int itemId, String value) {
		// Only ids passing FamilyFormInfoUtils.isValidCode are cast to BaseFamilyFormItemHolder
		// and updated.
		if (itemHolders.containsKey(itemId) && FamilyFormInfoUtils.isValidCode(itemId)) {
			((BaseFamilyFormItemHolder) itemHolders.get(itemId)).setValue(value);
		}
	}
	
	protected void showItemOptions(int itemId, List<AlertItemBean> items) {
		if (!CheckUtils.isCollectionEmpty(items)) {
			String[] options = new String[items.size()];
			for (int i = 0; i < items.size(); i++) {
				options[i] = items.get(i).key;
			}
			MMAlert.show(this, options, idx -> onItemOptionSelected(items, itemId, idx));
		}
	}
	
	private void onItemOptionSelected(List items, int itemId, int idx) {
		if (idx < items.size()) {
			// The chosen AlertItemBean goes to the model, which calls back parentInfoListener to
			// refresh the row.
			formMod.updateParentsInfo(itemId, (AlertItemBean) items.get(idx));
		}
	}
	
	WeekSelectDialog.IWeekSelect weekSelectListener = new WeekSelectDialog.IWeekSelect() {
		@Override
		public void onWeekSelected(int section, SortedSet<Integer> items) {
			final StringBuilder ids = new StringBuilder();
			final StringBuilder displayLabels = new StringBuilder();
			final String[] weekNames = getResources().getStringArray(R.array.week_list);
			// lastIdx is the count of days, used to put commas between entries but not after the
			// last.
			int idx = 0, lastIdx = items.size();
			for (Integer day : items) {
				ids.append(day);
				// Days are 1-based into week_list; a SortedSet {2, 5} gives ids "2,5" and labels
				// weekNames[1] + "," + weekNames[4].
				displayLabels.append(weekNames[day - 1]);
				++idx;
				if (idx < lastIdx) {
					ids.append(",");
					displayLabels.append(",");
				}
			}
			// The readable labels become the key and the number list the value; an empty set
			// stores two empty strings.
			formMod.updateParentsInfo(section, new AlertItemBean(displayLabels.toString(), ids.toString()));
		}
	};
	
	protected void showWeekDialog(int itemId, String value) {
		// itemId comes back as the section argument of onWeekSelected, which decides whether the
		// father's or mother's rest day is set.
		WeekSelectDialog weekDlg = WeekSelectDialog.newInstance(itemId, weekSelectListener, value);
		weekDlg.show(getFragmentManager().beginTransaction(), "");
	}
	
	private String formatWeekdays(String days) {
		if (CheckUtils.isEmpty(days)) {
			return "";
		}
		String[] weekDays = days.split(",");
		// Catches input made only of commas, such as ",", which split turns into an empty array.
		if (weekDays.length == 0) {
			return "";
		}
		final String[] weekNames = getResources().getStringArray(R.array.week_list);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < weekDays.length; ++i) {
			// Turns the stored numbers back into names: "3,5" becomes weekNames[2] + "," +
			// weekNames[4].
			sb.append(weekNames[Integer.parseInt(weekDays[i]) - 1]);
			if (i < weekDays.length - 1)
				sb.append(",");
		}
		return sb.toString();
	}
	
	protected void addGuardian(boolean isInited, String originalId) {
		// The id is the current time in milliseconds as text; it becomes the key in
		// guardianLayers.
		GuardianBean guardian = new GuardianBean().setId(Calendar.getInstance().getTimeInMillis() + "");
		// Only guardians created with isInited true get the label text and the new flag.
		if (isInited) {
			guardian.setOriginalId(originalId).setNewGuardian(true);
		}
		// The model's onGuardianAdded callback then adds the layer and updates the add button.
		FamilyInfoFormMod.getInstance().addGuardian(guardian);
	}
}
