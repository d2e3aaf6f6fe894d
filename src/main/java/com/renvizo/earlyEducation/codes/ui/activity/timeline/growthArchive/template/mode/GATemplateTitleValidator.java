/*
 * Checks that each title entry of a template holds text, and shows a toast and fails on the first
 * one that is empty.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.template.mode;

import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.helper.GATextEntry;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.helper.GATextType;
import com.renvizo.earlyEducation.tool.ToolManager;

import java.util.List;

import kt.api.tools.utils.CheckUtils;
import kt.api.ui.toast.KTToast;

public class GATemplateTitleValidator implements GATemplateDataValidator<List<GATextEntry>> {

    public boolean validateTitle(List<GATextEntry> list) {
        if (!CheckUtils.isCollectionEmpty(list)) {
            for (GATextEntry textEntry :list) {
                // Only TITLE entries are checked, so body text may be left blank. An empty list
                // passes with no toast.
                if (textEntry.type == GATextType.TITLE) {
                    if (CheckUtils.isEmpty(textEntry.text)) {
                        KTToast.showResource(ToolManager.context, R.string.ga_error_empty_title);
                        return false;
                    }
                }
            }
        }
        return true;
    }
}
