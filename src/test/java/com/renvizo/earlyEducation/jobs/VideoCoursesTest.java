/*
 * Works the video-course tab in MainActivity through MainScreenTest's row, shows and tab helpers.
 * The first test checks the course list, the sign-up strip's image slots, and the category and age
 * filters picked from a popup. The second opens a course detail, tries to sign up too early, plays
 * the lesson through Robolectric's ShadowMediaPlayer until progress is reported, and then signs
 * up. Both tests sign in with copyOfAccount, and the process is ended after each test.
 */
package com.renvizo.earlyEducation.jobs;

import static com.renvizo.earlyEducation.jobs.MainScreenTest.openMain;
import static com.renvizo.earlyEducation.jobs.MainScreenTest.row;
import static com.renvizo.earlyEducation.jobs.MainScreenTest.shows;
import static com.renvizo.earlyEducation.jobs.MainScreenTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.alibaba.fastjson.JSONObject;
import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.TestApp;
import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.fragments.MainFragmentVideo;
import com.renvizo.earlyEducation.codes.ui.activity.video.ActCourseVideoDetail;
import com.renvizo.earlyEducation.codes.ui.activity.video.ActCourseVideoPlay;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The video-course tab with its filters, and a course's detail, playback and sign-up. */
@RunWith(RobolectricTestRunner.class)
public class VideoCoursesTest {

    @After
    public void tearDown() {
        TestApp.endProcess();
    }

    @Test
    public void coursesFilterByCategoryAndAgeAndTheStripShowsSignedCourses() {
        MainFragmentVideo tab = tab(openMain(TestApp.copyOfAccount("hp1001")), MainFragmentVideo.class);
        View list = tab.getView().findViewById(R.id.recycler_view);
        row(list, "Clap and sing");
        row(list, "Crawling games");
        ImageView[] slots = {tab.getView().findViewById(R.id.iv_sign_up2), tab.getView().findViewById(R.id.iv_sign_up3)};
        // Only the first slot gets an image and the second stays empty, so the account's strip
        // shows one video sign-up.
        TestApp.until("video sign-ups in the strip", () -> slots[0].getDrawable() != null);
        assertNull(slots[1].getDrawable());

        // filterGroups is called again for the second pick, so each group is read from the newest
        // popup; child 0 is the category group and child 1 the age group.
        ViewGroup groups = filterGroups(tab);
        row(groups.getChildAt(0).findViewById(R.id.rv_filter_items), "Music").performClick();
        // The filters combine: after Music, "Crawling games" leaves the list; after 0-12 months as
        // well, "Dance with me" leaves while "Clap and sing" stays.
        TestApp.until("music courses only", () -> !shows(list, "Crawling games"));
        row(list, "Dance with me");
        row(filterGroups(tab).getChildAt(1).findViewById(R.id.rv_filter_items), "0-12 months").performClick();
        TestApp.until("music for the youngest only", () -> !shows(list, "Dance with me"));
        row(list, "Clap and sing");
    }

    private static ViewGroup filterGroups(MainFragmentVideo tab) {
        // The toolbar's iv_btn_1 opens the filter popup, which is read back as the application
        // shadow's latest popup window.
        tab.getView().findViewById(R.id.iv_btn_1).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.filter_container);
    }

    @Test
    public void playingTheLessonPastHalfAllowsTheSignUp() throws Exception {
        String account = TestApp.copyOfAccount("hp1002");
        MainFragmentVideo tab = tab(openMain(account), MainFragmentVideo.class);
        row(tab.getView().findViewById(R.id.recycler_view), "Dance with me").performClick();
        // Under Robolectric the tap only records the intent, so the detail activity is built from
        // that intent by hand.
        ActCourseVideoDetail detail = Robolectric.buildActivity(ActCourseVideoDetail.class,
                TestApp.nextStarted(ActCourseVideoDetail.class)).setup().get();
        TextView title = detail.findViewById(R.id.tv_title);
        TestApp.until("detail", () -> "Dance with me".equals(title.getText().toString()));
        detail.findViewById(R.id.btn_sign_up).performClick();
        // Before any playing, sign-up is refused with the video_sign_up_tips_single toast.
        assertEquals(detail.getString(R.string.video_sign_up_tips_single), TestApp.toastText());
        // The first course of video index 2 is the lesson whose accumulateSec is polled later;
        // clickCount is read before play for the +1 check.
        JSONObject lesson = TestApp.server().state().getJSONArray("videos").getJSONObject(2).getJSONArray("courses").getJSONObject(0);
        int plays = TestApp.server().state().getJSONArray("videos").getJSONObject(2).getIntValue("clickCount");

        detail.findViewById(R.id.btn_play).performClick();
        Intent play = TestApp.nextStarted(ActCourseVideoPlay.class);
        // The player sees a length of 1000. The MediaPlayer is prepared and started outside the
        // screen, and then passed to the view's onPrepared listener.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(play.getData().getQueryParameter("url"));
        player.prepare();
        player.start();
        ActCourseVideoPlay screen = Robolectric.buildActivity(ActCourseVideoPlay.class, play).setup().get();
        shadowOf((VideoView) screen.findViewById(R.id.video_view)).getOnPreparedListener().onPrepared(player);
        shadowOf(player).invokeInfoListener(MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        // The sleep of 1100 ms runs past the 1000 given as length; the later check wants
        // accumulateSec of at least 500, half that length.
        Thread.sleep(1100);
        screen.onBackPressed();
        // Robolectric does not deliver the play screen's result by itself, so it is handed to the
        // detail here; the play count and progress are then polled on the server.
        shadowOf(detail).receiveResult(play, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        TestApp.until("play counted", () -> TestApp.server().state().getJSONArray("videos").getJSONObject(2)
                .getIntValue("clickCount") == plays + 1);
        TestApp.until("progress reported", () -> lesson.getIntValue("accumulateSec") >= 500);

        // Once the lesson has played past half, sign-up succeeds: the button goes, and the
        // account's videoRecords hold v3.
        detail.findViewById(R.id.btn_sign_up).performClick();
        TestApp.until("signed up", () -> detail.findViewById(R.id.btn_sign_up).getVisibility() == View.GONE);
        assertTrue(TestApp.server().account(account).getJSONArray("videoRecords").toJSONString().contains("\"v3\""));
    }
}
