package com.pribevan.xsb_core_net.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Keeps the successful replies of an Api method and reads them back as the mode says.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MvpNetIsCache {
    /**
     * Replies are kept in memory by task key, so they are lost when the process ends.
     */
    CacheMode cacheMode();

    enum CacheMode {
        /** network first; the kept reply when the network fails */
        AFTER,
        /** the kept reply first, then the network */
        FIRST,
        /** the kept reply only */
        ONLY_TO_CACHE,
        /** network only; a reply is kept only when it succeeded */
        ONLY_IF_SUCCESS
    }
}
