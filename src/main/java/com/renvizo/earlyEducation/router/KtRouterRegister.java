package com.renvizo.earlyEducation.router;

import com.ant.IRouterRegister;
import com.renvizo.earlyEducation.codes.ui.activity.GalleryImageAct;
import com.renvizo.earlyEducation.codes.ui.activity.MainActivity;
import com.renvizo.earlyEducation.codes.ui.activity.activity.ActActivityDetail;
import com.renvizo.earlyEducation.codes.ui.activity.attendence.ActAttendanceCardManager;
import com.renvizo.earlyEducation.codes.ui.activity.barScanner.BarScannerActivity;
import com.renvizo.earlyEducation.codes.ui.activity.cancelAccount.ActCancelAccount;
import com.renvizo.earlyEducation.codes.ui.activity.dropAccount.ActDropAccount;
import com.renvizo.earlyEducation.codes.ui.activity.educationHistory.ActEducationHistory;
import com.renvizo.earlyEducation.codes.ui.activity.evaluate.ActActivityEvaluateDetail;
import com.renvizo.earlyEducation.codes.ui.activity.evaluate.ActEvaluateDetail;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.bindInfo.ActBindChoose;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.bindInfo.ActOfflineCheckInfo;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.ActFamilyInfo;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.ActFillBabyInfoForm;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.ActFillGuardiansInfoForm;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.ActFillRemarkInfoForm;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.ActFillWait;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.ActOnlineApplyHost;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.ActUploadHouseholdRegister;
import com.renvizo.earlyEducation.codes.ui.activity.login.AccountBindAct;
import com.renvizo.earlyEducation.codes.ui.activity.login.ForgetPasswordAct;
import com.renvizo.earlyEducation.codes.ui.activity.login.LoginChoiceAct;
import com.renvizo.earlyEducation.codes.ui.activity.login.LoginMainAct;
import com.renvizo.earlyEducation.codes.ui.activity.login.ResetPasswordAct;
import com.renvizo.earlyEducation.codes.ui.activity.message.ActMessageCenter;
import com.renvizo.earlyEducation.codes.ui.activity.news.ActNewsSearch;
import com.renvizo.earlyEducation.codes.ui.activity.schoolCenter.CenterListAct;
import com.renvizo.earlyEducation.codes.ui.activity.schoolCenter.SchoolCenterDetailAct;
import com.renvizo.earlyEducation.codes.ui.activity.security.AccountSecurityAct;
import com.renvizo.earlyEducation.codes.ui.activity.security.ActFeedBack;
import com.renvizo.earlyEducation.codes.ui.activity.security.ModifyMobileAct;
import com.renvizo.earlyEducation.codes.ui.activity.setting.MeSettingAct;
import com.renvizo.earlyEducation.codes.ui.activity.setting.ProfileSettingAct;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.ActTimeline;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.cloudAlbum.ActAlumPhotoLIst;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.cloudAlbum.ActCloudAlbum;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.firstTime.ActAddFirstTimeLabel;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.firstTime.ActBabyFirstTimeList;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.firstTime.ActFirstTimeLabelSelect;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.firstTime.ActFirstTimeManage;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.archiveList.ActClassGrowthArchiveList;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.classAlbum.ActGAClassAlbum;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.musicList.ActGAMusicList;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.recordDetail.ActGARecordDetailHostWeb;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.remark.ActGAAddRemark;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.sortStory.ActGASortStoryWeb;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.template.ActGASelectTemplate;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.template.ActGATemplateStory;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.publish.ActTimelinePublish;
import com.renvizo.earlyEducation.codes.ui.activity.video.ActCourseVideoDetail;
import com.renvizo.earlyEducation.codes.ui.activity.video.ActCourseVideoPlay;
import com.renvizo.earlyEducation.codes.ui.activity.webview.BaseWebViewActivity;
import com.renvizo.earlyEducation.codes.ui.activity.webview.HybridFunctionalActivity;
import com.renvizo.earlyEducation.codes.ui.activity.webview.HybridWebActivity;
import com.renvizo.earlyEducation.codes.ui.activity.webview.WebActivity;

