/*
 * An empty serializable type, used as the element of ItemModBean's two option lists.
 */
package com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.mode;

import java.io.Serializable;

public class ExpandOptionItem implements Serializable {
}
