/*
 * Immutable pair of an event name and an optional payload. Subclasses such as LoginDispense fix
 * the name and build the payload in their constructor.
 */
package com.dranotec.heracles.hybrid.dispense;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 宿主分发给H5页面和小程序的事件：type 为事件名，data 为事件数据
 */
public class HybridDispense {
    private final String type;
    private final Object data;

    public HybridDispense(@NonNull String type, @Nullable Object data) {
        this.type = type;
        this.data = data;
    }

    @NonNull
    public String getType() {
        return type;
    }

    @Nullable
    public Object getData() {
        return data;
    }
}
