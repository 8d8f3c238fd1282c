package com.pingan.common.core.http.core.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A ZNApi field sent as a form parameter under the field's name.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ApiParam {
    /** Sent even when null or empty. */
    boolean required() default false;

    /** Sent as its MD5 digest. */
    boolean md5Signed() default false;

    /** Sent RSA-encrypted with the server's public key. */
    boolean rsaEncrypt() default false;
}
