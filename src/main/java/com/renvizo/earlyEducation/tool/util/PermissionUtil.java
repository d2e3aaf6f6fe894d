/*
 * Each public method builds a permission list and hands it to request, which checks each
 * permission and calls onGranted at once when none is missing. Otherwise a RequestFragment
 * carrying the callback is added to the given fragment manager and asks for the missing ones. Its
 * result handler sorts the refusals, removes the fragment and reports.
 */
package com.renvizo.earlyEducation.tool.util;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permission requests. What is already granted answers at once; the rest is asked through
 * a headless fragment, which reports to the callback. Storage needs no permission from Android 13
 * on (the app keeps to its own folders and the system pickers).
 */
public class PermissionUtil {

    public static void requestStoragePermission(FragmentActivity activity, RequestPermissionSimple callback) {
        request(activity, activity.getSupportFragmentManager(), callback, storage());
    }

    public static void requestCameraAndStorage(FragmentActivity activity, RequestPermissionSimple callback) {
        request(activity, activity.getSupportFragmentManager(), callback, storage(Manifest.permission.CAMERA));
    }

    public static void requestCameraAudioAndStorage(FragmentActivity activity, RequestPermissionSimple callback) {
        request(activity, activity.getSupportFragmentManager(), callback,
                storage(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO));
    }

    /** The camera, for the scanner opened from a fragment. */
    public static void requestPermissionsForFragment(Fragment fragment, RequestPermissionSimple callback) {
        request(fragment.getActivity(), fragment.getChildFragmentManager(), callback, Manifest.permission.CAMERA);
    }

    /**
     * The extra permissions come first, and below API 33 the two external-storage permissions are
     * appended. From 33 on, requestStoragePermission passes an empty list and so is granted at
     * once.
     */
    private static String[] storage(String... others) {
        List<String> list = new ArrayList<>(Arrays.asList(others));
        if (Build.VERSION.SDK_INT < 33) {
            list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return list.toArray(new String[0]);
    }

    private static void request(FragmentActivity activity, FragmentManager manager, RequestPermissionSimple callback, String... permissions) {
        // With no activity, as for a fragment not yet attached, or with no callback, nothing
        // happens and the callback is never called.
        if (activity == null || callback == null) {
            return;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            // Only missing permissions are asked for: with the camera granted and storage not, the
            // request covers storage alone.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.callback = callback;
        // The commit runs now so that the fragment is attached to its host before
        // requestPermissions is called on it.
        manager.beginTransaction().add(fragment, "permission_request").commitNowAllowingStateLoss();
        fragment.requestPermissions(missing.toArray(new String[0]), 1);
    }

    public static class RequestFragment extends Fragment {
        RequestPermissionSimple callback;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            List<String> denied = new ArrayList<>();
            List<String> neverAsk = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                // A permission with no matching grant result counts as denied.
                if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permissions[i]);
                    // A refused permission with no rationale to show is treated as refused for
                    // good, so it also goes into neverAsk.
                    if (!shouldShowRequestPermissionRationale(permissions[i])) {
                        neverAsk.add(permissions[i]);
                    }
                }
            }
            // The activity is read before the fragment removes itself, and it is what onDenied
            // receives.
            FragmentActivity activity = getActivity();
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            if (callback == null) {
                return;
            }
            if (denied.isEmpty()) {
                callback.onGranted();
            } else {
                callback.onDenied(activity, denied, neverAsk);
            }
        }
    }
}
