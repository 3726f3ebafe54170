package com.pribevan.xsb_mine.utils;

import com.alibaba.fastjson.JSON;
import com.pribevan.xsb_mine.fragment.MineFragment;
import com.pribevan.xsb_mine.response.MineFragmentResponse;

public class RecyclerViewUtil {
    /** Whether a layout reply configures the same entries as the one the page shows. */
    public static boolean isDataSame(MineFragment fragment, MineFragmentResponse response) {
        // false when either reply is null. The JSON comparison counts the same entries in another
        // order as different.
        return fragment.response != null && response != null
                && JSON.toJSONString(fragment.response.config_json).equals(JSON.toJSONString(response.config_json));
    }
}
