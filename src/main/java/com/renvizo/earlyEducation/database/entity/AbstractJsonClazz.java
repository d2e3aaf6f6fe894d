/*
 * Serializable base for objects kept as JSON columns, holding a key that defaults to "JsonClazz".
 */
package com.renvizo.earlyEducation.database.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class AbstractJsonClazz implements Serializable {
    @JSONField(name = "key")
    public String key = "JsonClazz";
}
