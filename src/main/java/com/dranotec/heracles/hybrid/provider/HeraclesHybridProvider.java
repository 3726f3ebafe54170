package com.dranotec.heracles.hybrid.provider;

import androidx.annotation.NonNull;

/**
 * HeraclesHybrid提供器
 * 该类将提供如下Bridges需要的信息
 */
public interface HeraclesHybridProvider {


    /**
     * 获取宿主App的Schema
     *
     * @return schema
     */
    @NonNull
    default String getHostAppSchema() {
        // Default scheme returned when the host app does not override this; implementations must
        // never return null.
        return "heracles";
    }


    /**
     * 获取用户登录信息提供器
     * 请返回{@link LoginUserInfoProvider}的子类实例
     *
     * @return {@link LoginUserInfoProvider}
     */
    @NonNull
    LoginUserInfoProvider getLoginUserInfoProvider();


}
