/*
 * Declares a plain class with no fields or methods of its own.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.classAlbum.mode;

public class NoteInfo {
}
