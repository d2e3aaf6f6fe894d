/*
 * Central set of static factory methods, one for each screen helper class imported above, and each
 * returns a new instance built through that class's no-argument constructor. Nothing is cached or
 * shared: two calls give two distinct objects, and the class holds no fields. A method's name is
 * the helper class name with a leading "Act" dropped, so ActBindChooseHelper becomes
 * createBindChooseHelper while ModifyMobileActHelper becomes createModifyMobileActHelper. Adding a
 * helper means adding its import and one more method of the same shape. Changing a helper's
 * constructor signature means changing its factory here too.
 */
package com.renvizo.earlyEducation.router;

import com.renvizo.earlyEducation.codes.ui.activity.GalleryImageActHelper;
import com.renvizo.earlyEducation.codes.ui.activity.MainActivityHelper;
import com.renvizo.earlyEducation.codes.ui.activity.activity.ActActivityDetailHelper;
import com.renvizo.earlyEducation.codes.ui.activity.attendence.ActAttendanceCardManagerHelper;
import com.renvizo.earlyEducation.codes.ui.activity.barScanner.BarScannerActivityHelper;
import com.renvizo.earlyEducation.codes.ui.activity.cancelAccount.ActCancelAccountHelper;
import com.renvizo.earlyEducation.codes.ui.activity.dropAccount.ActDropAccountHelper;
import com.renvizo.earlyEducation.codes.ui.activity.educationHistory.ActEducationHistoryHelper;
import com.renvizo.earlyEducation.codes.ui.activity.evaluate.ActActivityEvaluateDetailHelper;
import com.renvizo.earlyEducation.codes.ui.activity.evaluate.ActEvaluateDetailHelper;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.bindInfo.ActBindChooseHelper;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.bindInfo.ActOfflineCheckInfoHelper;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.ActFamilyInfoHelper;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.ActFillBabyInfoFormHelper;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.ActFillGuardiansInfoFormHelper;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.ActFillRemarkInfoFormHelper;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.ActFillWaitHelper;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.ActOnlineApplyHostHelper;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.ActUploadHouseholdRegisterHelper;
import com.renvizo.earlyEducation.codes.ui.activity.login.AccountBindActHelper;
import com.renvizo.earlyEducation.codes.ui.activity.login.ForgetPasswordActHelper;
import com.renvizo.earlyEducation.codes.ui.activity.login.LoginChoiceActHelper;
import com.renvizo.earlyEducation.codes.ui.activity.login.LoginMainActHelper;
import com.renvizo.earlyEducation.codes.ui.activity.login.ResetPasswordActHelper;
import com.renvizo.earlyEducation.codes.ui.activity.message.ActMessageCenterHelper;
import com.renvizo.earlyEducation.codes.ui.activity.news.ActNewsSearchHelper;
import com.renvizo.earlyEducation.codes.ui.activity.schoolCenter.SchoolCenterDetailActHelper;
import com.renvizo.earlyEducation.codes.ui.activity.security.AccountSecurityActHelper;
import com.renvizo.earlyEducation.codes.ui.activity.security.ActFeedBackHelper;
import com.renvizo.earlyEducation.codes.ui.activity.security.ModifyMobileActHelper;
import com.renvizo.earlyEducation.codes.ui.activity.setting.MeSettingActHelper;
import com.renvizo.earlyEducation.codes.ui.activity.setting.ProfileSettingActHelper;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.ActTimelineHelper;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.cloudAlbum.ActAlumPhotoLIstHelper;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.cloudAlbum.ActCloudAlbumHelper;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.firstTime.ActAddFirstTimeLabelHelper;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.firstTime.ActBabyFirstTimeListHelper;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.firstTime.ActFirstTimeLabelSelectHelper;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.firstTime.ActFirstTimeManageHelper;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.archiveList.ActClassGrowthArchiveListHelper;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.classAlbum.ActGAClassAlbumHelper;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.musicList.ActGAMusicListHelper;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.recordDetail.ActGARecordDetailHostWebHelper;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.remark.ActGAAddRemarkHelper;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.sortStory.ActGASortStoryWebHelper;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.template.ActGASelectTemplateHelper;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.template.ActGATemplateStoryHelper;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.publish.ActTimelinePublishHelper;
import com.renvizo.earlyEducation.codes.ui.activity.video.ActCourseVideoDetailHelper;
import com.renvizo.earlyEducation.codes.ui.activity.video.ActCourseVideoPlayHelper;
import com.renvizo.earlyEducation.codes.ui.activity.webview.HybridWebActivityHelper;

