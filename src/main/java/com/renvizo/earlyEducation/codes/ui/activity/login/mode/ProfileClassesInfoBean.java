/*
 * Pairs a user id with that user's class list, so sign-in can store both together in shared
 * preferences under the user id.
 */
package com.renvizo.earlyEducation.codes.ui.activity.login.mode;

import android.support.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

public class ProfileClassesInfoBean {

    @JSONField(name = "classes")
    public List<ClassesBean> classes;
    @JSONField(name = "userId")
    public String userId;


    /**
     * Copies the given list into a new ArrayList, so later changes to the caller's list don't
     * alter this bean; the ClassesBean objects themselves are shared.
     */
    public ProfileClassesInfoBean(String userId, @NonNull List<ClassesBean> classesBeans) {
        this.userId = userId;
        this.classes = new ArrayList<>();
        this.classes.addAll(classesBeans);
    }

    /**
     * Leaves both fields null.
     */
    public ProfileClassesInfoBean() {
    }
}
