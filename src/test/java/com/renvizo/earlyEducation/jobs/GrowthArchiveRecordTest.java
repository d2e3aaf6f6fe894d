/*
 * Exercises the archive record page and the screens it opens. Each screen is built from the intent
 * the previous one started, and finishInto hands the child's result back to the caller. No page
 * script runs: callPage invokes the HztUtil bridge directly, and checks read the last URL loaded
 * or script evaluated on the shadow WebView. Private state such as pageItems and recordDetail is
 * read by reflection through field(). Outcomes are checked against hp1001's archives on the stub
 * server and against what the record page reloads or evaluates.
 */
package com.renvizo.earlyEducation.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.TestApp;
import com.renvizo.earlyEducation.codes.HztApp;
import com.renvizo.earlyEducation.codes.ui.activity._other.FilterImageActivity;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.classAlbum.ActGAClassAlbum;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.musicList.ActGAMusicList;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.recordDetail.ActGARecordDetailHostWeb;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.remark.ActGAAddRemark;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.sortStory.ActGASortStoryWeb;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.template.ActGASelectTemplate;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.template.ActGATemplateStory;
import com.renvizo.earlyEducation.codes.ui.activity.webview.BaseHybridWebActivity;
import com.renvizo.earlyEducation.codes.ui.activity.webview.HybridWebActivity;
import com.renvizo.earlyEducation.router.KtRouterUtil;
import com.renvizo.earlyEducation.tool.system.AudioManager;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWebView;

/**
 * An archive record's hybrid page (E69), its stories (E70, E71), music (E74, E75) and the
 * sort page. Page scripts don't run here: the tests call the JS bridge (HztUtil.callFun) as the page would.
 */
@RunWith(RobolectricTestRunner.class)
public class GrowthArchiveRecordTest {

    @After
    public void tearDown() {
        TestApp.endProcess();
    }

    /**
     * Walks from the runtime class up through its superclasses and returns the first declared
     * field with that name, so private fields of a base class are found as well. It throws
     * IllegalArgumentException when no class in the chain declares the field.
     */
    static Object field(Object owner, String name) {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                // up the chain
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        throw new IllegalArgumentException(name);
    }