/**
 * Has only static members, and the shown code never creates an instance of this class.
 */
public class KtRouterUtil {

    /**
     * The factories from here to createFillBabyInfoFormHelper cover the huangpu packages: first
     * the two bindInfo helpers, then the seven fillForm helpers.
     */
    public static ActBindChooseHelper createBindChooseHelper() {
        return new ActBindChooseHelper();
    }

    public static ActOfflineCheckInfoHelper createOfflineCheckInfoHelper() {
        return new ActOfflineCheckInfoHelper();
    }

    public static ActFillGuardiansInfoFormHelper createFillGuardiansInfoFormHelper() {
        return new ActFillGuardiansInfoFormHelper();
    }

    public static ActFillRemarkInfoFormHelper createFillRemarkInfoFormHelper() {
        return new ActFillRemarkInfoFormHelper();
    }

    public static ActOnlineApplyHostHelper createOnlineApplyHostHelper() {
        return new ActOnlineApplyHostHelper();
    }

    public static ActFamilyInfoHelper createFamilyInfoHelper() {
        return new ActFamilyInfoHelper();
    }

    public static ActFillWaitHelper createFillWaitHelper() {
        return new ActFillWaitHelper();
    }

    public static ActUploadHouseholdRegisterHelper createUploadHouseholdRegisterHelper() {
        return new ActUploadHouseholdRegisterHelper();
    }

    public static ActFillBabyInfoFormHelper createFillBabyInfoFormHelper() {
        return new ActFillBabyInfoFormHelper();
    }

    public static ActAttendanceCardManagerHelper createAttendanceCardManagerHelper() {
        return new ActAttendanceCardManagerHelper();
    }

    /**
     * Only the play helper of the video package sits here. createCourseVideoDetailHelper, from the
     * same package, is near the end.
     */
    public static ActCourseVideoPlayHelper createCourseVideoPlayHelper() {
        return new ActCourseVideoPlayHelper();
    }

    public static ActCancelAccountHelper createCancelAccountHelper() {
        return new ActCancelAccountHelper();
    }

    public static BarScannerActivityHelper createBarScannerActivityHelper() {
        return new BarScannerActivityHelper();
    }

    /**
     * The three security-package factories. ActFeedBackHelper loses its Act prefix in the method
     * name, while the other two keep "ActHelper", as the naming rule gives.
     */
    public static AccountSecurityActHelper createAccountSecurityActHelper() {
        return new AccountSecurityActHelper();
    }

    public static ActFeedBackHelper createFeedBackHelper() {
        return new ActFeedBackHelper();
    }

    public static ModifyMobileActHelper createModifyMobileActHelper() {
        return new ModifyMobileActHelper();
    }

    public static ActDropAccountHelper createDropAccountHelper() {
        return new ActDropAccountHelper();
    }

    public static SchoolCenterDetailActHelper createSchoolCenterDetailActHelper() {
        return new SchoolCenterDetailActHelper();
    }

    public static HybridWebActivityHelper createHybridWebActivityHelper() {
        return new HybridWebActivityHelper();
    }

    /**
     * This helper and GalleryImageActHelper (further down) come from the root activity package,
     * not from a subpackage.
     */
    public static MainActivityHelper createMainActivityHelper() {
        return new MainActivityHelper();
    }

    public static ActMessageCenterHelper createMessageCenterHelper() {
        return new ActMessageCenterHelper();
    }

    public static ActActivityEvaluateDetailHelper createActivityEvaluateDetailHelper() {
        return new ActActivityEvaluateDetailHelper();
    }

    public static ActEvaluateDetailHelper createEvaluateDetailHelper() {
        return new ActEvaluateDetailHelper();
    }

    public static ActNewsSearchHelper createNewsSearchHelper() {
        return new ActNewsSearchHelper();
    }

