package com.pribevan.xsb_mine.i;

import android.view.View;

import androidx.annotation.NonNull;

/** A screen that shows the Mine entries (the Mine tab, the personal sidebar). */
public interface IMineFragment {
    void updateSidebarAndMessageCount();

    String getFeedbackPhoneNum();

    /** The entry view last clicked, replayed after a sign-in. */
    void setOnClickView(@NonNull View view);

    void setHasYaoQingHaoyou(boolean hasYaoQingHaoyou);
}
