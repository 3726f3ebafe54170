/*
 * Builds the "login" event, whose payload is the host's login info turned into nested maps by
 * jsonToMap and read once at construction. Before HeraclesHybridManager has init params, the
 * payload is null.
 */
package com.dranotec.heracles.hybrid.dispense;

import com.dranotec.heracles.hybrid.HeraclesHybridManager;
import com.dranotec.heracles.hybrid.HeraclesHybridUtils;
import com.dranotec.heracles.hybrid.InitializeParamsBuilder;

/**
 * 登录状态变化：数据为宿主当前的登录信息
 */
public class LoginDispense extends HybridDispense {

    public LoginDispense() {
        super("login", loginUserInfo());
    }

    private static Object loginUserInfo() {
        InitializeParamsBuilder params = HeraclesHybridManager.getInstance().getInitParams();
        return params == null ? null : HeraclesHybridUtils.jsonToMap(params.getProvider().getLoginUserInfoProvider().getLoginUserInfo());
    }
}
