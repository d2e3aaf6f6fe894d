/*
 * An empty serializable type that HybridMenuAction.execute receives as its transmitted data.
 */
package com.renvizo.earlyEducation.codes.ui.activity.webview.store;

import java.io.Serializable;

public class HybridTransmitDataSerializable implements Serializable {
}
