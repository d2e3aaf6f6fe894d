/*
 * Resolves a layout resource id and its inflated root view to the binding object for that layout,
 * covering 116 layouts in this package. A static SparseIntArray turns each R.layout id into a
 * dense local number from 1 to 116. getDataBinder switches on that number, checks the root view's
 * tag against the one string accepted for that layout, and constructs the matching BindingImpl.
 * getLayoutId runs the reverse path, from tag string to R.layout id, through a lazily built
 * HashMap, and convertBrIdToString reads a small id-to-name table. The array-of-views overload and
 * collectDependencies complete the DataBinderMapper contract; collectDependencies hands back one
 * further mapper from the base adapters library.
 */
package com.renvizo.earlyEducation;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.renvizo.earlyEducation.databinding.ActActivityDetailBindingImpl;
import com.renvizo.earlyEducation.databinding.ActAddFirstTimeLabelBindingImpl;
import com.renvizo.earlyEducation.databinding.ActAttendanceCardManagerBindingImpl;
import com.renvizo.earlyEducation.databinding.ActBindChooseBindingImpl;
import com.renvizo.earlyEducation.databinding.ActCancelAccountBindingImpl;
import com.renvizo.earlyEducation.databinding.ActCloudAlbumBindingImpl;
import com.renvizo.earlyEducation.databinding.ActCourseVideoDetailBindingImpl;
import com.renvizo.earlyEducation.databinding.ActCourseVideoPlayBindingImpl;
import com.renvizo.earlyEducation.databinding.ActEvaluateDetailBindingImpl;
import com.renvizo.earlyEducation.databinding.ActFeedBackBindingImpl;
import com.renvizo.earlyEducation.databinding.ActFillBabyInfoFormBindingImpl;
import com.renvizo.earlyEducation.databinding.ActFillGuardiansInfoFormBindingImpl;
import com.renvizo.earlyEducation.databinding.ActFillWaitBindingImpl;
import com.renvizo.earlyEducation.databinding.ActFindChildCollectViewBindingImpl;
import com.renvizo.earlyEducation.databinding.ActGaAddRemarkBindingImpl;
import com.renvizo.earlyEducation.databinding.ActGaRecordDetailHostWebBindingImpl;
import com.renvizo.earlyEducation.databinding.ActGaTemplateBindingImpl;
import com.renvizo.earlyEducation.databinding.ActGalleryImageBindingImpl;
import com.renvizo.earlyEducation.databinding.ActListAndEmptyBindingImpl;
import com.renvizo.earlyEducation.databinding.ActLoginChoseBindingImpl;
import com.renvizo.earlyEducation.databinding.ActLoginMainBindingImpl;
import com.renvizo.earlyEducation.databinding.ActMeSettingBindingImpl;
import com.renvizo.earlyEducation.databinding.ActOfflineCheckInfoBindingImpl;
import com.renvizo.earlyEducation.databinding.ActOnlineApplyHostBindingImpl;
import com.renvizo.earlyEducation.databinding.ActProfileSettingBindingImpl;
import com.renvizo.earlyEducation.databinding.ActRecyclerViewAndEmptyBindingImpl;
import com.renvizo.earlyEducation.databinding.ActSearchBindingImpl;
import com.renvizo.earlyEducation.databinding.ActTabAndCententBindingImpl;
import com.renvizo.earlyEducation.databinding.ActTimelineBindingImpl;
import com.renvizo.earlyEducation.databinding.ActTimelinePublishBindingImpl;
import com.renvizo.earlyEducation.databinding.ActUploadHouseholdRegisterBindingImpl;
import com.renvizo.earlyEducation.databinding.ActivityBarcodeBindingImpl;
import com.renvizo.earlyEducation.databinding.ActivityItemViewBindingImpl;
import com.renvizo.earlyEducation.databinding.ActivityMainBindingImpl;
import com.renvizo.earlyEducation.databinding.ClassManageCreatedItemBindingImpl;
import com.renvizo.earlyEducation.databinding.EmptyAndRecyclerViewBindingImpl;
import com.renvizo.earlyEducation.databinding.FormCellExpandOptionsBindingImpl;
import com.renvizo.earlyEducation.databinding.FragmentEvaluationBindingImpl;
import com.renvizo.earlyEducation.databinding.FragmentMeBindingImpl;
import com.renvizo.earlyEducation.databinding.KtBabayFirstTimeItemCardViewBindingImpl;
import com.renvizo.earlyEducation.databinding.KtCellActivityHeaderBindingImpl;
import com.renvizo.earlyEducation.databinding.KtCellActivityRecordItemBindingImpl;
import com.renvizo.earlyEducation.databinding.KtCellAdViewBindingImpl;
import com.renvizo.earlyEducation.databinding.KtCellArchiveItemBindingImpl;
import com.renvizo.earlyEducation.databinding.KtCellBottomHelpBindingImpl;
import com.renvizo.earlyEducation.databinding.KtCellCenterInfoBindingImpl;
import com.renvizo.earlyEducation.databinding.KtCellChooseLayerBindingImpl;
import com.renvizo.earlyEducation.databinding.KtCellFamilyFormSectionBindingImpl;
import com.renvizo.earlyEducation.databinding.KtCellFamilyFormTitleBindingImpl;
import com.renvizo.earlyEducation.databinding.KtCellFamilyInfoItemBindingImpl;
import com.renvizo.earlyEducation.databinding.KtCellFeedBackTypeItemBindingImpl;
import com.renvizo.earlyEducation.databinding.KtCellFilterCellItemViewBindingImpl;
import com.renvizo.earlyEducation.databinding.KtCellFilterItemViewBindingImpl;
import com.renvizo.earlyEducation.databinding.KtCellFormDottedLineBindingImpl;
import com.renvizo.earlyEducation.databinding.KtCellFormSimpleItemBindingImpl;
import com.renvizo.earlyEducation.databinding.KtCellHujiInfoBindingImpl;
import com.renvizo.earlyEducation.databinding.KtCellLoginItemBindingImpl;
import com.renvizo.earlyEducation.databinding.KtCellQuestionnaireViewBindingImpl;
import com.renvizo.earlyEducation.databinding.KtCellRecyclerViewAndEmptyViewBindingImpl;
import com.renvizo.earlyEducation.databinding.KtCellSettingItemBindingImpl;
import com.renvizo.earlyEducation.databinding.KtCellSingleBtnBindingImpl;
import com.renvizo.earlyEducation.databinding.KtCellTextChoiceHeaderViewBindingImpl;
import com.renvizo.earlyEducation.databinding.KtCellThirdPartLoginBindingImpl;
import com.renvizo.earlyEducation.databinding.KtCellUploadPageBindingImpl;
import com.renvizo.earlyEducation.databinding.KtCellWaitItemBindingImpl;
import com.renvizo.earlyEducation.databinding.KtCloudAlbumItemViewBindingImpl;
import com.renvizo.earlyEducation.databinding.KtDialogConfirmChildInfoBindingImpl;
import com.renvizo.earlyEducation.databinding.KtDialogFirstTimeBindingImpl;
import com.renvizo.earlyEducation.databinding.KtDialogMediaUploadProgressBindingImpl;
import com.renvizo.earlyEducation.databinding.KtDialogSchoolLocationBindingImpl;
import com.renvizo.earlyEducation.databinding.KtDialogStartTipsBindingImpl;
import com.renvizo.earlyEducation.databinding.KtDropAccountBindingImpl;
import com.renvizo.earlyEducation.databinding.KtFirstTimeLabelItemViewBindingImpl;
import com.renvizo.earlyEducation.databinding.KtFormItemExpandSubBindingImpl;
import com.renvizo.earlyEducation.databinding.KtGaClassAlbumDateItemBindingImpl;
import com.renvizo.earlyEducation.databinding.KtGaClassAlbumImageItemBindingImpl;
import com.renvizo.earlyEducation.databinding.KtGaRecordAddItemBindingImpl;
import com.renvizo.earlyEducation.databinding.KtGaRecordItemBindingImpl;
import com.renvizo.earlyEducation.databinding.KtItemActivityQuestionBindingImpl;
import com.renvizo.earlyEducation.databinding.KtItemBottomBtnBindingImpl;
import com.renvizo.earlyEducation.databinding.KtItemEvaluateBindingImpl;
import com.renvizo.earlyEducation.databinding.KtItemEvaluateSectionBindingImpl;
import com.renvizo.earlyEducation.databinding.KtItemPicBindingImpl;
import com.renvizo.earlyEducation.databinding.KtItemQuestionBindingImpl;
import com.renvizo.earlyEducation.databinding.KtItemRemarkBindingImpl;
import com.renvizo.earlyEducation.databinding.KtMsgFlowFilterLabelViewBindingImpl;
import com.renvizo.earlyEducation.databinding.KtPublishItemViewBindingImpl;
import com.renvizo.earlyEducation.databinding.KtRecyclerFooterViewBindingImpl;
import com.renvizo.earlyEducation.databinding.KtRightDeleteListItemViewBindingImpl;
import com.renvizo.earlyEducation.databinding.KtSchoolItemBindingImpl;
import com.renvizo.earlyEducation.databinding.KtSearchHistoryItemBindingImpl;
import com.renvizo.earlyEducation.databinding.KtSearchViewBindingImpl;
import com.renvizo.earlyEducation.databinding.KtSimple1To1ImgItemViewBindingImpl;
import com.renvizo.earlyEducation.databinding.KtStateDialogBindingImpl;
import com.renvizo.earlyEducation.databinding.KtTemplate1P1T1BindingImpl;
import com.renvizo.earlyEducation.databinding.KtTemplate2P2T1BindingImpl;
import com.renvizo.earlyEducation.databinding.KtTemplate3P2T1BindingImpl;
import com.renvizo.earlyEducation.databinding.KtTemplate4P2T2BindingImpl;
import com.renvizo.earlyEducation.databinding.KtTemplate5P2T2BindingImpl;
import com.renvizo.earlyEducation.databinding.KtTemplate6P2T1BindingImpl;
import com.renvizo.earlyEducation.databinding.KtTemplate7P3T1BindingImpl;
import com.renvizo.earlyEducation.databinding.KtTemplate8P3T3BindingImpl;
import com.renvizo.earlyEducation.databinding.KtTemplateImageViewBindingImpl;
import com.renvizo.earlyEducation.databinding.KtTemplateTagViewBindingImpl;
import com.renvizo.earlyEducation.databinding.KtTemplateTitleViewBindingImpl;
import com.renvizo.earlyEducation.databinding.KtTimelineHeaderBindingImpl;
import com.renvizo.earlyEducation.databinding.KtTimelineHeaderItemBindingImpl;
import com.renvizo.earlyEducation.databinding.KtTimelineItemViewBindingImpl;
import com.renvizo.earlyEducation.databinding.KtVideoCourseItemViewBindingImpl;
import com.renvizo.earlyEducation.databinding.MainListCellItemBindingImpl;
import com.renvizo.earlyEducation.databinding.MainResFragmentBindingImpl;
import com.renvizo.earlyEducation.databinding.MessageItemViewBindingImpl;
import com.renvizo.earlyEducation.databinding.RecyclerViewAndEmptyViewBindingImpl;
import com.renvizo.earlyEducation.databinding.SignUpTimesViewBindingImpl;
import com.renvizo.earlyEducation.databinding.TabItemMainBindingImpl;
import com.renvizo.earlyEducation.databinding.WeekSelectDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every table is static and filled once during class initialization, so
 * instances differ only by identity and each call reads the same immutable-after-init lookups.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 rather than 0 because SparseIntArray.get returns 0 for a key it does
   * not hold, and getDataBinder treats only a positive result as a known layout; a constant of 0
   * would be indistinguishable from a miss.
   */
  private static final int LAYOUT_ACTACTIVITYDETAIL = 1;

  private static final int LAYOUT_ACTADDFIRSTTIMELABEL = 2;

  private static final int LAYOUT_ACTATTENDANCECARDMANAGER = 3;

  private static final int LAYOUT_ACTBINDCHOOSE = 4;

  private static final int LAYOUT_ACTCANCELACCOUNT = 5;

  private static final int LAYOUT_ACTCLOUDALBUM = 6;

  private static final int LAYOUT_ACTCOURSEVIDEODETAIL = 7;

  private static final int LAYOUT_ACTCOURSEVIDEOPLAY = 8;

  private static final int LAYOUT_ACTEVALUATEDETAIL = 9;

  private static final int LAYOUT_ACTFEEDBACK = 10;

  private static final int LAYOUT_ACTFILLBABYINFOFORM = 11;

  private static final int LAYOUT_ACTFILLGUARDIANSINFOFORM = 12;

  private static final int LAYOUT_ACTFILLWAIT = 13;

  private static final int LAYOUT_ACTFINDCHILDCOLLECTVIEW = 14;

  private static final int LAYOUT_ACTGAADDREMARK = 15;

  private static final int LAYOUT_ACTGARECORDDETAILHOSTWEB = 16;

  private static final int LAYOUT_ACTGATEMPLATE = 17;

  /**
   * The numbering follows the order of the puts and switch cases, not alphabetical order of the
   * names: act_ga_template is 17 and act_gallery_image is 18, so the switch can be read in the
   * same sequence as the table.
   */
  private static final int LAYOUT_ACTGALLERYIMAGE = 18;

  private static final int LAYOUT_ACTLISTANDEMPTY = 19;

  private static final int LAYOUT_ACTLOGINCHOSE = 20;

  private static final int LAYOUT_ACTLOGINMAIN = 21;

  private static final int LAYOUT_ACTMESETTING = 22;

  private static final int LAYOUT_ACTOFFLINECHECKINFO = 23;

  private static final int LAYOUT_ACTONLINEAPPLYHOST = 24;

  private static final int LAYOUT_ACTPROFILESETTING = 25;

  private static final int LAYOUT_ACTRECYCLERVIEWANDEMPTY = 26;

  private static final int LAYOUT_ACTSEARCH = 27;

  private static final int LAYOUT_ACTTABANDCENTENT = 28;

  private static final int LAYOUT_ACTTIMELINE = 29;

  private static final int LAYOUT_ACTTIMELINEPUBLISH = 30;

  private static final int LAYOUT_ACTUPLOADHOUSEHOLDREGISTER = 31;

  /**
   * The act_ prefixed names end at 31 and activity_ prefixed ones continue at 32, so the numbers
   * stay consecutive across prefixes with no gaps.
   */
  private static final int LAYOUT_ACTIVITYBARCODE = 32;

  private static final int LAYOUT_ACTIVITYITEMVIEW = 33;

  private static final int LAYOUT_ACTIVITYMAIN = 34;

  private static final int LAYOUT_CLASSMANAGECREATEDITEM = 35;

  private static final int LAYOUT_EMPTYANDRECYCLERVIEW = 36;

  private static final int LAYOUT_FORMCELLEXPANDOPTIONS = 37;

  private static final int LAYOUT_FRAGMENTEVALUATION = 38;

  private static final int LAYOUT_FRAGMENTME = 39;

  /**
   * The kt_ prefixed layouts occupy the contiguous range 40 to 109, the largest block of local
   * numbers.
   */
  private static final int LAYOUT_KTBABAYFIRSTTIMEITEMCARDVIEW = 40;

  private static final int LAYOUT_KTCELLACTIVITYHEADER = 41;

  private static final int LAYOUT_KTCELLACTIVITYRECORDITEM = 42;

  private static final int LAYOUT_KTCELLADVIEW = 43;

  private static final int LAYOUT_KTCELLARCHIVEITEM = 44;

  private static final int LAYOUT_KTCELLBOTTOMHELP = 45;

  private static final int LAYOUT_KTCELLCENTERINFO = 46;

  private static final int LAYOUT_KTCELLCHOOSELAYER = 47;

  private static final int LAYOUT_KTCELLFAMILYFORMSECTION = 48;

  private static final int LAYOUT_KTCELLFAMILYFORMTITLE = 49;

  private static final int LAYOUT_KTCELLFAMILYINFOITEM = 50;

  private static final int LAYOUT_KTCELLFEEDBACKTYPEITEM = 51;

  private static final int LAYOUT_KTCELLFILTERCELLITEMVIEW = 52;

  private static final int LAYOUT_KTCELLFILTERITEMVIEW = 53;

  private static final int LAYOUT_KTCELLFORMDOTTEDLINE = 54;

  private static final int LAYOUT_KTCELLFORMSIMPLEITEM = 55;

  private static final int LAYOUT_KTCELLHUJIINFO = 56;

  private static final int LAYOUT_KTCELLLOGINITEM = 57;

  private static final int LAYOUT_KTCELLQUESTIONNAIREVIEW = 58;

  private static final int LAYOUT_KTCELLRECYCLERVIEWANDEMPTYVIEW = 59;

  private static final int LAYOUT_KTCELLSETTINGITEM = 60;

  private static final int LAYOUT_KTCELLSINGLEBTN = 61;

  private static final int LAYOUT_KTCELLTEXTCHOICEHEADERVIEW = 62;

  private static final int LAYOUT_KTCELLTHIRDPARTLOGIN = 63;

  private static final int LAYOUT_KTCELLUPLOADPAGE = 64;

  private static final int LAYOUT_KTCELLWAITITEM = 65;

  private static final int LAYOUT_KTCLOUDALBUMITEMVIEW = 66;

  private static final int LAYOUT_KTDIALOGCONFIRMCHILDINFO = 67;

  private static final int LAYOUT_KTDIALOGFIRSTTIME = 68;

  private static final int LAYOUT_KTDIALOGMEDIAUPLOADPROGRESS = 69;

  private static final int LAYOUT_KTDIALOGSCHOOLLOCATION = 70;

  private static final int LAYOUT_KTDIALOGSTARTTIPS = 71;

  private static final int LAYOUT_KTDROPACCOUNT = 72;

  private static final int LAYOUT_KTFIRSTTIMELABELITEMVIEW = 73;

  private static final int LAYOUT_KTFORMITEMEXPANDSUB = 74;

  private static final int LAYOUT_KTGACLASSALBUMDATEITEM = 75;

  private static final int LAYOUT_KTGACLASSALBUMIMAGEITEM = 76;

  private static final int LAYOUT_KTGARECORDADDITEM = 77;

  private static final int LAYOUT_KTGARECORDITEM = 78;

  private static final int LAYOUT_KTITEMACTIVITYQUESTION = 79;

  private static final int LAYOUT_KTITEMBOTTOMBTN = 80;

  private static final int LAYOUT_KTITEMEVALUATE = 81;

  private static final int LAYOUT_KTITEMEVALUATESECTION = 82;

  private static final int LAYOUT_KTITEMPIC = 83;

  private static final int LAYOUT_KTITEMQUESTION = 84;

  private static final int LAYOUT_KTITEMREMARK = 85;

  private static final int LAYOUT_KTMSGFLOWFILTERLABELVIEW = 86;

  private static final int LAYOUT_KTPUBLISHITEMVIEW = 87;

  private static final int LAYOUT_KTRECYCLERFOOTERVIEW = 88;

  private static final int LAYOUT_KTRIGHTDELETELISTITEMVIEW = 89;

  private static final int LAYOUT_KTSCHOOLITEM = 90;

  private static final int LAYOUT_KTSEARCHHISTORYITEM = 91;

  private static final int LAYOUT_KTSEARCHVIEW = 92;

  private static final int LAYOUT_KTSIMPLE1TO1IMGITEMVIEW = 93;

  private static final int LAYOUT_KTSTATEDIALOG = 94;

  /**
   * The eight template layouts take 95 to 102 and differ only in the digits of their names, so
   * each must keep its own constant, put and case; a slip in one digit would route a view to the
   * wrong binding class or to the invalid-tag exception.
   */
  private static final int LAYOUT_KTTEMPLATE1P1T1 = 95;

  private static final int LAYOUT_KTTEMPLATE2P2T1 = 96;

  private static final int LAYOUT_KTTEMPLATE3P2T1 = 97;

  private static final int LAYOUT_KTTEMPLATE4P2T2 = 98;

  private static final int LAYOUT_KTTEMPLATE5P2T2 = 99;

  private static final int LAYOUT_KTTEMPLATE6P2T1 = 100;

  private static final int LAYOUT_KTTEMPLATE7P3T1 = 101;

  private static final int LAYOUT_KTTEMPLATE8P3T3 = 102;

  private static final int LAYOUT_KTTEMPLATEIMAGEVIEW = 103;

  private static final int LAYOUT_KTTEMPLATETAGVIEW = 104;

  private static final int LAYOUT_KTTEMPLATETITLEVIEW = 105;

  private static final int LAYOUT_KTTIMELINEHEADER = 106;

  private static final int LAYOUT_KTTIMELINEHEADERITEM = 107;

  private static final int LAYOUT_KTTIMELINEITEMVIEW = 108;

  private static final int LAYOUT_KTVIDEOCOURSEITEMVIEW = 109;

  private static final int LAYOUT_MAINLISTCELLITEM = 110;

  private static final int LAYOUT_MAINRESFRAGMENT = 111;

  private static final int LAYOUT_MESSAGEITEMVIEW = 112;

  private static final int LAYOUT_RECYCLERVIEWANDEMPTYVIEW = 113;

  private static final int LAYOUT_SIGNUPTIMESVIEW = 114;

  private static final int LAYOUT_TABITEMMAIN = 115;

  /**
   * 116 is the largest local number and equals the entry count of both lookup tables; adding a
   * layout needs a new constant here, a put in INTERNAL_LAYOUT_ID_LOOKUP, a case in the
   * single-view switch and a key in InnerLayoutIdLookup, all four kept in step.
   */
  private static final int LAYOUT_WEEKSELECTDIALOG = 116;

  /**
   * Maps each R.layout resource id to its local number; the initial capacity of 116 matches the
   * number of puts below, so the array is sized for every entry at construction.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(116);

  static {
    // Runs once when the class is initialized, before any method can read the table. Example:
    // R.layout.act_activity_detail maps to 1, so getDataBinder with that resource id enters the
    // first switch case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_activity_detail, LAYOUT_ACTACTIVITYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_add_first_time_label, LAYOUT_ACTADDFIRSTTIMELABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_attendance_card_manager, LAYOUT_ACTATTENDANCECARDMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_bind_choose, LAYOUT_ACTBINDCHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_cancel_account, LAYOUT_ACTCANCELACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_cloud_album, LAYOUT_ACTCLOUDALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_course_video_detail, LAYOUT_ACTCOURSEVIDEODETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_course_video_play, LAYOUT_ACTCOURSEVIDEOPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_evaluate_detail, LAYOUT_ACTEVALUATEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_feed_back, LAYOUT_ACTFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_fill_baby_info_form, LAYOUT_ACTFILLBABYINFOFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_fill_guardians_info_form, LAYOUT_ACTFILLGUARDIANSINFOFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_fill_wait, LAYOUT_ACTFILLWAIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_find_child_collect_view, LAYOUT_ACTFINDCHILDCOLLECTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_ga_add_remark, LAYOUT_ACTGAADDREMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_ga_record_detail_host_web, LAYOUT_ACTGARECORDDETAILHOSTWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_ga_template, LAYOUT_ACTGATEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_gallery_image, LAYOUT_ACTGALLERYIMAGE);
    // act_list_and_empty (19), act_recycler_view_and_empty (26), empty_and_recycler_view (36),
    // kt_cell_recycler_view_and_empty_view (59) and recycler_view_and_empty_view (113) are
    // separate resources with separate local numbers and separate accepted tags.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_list_and_empty, LAYOUT_ACTLISTANDEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_login_chose, LAYOUT_ACTLOGINCHOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_login_main, LAYOUT_ACTLOGINMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_me_setting, LAYOUT_ACTMESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_offline_check_info, LAYOUT_ACTOFFLINECHECKINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_online_apply_host, LAYOUT_ACTONLINEAPPLYHOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_profile_setting, LAYOUT_ACTPROFILESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_recycler_view_and_empty, LAYOUT_ACTRECYCLERVIEWANDEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_search, LAYOUT_ACTSEARCH);
    // The key spelling here must match the R.layout field exactly as it stands; the local constant
    // and the tag string in the switch use the same spelling.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_tab_and_centent, LAYOUT_ACTTABANDCENTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_timeline, LAYOUT_ACTTIMELINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_timeline_publish, LAYOUT_ACTTIMELINEPUBLISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_upload_household_register, LAYOUT_ACTUPLOADHOUSEHOLDREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_barcode, LAYOUT_ACTIVITYBARCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_item_view, LAYOUT_ACTIVITYITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.class_manage_created_item, LAYOUT_CLASSMANAGECREATEDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_and_recycler_view, LAYOUT_EMPTYANDRECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.form_cell_expand_options, LAYOUT_FORMCELLEXPANDOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_evaluation, LAYOUT_FRAGMENTEVALUATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_me, LAYOUT_FRAGMENTME);
    // The key and its tag string are spelled exactly as the resource name stands; renaming the
    // resource means changing this put, the case tag and the InnerLayoutIdLookup key together.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kt_babay_first_time_item_card_view, LAYOUT_KTBABAYFIRSTTIMEITEMCARDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kt_cell_activity_header, LAYOUT_KTCELLACTIVITYHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kt_cell_activity_record_item, LAYOUT_KTCELLACTIVITYRECORDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kt_cell_ad_view, LAYOUT_KTCELLADVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kt_cell_archive_item, LAYOUT_KTCELLARCHIVEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kt_cell_bottom_help, LAYOUT_KTCELLBOTTOMHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kt_cell_center_info, LAYOUT_KTCELLCENTERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kt_cell_choose_layer, LAYOUT_KTCELLCHOOSELAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kt_cell_family_form_section, LAYOUT_KTCELLFAMILYFORMSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kt_cell_family_form_title, LAYOUT_KTCELLFAMILYFORMTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kt_cell_family_info_item, LAYOUT_KTCELLFAMILYINFOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kt_cell_feed_back_type_item, LAYOUT_KTCELLFEEDBACKTYPEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kt_cell_filter_cell_item_view, LAYOUT_KTCELLFILTERCELLITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kt_cell_filter_item_view, LAYOUT_KTCELLFILTERITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kt_cell_form_dotted_line, LAYOUT_KTCELLFORMDOTTEDLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kt_cell_form_simple_item, LAYOUT_KTCELLFORMSIMPLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kt_cell_huji_info, LAYOUT_KTCELLHUJIINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kt_cell_login_item, LAYOUT_KTCELLLOGINITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kt_cell_questionnaire_view, LAYOUT_KTCELLQUESTIONNAIREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kt_cell_recycler_view_and_empty_view, LAYOUT_KTCELLRECYCLERVIEWANDEMPTYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kt_cell_setting_item, LAYOUT_KTCELLSETTINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kt_cell_single_btn, LAYOUT_KTCELLSINGLEBTN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kt_cell_text_choice_header_view, LAYOUT_KTCELLTEXTCHOICEHEADERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kt_cell_third_part_login, LAYOUT_KTCELLTHIRDPARTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kt_cell_upload_page, LAYOUT_KTCELLUPLOADPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kt_cell_wait_item, LAYOUT_KTCELLWAITITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kt_cloud_album_item_view, LAYOUT_KTCLOUDALBUMITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kt_dialog_confirm_child_info, LAYOUT_KTDIALOGCONFIRMCHILDINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kt_dialog_first_time, LAYOUT_KTDIALOGFIRSTTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kt_dialog_media_upload_progress, LAYOUT_KTDIALOGMEDIAUPLOADPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kt_dialog_school_location, LAYOUT_KTDIALOGSCHOOLLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kt_dialog_start_tips, LAYOUT_KTDIALOGSTARTTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kt_drop_account, LAYOUT_KTDROPACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kt_first_time_label_item_view, LAYOUT_KTFIRSTTIMELABELITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kt_form_item_expand_sub, LAYOUT_KTFORMITEMEXPANDSUB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kt_ga_class_album_date_item, LAYOUT_KTGACLASSALBUMDATEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kt_ga_class_album_image_item, LAYOUT_KTGACLASSALBUMIMAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kt_ga_record_add_item, LAYOUT_KTGARECORDADDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kt_ga_record_item, LAYOUT_KTGARECORDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kt_item_activity_question, LAYOUT_KTITEMACTIVITYQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kt_item_bottom_btn, LAYOUT_KTITEMBOTTOMBTN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kt_item_evaluate, LAYOUT_KTITEMEVALUATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kt_item_evaluate_section, LAYOUT_KTITEMEVALUATESECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kt_item_pic, LAYOUT_KTITEMPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kt_item_question, LAYOUT_KTITEMQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kt_item_remark, LAYOUT_KTITEMREMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kt_msg_flow_filter_label_view, LAYOUT_KTMSGFLOWFILTERLABELVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kt_publish_item_view, LAYOUT_KTPUBLISHITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kt_recycler_footer_view, LAYOUT_KTRECYCLERFOOTERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kt_right_delete_list_item_view, LAYOUT_KTRIGHTDELETELISTITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kt_school_item, LAYOUT_KTSCHOOLITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kt_search_history_item, LAYOUT_KTSEARCHHISTORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kt_search_view, LAYOUT_KTSEARCHVIEW);
    // Digits in a resource name survive into both the constant name and the tag, giving local
    // number 93 and accepted tag layout/kt_simple_1_to_1_img_item_view_0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kt_simple_1_to_1_img_item_view, LAYOUT_KTSIMPLE1TO1IMGITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kt_state_dialog, LAYOUT_KTSTATEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kt_template_1_p1_t1, LAYOUT_KTTEMPLATE1P1T1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kt_template_2_p2_t1, LAYOUT_KTTEMPLATE2P2T1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kt_template_3_p2_t1, LAYOUT_KTTEMPLATE3P2T1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kt_template_4_p2_t2, LAYOUT_KTTEMPLATE4P2T2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kt_template_5_p2_t2, LAYOUT_KTTEMPLATE5P2T2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kt_template_6_p2_t1, LAYOUT_KTTEMPLATE6P2T1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kt_template_7_p3_t1, LAYOUT_KTTEMPLATE7P3T1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kt_template_8_p3_t3, LAYOUT_KTTEMPLATE8P3T3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kt_template_image_view, LAYOUT_KTTEMPLATEIMAGEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kt_template_tag_view, LAYOUT_KTTEMPLATETAGVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kt_template_title_view, LAYOUT_KTTEMPLATETITLEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kt_timeline_header, LAYOUT_KTTIMELINEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kt_timeline_header_item, LAYOUT_KTTIMELINEHEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kt_timeline_item_view, LAYOUT_KTTIMELINEITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kt_video_course_item_view, LAYOUT_KTVIDEOCOURSEITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_list_cell_item, LAYOUT_MAINLISTCELLITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_res_fragment, LAYOUT_MAINRESFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_item_view, LAYOUT_MESSAGEITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_view_and_empty_view, LAYOUT_RECYCLERVIEWANDEMPTYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sign_up_times_view, LAYOUT_SIGNUPTIMESVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tab_item_main, LAYOUT_TABITEMMAIN);
    // Final entry, local number 116; after this block the table holds 116 distinct keys as long as
    // every R.layout id listed is distinct.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.week_select_dialog, LAYOUT_WEEKSELECTDIALOG);
  }

  /**
   * Returns the binding for a single root view, or null when layoutId is not in
   * INTERNAL_LAYOUT_ID_LOOKUP. For a known layout it throws RuntimeException if the view has no
   * tag and IllegalArgumentException if the tag is not the one string accepted for that layout.
   * Example: layoutId R.layout.act_search gives 27, and a view tagged layout/act_search_0 yields a
   * new ActSearchBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id absent from the table comes back as 0, which is what the positive check below
    // relies on to skip unknown layouts.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Unknown layouts skip all tag handling, so a null or untagged view passed with an unknown id
    // still returns null instead of throwing.
    if(localizedLayoutId > 0) {
      // Only reached for a known layout; a null view here throws NullPointerException from getTag
      // before any tag check runs.
      final Object tag = view.getTag();
      if(tag == null) {
        // An untagged root for a known layout is rejected outright rather than returning null, so
        // callers can tell a missing tag apart from an unknown layout.
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows the same shape: exactly one accepted tag string, ending in _0, yields a
      // new binding, and any other tag throws an IllegalArgumentException naming the layout and
      // echoing the received tag.
      switch(localizedLayoutId) {
        // Local number 1, reached when layoutId is R.layout.act_activity_detail.
        case  LAYOUT_ACTACTIVITYDETAIL: {
          // equals is called on the string literal, so a tag of another type, such as an Integer,
          // simply fails the comparison instead of throwing ClassCastException, and falls to the
          // exception below.
          if ("layout/act_activity_detail_0".equals(tag)) {
            return new ActActivityDetailBindingImpl(component, view);
          }
          // The received tag is joined by string concatenation, so an object tag appears through
          // its toString and a mismatched string appears verbatim, which shows which layout the
          // view really came from.
          throw new IllegalArgumentException("The tag for act_activity_detail is invalid. Received: " + tag);
        }
        // Local number 2; the accepted tag here is the same key InnerLayoutIdLookup maps back to
        // R.layout.act_add_first_time_label, so getLayoutId and this case agree.
        case  LAYOUT_ACTADDFIRSTTIMELABEL: {
          if ("layout/act_add_first_time_label_0".equals(tag)) {
            return new ActAddFirstTimeLabelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_add_first_time_label is invalid. Received: " + tag);
        }
        // Local number 3; a view tagged for any other layout, even a correct one, is rejected here
        // because the comparison is against this single string only.
        case  LAYOUT_ACTATTENDANCECARDMANAGER: {
          if ("layout/act_attendance_card_manager_0".equals(tag)) {
            return new ActAttendanceCardManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_attendance_card_manager is invalid. Received: " + tag);
        }
        // Local number 4; a match constructs a fresh ActBindChooseBindingImpl on each call, with
        // no caching in this method.
        case  LAYOUT_ACTBINDCHOOSE: {
          if ("layout/act_bind_choose_0".equals(tag)) {
            return new ActBindChooseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_bind_choose is invalid. Received: " + tag);
        }
        // Local number 5; the component argument is passed through unchanged to the binding
        // constructor and may be whatever the caller supplied.
        case  LAYOUT_ACTCANCELACCOUNT: {
          if ("layout/act_cancel_account_0".equals(tag)) {
            return new ActCancelAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_cancel_account is invalid. Received: " + tag);
        }
        // Local number 6, the act_cloud_album root; kt_cloud_album_item_view at 66 is a separate
        // layout with its own tag.
        case  LAYOUT_ACTCLOUDALBUM: {
          if ("layout/act_cloud_album_0".equals(tag)) {
            return new ActCloudAlbumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_cloud_album is invalid. Received: " + tag);
        }
        // Local number 7; act_course_video_detail and act_course_video_play at 8 share a prefix
        // but a view from one fails the other's exact comparison.
        case  LAYOUT_ACTCOURSEVIDEODETAIL: {
          if ("layout/act_course_video_detail_0".equals(tag)) {
            return new ActCourseVideoDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_course_video_detail is invalid. Received: " + tag);
        }
        // Local number 8; the match is an exact equals, so the similar name of case 7 cannot be
        // accepted here.
        case  LAYOUT_ACTCOURSEVIDEOPLAY: {
          if ("layout/act_course_video_play_0".equals(tag)) {
            return new ActCourseVideoPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_course_video_play is invalid. Received: " + tag);
        }
        // Local number 9; kt_item_evaluate at 81 and kt_item_evaluate_section at 82 are different
        // layouts with their own cases.
        case  LAYOUT_ACTEVALUATEDETAIL: {
          if ("layout/act_evaluate_detail_0".equals(tag)) {
            return new ActEvaluateDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_evaluate_detail is invalid. Received: " + tag);
        }
        // Local number 10; kt_cell_feed_back_type_item at 51 is a distinct layout and is not
        // accepted by this case.
        case  LAYOUT_ACTFEEDBACK: {
          if ("layout/act_feed_back_0".equals(tag)) {
            return new ActFeedBackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_feed_back is invalid. Received: " + tag);
        }
        // Local number 11; the tag must be exactly layout/act_fill_baby_info_form_0, so even a
        // change in case or suffix digit throws.
        case  LAYOUT_ACTFILLBABYINFOFORM: {
          if ("layout/act_fill_baby_info_form_0".equals(tag)) {
            return new ActFillBabyInfoFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_fill_baby_info_form is invalid. Received: " + tag);
        }
        // Local number 12; same pattern as case 11, with the guardians form layout and its own
        // accepted tag.
        case  LAYOUT_ACTFILLGUARDIANSINFOFORM: {
          if ("layout/act_fill_guardians_info_form_0".equals(tag)) {
            return new ActFillGuardiansInfoFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_fill_guardians_info_form is invalid. Received: " + tag);
        }
        // Local number 13; a view tagged for kt_cell_wait_item (65) would reach case 65 only if
        // layoutId were that layout's id, never through this case.
        case  LAYOUT_ACTFILLWAIT: {
          if ("layout/act_fill_wait_0".equals(tag)) {
            return new ActFillWaitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_fill_wait is invalid. Received: " + tag);
        }
        // Local number 14; selection is driven by layoutId first and the tag only confirms it, so
        // tag and id must describe the same layout.
        case  LAYOUT_ACTFINDCHILDCOLLECTVIEW: {
          if ("layout/act_find_child_collect_view_0".equals(tag)) {
            return new ActFindChildCollectViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_find_child_collect_view is invalid. Received: " + tag);
        }
        // Local number 15; kt_item_remark at 85 is a separate layout with a separate accepted tag.
        case  LAYOUT_ACTGAADDREMARK: {
          if ("layout/act_ga_add_remark_0".equals(tag)) {
            return new ActGaAddRemarkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_ga_add_remark is invalid. Received: " + tag);
        }
        // Local number 16; the accepted string carries the full resource name, so it is the
        // longest act_ tag among the cases.
        case  LAYOUT_ACTGARECORDDETAILHOSTWEB: {
          if ("layout/act_ga_record_detail_host_web_0".equals(tag)) {
            return new ActGaRecordDetailHostWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_ga_record_detail_host_web is invalid. Received: " + tag);
        }
        // Local number 17; act_ga_template and act_gallery_image at 18 are adjacent numbers but
        // unrelated tags.
        case  LAYOUT_ACTGATEMPLATE: {
          if ("layout/act_ga_template_0".equals(tag)) {
            return new ActGaTemplateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_ga_template is invalid. Received: " + tag);
        }
        // Local number 18; the tag layout/act_gallery_image_0 is not a prefix match of anything
        // else, and equals needs the full string.
        case  LAYOUT_ACTGALLERYIMAGE: {
          if ("layout/act_gallery_image_0".equals(tag)) {
            return new ActGalleryImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_gallery_image is invalid. Received: " + tag);
        }
        // Local number 19; one of several list-with-empty-state layouts, each accepted only by its
        // own case.
        case  LAYOUT_ACTLISTANDEMPTY: {
          if ("layout/act_list_and_empty_0".equals(tag)) {
            return new ActListAndEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_list_and_empty is invalid. Received: " + tag);
        }
        // Local number 20; act_login_chose and act_login_main at 21 have separate binding classes.
        case  LAYOUT_ACTLOGINCHOSE: {
          if ("layout/act_login_chose_0".equals(tag)) {
            return new ActLoginChoseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_login_chose is invalid. Received: " + tag);
        }
        // Local number 21; kt_cell_login_item at 57 is another login-related layout with its own
        // case.
        case  LAYOUT_ACTLOGINMAIN: {
          if ("layout/act_login_main_0".equals(tag)) {
            return new ActLoginMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_login_main is invalid. Received: " + tag);
        }
        // Local number 22; act_profile_setting at 25 and kt_cell_setting_item at 60 are distinct
        // layouts.
        case  LAYOUT_ACTMESETTING: {
          if ("layout/act_me_setting_0".equals(tag)) {
            return new ActMeSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_me_setting is invalid. Received: " + tag);
        }
        // Local number 23; an untagged view never reaches this case, because the null check before
        // the switch throws first.
        case  LAYOUT_ACTOFFLINECHECKINFO: {
          if ("layout/act_offline_check_info_0".equals(tag)) {
            return new ActOfflineCheckInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_offline_check_info is invalid. Received: " + tag);
        }
        // Local number 24; act_online_apply_host is accepted only with its _0 suffixed tag.
        case  LAYOUT_ACTONLINEAPPLYHOST: {
          if ("layout/act_online_apply_host_0".equals(tag)) {
            return new ActOnlineApplyHostBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_online_apply_host is invalid. Received: " + tag);
        }
        // Local number 25; a match returns immediately, so no later case is consulted.
        case  LAYOUT_ACTPROFILESETTING: {
          if ("layout/act_profile_setting_0".equals(tag)) {
            return new ActProfileSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_profile_setting is invalid. Received: " + tag);
        }
        // Local number 26; act_recycler_view_and_empty differs from recycler_view_and_empty_view
        // (113) by prefix and suffix, and each tag is checked exactly.
        case  LAYOUT_ACTRECYCLERVIEWANDEMPTY: {
          if ("layout/act_recycler_view_and_empty_0".equals(tag)) {
            return new ActRecyclerViewAndEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_recycler_view_and_empty is invalid. Received: " + tag);
        }
        // Local number 27; kt_search_view at 92 and kt_search_history_item at 91 are separate
        // layouts from this act_search root.
        case  LAYOUT_ACTSEARCH: {
          if ("layout/act_search_0".equals(tag)) {
            return new ActSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_search is invalid. Received: " + tag);
        }
        // Local number 28; the tag string keeps the resource spelling act_tab_and_centent exactly
        // as it stands.
        case  LAYOUT_ACTTABANDCENTENT: {
          if ("layout/act_tab_and_centent_0".equals(tag)) {
            return new ActTabAndCententBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_tab_and_centent is invalid. Received: " + tag);
        }
        // Local number 29; layout/act_timeline_0 and layout/act_timeline_publish_0 share a start,
        // but equals compares whole strings, so neither is accepted by the other's case.
        case  LAYOUT_ACTTIMELINE: {
          if ("layout/act_timeline_0".equals(tag)) {
            return new ActTimelineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_timeline is invalid. Received: " + tag);
        }
        // Local number 30; see case 29 for why the shared prefix does not cause cross-matching.
        case  LAYOUT_ACTTIMELINEPUBLISH: {
          if ("layout/act_timeline_publish_0".equals(tag)) {
            return new ActTimelinePublishBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_timeline_publish is invalid. Received: " + tag);
        }
        // Local number 31, the last act_ prefixed layout; the throw message names
        // act_upload_household_register.
        case  LAYOUT_ACTUPLOADHOUSEHOLDREGISTER: {
          if ("layout/act_upload_household_register_0".equals(tag)) {
            return new ActUploadHouseholdRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_upload_household_register is invalid. Received: " + tag);
        }
        // Local number 32, first of the activity_ prefixed layouts.
        case  LAYOUT_ACTIVITYBARCODE: {
          if ("layout/activity_barcode_0".equals(tag)) {
            return new ActivityBarcodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_barcode is invalid. Received: " + tag);
        }
        // Local number 33; activity_item_view is distinct from activity_main at 34.
        case  LAYOUT_ACTIVITYITEMVIEW: {
          if ("layout/activity_item_view_0".equals(tag)) {
            return new ActivityItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_item_view is invalid. Received: " + tag);
        }
        // Local number 34; accepted only with tag layout/activity_main_0.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        // Local number 35; class_manage_created_item has its own binding class and tag.
        case  LAYOUT_CLASSMANAGECREATEDITEM: {
          if ("layout/class_manage_created_item_0".equals(tag)) {
            return new ClassManageCreatedItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for class_manage_created_item is invalid. Received: " + tag);
        }
        // Local number 36; empty_and_recycler_view orders its words differently from
        // recycler_view_and_empty_view at 113, and the two tags never match each other.
        case  LAYOUT_EMPTYANDRECYCLERVIEW: {
          if ("layout/empty_and_recycler_view_0".equals(tag)) {
            return new EmptyAndRecyclerViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for empty_and_recycler_view is invalid. Received: " + tag);
        }
        // Local number 37; kt_form_item_expand_sub at 74 is a related but separate layout.
        case  LAYOUT_FORMCELLEXPANDOPTIONS: {
          if ("layout/form_cell_expand_options_0".equals(tag)) {
            return new FormCellExpandOptionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for form_cell_expand_options is invalid. Received: " + tag);
        }
        // Local number 38; fragment_evaluation is accepted only with its own _0 tag.
        case  LAYOUT_FRAGMENTEVALUATION: {
          if ("layout/fragment_evaluation_0".equals(tag)) {
            return new FragmentEvaluationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_evaluation is invalid. Received: " + tag);
        }
        // Local number 39, the last layout before the kt_ block starts at 40.
        case  LAYOUT_FRAGMENTME: {
          if ("layout/fragment_me_0".equals(tag)) {
            return new FragmentMeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_me is invalid. Received: " + tag);
        }
        // Local number 40, first of the kt_ prefixed layouts; the tag keeps the resource spelling
        // exactly as it stands.
        case  LAYOUT_KTBABAYFIRSTTIMEITEMCARDVIEW: {
          if ("layout/kt_babay_first_time_item_card_view_0".equals(tag)) {
            return new KtBabayFirstTimeItemCardViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kt_babay_first_time_item_card_view is invalid. Received: " + tag);
        }
        // Local number 41; kt_cell_activity_header and kt_cell_activity_record_item at 42 share a
        // prefix but have separate tags and binding classes.
        case  LAYOUT_KTCELLACTIVITYHEADER: {
          if ("layout/kt_cell_activity_header_0".equals(tag)) {
            return new KtCellActivityHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kt_cell_activity_header is invalid. Received: " + tag);
        }
        // Local number 42; see case 41, exact match only.
        case  LAYOUT_KTCELLACTIVITYRECORDITEM: {
          if ("layout/kt_cell_activity_record_item_0".equals(tag)) {
            return new KtCellActivityRecordItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kt_cell_activity_record_item is invalid. Received: " + tag);
        }
        // Local number 43; a match constructs KtCellAdViewBindingImpl with the caller's component
        // and view.
        case  LAYOUT_KTCELLADVIEW: {
          if ("layout/kt_cell_ad_view_0".equals(tag)) {
            return new KtCellAdViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kt_cell_ad_view is invalid. Received: " + tag);
        }
        // Local number 44; a tag of any other value throws with the kt_cell_archive_item name in
        // the message.
        case  LAYOUT_KTCELLARCHIVEITEM: {
          if ("layout/kt_cell_archive_item_0".equals(tag)) {
            return new KtCellArchiveItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kt_cell_archive_item is invalid. Received: " + tag);
        }
        // Local number 45; kt_cell_bottom_help is accepted only through its own tag.
        case  LAYOUT_KTCELLBOTTOMHELP: {
          if ("layout/kt_cell_bottom_help_0".equals(tag)) {
            return new KtCellBottomHelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kt_cell_bottom_help is invalid. Received: " + tag);
        }
        // Local number 46; kt_cell_center_info has no relation to other cases in this switch.
        case  LAYOUT_KTCELLCENTERINFO: {
          if ("layout/kt_cell_center_info_0".equals(tag)) {
            return new KtCellCenterInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kt_cell_center_info is invalid. Received: " + tag);
        }
        // Local number 47; kt_cell_choose_layer uses its own binding class.
        case  LAYOUT_KTCELLCHOOSELAYER: {
          if ("layout/kt_cell_choose_layer_0".equals(tag)) {
            return new KtCellChooseLayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kt_cell_choose_layer is invalid. Received: " + tag);
        }
        // Local number 48; kt_cell_family_form_section, the title at 49 and the info item at 50
        // form three neighbouring but separate cases.
        case  LAYOUT_KTCELLFAMILYFORMSECTION: {
          if ("layout/kt_cell_family_form_section_0".equals(tag)) {
            return new KtCellFamilyFormSectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kt_cell_family_form_section is invalid. Received: " + tag);
        }
        // Local number 49; see case 48.
        case  LAYOUT_KTCELLFAMILYFORMTITLE: {
          if ("layout/kt_cell_family_form_title_0".equals(tag)) {
            return new KtCellFamilyFormTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kt_cell_family_form_title is invalid. Received: " + tag);
        }
        // Local number 50; see case 48.
        case  LAYOUT_KTCELLFAMILYINFOITEM: {
          if ("layout/kt_cell_family_info_item_0".equals(tag)) {
            return new KtCellFamilyInfoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kt_cell_family_info_item is invalid. Received: " + tag);
        }
        // Local number 51; the tag here has feed_back split as in the resource name, matching
        // act_feed_back at 10 in spelling but not in value.
        case  LAYOUT_KTCELLFEEDBACKTYPEITEM: {
          if ("layout/kt_cell_feed_back_type_item_0".equals(tag)) {
            return new KtCellFeedBackTypeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kt_cell_feed_back_type_item is invalid. Received: " + tag);
        }
        // Local number 52; kt_cell_filter_cell_item_view and kt_cell_filter_item_view at 53 differ
        // only by the inner cell_ segment, which equals still distinguishes.
        case  LAYOUT_KTCELLFILTERCELLITEMVIEW: {
          if ("layout/kt_cell_filter_cell_item_view_0".equals(tag)) {
            return new KtCellFilterCellItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kt_cell_filter_cell_item_view is invalid. Received: " + tag);
        }
        // Local number 53; see case 52.
        case  LAYOUT_KTCELLFILTERITEMVIEW: {
          if ("layout/kt_cell_filter_item_view_0".equals(tag)) {
            return new KtCellFilterItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kt_cell_filter_item_view is invalid. Received: " + tag);
        }
        // Local number 54; kt_cell_form_dotted_line has its own binding class.
        case  LAYOUT_KTCELLFORMDOTTEDLINE: {
          if ("layout/kt_cell_form_dotted_line_0".equals(tag)) {
            return new KtCellFormDottedLineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kt_cell_form_dotted_line is invalid. Received: " + tag);
        }
        // Local number 55; kt_cell_form_simple_item is separate from the dotted line at 54.
        case  LAYOUT_KTCELLFORMSIMPLEITEM: {
          if ("layout/kt_cell_form_simple_item_0".equals(tag)) {
            return new KtCellFormSimpleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kt_cell_form_simple_item is invalid. Received: " + tag);
        }
        // Local number 56; the resource spelling kt_cell_huji_info is used as it stands in the
        // constant, key and tag.
        case  LAYOUT_KTCELLHUJIINFO: {
          if ("layout/kt_cell_huji_info_0".equals(tag)) {
            return new KtCellHujiInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kt_cell_huji_info is invalid. Received: " + tag);
        }
        // Local number 57; kt_cell_login_item is unrelated to the login screens at 20 and 21 as
        // far as this switch is concerned.
        case  LAYOUT_KTCELLLOGINITEM: {
          if ("layout/kt_cell_login_item_0".equals(tag)) {
            return new KtCellLoginItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kt_cell_login_item is invalid. Received: " + tag);
        }
        // Local number 58; kt_cell_questionnaire_view is accepted only with its own tag.
        case  LAYOUT_KTCELLQUESTIONNAIREVIEW: {
          if ("layout/kt_cell_questionnaire_view_0".equals(tag)) {
            return new KtCellQuestionnaireViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kt_cell_questionnaire_view is invalid. Received: " + tag);
        }
        // Local number 59; this kt_cell_ variant of the recycler-with-empty layout has its own
        // tag, distinct from cases 19, 26, 36 and 113.
        case  LAYOUT_KTCELLRECYCLERVIEWANDEMPTYVIEW: {
          if ("layout/kt_cell_recycler_view_and_empty_view_0".equals(tag)) {
            return new KtCellRecyclerViewAndEmptyViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kt_cell_recycler_view_and_empty_view is invalid. Received: " + tag);
        }
        // Local number 60; kt_cell_setting_item is distinct from act_me_setting and
        // act_profile_setting.
        case  LAYOUT_KTCELLSETTINGITEM: {
          if ("layout/kt_cell_setting_item_0".equals(tag)) {
            return new KtCellSettingItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kt_cell_setting_item is invalid. Received: " + tag);
        }
        // Local number 61; kt_cell_single_btn differs from kt_item_bottom_btn at 80.
        case  LAYOUT_KTCELLSINGLEBTN: {
          if ("layout/kt_cell_single_btn_0".equals(tag)) {
            return new KtCellSingleBtnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kt_cell_single_btn is invalid. Received: " + tag);
        }
        // Local number 62; kt_cell_text_choice_header_view has its own binding class.
        case  LAYOUT_KTCELLTEXTCHOICEHEADERVIEW: {
          if ("layout/kt_cell_text_choice_header_view_0".equals(tag)) {
            return new KtCellTextChoiceHeaderViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kt_cell_text_choice_header_view is invalid. Received: " + tag);
        }
        // Local number 63; kt_cell_third_part_login is accepted only with its own tag.
        case  LAYOUT_KTCELLTHIRDPARTLOGIN: {
          if ("layout/kt_cell_third_part_login_0".equals(tag)) {
            return new KtCellThirdPartLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kt_cell_third_part_login is invalid. Received: " + tag);
        }
        // Local number 64; kt_cell_upload_page is distinct from act_upload_household_register at
        // 31.
        case  LAYOUT_KTCELLUPLOADPAGE: {
          if ("layout/kt_cell_upload_page_0".equals(tag)) {
            return new KtCellUploadPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kt_cell_upload_page is invalid. Received: " + tag);
        }
        // Local number 65, the last kt_cell_ layout.
        case  LAYOUT_KTCELLWAITITEM: {
          if ("layout/kt_cell_wait_item_0".equals(tag)) {
            return new KtCellWaitItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kt_cell_wait_item is invalid. Received: " + tag);
        }
        // Local number 66; kt_cloud_album_item_view is separate from act_cloud_album at 6.
        case  LAYOUT_KTCLOUDALBUMITEMVIEW: {
          if ("layout/kt_cloud_album_item_view_0".equals(tag)) {
            return new KtCloudAlbumItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kt_cloud_album_item_view is invalid. Received: " + tag);
        }
        // Local number 67, first of the five kt_dialog_ layouts that run to 71.
        case  LAYOUT_KTDIALOGCONFIRMCHILDINFO: {
          if ("layout/kt_dialog_confirm_child_info_0".equals(tag)) {
            return new KtDialogConfirmChildInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kt_dialog_confirm_child_info is invalid. Received: " + tag);
        }
        // Local number 68; kt_dialog_first_time differs from kt_first_time_label_item_view at 73.
        case  LAYOUT_KTDIALOGFIRSTTIME: {
          if ("layout/kt_dialog_first_time_0".equals(tag)) {
            return new KtDialogFirstTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kt_dialog_first_time is invalid. Received: " + tag);
        }
        // Local number 69; kt_dialog_media_upload_progress has its own binding class.
        case  LAYOUT_KTDIALOGMEDIAUPLOADPROGRESS: {
          if ("layout/kt_dialog_media_upload_progress_0".equals(tag)) {
            return new KtDialogMediaUploadProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kt_dialog_media_upload_progress is invalid. Received: " + tag);
        }
        // Local number 70; kt_dialog_school_location is distinct from kt_school_item at 90.
        case  LAYOUT_KTDIALOGSCHOOLLOCATION: {
          if ("layout/kt_dialog_school_location_0".equals(tag)) {
            return new KtDialogSchoolLocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kt_dialog_school_location is invalid. Received: " + tag);
        }
        // Local number 71, the last kt_dialog_ layout.
        case  LAYOUT_KTDIALOGSTARTTIPS: {
          if ("layout/kt_dialog_start_tips_0".equals(tag)) {
            return new KtDialogStartTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kt_dialog_start_tips is invalid. Received: " + tag);
        }
        // Local number 72; kt_drop_account is a separate layout from act_cancel_account at 5.
        case  LAYOUT_KTDROPACCOUNT: {
          if ("layout/kt_drop_account_0".equals(tag)) {
            return new KtDropAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kt_drop_account is invalid. Received: " + tag);
        }
        // Local number 73; accepted only with layout/kt_first_time_label_item_view_0.
        case  LAYOUT_KTFIRSTTIMELABELITEMVIEW: {
          if ("layout/kt_first_time_label_item_view_0".equals(tag)) {
            return new KtFirstTimeLabelItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kt_first_time_label_item_view is invalid. Received: " + tag);
        }
        // Local number 74; kt_form_item_expand_sub differs from form_cell_expand_options at 37.
        case  LAYOUT_KTFORMITEMEXPANDSUB: {
          if ("layout/kt_form_item_expand_sub_0".equals(tag)) {
            return new KtFormItemExpandSubBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kt_form_item_expand_sub is invalid. Received: " + tag);
        }
        // Local number 75; kt_ga_class_album_date_item and the image item at 76 are adjacent but
        // separate.
        case  LAYOUT_KTGACLASSALBUMDATEITEM: {
          if ("layout/kt_ga_class_album_date_item_0".equals(tag)) {
            return new KtGaClassAlbumDateItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kt_ga_class_album_date_item is invalid. Received: " + tag);
        }
        // Local number 76; see case 75.
        case  LAYOUT_KTGACLASSALBUMIMAGEITEM: {
          if ("layout/kt_ga_class_album_image_item_0".equals(tag)) {
            return new KtGaClassAlbumImageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kt_ga_class_album_image_item is invalid. Received: " + tag);
        }
        // Local number 77; kt_ga_record_add_item and kt_ga_record_item at 78 differ by the add_
        // segment, which equals still tells apart.
        case  LAYOUT_KTGARECORDADDITEM: {
          if ("layout/kt_ga_record_add_item_0".equals(tag)) {
            return new KtGaRecordAddItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kt_ga_record_add_item is invalid. Received: " + tag);
        }
        // Local number 78; see case 77.
        case  LAYOUT_KTGARECORDITEM: {
          if ("layout/kt_ga_record_item_0".equals(tag)) {
            return new KtGaRecordItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kt_ga_record_item is invalid. Received: " + tag);
        }
        // Local number 79; kt_item_activity_question and kt_item_question at 84 are separate
        // layouts.
        case  LAYOUT_KTITEMACTIVITYQUESTION: {
          if ("layout/kt_item_activity_question_0".equals(tag)) {
            return new KtItemActivityQuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kt_item_activity_question is invalid. Received: " + tag);
        }
        // Local number 80; kt_item_bottom_btn has its own binding class.
        case  LAYOUT_KTITEMBOTTOMBTN: {
          if ("layout/kt_item_bottom_btn_0".equals(tag)) {
            return new KtItemBottomBtnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kt_item_bottom_btn is invalid. Received: " + tag);
        }
        // Local number 81; kt_item_evaluate and kt_item_evaluate_section at 82 need their own
        // exact tags.
        case  LAYOUT_KTITEMEVALUATE: {
          if ("layout/kt_item_evaluate_0".equals(tag)) {
            return new KtItemEvaluateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kt_item_evaluate is invalid. Received: " + tag);
        }
        // Local number 82; see case 81.
        case  LAYOUT_KTITEMEVALUATESECTION: {
          if ("layout/kt_item_evaluate_section_0".equals(tag)) {
            return new KtItemEvaluateSectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kt_item_evaluate_section is invalid. Received: " + tag);
        }
        // Local number 83; kt_item_pic is accepted only with its own tag.
        case  LAYOUT_KTITEMPIC: {
          if ("layout/kt_item_pic_0".equals(tag)) {
            return new KtItemPicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kt_item_pic is invalid. Received: " + tag);
        }
        // Local number 84; see case 79 for the related question layout.
        case  LAYOUT_KTITEMQUESTION: {
          if ("layout/kt_item_question_0".equals(tag)) {
            return new KtItemQuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kt_item_question is invalid. Received: " + tag);
        }
        // Local number 85; kt_item_remark is separate from act_ga_add_remark at 15.
        case  LAYOUT_KTITEMREMARK: {
          if ("layout/kt_item_remark_0".equals(tag)) {
            return new KtItemRemarkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kt_item_remark is invalid. Received: " + tag);
        }
        // Local number 86; kt_msg_flow_filter_label_view has its own binding class.
        case  LAYOUT_KTMSGFLOWFILTERLABELVIEW: {
          if ("layout/kt_msg_flow_filter_label_view_0".equals(tag)) {
            return new KtMsgFlowFilterLabelViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kt_msg_flow_filter_label_view is invalid. Received: " + tag);
        }
        // Local number 87; kt_publish_item_view is separate from act_timeline_publish at 30.
        case  LAYOUT_KTPUBLISHITEMVIEW: {
          if ("layout/kt_publish_item_view_0".equals(tag)) {
            return new KtPublishItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kt_publish_item_view is invalid. Received: " + tag);
        }
        // Local number 88; kt_recycler_footer_view is accepted only with its own tag.
        case  LAYOUT_KTRECYCLERFOOTERVIEW: {
          if ("layout/kt_recycler_footer_view_0".equals(tag)) {
            return new KtRecyclerFooterViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kt_recycler_footer_view is invalid. Received: " + tag);
        }
        // Local number 89; kt_right_delete_list_item_view has its own binding class.
        case  LAYOUT_KTRIGHTDELETELISTITEMVIEW: {
          if ("layout/kt_right_delete_list_item_view_0".equals(tag)) {
            return new KtRightDeleteListItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kt_right_delete_list_item_view is invalid. Received: " + tag);
        }
        // Local number 90; kt_school_item is accepted only with its own tag.
        case  LAYOUT_KTSCHOOLITEM: {
          if ("layout/kt_school_item_0".equals(tag)) {
            return new KtSchoolItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kt_school_item is invalid. Received: " + tag);
        }
        // Local number 91; kt_search_history_item is separate from kt_search_view at 92.
        case  LAYOUT_KTSEARCHHISTORYITEM: {
          if ("layout/kt_search_history_item_0".equals(tag)) {
            return new KtSearchHistoryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kt_search_history_item is invalid. Received: " + tag);
        }
        // Local number 92; see case 91.
        case  LAYOUT_KTSEARCHVIEW: {
          if ("layout/kt_search_view_0".equals(tag)) {
            return new KtSearchViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kt_search_view is invalid. Received: " + tag);
        }
        // Local number 93; the digits in the resource name stay in the tag,
        // layout/kt_simple_1_to_1_img_item_view_0.
        case  LAYOUT_KTSIMPLE1TO1IMGITEMVIEW: {
          if ("layout/kt_simple_1_to_1_img_item_view_0".equals(tag)) {
            return new KtSimple1To1ImgItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kt_simple_1_to_1_img_item_view is invalid. Received: " + tag);
        }
        // Local number 94; kt_state_dialog has its own binding class.
        case  LAYOUT_KTSTATEDIALOG: {
          if ("layout/kt_state_dialog_0".equals(tag)) {
            return new KtStateDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kt_state_dialog is invalid. Received: " + tag);
        }
        // Local number 95, first template; the tag layout/kt_template_1_p1_t1_0 must match digit
        // for digit.
        case  LAYOUT_KTTEMPLATE1P1T1: {
          if ("layout/kt_template_1_p1_t1_0".equals(tag)) {
            return new KtTemplate1P1T1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kt_template_1_p1_t1 is invalid. Received: " + tag);
        }
        // Local number 96; differs from the template at 97 only in its leading digit.
        case  LAYOUT_KTTEMPLATE2P2T1: {
          if ("layout/kt_template_2_p2_t1_0".equals(tag)) {
            return new KtTemplate2P2T1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kt_template_2_p2_t1 is invalid. Received: " + tag);
        }
        // Local number 97; shares p2_t1 with 96 and 100, so only the leading digit tells the three
        // apart.
        case  LAYOUT_KTTEMPLATE3P2T1: {
          if ("layout/kt_template_3_p2_t1_0".equals(tag)) {
            return new KtTemplate3P2T1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kt_template_3_p2_t1 is invalid. Received: " + tag);
        }
        // Local number 98; shares p2_t2 with 99.
        case  LAYOUT_KTTEMPLATE4P2T2: {
          if ("layout/kt_template_4_p2_t2_0".equals(tag)) {
            return new KtTemplate4P2T2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kt_template_4_p2_t2 is invalid. Received: " + tag);
        }
        // Local number 99; see case 98.
        case  LAYOUT_KTTEMPLATE5P2T2: {
          if ("layout/kt_template_5_p2_t2_0".equals(tag)) {
            return new KtTemplate5P2T2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kt_template_5_p2_t2 is invalid. Received: " + tag);
        }
        // Local number 100; see case 97.
        case  LAYOUT_KTTEMPLATE6P2T1: {
          if ("layout/kt_template_6_p2_t1_0".equals(tag)) {
            return new KtTemplate6P2T1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kt_template_6_p2_t1 is invalid. Received: " + tag);
        }
        // Local number 101; kt_template_7_p3_t1 is accepted only with its exact tag.
        case  LAYOUT_KTTEMPLATE7P3T1: {
          if ("layout/kt_template_7_p3_t1_0".equals(tag)) {
            return new KtTemplate7P3T1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kt_template_7_p3_t1 is invalid. Received: " + tag);
        }
        // Local number 102, the last numbered template.
        case  LAYOUT_KTTEMPLATE8P3T3: {
          if ("layout/kt_template_8_p3_t3_0".equals(tag)) {
            return new KtTemplate8P3T3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kt_template_8_p3_t3 is invalid. Received: " + tag);
        }
        // Local number 103; kt_template_image_view, the tag view at 104 and the title view at 105
        // are three separate cases.
        case  LAYOUT_KTTEMPLATEIMAGEVIEW: {
          if ("layout/kt_template_image_view_0".equals(tag)) {
            return new KtTemplateImageViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kt_template_image_view is invalid. Received: " + tag);
        }
        // Local number 104; see case 103.
        case  LAYOUT_KTTEMPLATETAGVIEW: {
          if ("layout/kt_template_tag_view_0".equals(tag)) {
            return new KtTemplateTagViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kt_template_tag_view is invalid. Received: " + tag);
        }
        // Local number 105; see case 103.
        case  LAYOUT_KTTEMPLATETITLEVIEW: {
          if ("layout/kt_template_title_view_0".equals(tag)) {
            return new KtTemplateTitleViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kt_template_title_view is invalid. Received: " + tag);
        }
        // Local number 106; kt_timeline_header and kt_timeline_header_item at 107 share a prefix
        // but equals compares whole strings.
        case  LAYOUT_KTTIMELINEHEADER: {
          if ("layout/kt_timeline_header_0".equals(tag)) {
            return new KtTimelineHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kt_timeline_header is invalid. Received: " + tag);
        }
        // Local number 107; see case 106.
        case  LAYOUT_KTTIMELINEHEADERITEM: {
          if ("layout/kt_timeline_header_item_0".equals(tag)) {
            return new KtTimelineHeaderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kt_timeline_header_item is invalid. Received: " + tag);
        }
        // Local number 108; kt_timeline_item_view is separate from both header layouts.
        case  LAYOUT_KTTIMELINEITEMVIEW: {
          if ("layout/kt_timeline_item_view_0".equals(tag)) {
            return new KtTimelineItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kt_timeline_item_view is invalid. Received: " + tag);
        }
        // Local number 109, the last kt_ layout.
        case  LAYOUT_KTVIDEOCOURSEITEMVIEW: {
          if ("layout/kt_video_course_item_view_0".equals(tag)) {
            return new KtVideoCourseItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kt_video_course_item_view is invalid. Received: " + tag);
        }
        // Local number 110; main_list_cell_item has its own binding class.
        case  LAYOUT_MAINLISTCELLITEM: {
          if ("layout/main_list_cell_item_0".equals(tag)) {
            return new MainListCellItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_list_cell_item is invalid. Received: " + tag);
        }
        // Local number 111; main_res_fragment is accepted only with its own tag.
        case  LAYOUT_MAINRESFRAGMENT: {
          if ("layout/main_res_fragment_0".equals(tag)) {
            return new MainResFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_res_fragment is invalid. Received: " + tag);
        }
        // Local number 112; message_item_view has its own binding class.
        case  LAYOUT_MESSAGEITEMVIEW: {
          if ("layout/message_item_view_0".equals(tag)) {
            return new MessageItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for message_item_view is invalid. Received: " + tag);
        }
        // Local number 113; recycler_view_and_empty_view is distinct from the other four
        // list-with-empty layouts.
        case  LAYOUT_RECYCLERVIEWANDEMPTYVIEW: {
          if ("layout/recycler_view_and_empty_view_0".equals(tag)) {
            return new RecyclerViewAndEmptyViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_view_and_empty_view is invalid. Received: " + tag);
        }
        // Local number 114; sign_up_times_view has its own binding class.
        case  LAYOUT_SIGNUPTIMESVIEW: {
          if ("layout/sign_up_times_view_0".equals(tag)) {
            return new SignUpTimesViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sign_up_times_view is invalid. Received: " + tag);
        }
        // Local number 115; tab_item_main is accepted only with its own tag.
        case  LAYOUT_TABITEMMAIN: {
          if ("layout/tab_item_main_0".equals(tag)) {
            return new TabItemMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tab_item_main is invalid. Received: " + tag);
        }
        // Local number 116, the last case and the largest local number.
        case  LAYOUT_WEEKSELECTDIALOG: {
          if ("layout/week_select_dialog_0".equals(tag)) {
            return new WeekSelectDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for week_select_dialog is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP, because every case either
    // returns or throws.
    return null;
  }

  /**
   * Multi-root overload: returns null for a null or empty array or an unknown layout id, and
   * otherwise reads only the first view's tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The length check comes before views[0] is read, so an empty array returns null instead of
    // throwing ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same SparseIntArray as the single-view overload, so unknown ids give 0 and skip the
    // tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected; a null first element throws NullPointerException
      // here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // As in the single-view overload, a known layout with an untagged first view throws
        // instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
      // The switch holds no case labels, so for a known layout with a tagged first view control
      // leaves it and the method returns null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Maps a root tag string back to its R.layout id, returning 0 for a null or unrecognized tag.
   * Example: layout/act_search_0 gives R.layout.act_search, which the SparseIntArray then maps to
   * 27.
   */
  @Override
  public int getLayoutId(String tag) {
    // Checked before the HashMap lookup so a null tag returns 0 directly.
    if (tag == null) {
      return 0;
    }
    // The first call triggers initialization of InnerLayoutIdLookup, filling its HashMap once;
    // later calls only read it.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check must come first: unboxing a null Integer would throw NullPointerException, so
    // an unknown tag yields 0 instead.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name stored for localId, or null when no name is stored, since SparseArray.get
   * returns null on a miss. Example: 1 gives hasLine and 2 gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call initializes InnerBrLookup and fills its table.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new single-element list on each call, holding a fresh mapper from the base adapters
   * library; callers can use it alongside this mapper for layouts this mapper does not cover.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single add that follows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the id-to-name table read by convertBrIdToString; being a nested class, it is
   * initialized only on first access to sKeys, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Two entries are stored below, keyed 0 and 1.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Entry 0 carries the name _all, so convertBrIdToString(0) returns _all.
      sKeys.put(0, "_all");
      sKeys.put(1, "hasLine");
    }
  }

  /**
   * Holder for the tag-to-layout-id table read by getLayoutId; its static block runs on first
   * access to sKeys, so the 116 string keys are built only when getLayoutId is first called.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the exact tag strings getDataBinder accepts and values are R.layout ids, the
     * reverse direction of INTERNAL_LAYOUT_ID_LOOKUP.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(116);

    static {
      // Each key ends in _0 and equals the string the matching switch case compares against, so
      // getDataBinder(component, view, getLayoutId(tag)) succeeds for any tag listed here.
      sKeys.put("layout/act_activity_detail_0", R.layout.act_activity_detail);
      sKeys.put("layout/act_add_first_time_label_0", R.layout.act_add_first_time_label);
      sKeys.put("layout/act_attendance_card_manager_0", R.layout.act_attendance_card_manager);
      sKeys.put("layout/act_bind_choose_0", R.layout.act_bind_choose);
      sKeys.put("layout/act_cancel_account_0", R.layout.act_cancel_account);
      sKeys.put("layout/act_cloud_album_0", R.layout.act_cloud_album);
      sKeys.put("layout/act_course_video_detail_0", R.layout.act_course_video_detail);
      sKeys.put("layout/act_course_video_play_0", R.layout.act_course_video_play);
      sKeys.put("layout/act_evaluate_detail_0", R.layout.act_evaluate_detail);
      sKeys.put("layout/act_feed_back_0", R.layout.act_feed_back);
      sKeys.put("layout/act_fill_baby_info_form_0", R.layout.act_fill_baby_info_form);
      sKeys.put("layout/act_fill_guardians_info_form_0", R.layout.act_fill_guardians_info_form);
      sKeys.put("layout/act_fill_wait_0", R.layout.act_fill_wait);
      sKeys.put("layout/act_find_child_collect_view_0", R.layout.act_find_child_collect_view);
      sKeys.put("layout/act_ga_add_remark_0", R.layout.act_ga_add_remark);
      sKeys.put("layout/act_ga_record_detail_host_web_0", R.layout.act_ga_record_detail_host_web);
      sKeys.put("layout/act_ga_template_0", R.layout.act_ga_template);
      sKeys.put("layout/act_gallery_image_0", R.layout.act_gallery_image);
      sKeys.put("layout/act_list_and_empty_0", R.layout.act_list_and_empty);
      sKeys.put("layout/act_login_chose_0", R.layout.act_login_chose);
      sKeys.put("layout/act_login_main_0", R.layout.act_login_main);
      sKeys.put("layout/act_me_setting_0", R.layout.act_me_setting);
      sKeys.put("layout/act_offline_check_info_0", R.layout.act_offline_check_info);
      sKeys.put("layout/act_online_apply_host_0", R.layout.act_online_apply_host);
      sKeys.put("layout/act_profile_setting_0", R.layout.act_profile_setting);
      sKeys.put("layout/act_recycler_view_and_empty_0", R.layout.act_recycler_view_and_empty);
      sKeys.put("layout/act_search_0", R.layout.act_search);
      // The key keeps the resource spelling act_tab_and_centent as it stands, matching case 28.
      sKeys.put("layout/act_tab_and_centent_0", R.layout.act_tab_and_centent);
      sKeys.put("layout/act_timeline_0", R.layout.act_timeline);
      sKeys.put("layout/act_timeline_publish_0", R.layout.act_timeline_publish);
      sKeys.put("layout/act_upload_household_register_0", R.layout.act_upload_household_register);
      sKeys.put("layout/activity_barcode_0", R.layout.activity_barcode);
      sKeys.put("layout/activity_item_view_0", R.layout.activity_item_view);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/class_manage_created_item_0", R.layout.class_manage_created_item);
      sKeys.put("layout/empty_and_recycler_view_0", R.layout.empty_and_recycler_view);
      sKeys.put("layout/form_cell_expand_options_0", R.layout.form_cell_expand_options);
      sKeys.put("layout/fragment_evaluation_0", R.layout.fragment_evaluation);
      sKeys.put("layout/fragment_me_0", R.layout.fragment_me);
      // The key matches the tag in case 40 character for character, including the resource
      // spelling.
      sKeys.put("layout/kt_babay_first_time_item_card_view_0", R.layout.kt_babay_first_time_item_card_view);
      sKeys.put("layout/kt_cell_activity_header_0", R.layout.kt_cell_activity_header);
      sKeys.put("layout/kt_cell_activity_record_item_0", R.layout.kt_cell_activity_record_item);
      sKeys.put("layout/kt_cell_ad_view_0", R.layout.kt_cell_ad_view);
      sKeys.put("layout/kt_cell_archive_item_0", R.layout.kt_cell_archive_item);
      sKeys.put("layout/kt_cell_bottom_help_0", R.layout.kt_cell_bottom_help);
      sKeys.put("layout/kt_cell_center_info_0", R.layout.kt_cell_center_info);
      sKeys.put("layout/kt_cell_choose_layer_0", R.layout.kt_cell_choose_layer);
      sKeys.put("layout/kt_cell_family_form_section_0", R.layout.kt_cell_family_form_section);
      sKeys.put("layout/kt_cell_family_form_title_0", R.layout.kt_cell_family_form_title);
      sKeys.put("layout/kt_cell_family_info_item_0", R.layout.kt_cell_family_info_item);
      sKeys.put("layout/kt_cell_feed_back_type_item_0", R.layout.kt_cell_feed_back_type_item);
      sKeys.put("layout/kt_cell_filter_cell_item_view_0", R.layout.kt_cell_filter_cell_item_view);
      sKeys.put("layout/kt_cell_filter_item_view_0", R.layout.kt_cell_filter_item_view);
      sKeys.put("layout/kt_cell_form_dotted_line_0", R.layout.kt_cell_form_dotted_line);
      sKeys.put("layout/kt_cell_form_simple_item_0", R.layout.kt_cell_form_simple_item);
      sKeys.put("layout/kt_cell_huji_info_0", R.layout.kt_cell_huji_info);
      sKeys.put("layout/kt_cell_login_item_0", R.layout.kt_cell_login_item);
      sKeys.put("layout/kt_cell_questionnaire_view_0", R.layout.kt_cell_questionnaire_view);
      sKeys.put("layout/kt_cell_recycler_view_and_empty_view_0", R.layout.kt_cell_recycler_view_and_empty_view);
      sKeys.put("layout/kt_cell_setting_item_0", R.layout.kt_cell_setting_item);
      sKeys.put("layout/kt_cell_single_btn_0", R.layout.kt_cell_single_btn);
      sKeys.put("layout/kt_cell_text_choice_header_view_0", R.layout.kt_cell_text_choice_header_view);
      sKeys.put("layout/kt_cell_third_part_login_0", R.layout.kt_cell_third_part_login);
      sKeys.put("layout/kt_cell_upload_page_0", R.layout.kt_cell_upload_page);
      sKeys.put("layout/kt_cell_wait_item_0", R.layout.kt_cell_wait_item);
      sKeys.put("layout/kt_cloud_album_item_view_0", R.layout.kt_cloud_album_item_view);
      sKeys.put("layout/kt_dialog_confirm_child_info_0", R.layout.kt_dialog_confirm_child_info);
      sKeys.put("layout/kt_dialog_first_time_0", R.layout.kt_dialog_first_time);
      sKeys.put("layout/kt_dialog_media_upload_progress_0", R.layout.kt_dialog_media_upload_progress);
      sKeys.put("layout/kt_dialog_school_location_0", R.layout.kt_dialog_school_location);
      sKeys.put("layout/kt_dialog_start_tips_0", R.layout.kt_dialog_start_tips);
      sKeys.put("layout/kt_drop_account_0", R.layout.kt_drop_account);
      sKeys.put("layout/kt_first_time_label_item_view_0", R.layout.kt_first_time_label_item_view);
      sKeys.put("layout/kt_form_item_expand_sub_0", R.layout.kt_form_item_expand_sub);
      sKeys.put("layout/kt_ga_class_album_date_item_0", R.layout.kt_ga_class_album_date_item);
      sKeys.put("layout/kt_ga_class_album_image_item_0", R.layout.kt_ga_class_album_image_item);
      sKeys.put("layout/kt_ga_record_add_item_0", R.layout.kt_ga_record_add_item);
      sKeys.put("layout/kt_ga_record_item_0", R.layout.kt_ga_record_item);
      sKeys.put("layout/kt_item_activity_question_0", R.layout.kt_item_activity_question);
      sKeys.put("layout/kt_item_bottom_btn_0", R.layout.kt_item_bottom_btn);
      sKeys.put("layout/kt_item_evaluate_0", R.layout.kt_item_evaluate);
      sKeys.put("layout/kt_item_evaluate_section_0", R.layout.kt_item_evaluate_section);
      sKeys.put("layout/kt_item_pic_0", R.layout.kt_item_pic);
      sKeys.put("layout/kt_item_question_0", R.layout.kt_item_question);
      sKeys.put("layout/kt_item_remark_0", R.layout.kt_item_remark);
      sKeys.put("layout/kt_msg_flow_filter_label_view_0", R.layout.kt_msg_flow_filter_label_view);
      sKeys.put("layout/kt_publish_item_view_0", R.layout.kt_publish_item_view);
      sKeys.put("layout/kt_recycler_footer_view_0", R.layout.kt_recycler_footer_view);
      sKeys.put("layout/kt_right_delete_list_item_view_0", R.layout.kt_right_delete_list_item_view);
      sKeys.put("layout/kt_school_item_0", R.layout.kt_school_item);
      sKeys.put("layout/kt_search_history_item_0", R.layout.kt_search_history_item);
      sKeys.put("layout/kt_search_view_0", R.layout.kt_search_view);
      // Digits in the resource name carry into the key, matching case 93.
      sKeys.put("layout/kt_simple_1_to_1_img_item_view_0", R.layout.kt_simple_1_to_1_img_item_view);
      sKeys.put("layout/kt_state_dialog_0", R.layout.kt_state_dialog);
      // The eight template keys differ only in their digit segments, so each must match its own
      // case from 95 to 102 exactly.
      sKeys.put("layout/kt_template_1_p1_t1_0", R.layout.kt_template_1_p1_t1);
      sKeys.put("layout/kt_template_2_p2_t1_0", R.layout.kt_template_2_p2_t1);
      sKeys.put("layout/kt_template_3_p2_t1_0", R.layout.kt_template_3_p2_t1);
      sKeys.put("layout/kt_template_4_p2_t2_0", R.layout.kt_template_4_p2_t2);
      sKeys.put("layout/kt_template_5_p2_t2_0", R.layout.kt_template_5_p2_t2);
      sKeys.put("layout/kt_template_6_p2_t1_0", R.layout.kt_template_6_p2_t1);
      sKeys.put("layout/kt_template_7_p3_t1_0", R.layout.kt_template_7_p3_t1);
      sKeys.put("layout/kt_template_8_p3_t3_0", R.layout.kt_template_8_p3_t3);
      sKeys.put("layout/kt_template_image_view_0", R.layout.kt_template_image_view);
      sKeys.put("layout/kt_template_tag_view_0", R.layout.kt_template_tag_view);
      sKeys.put("layout/kt_template_title_view_0", R.layout.kt_template_title_view);
      sKeys.put("layout/kt_timeline_header_0", R.layout.kt_timeline_header);
      sKeys.put("layout/kt_timeline_header_item_0", R.layout.kt_timeline_header_item);
      sKeys.put("layout/kt_timeline_item_view_0", R.layout.kt_timeline_item_view);
      sKeys.put("layout/kt_video_course_item_view_0", R.layout.kt_video_course_item_view);
      sKeys.put("layout/main_list_cell_item_0", R.layout.main_list_cell_item);
      sKeys.put("layout/main_res_fragment_0", R.layout.main_res_fragment);
      sKeys.put("layout/message_item_view_0", R.layout.message_item_view);
      sKeys.put("layout/recycler_view_and_empty_view_0", R.layout.recycler_view_and_empty_view);
      sKeys.put("layout/sign_up_times_view_0", R.layout.sign_up_times_view);
      sKeys.put("layout/tab_item_main_0", R.layout.tab_item_main);
      // Final key, mapping to the layout whose local number is 116.
      sKeys.put("layout/week_select_dialog_0", R.layout.week_select_dialog);
    }
  }
}
