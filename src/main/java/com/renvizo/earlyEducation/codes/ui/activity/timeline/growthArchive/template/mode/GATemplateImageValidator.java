/*
 * Checks that every image slot of a template has a source, and shows a toast when one does not.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.template.mode;

import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.helper.GAImageEntry;
import com.renvizo.earlyEducation.tool.ToolManager;

import java.util.List;

import kt.api.tools.utils.CheckUtils;
import kt.api.ui.toast.KTToast;

public class GATemplateImageValidator implements GATemplateDataValidator<List<GAImageEntry>> {

    public boolean validateImages(List<GAImageEntry> list) {
        if (!CheckUtils.isCollectionEmpty(list)) {
            for (GAImageEntry imageEntry : list) {
                // A slot passes if either its remote URL or its local path is set. The first slot
                // with neither stops the loop and returns false, so only one toast appears. A list
                // that CheckUtils reports as empty passes.
                if (CheckUtils.isEmpty(imageEntry.remoteUrl) && CheckUtils.isEmpty(imageEntry.filePath)) {
                    KTToast.showResource(ToolManager.context, R.string.ga_error_empty_image);
                    return false;
                }
            }
        }
        return true;
    }

}
