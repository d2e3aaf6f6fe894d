package com.renvizo.earlyEducation.codes.ui.activity.webview.menu;

import java.io.Serializable;

/**
 * @description: 传递标准
 */

public class HybridShareData implements Serializable {
}
