/*
 * Turns a decoded barcode into an action according to the scanner's content type. handleResult
 * first posts a rescan, then rejects empty text, formats other than QR, and content types whose
 * flag mask excludes QR. dispatchResult then parses the text according to the type: a check-in
 * card number is broadcast, a sign-in code returns a machine id as the activity result, and school
 * info is broadcast with an offline flag. Successful paths finish the scanner, while rejections
 * show a toast and leave scanning running.
 */
package com.renvizo.earlyEducation.codes.ui.activity.barScanner;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.constants.NKey;
import com.renvizo.earlyEducation.tool.util.SystemUtil;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import kt.api.tools.notification.NotificationManager;
import kt.api.tools.utils.Base64;
import kt.api.tools.utils.CheckUtils;
import kt.api.tools.utils.URLUtil;
import kt.api.ui.Logger.ktlog;
import kt.api.ui.toast.KTToast;

public class BarScannerHelper {

    /**
     * Resolved once when the class loads; the four type strings below are namespaced with it and
     * compared with equals.
     */
    public static final String appPackage = SystemUtil.getAppPackageName();
    public static final String TYPE_UNDEFINED = appPackage + ".scanner.mContentType.undefined";
    public static final String TYPE_CHECKIN_CARD = appPackage + ".scanner.mContentType.checkin_card_scanner";
    public static final String TYPE_SIGN_IN = appPackage + ".scanner.mContentType.activity_sign_in";
    public static final String TYPE_OFFLINE_REVIEW = appPackage + ".scanner.mContentType.offline_review";

    // Bit flags of the code kinds each content type accepts; 0x01 is QR code
    private Map<String, Integer> supportedTypes;
    /**
     * Held weakly so the helper does not keep a closed scanner alive; handleResult,
     * showUnrecognized and resumeScanner return quietly once it has been cleared.
     */
    private WeakReference<BarScannerActivity> activityRef;
    public String contentType;

    public BarScannerHelper(BarScannerActivity activity, String contentType) {

        this.supportedTypes = new HashMap<>();
        this.supportedTypes.put(TYPE_UNDEFINED, 0x01);
        this.supportedTypes.put(TYPE_CHECKIN_CARD, 0x01);
        this.supportedTypes.put(TYPE_SIGN_IN, 0x01);
        this.supportedTypes.put(TYPE_OFFLINE_REVIEW, 0x01);

        this.activityRef = new WeakReference<>(activity);
        // An empty type falls back to check-in card scanning; an unknown non-empty type is kept
        // and later rejected by isTypeSupported.
        this.contentType = CheckUtils.isEmpty(contentType) ? TYPE_CHECKIN_CARD : contentType;
    }

    public void handleResult(String text, BarcodeFormat barcodeFormat) {

        BarScannerActivity Activity = activityRef.get();
        if (Activity == null) return;

        // Scanning is restarted before the result is judged, so a rejected code leaves the camera
        // running for another try.
        resumeScanner();

        if (TextUtils.isEmpty(text)) {

            showUnrecognized();
            return;
        }

        // Only QR codes are dispatched; any other format shows the unrecognized toast.
        if (barcodeFormat == BarcodeFormat.QR_CODE) {
            if (!isTypeSupported(0x01)) return;
            dispatchResult(Activity, text);
            return;
        }
        showUnrecognized();
    }

    /**
     * Tests the requested flag against the mask for the current content type, e.g. QR flag 0x01 &
     * mask 0x01 = 1, so it passes; a content type missing from the map fails, and either failure
     * shows the toast.
     */
    private boolean isTypeSupported(int type) {

        boolean contained = supportedTypes.containsKey(this.contentType);
        contained = contained && ((type & supportedTypes.get(this.contentType)) != 0);
        if (!contained) showUnrecognized();

        return contained;
    }

    private void showUnrecognized() {

        BarScannerActivity Activity = activityRef.get();
        if (Activity == null) return;

        KTToast.show(Activity, Activity.getString(R.string.can_not_identify));
    }

    private void resumeScanner() {

        BarScannerActivity scannerActivity = activityRef.get();
        if (scannerActivity == null) return;

        scannerActivity.toReInitSurface();
    }

