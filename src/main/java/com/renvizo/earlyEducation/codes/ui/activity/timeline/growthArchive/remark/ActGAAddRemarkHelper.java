/*
 * Builds the router request for ActGAAddRemark. Each setter stores one extra under the same key as
 * the matching RouterField and returns this for chaining. getBaseUrl names the target activity by
 * its full class path, so renaming or moving that class requires changing this string as well.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.remark;

import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.common.E_TemplateType;

import kt.router.api.RouterActivityHelper;

public class ActGAAddRemarkHelper extends RouterActivityHelper {

    public ActGAAddRemarkHelper setText(String inputText){
        this.putString("inputText",inputText);
        return this;
    }

    public ActGAAddRemarkHelper setMaxLength(int limit){
        // A value of 0 or less leaves the screen without a limit.
        this.putInt("limit",limit);
        return this;
    }

    public ActGAAddRemarkHelper setTemplateType(E_TemplateType inputType){
        // The enum is passed as a Serializable extra and arrives in the inputType router field.
        this.putSerializable("inputType",inputType);
        return this;
    }

    public ActGAAddRemarkHelper setTitle(String title){
        this.putString("title",title);
        return this;
    }

    public ActGAAddRemarkHelper setHint(String hintText){
        this.putString("hintText",hintText);
        return this;
    }

    public ActGAAddRemarkHelper setRequired(boolean isHaveToInput){
        this.putBoolean("isHaveToInput",isHaveToInput);
        return this;
    }

    @Override
    protected String getBaseUrl() {
        return "rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.remark.ActGAAddRemark";
    }
}
