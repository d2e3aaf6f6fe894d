/*
 * Tests hybrid web pages by calling the registered HztUtil JavaScript interface directly, as a
 * page would, and then reading the last script the activity evaluated into the web view. web()
 * reaches the activity's private webView field by reflection and unwraps the platform WebView, so
 * that Robolectric's shadow can report loaded URLs, registered interfaces and evaluated scripts.
 * call() idles the main looper after each bridge call so that work posted by the call has run
 * before the answer is read. uploaded() polls until the answer for a callback id carries an http
 * URL, then fetches the bytes the test server holds at that URL. One test covers a signed-in
 * page's cookie and its bridge answers; the other covers file choosing, uploads and survey
 * completion.
 */
package com.renvizo.earlyEducation.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.webkit.CookieManager;
import android.widget.ListView;
import android.widget.TextView;

import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.TestApp;
import com.renvizo.earlyEducation.codes.constants.NKey;
import com.renvizo.earlyEducation.codes.ui.activity._other.CameraActivity;
import com.renvizo.earlyEducation.codes.ui.activity.album.ImageSelectActivity;
import com.renvizo.earlyEducation.codes.ui.activity.login.mode.SignInBean;
import com.renvizo.earlyEducation.codes.ui.activity.webview.BaseHybridWebActivity;
import com.renvizo.earlyEducation.codes.ui.activity.webview.BaseWebViewActivity;
import com.renvizo.earlyEducation.codes.ui.activity.webview.HybridFunctionalActivity;
import com.renvizo.earlyEducation.codes.ui.activity.webview.HybridWebActivity;
import com.renvizo.earlyEducation.codes.ui.activity.webview.WebActivity;
import com.renvizo.earlyEducation.router.KtRouterUtil;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kt.api.tools.notification.NotificationCallbackImpl;
import kt.api.tools.notification.NotificationManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowWebView;

/**
 * Hybrid pages in tbssdk's web view as served (it hands on to the platform's web view here,
 * where page scripts don't run): the tests call the JS bridge as the page would and read what the
 * app answers into the page.
 */
@RunWith(RobolectricTestRunner.class)
public class HybridPagesTest {

    @After
    public void tearDown() {
        TestApp.endProcess();
    }

