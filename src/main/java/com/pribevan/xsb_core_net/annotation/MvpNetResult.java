package com.pribevan.xsb_core_net.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the method of a net callback that gets the reply of the request with this code: the data
 * when isSuccess, (message, code) otherwise; extra arguments given to createTask follow.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MvpNetResult {
    /**
     * Matches the code given to createTask. createTask(task, callBack) uses 0.
     */
    int netRequestCode() default 0;

    /**
     * A failure method gets (message, code). A method with fewer parameters gets only the first
     * values.
     */
    boolean isSuccess() default true;
}
