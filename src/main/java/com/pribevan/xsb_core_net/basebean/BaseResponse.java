package com.pribevan.xsb_core_net.basebean;

import java.util.List;

/**
 * Result of a write that returns no data of its own.
 */
public class BaseResponse {
    /**
     * Null when the reply carries no notify_list.
     */
    public List<Object> notify_list;
}