    static ShadowWebView web(Activity page) {
        // The page keeps an SDK WebView; its getView returns the platform WebView underneath,
        // whose shadow records loaded URLs and evaluated scripts.
        return shadowOf((android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) field(page, "webView")).getView());
    }

    /** What the page's script does: window.HztUtil.callFun(name, version, params, callbackId). */
    static void callPage(Activity page, String name, String params) {
        ((BaseHybridWebActivity.HybridInterface) web(page).getJavascriptInterface("HztUtil")).callFun(name, "1", params, null);
        // Running until with a condition that already holds lets its wait step run once, so work
        // posted by the call is processed before the caller checks.
        TestApp.until(name + " handled", () -> true);
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup takes the activity through create, start and resume, so its views and initial
        // loads are in place.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The started child's result, handed back to the caller as the platform would. */
    static void finishInto(Activity caller, Intent request, Activity child) {
        ShadowActivity c = shadowOf(child);
        // The child must already have finished itself, as a real child does before its result is
        // delivered.
        assertTrue(child.isFinishing());
        // Calls the caller's onActivityResult for request with the child's result code and data.
        shadowOf(caller).receiveResult(request, c.getResultCode(), c.getResultIntent());
    }

    /**
     * Always signs in hp1001 before opening. It waits until pageItems is filled from the record
     * detail, then checks that the host page URL carries the id.
     */
    static ActGARecordDetailHostWeb openRecord(String id) {
        TestApp.signIn("hp1001");
        ActGARecordDetailHostWeb page = open(ActGARecordDetailHostWeb.class, KtRouterUtil.createGARecordDetailHostWebHelper()
                .setTimeDiaryId(id).setFlag(true).buildIntent(RuntimeEnvironment.getApplication()));
        TestApp.until("record loaded", () -> !((List<?>) field(page, "pageItems")).isEmpty());
        assertTrue(web(page).getLastLoadedUrl().endsWith("share/app/hpzj-archives-host.html?studentRecordId=" + id));
        return page;
    }

    static JSONObject archive(String id) {
        for (Object a : TestApp.server().account("hp1001").getJSONArray("archives")) {
            if (id.equals(((JSONObject) a).getString("timeDiaryId"))) {
                return (JSONObject) a;
            }
        }
        // Fails with the id as the message when hp1001 has no archive with that id.
        throw new AssertionError(id);
    }

    static JSONArray stories(String id) {
        return archive(id).getJSONArray("stories");
    }

    static View child(View root, int includeId, int id) {
        // Searches inside the include first, because several includes reuse the same child ids.
        return root.findViewById(includeId).findViewById(id);
    }

    /** Each view is shown and starts on screen below the end of the one before. */
    static void stacked(View... views) {
        int[] at = new int[2];
        // end starts at MIN_VALUE, so the first view only needs a height. For example, a title at
        // y 100 with height 40 sets end to 140, and an image whose top is at y 130 then fails.
        int end = Integer.MIN_VALUE;
        for (View v : views) {
            v.getLocationOnScreen(at);
            assertTrue(v.getHeight() > 0 && at[1] >= end);
            end = at[1] + v.getHeight();
        }
    }

    /** Taps an image slot of the template and picks the n-th entry of its menu. */
    static void pickFor(Activity story, int slot, int item) {
        child(story.getWindow().getDecorView(), slot, R.id.iv_image).performClick();
        // The menu is the list in the latest dialog. In the first test, item 0 opens a content
        // picker and item 2 opens the class album.
        ListView menu = ShadowDialog.getLatestDialog().findViewById(kt.api.R.id.content_list);
        shadowOf(menu).performItemClick(item);
    }

    static File png(String name) throws Exception {
        // Writes an 8x8 ARGB PNG into the app cache directory, replacing any earlier file with
        // that name.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    @Test
    public void addsAStoryWithTextPickedAndClassAlbumMedia() throws Exception {
        ActGARecordDetailHostWeb page = openRecord("td1");
        // The add item sits after the stories, so its position equals the current story count.
        int before = stories("td1").size();
        callPage(page, "viewGAItem", "{\"type\":1,\"position\":" + before + "}"); // the add item after the stories
        Intent toSelect = TestApp.nextStarted(ActGASelectTemplate.class);
        ActGASelectTemplate select = open(ActGASelectTemplate.class, toSelect);
        RecyclerView grid = select.findViewById(R.id.recycler_view);
        // Eight templates are offered, at positions 0 to 7.
        TestApp.until("templates shown", () -> grid.getAdapter().getItemCount() == 8);
        for (int t = 2; t < 8; t++) { // templates 3-8: title, first image slot and text lie one below the other
            grid.findViewHolderForAdapterPosition(t).itemView.performClick();
            View shown = open(ActGATemplateStory.class, TestApp.nextStarted(ActGATemplateStory.class)).getWindow().getDecorView();
            // Waits for layout, so that screen positions and heights are real before they are
            // compared.
            TestApp.until("story laid out", () -> !shown.isLayoutRequested());
            stacked(shown.findViewById(R.id.title_view), shown.findViewById(R.id.iv_image), shown.findViewById(R.id.tv_text_1));
        }
        grid.findViewHolderForAdapterPosition(1).itemView.performClick(); // template 2: two images, one text
        Intent toStory = TestApp.nextStarted(ActGATemplateStory.class);
        ActGATemplateStory story = open(ActGATemplateStory.class, toStory);

        story.findViewById(R.id.text1).performClick();
        Intent toRemark = TestApp.nextStarted(ActGAAddRemark.class);
        ActGAAddRemark remark = open(ActGAAddRemark.class, toRemark);
        ((EditText) remark.findViewById(R.id.et_text_input)).setText("Built a tower of blocks.");
        remark.findViewById(R.id.right_btn_1).performClick();
        // The remark's text reaches the story editor only through this handed-back result.
        finishInto(story, toRemark, remark);

        pickFor(story, R.id.first_image_view_binding, 0);
        ShadowActivity.IntentForResult picker = shadowOf(story).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // Answers the content picker with a local file URI, as a gallery would.
        shadowOf(story).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png("picked.png"))));

        pickFor(story, R.id.second_image_view_binding, 2);
        Intent toAlbum = TestApp.nextStarted(ActGAClassAlbum.class);
        ActGAClassAlbum album = open(ActGAClassAlbum.class, toAlbum);
        RecyclerView photos = album.findViewById(R.id.recycler_view);
        TestApp.until("class photos", () -> photos.getAdapter().getItemCount() >= 3 + 3);
        photos.findViewHolderForAdapterPosition(3).itemView.performClick(); // the first photo after its date title
        ShadowActivity.IntentForResult toFilter = shadowOf(album).getNextStartedActivityForResult();
        FilterImageActivity filter = open(FilterImageActivity.class, toFilter.intent);
        filter.findViewById(R.id.right_btn_1).performClick();
        ShadowActivity.IntentForResult crop = shadowOf(filter).getNextStartedActivityForResult();
        assertEquals(1f, crop.intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0), 0); // the slot's square crop
        Uri cropped = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // The crop screen is never run: the test puts a PNG at the output URI the crop was told to
        // write, then reports that URI as its result.
        png("cropped.png").renameTo(new File(cropped.getPath()));
        shadowOf(filter).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
        // The album receives the filter's result directly, without the finishing check that
        // finishInto makes.
        shadowOf(album).receiveResult(toFilter.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        finishInto(story, toAlbum, album);

        story.findViewById(R.id.right_btn_1).performClick();
        // Saving adds one story on the server and then closes the editor.
        TestApp.until("story created", () -> stories("td1").size() == before + 1);
        TestApp.until("editor closed", story::isFinishing);
        // detail is stored as a JSON string, so it is parsed a second time.
        JSONObject detail = JSON.parseObject(stories("td1").getJSONObject(before).getString("detail"));
        // tid 2 is the template chosen above, which has two image slots and therefore two files.
        assertEquals(2, detail.getIntValue("tid"));
        assertEquals("Built a tower of blocks.", detail.getJSONArray("textArr").getString(0));
        assertEquals(2, detail.getJSONArray("fileArr").size());
        for (Object file : detail.getJSONArray("fileArr")) {
            String url = ((JSONObject) file).getString("url");
            assertTrue(url, TestApp.server().fileAt(url) != null);
        }
        // Results go back in reverse order of opening, from the story to the template list and
        // from the template list to the record page.
        finishInto(select, toStory, story);
        finishInto(page, toSelect, select);
        // The reloaded list holds one item per story plus the add item. For example, 2 stories
        // before the create give 3 stories and 4 items.
        TestApp.until("record reloaded", () -> ((List<?>) field(page, "pageItems")).size() == before + 2);
        assertEquals("refreshAll()", web(page).getLastEvaluatedJavascript());
    }

    @Test
    public void modifiesAStoryAndSendsItToThePage() {
        ActGARecordDetailHostWeb page = openRecord("td1");
        // Type 1 at position 0 opens the first seeded story for editing.
        callPage(page, "viewGAItem", "{\"type\":1,\"position\":0}");
        Intent toStory = TestApp.nextStarted(ActGATemplateStory.class);
        ActGATemplateStory story = open(ActGATemplateStory.class, toStory);
        View root = story.getWindow().getDecorView();
        assertEquals("First steps", ((TextView) child(root, R.id.title_view_binding, R.id.title_view)).getText().toString());
        assertEquals(View.VISIBLE, child(root, R.id.tag_view_binding, R.id.tag_zhen_bang).getVisibility()); // seeded tag 1

        story.findViewById(R.id.text1).performClick();
        Intent toRemark = TestApp.nextStarted(ActGAAddRemark.class);
        ActGAAddRemark remark = open(ActGAAddRemark.class, toRemark);
        // The remark editor opens with the story's current text.
        assertEquals("Walked across the room.", ((EditText) remark.findViewById(R.id.et_text_input)).getText().toString());
        ((EditText) remark.findViewById(R.id.et_text_input)).setText("Ran across the room.");
        remark.findViewById(R.id.right_btn_1).performClick();
        finishInto(story, toRemark, remark);
        story.findViewById(R.id.right_btn_1).performClick();
        TestApp.until("story modified", () -> stories("td1").getJSONObject(0).getString("detail").contains("Ran across"));
        JSONObject detail = JSON.parseObject(stories("td1").getJSONObject(0).getString("detail"));
        assertEquals(1, detail.getIntValue("tag"));
        assertEquals("First steps", detail.getString("title"));

        TestApp.until("editor closed", story::isFinishing);
        // When the modified story returns, the page pushes it to the script through modifyGAItem
        // with type 2 and its position, instead of calling refreshAll.
        finishInto(page, toStory, story);
        String js = web(page).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("modifyGAItem({\"type\": 2,\"data\":{") && js.contains("\"position\":0") && js.contains("Ran across the room."));

        page.findViewById(R.id.tv_menu_5).performClick();
        assertTrue(TestApp.nextStarted(HybridWebActivity.class).getDataString().contains("baby-info.html"));
    }

    @Test
    public void choosesBackgroundMusicAfterAPreview() {
        // Never done preparing: Robolectric answers the player's phone-state listener at once, where a
        // device answers later, so a started preview would loop here.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, -1));
        openRecord("td2").findViewById(R.id.tv_menu_4).performClick(); // a record without music: "no music" checked
        RecyclerView none = open(ActGAMusicList.class, TestApp.nextStarted(ActGAMusicList.class)).findViewById(R.id.recycler_view);
        // Three rows: "no music" at position 0, then mu1 and mu2.
        TestApp.until("music listed", () -> none.getAdapter().getItemCount() == 3);
        assertEquals(View.VISIBLE, none.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.choice_image).getVisibility());
        // td1 already has mu1, so position 1 shows the arrow.
        ActGARecordDetailHostWeb page = openRecord("td1");
        page.findViewById(R.id.tv_menu_4).performClick();
        Intent toMusic = TestApp.nextStarted(ActGAMusicList.class);
        ActGAMusicList music = open(ActGAMusicList.class, toMusic);
        RecyclerView list = music.findViewById(R.id.recycler_view);
        TestApp.until("music listed", () -> list.getAdapter().getItemCount() == 3);
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.arrow).getVisibility()); // mu1

        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The track URL is the stub's base URL with its "/1/" segment swapped for the media path.
        String url = TestApp.server().baseUrl().replace("/1/", "/media/lullaby.mp3");
        // The media info provider never finishes preparing, so the player stays in PREPARING once
        // the download is done.
        TestApp.until("preview downloaded", () -> "PREPARING".equals(String.valueOf(field(HztApp.voiceUtil, "playerState"))));
        assertTrue(new File(AudioManager.getInstance().getLocalPath(url)).length() > 0);
        assertEquals(url, field(HztApp.voiceUtil, "mediaPath"));
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.arrow).getVisibility());

        // Confirming saves mu2 as the musicId on the server and closes the list.
        music.findViewById(R.id.right_btn_1).performClick();
        TestApp.until("music set", music::isFinishing);
        assertEquals("mu2", archive("td1").getString("musicId"));
        finishInto(page, toMusic, music);
        // The record page updates recordDetail with both the id and the URL from the result.
        assertEquals("mu2", field(field(page, "recordDetail"), "musicId"));
        assertEquals(url, field(field(page, "recordDetail"), "musicUrl"));
    }

    @Test
    public void sortPageConfirmsADeleteAndReturnsItsChange() {
        ActGARecordDetailHostWeb page = openRecord("td1");
        // Counts detail requests up front, so a reload after sorting shows up as one more.
        int loads = detailLoads();
        page.findViewById(R.id.tv_menu_1).performClick();
        Intent toSort = TestApp.nextStarted(ActGASortStoryWeb.class);
        ActGASortStoryWeb sort = open(ActGASortStoryWeb.class, toSort);
        assertTrue(web(sort).getLastLoadedUrl().endsWith("share/app/hpzj-archives-sort.html?studentRecordId=td1"));
        sort.findViewById(R.id.right_btn_1).performClick();
        // The right button switches the sort page script into edit mode.
        assertEquals("setCanEdit(true)", web(sort).getLastEvaluatedJavascript());

        // The script asks to delete item 1; confirming the dialog makes the native side call
        // deleteItem(1) back on the page.
        callPage(sort, "confirmDeleteItem", "1");
        ShadowDialog.getLatestDialog().findViewById(kt.api.R.id.dialog_btn_positive).performClick();
        assertEquals("deleteItem(1)", web(sort).getLastEvaluatedJavascript());

        callPage(sort, "dataSort", "0"); // moved but not saved: leaving asks first
        sort.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing() && !sort.isFinishing());
        // Choosing negative keeps the sort page open.
        ask.findViewById(kt.api.R.id.dialog_btn_negative).performClick();
        // After dataSort "1" the back press finishes at once with RESULT_OK, which makes the
        // record page reload the detail once and call refreshAll.
        callPage(sort, "dataSort", "1");
        sort.onBackPressed();
        finishInto(page, toSort, sort);
        assertEquals(Activity.RESULT_OK, shadowOf(sort).getResultCode());
        TestApp.until("record reloaded", () -> detailLoads() == loads + 1);
        assertEquals("refreshAll()", web(page).getLastEvaluatedJavascript());
    }

    /**
     * Counts recorded request paths that end with the record detail endpoint. toArray iterates
     * over a copy, so requests added meanwhile cannot disturb the loop.
     */
    static int detailLoads() {
        int n = 0;
        for (String r : TestApp.server().requests().toArray(new String[0])) {
            n += r.endsWith("s/time/diary/record/detail") ? 1 : 0;
        }
        return n;
    }
}