    private void dispatchResult(Activity activity, String text) {

        if (contentType == null) return;

        if (contentType.equals(TYPE_CHECKIN_CARD)) {

            // A valid number is broadcast to observers such as the card manager screen and the
            // scanner closes; otherwise the scanner stays open with a toast.
            String cardNo = parseCardNumber(text);

            if (!TextUtils.isEmpty(cardNo)) {

                NotificationManager.getInstance().post(NKey.NK_SCAN_CHECKIN_CARD, cardNo);
                activity.finish();
            } else {

                KTToast.makeToast(activity).display(activity.getString(R.string.invalid_card_no), "∑(O__O\")", Toast.LENGTH_SHORT, Gravity.CENTER);
            }
        } else if (contentType.equals(TYPE_SIGN_IN)) {

            try {

                // Sign-in codes are Base64 text wrapping JSON, and only type 2 is accepted; a
                // decode failure is logged and reported the same way as invalid JSON.
                JSONObject data = parseJson(new String(Base64.decode(text)));

                if (data != null && data.getIntValue("type") == 2) {

                    finishWithMachineId(activity, data);
                } else {

                    KTToast.makeToast(activity).display(activity.getString(R.string.invalid_card_no), "∑(O__O\")", Toast.LENGTH_SHORT, Gravity.CENTER);
                }
            } catch (IOException e) {

                ktlog.logException(e);
                KTToast.makeToast(activity).display(activity.getString(R.string.invalid_card_no), "∑(O__O\")", Toast.LENGTH_SHORT, Gravity.CENTER);
            }
        } else if (contentType.equals(TYPE_OFFLINE_REVIEW)) {

            // TYPE_OFFLINE_REVIEW codes are plain JSON; only type 1 is accepted, and it is
            // published as offline.
            JSONObject data = parseJson(text);

            if (data != null && data.getIntValue("type") == 1) publishSchoolInfo(activity, data, true);
            else KTToast.makeToast(activity).display(activity.getString(R.string.invalid_card_no), "∑(O__O\")", Toast.LENGTH_SHORT, Gravity.CENTER);
        } else if (contentType.equals(TYPE_UNDEFINED)) {

            JSONObject data;

            try {

                // Decoding as Base64 is tried first, and only an IOException falls back to parsing
                // the raw text; a decode that succeeds but is not JSON gives null and is not
                // retried.
                data = parseJson(new String(Base64.decode(text)));
            } catch (IOException e) {

                ktlog.logException(e);
                data = parseJson(text);
            }

            if (data == null) {

                KTToast.makeToast(activity).display(activity.getString(R.string.invalid_card_no), "∑(O__O\")", Toast.LENGTH_SHORT, Gravity.CENTER);
            } else {

                if (data.getIntValue("type") == 2) finishWithMachineId(activity, data);
                else if (data.getIntValue("type") == 1) publishSchoolInfo(activity, data, false);
                else KTToast.makeToast(activity).display(activity.getString(R.string.invalid_card_no), "∑(O__O\")", Toast.LENGTH_SHORT, Gravity.CENTER);
            }
        }
    }

    /**
     * The text as a JSON object, or null when it is not JSON, e.g. a card number.
     */
    private JSONObject parseJson(String text) {

        try {

            return JSON.parseObject(text);
        } catch (JSONException e) {

            ktlog.logException(e);
            return null;
        }
    }

    /**
     * Hands the machineId from the nested data object back to the caller as RESULT_OK rather than
     * broadcasting it; a missing data object keeps the scanner open.
     */
    private void finishWithMachineId(Activity activity, JSONObject data) {

        JSONObject subData = data.getJSONObject("data");
        if (subData == null) {
            KTToast.makeToast(activity).display(activity.getString(R.string.invalid_card_no), "∑(O__O\")", Toast.LENGTH_SHORT, Gravity.CENTER);
            return;
        }
        Intent intent = new Intent();
        intent .putExtra("machineId", subData.getString("machineId"));
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    /**
     * Marks the nested data object with isOffLine and broadcasts it on NK_SCAN_SCHOOL_INFO; the
     * flag is true for TYPE_OFFLINE_REVIEW and false for the undefined type.
     */
    private void publishSchoolInfo(Activity activity, JSONObject data, boolean isOffLine) {

        JSONObject subData = data.getJSONObject("data");
        if (subData == null) {
            KTToast.makeToast(activity).display(activity.getString(R.string.invalid_card_no), "∑(O__O\")", Toast.LENGTH_SHORT, Gravity.CENTER);
            return;
        }
        subData.put("isOffLine", isOffLine);
        NotificationManager.getInstance().post(NKey.NK_SCAN_SCHOOL_INFO, subData);
        activity.finish();
    }

    /**
     * Accepts either a bare card number or a link under the app's download URL that carries one.
     */
    private String parseCardNumber(String text) {

        if (TextUtils.isEmpty(text)) return null;

        // A bare number must be exactly ten digits: 0123456789 is returned as is, while the
        // nine-digit 123456789 is not.
        if (text.length() == 10 && text.matches("[0-9]+")) {
            return text;
        }

        // A link must start with the app_download_url string; its no query parameter is returned
        // when it is all digits, of any length.
        if (text.startsWith(activityRef.get().getResources().getString(R.string.app_download_url))) {
            String key = "no";
            String cardNo = URLUtil.getQueryParameter(text, key);
            if (!TextUtils.isEmpty(cardNo) && cardNo.matches("[0-9]+")) {
                return cardNo;
            }
        }

        // Anything else yields null, which dispatchResult reports as an invalid card number.
        return null;
    }
}
