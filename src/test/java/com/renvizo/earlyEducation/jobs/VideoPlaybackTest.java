/*
 * Covers two players. The first test finds the visible video tile in the class album and reads the
 * URL the album hands to StreamingMediaPlayActivity. It deletes any local copy through
 * VideoManager, plays the video so the file is downloaded, compares the bytes with the server's,
 * and returns the chosen video to the album. playFrom opens ActCourseVideoPlay at a start
 * position, prepares a 10000-long media through ShadowMediaPlayer, and returns the view's position
 * after prepare together with the PlayInfo the screen returns on back. The second test compares a
 * mid-video start with one at the very end.
 */
package com.renvizo.earlyEducation.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.VideoView;

import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.TestApp;
import com.renvizo.earlyEducation.codes.ui.activity._other.StreamingMediaPlayActivity;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.classAlbum.ActGAClassAlbum;
import com.renvizo.earlyEducation.codes.ui.activity.video.ActCourseVideoPlay;
import com.renvizo.earlyEducation.codes.ui.activity.video.mode.PlayInfo;
import com.renvizo.earlyEducation.router.KtRouterUtil;
import com.renvizo.earlyEducation.tool.system.VideoManager;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * A class-album video is downloaded (ranged, through the app's VideoProtocol) and played,
 * then chosen; a course video resumes at its saved position and reports where it stopped.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlaybackTest {

    @After
    public void tearDown() {
        TestApp.endProcess();
    }

    @Test
    public void anAlbumVideoIsDownloadedPlayedAndChosen() throws Exception {
        TestApp.signIn("hp1001");
        // The album video is given a length of 5000.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        Activity album = Robolectric.buildActivity(ActGAClassAlbum.class, KtRouterUtil.createGAClassAlbumHelper()
                .buildIntent(RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView photos = album.findViewById(R.id.recycler_view);
        View[] video = new View[1];
        TestApp.until("the class video", () -> {
            // On each poll the list is measured and laid out by hand at 480×4000, so its tiles
            // exist without a window. The last child whose video_layer is visible is kept, and an
            // earlier find survives a later miss.
            photos.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            photos.layout(0, 0, 480, 4000);
            for (int i = 0; i < photos.getChildCount(); i++) {
                View tile = photos.getChildAt(i).findViewById(R.id.video_layer);
                video[0] = tile != null && tile.getVisibility() == View.VISIBLE ? photos.getChildAt(i) : video[0];
            }
            return video[0] != null;
        });
        video[0].performClick();
        // The album starts the player for a result. The recorded IntentForResult both builds the
        // player and carries the result back.
        ShadowActivity.IntentForResult toPlayer = shadowOf(album).getNextStartedActivityForResult();
        String url = toPlayer.intent.getStringExtra(StreamingMediaPlayActivity.EXTRA_VIDEO_URL);
        assertTrue(url, url.endsWith("/media/class-3.mp4"));
        // Deleting any local copy first makes playing fetch the file from the server.
        VideoManager.getInstance().deleteFile(url);

        StreamingMediaPlayActivity player = Robolectric.buildActivity(StreamingMediaPlayActivity.class, toPlayer.intent).setup().get();
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) player.findViewById(R.id.surface)).getFakeSurfaceHolder();
        // The SurfaceView's fake holder creates no surface itself, so each registered callback is
        // told surfaceCreated by hand before play.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        View play = player.findViewById(R.id.playButton);
        assertEquals(View.VISIBLE, play.getVisibility());
        play.performClick();
        // The play button hides once the video is downloaded and playing, and the test polls for
        // that.
        TestApp.until("downloaded and playing", () -> play.getVisibility() == View.GONE);
        File local = new File(VideoManager.getInstance().getExistingFilePath(url));
        // getExistingFilePath gives the local copy, and its bytes must equal the server's file for
        // that URL exactly.
        assertArrayEquals(TestApp.server().fileAt(url), Files.readAllBytes(local.toPath()));

        // tv_sure_btn picks the video. Its result code and intent go back to the album, which
        // finishes with EXTRA_IS_VIDEO true.
        player.findViewById(R.id.tv_sure_btn).performClick();
        shadowOf(album).receiveResult(toPlayer.intent, shadowOf(player).getResultCode(), shadowOf(player).getResultIntent());
        assertTrue(album.isFinishing());
        assertTrue(shadowOf(album).getResultIntent().getBooleanExtra(ActGAClassAlbum.EXTRA_IS_VIDEO, false));
    }

    /**
     * Opens the course player as the course detail does and lets it prepare a 10 s video; returns
     * where the view stands and, after back, what the player reports.
     */
    private static Object[] playFrom(int position) {
        // setPosition sets the start point, in the same units as the 10000 length below; the URL
        // is read back from the intent's url query parameter.
        Intent intent = KtRouterUtil.createCourseVideoPlayHelper().setUrl(TestApp.server().baseUrl() + "media/lesson.mp4")
                .setPosition(position).setTitle("Lesson").buildIntent(RuntimeEnvironment.getApplication());
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        // A MediaPlayer is prepared on the same URL and passed to the view's onPrepared listener,
        // and the position is read right after that call.
        MediaPlayer media = new MediaPlayer();
        try {
            media.setDataSource(intent.getData().getQueryParameter("url"));
            media.prepare();
        } catch (Exception e) {
            // Checked exceptions from setDataSource and prepare are wrapped, so the helper needs
            // no throws clause.
            throw new RuntimeException(e);
        }
        ActCourseVideoPlay screen = Robolectric.buildActivity(ActCourseVideoPlay.class, intent).setup().get();
        VideoView view = screen.findViewById(R.id.video_view);
        shadowOf(view).getOnPreparedListener().onPrepared(media);
        int at = view.getCurrentPosition();
        screen.onBackPressed();
        // Index 0 holds the position after prepare, and index 1 the PlayInfo taken from the result
        // intent after back.
        return new Object[]{at, shadowOf(screen).getResultIntent().getSerializableExtra(ActCourseVideoPlay.EXTRA_PLAY_INFO)};
    }

    @Test
    public void aCourseVideoResumesWhereItStoppedUnlessItWasFinished() {
        TestApp.signIn("hp1001");
        Object[] resumed = playFrom(4000);
        // Starting at 4000 leaves the view at 4000, and PlayInfo reports durationSec 10000 and
        // accumulateSec 4000.
        assertEquals(4000, resumed[0]);
        assertEquals(10000, ((PlayInfo) resumed[1]).durationSec);
        assertEquals(4000, ((PlayInfo) resumed[1]).accumulateSec);
        // A start at 10000, the full length, counts as finished, so the view starts again from 0.
        assertEquals(0, playFrom(10000)[0]);
    }
}
