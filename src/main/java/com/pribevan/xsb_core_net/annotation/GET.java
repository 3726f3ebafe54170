package com.pribevan.xsb_core_net.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Path of an Api method sent as a GET request; a full URL is used as it is, and its %s are filled
 * from the arguments.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface GET {
    /**
     * Without %s, the arguments are sent as parameters or a JSON body instead.
     */
    String value();
}
