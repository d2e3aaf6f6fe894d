/*
 * Robolectric test of the cloud album reached from the timeline. The album home shows both album
 * entries, and each entry opens a photo grid with one date cell per photo. A photo cell starts the
 * image filter screen and a video cell starts the video player. The expected count for my album
 * comes from the server's account data: its photos plus the files of every note. The h2000dp
 * qualifier gives a tall screen so that every cell is laid out as a child of the grid, which cells
 * relies on; tearDown ends the process after the test.
 */
package com.renvizo.earlyEducation.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.TestApp;
import com.renvizo.earlyEducation.codes.ui.activity._other.FilterImageActivity;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.cloudAlbum.ActAlumPhotoLIst;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.cloudAlbum.ActCloudAlbum;
import com.renvizo.earlyEducation.codes.ui.activity.video.ActCourseVideoPlay;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The cloud album: my album and class album (E64), each a date-grouped grid (E65). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CloudAlbumTest {

    @After
    public void tearDown() {
        TestApp.endProcess();
    }

    /** Cells of the grid that hold the given view id, in order. */
    private static List<View> cells(Activity album, int id) {
        // Only attached children are scanned, so a cell that is not laid out is not counted. A
        // cell counts when it contains the id, which tells image cells and date cells apart.
        RecyclerView grid = album.findViewById(R.id.recycler_view);
        List<View> cells = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (grid.getChildAt(i).findViewById(id) != null) {
                cells.add(grid.getChildAt(i));
            }
        }
        return cells;
    }

    /**
     * Taps an album entry on the home screen and builds the list activity from the intent that the
     * tap started. It returns the list once at least two image cells are bound.
     */
    private static Activity openAlbum(Activity home, int entry) {
        home.findViewById(entry).performClick();
        Activity album = Robolectric.buildActivity(ActAlumPhotoLIst.class, TestApp.nextStarted(ActAlumPhotoLIst.class)).setup().get();
        // Both albums used here hold at least two photos; a smaller album would never meet this
        // wait.
        TestApp.until("photos", () -> cells(album, R.id.image).size() >= 2);
        return album;
    }

    @Test
    public void showsBothAlbumsAsDateGroupedGrids() {
        TestApp.signIn("hp1001");
        Activity timeline = TimelineTest.openTimeline();
        // The album home is entered from the timeline's album layer, and the intent that starts is
        // then built into a real activity.
        timeline.findViewById(R.id.album_layer).performClick();
        Activity home = Robolectric.buildActivity(ActCloudAlbum.class, TestApp.nextStarted(ActCloudAlbum.class)).setup().get();
        TestApp.until("albums", () -> home.findViewById(R.id.my_album_layer).getVisibility() == View.VISIBLE
                && home.findViewById(R.id.class_album_layer).getVisibility() == View.VISIBLE);
        TextView mine = home.findViewById(R.id.my_album_layer).findViewById(R.id.album_name);
        assertEquals(home.getString(R.string.mine_album), mine.getText().toString());
        // The class album entry shows a count of 3, matching the three image cells checked below.
        assertEquals("3", ((TextView) home.findViewById(R.id.class_album_layer).findViewById(R.id.album_count)).getText().toString());

        Activity myAlbum = openAlbum(home, R.id.my_album_layer);
        int photos = cells(myAlbum, R.id.image).size();
        JSONObject account = TestApp.server().account("hp1001");
        int expected = account.getJSONArray("photos").size();
        // Each note adds its files to the total, so expected = photos + the sum of files over all
        // notes.
        for (Object note : account.getJSONArray("notes")) {
            expected += ((JSONObject) note).getJSONArray("files").size();
        }
        assertEquals(expected, photos);
        // The grid must hold as many date cells as photo cells.
        assertEquals(photos, cells(myAlbum, R.id.date_text).size());
        cells(myAlbum, R.id.image).get(0).performClick();
        TestApp.nextStarted(FilterImageActivity.class);

        Activity classAlbum = openAlbum(home, R.id.class_album_layer);
        assertEquals(3, cells(classAlbum, R.id.image).size());
        List<View> dates = cells(classAlbum, R.id.date_text);
        // The first date cell must show the fixed timestamp formatted as yyyy-MM-dd in the JVM's
        // default time zone, the same way the assertion formats it.
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(1717200000000L), ((TextView) dates.get(0).findViewById(R.id.date_text)).getText().toString());
        // The third class cell is a video: its video overlay is visible, and tapping it starts the
        // player with class-3.mp4 in the intent.
        View video = cells(classAlbum, R.id.image).get(2);
        assertEquals(View.VISIBLE, video.findViewById(R.id.video_layer).getVisibility());
        video.performClick();
        assertTrue(TestApp.nextStarted(ActCourseVideoPlay.class).toUri(0).contains("class-3.mp4"));
    }
}
