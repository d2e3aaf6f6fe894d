/*
 * Declares a generic class, parameterized by T, with no fields or methods.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.classAlbum.mode;

public class NoteImage<T> {
}
