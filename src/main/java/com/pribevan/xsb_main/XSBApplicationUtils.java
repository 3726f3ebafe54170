package com.pribevan.xsb_main;

import android.view.View;

import com.pribevan.xsb_main.maintab.MainTabView;

public class XSBApplicationUtils {
    /**
     * The Mine tab's badge: type 0 its dot, on while there are new dynamics; type 1 the unread
     * message count, which shows in place of the dot when there are any (with none, type 1 is type 0).
     */
    public static void refreshTabBadges(XSBApplication app, int type) {
        // A missing tab container, or a Mine tab that is not a MainTabView, leaves the badge as it
        // is.
        View tab = app.tab_container == null ? null : app.tab_container.findViewById(R.id.main_tab_mine);
        if (!(tab instanceof MainTabView)) return;
        MainTabView mine = (MainTabView) tab;
        // Any type other than 0 or 1 changes nothing.
        if (type == 1 && app.getUnReadMessageCount() > 0) {
            mine.setPointCount(app.getUnReadMessageCount());
        } else if (type == 0 || type == 1) {
            int flag = app.getDynamicNewMessageFlag();
            // Both 0 and -1 mean no new dynamics, so either one clears the dot.
            if (flag != 0 && flag != -1) {
                mine.showPoint();
            } else {
                mine.setPointCount(0);
            }
        }
    }
}
