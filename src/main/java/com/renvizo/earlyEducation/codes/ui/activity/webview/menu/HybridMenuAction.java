package com.renvizo.earlyEducation.codes.ui.activity.webview.menu;

import com.renvizo.earlyEducation.codes.ui.activity.webview.HybridWebActivity;
import com.renvizo.earlyEducation.codes.ui.activity.webview.store.HybridTransmitDataSerializable;

import java.io.Serializable;

/**
 * @description: webview menu item action
 */
public class HybridMenuAction implements Serializable {

    /**
     * action execute
     * @param activity hybrid activity
     * @param transmitDataSerializable the transmitted data
     */
    public void execute(HybridWebActivity activity, HybridTransmitDataSerializable transmitDataSerializable){

    }
}