    /**
     * Reads BaseWebViewActivity's private webView field and casts the view it wraps to
     * android.webkit.WebView. Reflection errors are rethrown unchecked so that callers need not
     * declare them.
     */
    static ShadowWebView web(Activity page) {
        try {
            Field f = BaseWebViewActivity.class.getDeclaredField("webView");
            f.setAccessible(true);
            return shadowOf((android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) f.get(page)).getView());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** window.HztUtil.callFun(name, "1", params, callbackId), as the page calls it; returns the script the app answers with. */
    static String call(Activity page, String name, String params, String callbackId) {
        ((BaseHybridWebActivity.HybridInterface) web(page).getJavascriptInterface("HztUtil")).callFun(name, "1", params, callbackId);
        // Bridge calls may post their work to the main thread, so the looper is drained before the
        // answer is read. The result is null if nothing has been evaluated yet.
        shadowOf(Looper.getMainLooper()).idle();
        return web(page).getLastEvaluatedJavascript();
    }

    /** Waits for the page's answer to callbackId and returns the bytes the server keeps at the url it got. */
    private static byte[] uploaded(Activity page, String callbackId) {
        // Waits for a script that passes this callback id together with an http URL as the first
        // two arguments, for example ("f1","http. String.valueOf keeps a null script from throwing
        // while it waits.
        TestApp.until("the page gets the uploaded file", () -> String.valueOf(web(page).getLastEvaluatedJavascript()).contains("(\"" + callbackId + "\",\"http"));
        Matcher url = Pattern.compile("\\(\"" + callbackId + "\",\"([^\"]+)\"\\)").matcher(web(page).getLastEvaluatedJavascript());
        assertTrue(url.find());
        // The bytes the test server stored at that URL; its length is compared with the size of
        // the source file.
        return TestApp.server().fileAt(url.group(1));
    }

    private static String page(String name) {
        // For example, page("plain") gives the server's base URL followed by share/app/plain.html.
        return TestApp.server().baseUrl() + "share/app/" + name + ".html";
    }

    @Test
    public void aSignedInPageIsAnsweredOnEveryBridgeCall() throws Exception {
        SignInBean me = TestApp.signIn("hp1001");
        // The expected auth value is "Basic " plus the Base64 of userId:token, in UTF-8. Both the
        // cookie and the bridge answers must carry it.
        String auth = "Basic " + Base64.getEncoder().encodeToString((me.userId + ":" + me.token).getBytes(StandardCharsets.UTF_8));
        // setNeedAuth(true) is what leads to the authInfo cookie checked below.
        ActivityController<HybridWebActivity> controller = Robolectric.buildActivity(HybridWebActivity.class,
                KtRouterUtil.createHybridWebActivityHelper().setNeedAuth(true).setUrl(page("time-diary-help"))
                        .setTitle("Help").buildIntent(RuntimeEnvironment.getApplication())).setup();
        HybridWebActivity web = controller.get();
        assertEquals(page("time-diary-help"), web(web).getLastLoadedUrl());
        // In the cookie the auth value appears URL-encoded, after authInfo=.
        assertTrue(CookieManager.getInstance().getCookie(page("time-diary-help")).contains("authInfo=" + URLEncoder.encode(auth, "UTF-8")));
        TextView title = web.findViewById(R.id.center_text);
        assertEquals("Help", title.getText().toString());

        // The exact form of an answer: the callback is guarded by a check that window.HztCallback
        // exists. The page title is set from the params.
        assertEquals("window.HztCallback && window.HztCallback(\"c1\",\"test\")", call(web, "setNavigatorTitle", "Diary help", "c1"));
        assertEquals("Diary help", title.getText().toString());
        assertTrue(call(web, "systemType", "", "c2").endsWith("(\"c2\",\"android\")"));
        assertTrue(call(web, "auth", "", "c3").contains("\"authInfo\":\"" + auth + "\""));
        // With no callback id, currentPageReady is answered with a script that starts by assigning
        // window.authInfo.
        assertTrue(call(web, "currentPageReady", "", null).startsWith("window.authInfo=\"" + auth + "\""));
        call(web, "showMessage", "Saved", null);
        assertEquals("Saved", TestApp.toastText());
        call(web, "log", "hello", null);
        call(web, "pageInfo", "{}", null);
        // The toast text is still "Saved", which shows that log and pageInfo raised no toast of
        // their own.
        assertEquals("Saved", TestApp.toastText());
        call(web, "share", "{}", null);
        assertEquals(web.getString(R.string.upgrade_app_tip), TestApp.toastText());
        // A baseline count of unread requests made before this call, so the wait below looks for
        // exactly one more.
        long unread = TestApp.server().requests().stream().filter("GET /1/s/me/unread/count"::equals).count();
        call(web, "checkUnread", "", null);
        TestApp.until("unread counts fetched", () -> TestApp.server().requests().stream()
                .filter("GET /1/s/me/unread/count"::equals).count() == unread + 1);

        // The rd.aty.ktapp URL names WebActivity's class and carries the target page URL-encoded
        // in its url parameter.
        call(web, "open", "rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.webview.WebActivity?url="
                + URLEncoder.encode(page("plain"), "UTF-8"), null);
        WebActivity plain = Robolectric.buildActivity(WebActivity.class, TestApp.nextStarted(WebActivity.class)).setup().get();
        assertEquals(page("plain"), web(plain).getLastLoadedUrl());
        // A plain WebActivity registers a JavaScript interface named "touch".
        assertNotNull(web(plain).getJavascriptInterface("touch"));

        call(web, "hasAudio", "bgm", null);
        controller.pause();
        // After hasAudio names the element bgm, pausing the activity evaluates a script that reads
        // whether that element is paused.
        assertTrue(web(web).getLastEvaluatedJavascript().contains("document.getElementById('bgm');isHztAudioPaused=audioEty.paused"));
    }

    @Test
    public void aFunctionalPageUploadsTheChosenPictureAndVideosAndCompletesItsSurvey() throws Exception {
        TestApp.signIn("hp1001");
        // One picture in the image store, so position 1 in the selector grid is that picture.
        ImagePickTest.mediaStore(0xff336699);
        HybridWebActivity web = Robolectric.buildActivity(HybridWebActivity.class, KtRouterUtil.createHybridWebActivityHelper()
                .setUrl(page("surveys")).buildIntent(RuntimeEnvironment.getApplication())).setup().get();
        call(web, "open", "ktapp://kt.h5web?t=1&url=" + URLEncoder.encode(page("survey-1"), "UTF-8"), "s1");
        ShadowActivity.IntentForResult opened = shadowOf(web).getNextStartedActivityForResult();
        HybridFunctionalActivity survey = Robolectric.buildActivity(HybridFunctionalActivity.class, opened.intent).setup().get();
        assertEquals(page("survey-1"), web(survey).getLastLoadedUrl());
        call(survey, "chooseFile", "{}", "f0"); // no type: refused
        // A chooseFile call with no type is answered with the invalidate_data toast.
        assertEquals(survey.getString(R.string.invalidate_data), TestApp.toastText());

        call(survey, "chooseFile", "{\"type\":\"image\"}", "f1");
        ShadowActivity.IntentForResult choose = shadowOf(survey).getNextStartedActivityForResult();
        ImageSelectActivity select = Robolectric.buildActivity(ImageSelectActivity.class, choose.intent).setup().get();
        // Position 0 is the add tile, so 1 picks the only picture, and the selector finishes at
        // once.
        ImagePickTest.tap(select, 1);
        assertTrue(select.isFinishing());
        // Forwards the selector's result code and intent to the survey, as the platform would.
        shadowOf(survey).receiveResult(choose.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        // The uploaded bytes must match the picture file's size exactly.
        assertEquals(Files.size(ImagePickTest.MediaStoreStandIn.pictures[0].toPath()), uploaded(survey, "f1").length);

        // A video: from the camera (request 21, up to 200 MB / 300 s), then from the album (Matisse).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // A 3000-byte clip whose metadata (12000 ms, 64×48) is served by Robolectric's metadata
        // retriever for that path.
        File clip = new File(survey.getCacheDir(), "clip.mp4");
        Files.write(clip.toPath(), new byte[3000]);
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "12000");
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "48");
        call(survey, "chooseFile", "{\"type\":\"video\"}", "f2");
        // The first entry in the video source dialog starts the camera.
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(kt.api.R.id.content_list)).performItemClick(0);
        ShadowActivity.IntentForResult camera = shadowOf(survey).getNextStartedActivityForResult();
        assertEquals(CameraActivity.class.getName(), camera.intent.getComponent().getClassName());
        assertEquals(21, camera.requestCode);
        assertEquals(CameraActivity.FLAG_DEFAULT, camera.intent.getIntExtra(CameraActivity.EXTRA_FLAG, -1));
        assertEquals(CameraActivity.LENGTH_EL_PUB, camera.intent.getIntExtra(CameraActivity.EXTRA_LENGTH_LIMITATION, -1));
        // The camera's answer gives the clip's path and marks it as a video.
        shadowOf(survey).receiveResult(camera.intent, Activity.RESULT_OK, new Intent()
                .putExtra(CameraActivity.EXTRA_STRING, clip.getPath()).putExtra(CameraActivity.EXTRA_TYPE, CameraActivity.TYPE_VIDEO));
        assertEquals(3000, uploaded(survey, "f2").length);
        call(survey, "chooseFile", "{\"type\":\"video\"}", "f3");
        // The second entry in the dialog opens the album.
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(kt.api.R.id.content_list)).performItemClick(1);
        ShadowActivity.IntentForResult album = shadowOf(survey).getNextStartedActivityForResult();
        assertEquals("video/*", album.intent.getType());
        // The album answers with a file URI for the same clip, so 3000 bytes are expected again.
        shadowOf(survey).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        assertEquals(3000, uploaded(survey, "f3").length);

        List<Object> completed = new ArrayList<>();
        // Registers this test as the observer and collects every survey-complete message.
        NotificationManager.getInstance().observe(NKey.NK_SURVEY_COMPLETE, this, new NotificationCallbackImpl<Object>() {
            @Override
            public void onResult(Object message) {
                completed.add(message);
            }
        });
        call(survey, "surveyComplete", "survey-1", null);
        // The message delivered is the survey id passed as the params, here "survey-1".
        TestApp.until("survey completed", () -> completed.contains("survey-1"));
    }
}
