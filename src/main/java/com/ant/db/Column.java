/*
 * Runtime field annotation that gives an optional column name and a primary-key flag.
 */
package com.ant.db;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 自定义注解
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD}) //注解的属性,成员变量
public @interface Column { //变量
    String name() default "";
    // Defaults to false, so a field counts as primary only when this is set explicitly.
    boolean primary() default false;
}
