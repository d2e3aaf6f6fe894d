package com.renvizo.earlyEducation.tool.net;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Field annotation for indicating a field can be used as a network parameter.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface HztNetworkParam {
    /**
     * Retained at runtime so annotated fields can be found by reflection. enabled is false unless
     * set.
     */
    boolean enabled() default false;

    boolean encrypt() default false;
}