import java.util.HashMap;

/**
 * 路由注册表
 */
public class KtRouterRegister implements IRouterRegister {

    /**
     * Returns a newly allocated, mutable map on every call, so two calls never share a map and a
     * caller may add or remove entries without affecting later calls. Because the method is
     * static, it can be called without creating a KtRouterRegister instance. Lookups are exact,
     * case-sensitive string matches: a route not listed here makes get return null, so the caller
     * must handle a missing screen itself.
     */
    public static HashMap<String, Class> getRouterTable() {
        // The map starts at HashMap's default capacity and resizes itself as the entries below are
        // put; insertion order is not kept, so iterating the result gives no fixed order.
        HashMap<String, Class> mRouter = new HashMap<>();
        // Short alias routes do not follow the prefix-plus-class-name pattern and exist only as
        // these literal strings, so a caller must send exactly this text. This alias opens
        // HybridFunctionalActivity, which is also reachable through its full-name key further
        // down.
        mRouter.put("ktapp://kt.h5web", HybridFunctionalActivity.class);
        // Two different aliases lead to HybridWebActivity: this one and the vote-details alias
        // below. Together with its full-name key, that class has three routes in total.
        mRouter.put("ktapp://kt.hybrid.activity", HybridWebActivity.class);
        // The vote-details alias carries no class name, so which screen it opens is decided only
        // by this entry; pointing it at another class changes the result for every caller that
        // sends this string.
        mRouter.put("ktapp://kt.discovery.vote.activity.details", HybridWebActivity.class);

        mRouter.put("rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.ActFillWait", ActFillWait.class);
        mRouter.put("rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.webview.BaseWebViewActivity", BaseWebViewActivity.class);
        mRouter.put("rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.timeline.firstTime.ActFirstTimeManage", ActFirstTimeManage.class);
        mRouter.put("rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.MainActivity", MainActivity.class);
        mRouter.put("rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.login.ResetPasswordAct", ResetPasswordAct.class);
        mRouter.put("rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.webview.WebActivity", WebActivity.class);
        mRouter.put("rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.classAlbum.ActGAClassAlbum", ActGAClassAlbum.class);
        mRouter.put("rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.ActFamilyInfo", ActFamilyInfo.class);
        mRouter.put("rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.video.ActCourseVideoPlay", ActCourseVideoPlay.class);
        mRouter.put("rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.timeline.firstTime.ActFirstTimeLabelSelect", ActFirstTimeLabelSelect.class);
        mRouter.put("rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.educationHistory.ActEducationHistory", ActEducationHistory.class);
        mRouter.put("rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.schoolCenter.SchoolCenterDetailAct", SchoolCenterDetailAct.class);
        mRouter.put("rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.huangpu.bindInfo.ActOfflineCheckInfo", ActOfflineCheckInfo.class);
        mRouter.put("rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.schoolCenter.CenterListAct", CenterListAct.class);
        mRouter.put("rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.template.ActGASelectTemplate", ActGASelectTemplate.class);
        mRouter.put("rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.video.ActCourseVideoDetail", ActCourseVideoDetail.class);
        mRouter.put("rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.sortStory.ActGASortStoryWeb", ActGASortStoryWeb.class);
        mRouter.put("rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.attendence.ActAttendanceCardManager", ActAttendanceCardManager.class);
        mRouter.put("rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.security.ModifyMobileAct", ModifyMobileAct.class);

        // If a key were repeated anywhere in this method, HashMap.put would replace the earlier
        // value, so the entry written last would win with no error. Keeping every key unique keeps
        // every listed class reachable.
        mRouter.put("rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.login.AccountBindAct", AccountBindAct.class);
        mRouter.put("rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.setting.ProfileSettingAct", ProfileSettingAct.class);
        mRouter.put("rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.ActFillGuardiansInfoForm", ActFillGuardiansInfoForm.class);
        mRouter.put("rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.huangpu.bindInfo.ActBindChoose", ActBindChoose.class);
        mRouter.put("rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.remark.ActGAAddRemark", ActGAAddRemark.class);
        mRouter.put("rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.timeline.cloudAlbum.ActCloudAlbum", ActCloudAlbum.class);
        mRouter.put("rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.musicList.ActGAMusicList", ActGAMusicList.class);
        mRouter.put("rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.message.ActMessageCenter", ActMessageCenter.class);
        mRouter.put("rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.timeline.firstTime.ActBabyFirstTimeList", ActBabyFirstTimeList.class);
        // Full-name key for HybridWebActivity, alongside the two short aliases at the top; all
        // three keys return the same class object.
        mRouter.put("rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.webview.HybridWebActivity", HybridWebActivity.class);
        mRouter.put("rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.ActFillBabyInfoForm", ActFillBabyInfoForm.class);
        mRouter.put("rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.login.LoginChoiceAct", LoginChoiceAct.class);
        mRouter.put("rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.security.ActFeedBack", ActFeedBack.class);
        mRouter.put("rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.archiveList.ActClassGrowthArchiveList", ActClassGrowthArchiveList.class);
        // ActTimeline lives in the timeline package itself, while the other timeline screens sit
        // in sub-packages such as firstTime or cloudAlbum, so their keys carry that extra segment.
        mRouter.put("rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.timeline.ActTimeline", ActTimeline.class);


        mRouter.put("rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.webview.HybridFunctionalActivity", HybridFunctionalActivity.class);
        mRouter.put("rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.login.LoginMainAct", LoginMainAct.class);
        // GalleryImageAct sits directly in the ui.activity package, as MainActivity does, so its
        // key has no sub-package between "activity." and the class name, unlike most entries.
        mRouter.put("rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.GalleryImageAct", GalleryImageAct.class);
        mRouter.put("rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.barScanner.BarScannerActivity", BarScannerActivity.class);
        mRouter.put("rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.news.ActNewsSearch", ActNewsSearch.class);
        mRouter.put("rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.dropAccount.ActDropAccount", ActDropAccount.class);
        mRouter.put("rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.ActFillRemarkInfoForm", ActFillRemarkInfoForm.class);
        mRouter.put("rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.ActOnlineApplyHost", ActOnlineApplyHost.class);
        mRouter.put("rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.login.ForgetPasswordAct", ForgetPasswordAct.class);
        mRouter.put("rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.activity.ActActivityDetail", ActActivityDetail.class);
        mRouter.put("rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.evaluate.ActActivityEvaluateDetail", ActActivityEvaluateDetail.class);
        mRouter.put("rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.evaluate.ActEvaluateDetail", ActEvaluateDetail.class);
        mRouter.put("rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.ActUploadHouseholdRegister", ActUploadHouseholdRegister.class);
        mRouter.put("rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.cancelAccount.ActCancelAccount", ActCancelAccount.class);
        // The key repeats the class name ActAlumPhotoLIst with its exact spelling and capitals,
        // since lookups compare strings exactly and any other spelling finds nothing.
        mRouter.put("rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.timeline.cloudAlbum.ActAlumPhotoLIst", ActAlumPhotoLIst.class);
        mRouter.put("rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.recordDetail.ActGARecordDetailHostWeb", ActGARecordDetailHostWeb.class);
        mRouter.put("rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.template.ActGATemplateStory", ActGATemplateStory.class);
        mRouter.put("rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.timeline.publish.ActTimelinePublish", ActTimelinePublish.class);
        mRouter.put("rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.setting.MeSettingAct", MeSettingAct.class);
        mRouter.put("rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.timeline.firstTime.ActAddFirstTimeLabel", ActAddFirstTimeLabel.class);
        // Last entry; every route must be put before the return, because the caller only receives
        // the map as built up to that point.
        mRouter.put("rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.security.AccountSecurityAct", AccountSecurityAct.class);
        // The caller gets the only reference to this map; nothing here keeps it, so each call
        // rebuilds all entries from scratch.
        return mRouter;
    }


}
