/*
 * Serializable type with no fields, so an instance carries no settings.
 */
package com.renvizo.earlyEducation.codes.ui.activity.album;

import java.io.Serializable;

public class CropConfig implements Serializable {

}
