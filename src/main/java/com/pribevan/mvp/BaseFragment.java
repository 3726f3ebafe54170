package com.pribevan.mvp;

import androidx.fragment.app.Fragment;

/** Base of the app's fragments, with the hooks that the main screen calls on its tabs. */
public abstract class BaseFragment extends Fragment {
    /** Called when the user signed in again after a sign-in on another device. */
    public void afterSingleLogin() {
    }

    /**
     * Empty by default.
     */
    public void onTabPause() {
    }

    public void onTabResume() {
    }

    /** Called on a repeated click of the tab that shows this fragment: refresh. */
    public void notifyFragmentFlash() {
    }
}
