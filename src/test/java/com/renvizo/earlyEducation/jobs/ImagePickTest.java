/*
 * Seeds JPEG pictures into a cache DCIM/Camera folder, registers MediaStoreStandIn under the media
 * authority, and drives the feedback form through ImageSelectActivity, a camera answer and
 * FilterImageActivity. The static pictures array is shared by mediaStore, the provider's query and
 * tap, and HybridPagesTest uses these helpers too. The test picks two stored pictures and a camera
 * photo and checks that no add slot is left. It then deletes one picture in the preview and checks
 * that only the third slot turns back into an add button.
 */
package com.renvizo.earlyEducation.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;

import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.TestApp;
import com.renvizo.earlyEducation.codes.ui.activity._other.CameraActivity;
import com.renvizo.earlyEducation.codes.ui.activity._other.FilterImageActivity;
import com.renvizo.earlyEducation.codes.ui.activity.album.ImageSelectActivity;
import com.renvizo.earlyEducation.codes.ui.activity.security.ActFeedBack;
import com.renvizo.earlyEducation.router.KtRouterUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Pictures picked from the device's image store (MediaStore) in ImageSelectActivity, plus a
 * photo from its camera tile (CameraActivity's answer), shown in the feedback
 * form, previewed in FilterImageActivity and one deleted there. (The Matisse stand-in's result and
 * the UCrop hand-over are exercised by the note and growth-archive tests.)
 */
@RunWith(RobolectricTestRunner.class)
public class ImagePickTest {

    /** The device's MediaStore images: the rows this returns for its EXTERNAL_CONTENT_URI. */
    public static class MediaStoreStandIn extends ContentProvider {
        /**
         * Replaced by each mediaStore call. It starts empty, so query returns no rows until
         * pictures are seeded.
         */
        static File[] pictures = new File[0];

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Ignores the projection, selection and order and always returns these four columns.
            // Ids run from 1 and date_added from 1000, so with three pictures the ids are 1, 2, 3
            // and the dates 1000, 1001, 1002, which makes the last picture the newest.
            MatrixCursor rows = new MatrixCursor(new String[]{"_id", "_data", "bucket_display_name", "date_added"});
            for (int i = 0; i < pictures.length; i++) {
                rows.addRow(new Object[]{i + 1, pictures[i].getPath(), "Camera", 1000 + i});
            }
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI reports image/jpeg, matching the files written by mediaStore.
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Nothing is ever inserted, and delete and update change nothing.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Puts these JPEG pictures (solid colours) in the camera folder and the image store; the last is the newest. */
    static void mediaStore(int... colours) throws IOException {
        // Read and write storage permissions are granted before the store is read.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The folder lives under the app's cache directory; the _data column points the selector
        // at these files.
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "DCIM/Camera");
        dir.mkdirs();
        MediaStoreStandIn.pictures = new File[colours.length];
        for (int i = 0; i < colours.length; i++) {
            MediaStoreStandIn.pictures[i] = new File(dir, "IMG_" + i + ".jpg");
            // Each picture is a 32×24 bitmap filled with one ARGB colour, for example 0xffff0000
            // for opaque red, and saved as a JPEG at quality 90.
            Bitmap bitmap = Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(colours[i]);
            try (FileOutputStream out = new FileOutputStream(MediaStoreStandIn.pictures[i])) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        // "media" is MediaStore.AUTHORITY, so content queries to the image store reach this
        // provider.
        Robolectric.buildContentProvider(MediaStoreStandIn.class).create("media");
    }

    /** Taps the picture at this grid position (0 is the add tile) once the store has been read. */
    static void tap(ImageSelectActivity select, int position) {
        GridView grid = select.findViewById(R.id.gv_camera_albums);
        // The grid holds the add tile plus one cell for each picture: three pictures make four
        // cells.
        TestApp.until("pictures listed", () -> grid.getAdapter().getCount() == MediaStoreStandIn.pictures.length + 1);
        // Clicks using the adapter's view for that position, with the position also used as the
        // item id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    private static boolean[] addButtons(ActFeedBack form) {
        boolean[] add = new boolean[3];
        int[] ids = {R.id.iv_pic1, R.id.iv_pic2, R.id.iv_pic3};
        for (int i = 0; i < 3; i++) {
            View slot = form.findViewById(ids[i]);
            // A slot counts as an add button only while it is visible and its
            // feedback_is_add_pic_btn tag is true.
            add[i] = slot.getVisibility() == View.VISIBLE && (boolean) slot.getTag(R.id.feedback_is_add_pic_btn);
        }
        return add;
    }

    @Test
    public void picturesArePickedPreviewedAndOneIsDeleted() throws Exception {
        TestApp.signIn("hp1001");
        mediaStore(0xffff0000, 0xff00ff00, 0xff0000ff);
        ActFeedBack form = Robolectric.buildActivity(ActFeedBack.class,
                KtRouterUtil.createFeedBackHelper().buildIntent(RuntimeEnvironment.getApplication())).setup().get();
        form.findViewById(R.id.iv_pic1).performClick();
        ImageSelectActivity select = Robolectric.buildActivity(ImageSelectActivity.class,
                TestApp.nextStarted(ImageSelectActivity.class)).setup().get();
        // Positions 1 and 3 are the first and third stored pictures, since position 0 is the add
        // tile.
        tap(select, 1);
        tap(select, 3);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // With the camera permissions granted, the add tile asks CameraActivity for a camera-only
        // capture.
        tap(select, 0);
        ShadowActivity.IntentForResult camera = shadowOf(select).getNextStartedActivityForResult();
        assertEquals(CameraActivity.class.getName(), camera.intent.getComponent().getClassName());
        assertEquals(21, camera.requestCode);
        assertEquals(CameraActivity.FLAG_CAMERA_ONLY, camera.intent.getIntExtra(CameraActivity.EXTRA_FLAG, -1));
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        // The camera photo is a copy of the first stored picture at its own path.
        java.nio.file.Files.copy(MediaStoreStandIn.pictures[0].toPath(), photo.toPath());
        shadowOf(select).receiveResult(camera.intent, android.app.Activity.RESULT_OK, new Intent()
                .putExtra(CameraActivity.EXTRA_STRING, photo.getPath()).putExtra(CameraActivity.EXTRA_TYPE, CameraActivity.TYPE_CAMERA));
        select.findViewById(R.id.btn_sure).performClick();
        assertTrue(select.isFinishing());
        // The confirmed list keeps the order of selection, so the camera photo is its third entry,
        // at index 2.
        assertEquals(photo.getPath(), com.renvizo.earlyEducation.database.entity.ImageEntry.fromJson(shadowOf(select).getResultIntent()
                .getStringArrayListExtra(ImageSelectActivity.EXTRA_SPLITTABLE_IMAGE_STRING_LIST).get(2)).actualPath);
        // Three pictures fill all three slots, so no slot shows an add button.
        assertEquals("[false, false, false]", java.util.Arrays.toString(addButtons(form)));

        form.findViewById(R.id.iv_pic2).performClick();
        FilterImageActivity preview = Robolectric.buildActivity(FilterImageActivity.class,
                TestApp.nextStarted(FilterImageActivity.class)).setup().get();
        // Tapping a filled slot opens a preview that pages through all three pictures.
        assertEquals(3, ((android.support.v4.view.ViewPager) preview.findViewById(R.id.image_list)).getAdapter().getCount());
        preview.findViewById(R.id.iv_btn_1).performClick();
        preview.onBackPressed();
        // Deleting one picture leaves two, so only the third slot shows the add button again.
        assertEquals("[false, false, true]", java.util.Arrays.toString(addButtons(form)));
    }
}
