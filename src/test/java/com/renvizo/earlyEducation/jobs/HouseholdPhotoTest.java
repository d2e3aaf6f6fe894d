/*
 * Drives the household-register upload step from the apply host: it opens the upload screen,
 * answers a camera capture and a gallery pick, then checks that both photo paths are kept in
 * shared preferences and that the host step shows as complete. MediaRows is registered under the
 * MediaStore authority, so the media rows the screens insert and query resolve here. The test maps
 * each row URI to a PNG it has written, so a later query on that URI returns the file's path.
 * MediaRows.paths is static and shared by the provider and the test, and tearDown empties it so
 * each test starts with no rows.
 */
package com.renvizo.earlyEducation.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.TestApp;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.ActOnlineApplyHost;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.ActUploadHouseholdRegister;
import com.renvizo.earlyEducation.databinding.ActOnlineApplyHostBinding;
import com.renvizo.earlyEducation.databinding.ActUploadHouseholdRegisterBinding;
import com.renvizo.earlyEducation.router.KtRouterUtil;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import kt.api.tools.utils.sharedpreferences.SpfUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

/** The household-register photos, one from the camera and one from the gallery, saved per user for the apply host. */
@RunWith(RobolectricTestRunner.class)
public class HouseholdPhotoTest {

    /** The device's media store as far as these screens use it: rows that a camera or gallery file sits behind. */
    public static class MediaRows extends ContentProvider {
        /**
         * Row URI to file path. insert adds a row with a null path, the test fills the path in
         * later, and query returns whatever is mapped (null for an unknown URI).
         */
        static final Map<Uri, String> paths = new HashMap<>();

        @Override public boolean onCreate() { return true; }
        @Override public Uri insert(Uri uri, ContentValues values) {
            // Row ids follow the map's size: on an empty map the first insert gets id 1 and the
            // next gets id 2.
            Uri row = ContentUris.withAppendedId(uri, paths.size() + 1);
            paths.put(row, null);
            return row;
        }
        /**
         * Ignores selection and order and returns one row holding the mapped path, so the
         * projection asked for must name exactly one column or MatrixCursor.addRow rejects the
         * row.
         */
        @Override public Cursor query(Uri uri, String[] projection, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(projection);
            c.addRow(new Object[]{paths.get(uri)});
            return c;
        }
        /**
         * Every URI reports image/png, which matches the files png() writes.
         */
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @After
    public void tearDown() {
        // The map is static, so clearing it here keeps rows from one test out of the next.
        MediaRows.paths.clear();
        TestApp.endProcess();
    }

    /**
     * Writes a 40×30 RGB PNG (all pixels zero, so black) into the app's files directory and
     * returns its absolute path, for example ".../files/camera-shot.png".
     */
    static String png(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name + ".png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", f);
        return f.getAbsolutePath();
    }

    @Test
    public void cameraAndGalleryPhotosAreKeptForTheUserAndCompleteTheHostStep() throws Exception {
        FamilyFormTest.reset("hp2003", 3);
        TestApp.signIn("hp2003");
        // Registered before any activity is built so that the screens' MediaStore calls resolve
        // against MediaRows.
        Robolectric.setupContentProvider(MediaRows.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ActOnlineApplyHost host = Robolectric.buildActivity(ActOnlineApplyHost.class,
                KtRouterUtil.createOnlineApplyHostHelper().buildIntent(RuntimeEnvironment.getApplication())).setup().get();
        ActOnlineApplyHostBinding h = TestApp.binding(host);
        // The first layer starts the upload screen for a result. The recorded intent is kept as
        // step so the host can later be handed that result.
        h.chooseLayer1.getRoot().performClick();
        ShadowActivity.IntentForResult step = shadowOf(host).getNextStartedActivityForResult();
        ActUploadHouseholdRegister upload = Robolectric.buildActivity(ActUploadHouseholdRegister.class, step.intent).setup().get();
        ActUploadHouseholdRegisterBinding u = TestApp.binding(upload);

        // Option 0 on the second cell's photo leads to a camera capture, as the assertion below
        // checks.
        FamilyFormTest.choose(u.secondCell.photoIv, 0);
        Intent camera = shadowOf(upload).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        String shot = png("camera-shot");
        // Maps the output URI carried by the capture intent to a real file, so a query on that URI
        // returns the shot's path.
        MediaRows.paths.put(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), shot);
        // The result carries no data, so the screen has to find the photo through the output URI.
        shadowOf(upload).receiveResult(camera, Activity.RESULT_OK, null);

        FamilyFormTest.choose(u.firstCell.photoIv, 1);
        Intent gallery = shadowOf(upload).getNextStartedActivityForResult().intent;
        // The gallery request is a chooser that wraps an ACTION_PICK intent in EXTRA_INTENT.
        assertEquals(Intent.ACTION_PICK, gallery.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
        Uri picked = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 42);
        MediaRows.paths.put(picked, png("gallery-pick"));
        // The picked row's URI comes back as the result data, and MediaRows resolves it to the
        // gallery PNG.
        shadowOf(upload).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));

        FamilyFormTest.next(upload);
        assertEquals(Activity.RESULT_OK, shadowOf(upload).getResultCode());
        SpfUtil saved = new SpfUtil(host, ActUploadHouseholdRegister.SHARESPF_HOUSEHOLD_REGISTER_PHOTO);
        // The camera photo is expected under the owner key and the gallery photo under the baby
        // key, each followed by the suffix u2003.
        assertEquals(shot, saved.getString(ActUploadHouseholdRegister.SHARESPF_HOUSEHOLD_REGISTER_PHOTO_OWNER_KEY + "u2003", ""));
        assertEquals(MediaRows.paths.get(picked), saved.getString(ActUploadHouseholdRegister.SHARESPF_HOUSEHOLD_REGISTER_PHOTO_BABY_KEY + "u2003", ""));

        // Hands the upload screen's result back to the host so that the first layer's label
        // changes to state_complete.
        shadowOf(host).receiveResult(step.intent, Activity.RESULT_OK, null);
        assertEquals(host.getString(R.string.state_complete), h.chooseLayer1.stateLabel.getText().toString());
    }
}
