package com.pingan.common.core.http.core.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a ZNApi that in a private environment takes the private default parameters.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MultiDomain {
    /**
     * isPravate defaults to false; kept at runtime so it can be read from the API class.
     */
    boolean isPravate() default false;
}
