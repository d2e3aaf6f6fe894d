/*
 * Common base for persisted entities: a long id stored in the identity column, a global
 * skipDefaults switch that subclasses read, and an empty afterParse hook.
 */
package com.renvizo.earlyEducation.database.entity;

import com.ant.db.Column;

import java.io.Serializable;

import org.json.JSONException;

public abstract class AbstractEntity implements Serializable {

    /**
     * 是否跳过默认初始化
     */
    public static boolean skipDefaults;

    @Column(name = "identity")
    public long id;

    public Object getId() {
        return id;
    }

    public void afterParse() throws JSONException {}
}
