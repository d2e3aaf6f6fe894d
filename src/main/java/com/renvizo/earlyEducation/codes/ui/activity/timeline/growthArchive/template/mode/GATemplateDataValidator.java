/*
 * Empty marker interface; D is the kind of data an implementing validator checks.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.template.mode;

public interface GATemplateDataValidator<D> {

}