    public static GalleryImageActHelper createGalleryImageActHelper() {
        return new GalleryImageActHelper();
    }

    public static MeSettingActHelper createMeSettingActHelper() {
        return new MeSettingActHelper();
    }

    public static ProfileSettingActHelper createProfileSettingActHelper() {
        return new ProfileSettingActHelper();
    }

    /**
     * Timeline helpers run from here through createGASortStoryWebHelper: firstTime, the timeline
     * root, cloudAlbum, publish, then growthArchive.
     */
    public static ActAddFirstTimeLabelHelper createAddFirstTimeLabelHelper() {
        return new ActAddFirstTimeLabelHelper();
    }

    public static ActBabyFirstTimeListHelper createBabyFirstTimeListHelper() {
        return new ActBabyFirstTimeListHelper();
    }

    public static ActFirstTimeManageHelper createFirstTimeManageHelper() {
        return new ActFirstTimeManageHelper();
    }

    public static ActFirstTimeLabelSelectHelper createFirstTimeLabelSelectHelper() {
        return new ActFirstTimeLabelSelectHelper();
    }

    public static ActTimelineHelper createTimelineHelper() {
        return new ActTimelineHelper();
    }

    /**
     * The method spells "List", but the class is ActAlumPhotoLIstHelper, so a search for one
     * casing misses the other.
     */
    public static ActAlumPhotoLIstHelper createAlumPhotoListHelper() {
        return new ActAlumPhotoLIstHelper();
    }

    public static ActCloudAlbumHelper createCloudAlbumHelper() {
        return new ActCloudAlbumHelper();
    }

    public static ActTimelinePublishHelper createTimelinePublishHelper() {
        return new ActTimelinePublishHelper();
    }

    /**
     * The seven growthArchive factories draw on separate subpackages: recordDetail, template
     * (two), remark, classAlbum, musicList, archiveList and sortStory.
     */
    public static ActGARecordDetailHostWebHelper createGARecordDetailHostWebHelper() {
        return new ActGARecordDetailHostWebHelper();
    }

    public static ActGATemplateStoryHelper createGATemplateStoryHelper() {
        return new ActGATemplateStoryHelper();
    }

    public static ActGASelectTemplateHelper createGASelectTemplateHelper() {
        return new ActGASelectTemplateHelper();
    }

    public static ActGAAddRemarkHelper createGAAddRemarkHelper() {
        return new ActGAAddRemarkHelper();
    }

    public static ActGAClassAlbumHelper createGAClassAlbumHelper() {
        return new ActGAClassAlbumHelper();
    }

    public static ActGAMusicListHelper createGAMusicListHelper() {
        return new ActGAMusicListHelper();
    }

    public static ActClassGrowthArchiveListHelper createClassGrowthArchiveListHelper() {
        return new ActClassGrowthArchiveListHelper();
    }

    public static ActGASortStoryWebHelper createGASortStoryWebHelper() {
        return new ActGASortStoryWebHelper();
    }

    /**
     * The four login factories; createAccountBindActHelper, from the same login package, sits
     * apart at the end.
     */
    public static ForgetPasswordActHelper createForgetPasswordActHelper(){
        return new ForgetPasswordActHelper();
    }

    public static ResetPasswordActHelper createResetPasswordActHelper(){
        return new ResetPasswordActHelper();
    }

    public static LoginChoiceActHelper createLoginChoiceActHelper(){
        return new LoginChoiceActHelper();
    }

    public static LoginMainActHelper createLoginMainActHelper(){
        return new LoginMainActHelper();
    }

    public static ActCourseVideoDetailHelper createCourseVideoDetailHelper() {
        return new ActCourseVideoDetailHelper();
    }

    public static ActActivityDetailHelper createActivityDetailHelper() {
        return new ActActivityDetailHelper();
    }

    public static ActEducationHistoryHelper createEducationHistoryHelper() {
        return new ActEducationHistoryHelper();
    }


    /**
     * Last factory; new ones should follow the same one-line constructor call.
     */
    public static AccountBindActHelper createAccountBindActHelper() {
        return new AccountBindActHelper();
    }

}
