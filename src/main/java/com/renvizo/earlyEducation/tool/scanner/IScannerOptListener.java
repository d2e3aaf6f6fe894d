package com.renvizo.earlyEducation.tool.scanner;

import android.graphics.Bitmap;
import android.os.Handler;

import com.google.zxing.Result;
import com.renvizo.earlyEducation.tool.scanner.view.ViewfinderView;

/**
 * What the decode loop needs from the scanning screen.
 */
public interface IScannerOptListener {
    ViewfinderView getViewfinderView();

    Handler getHandler();

    /** Called on the main thread with the decoded result and a greyscale picture of the scanned area. */
    void handleDecode(Result rawResult, Bitmap barcode);

    void drawViewfinder();
}
