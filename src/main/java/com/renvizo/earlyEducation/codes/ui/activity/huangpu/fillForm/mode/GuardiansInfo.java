/*
 * Wraps the guardian list under the JSON key guardians and tells whether every guardian passes
 * GuardianBean.isValid.
 */
package com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.mode;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

/**
 * 监护人信息集合
 */
public class GuardiansInfo {

    @JSONField(name = "guardians")
    public List<GuardianBean> guardians = new ArrayList<>();

    /**
     * Stops at the first invalid guardian; an empty list gives true.
     */
    public boolean isAllValid() {
        boolean valid = true;
        for (GuardianBean g : guardians) {
            if (!g.isValid()) {
                valid = false;
                break;
            }
        }

        return valid;
    }
}
