package com.pribevan.mvp;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.mvp.news_title.MainTabBean;
import com.pribevan.mvp.news_title.NewsTitleUtils;
import com.pribevan.mvp.news_title.NewsTitleView;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.widget.TitleView;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;

import butterknife.ButterKnife;

/**
 * Base of the tab pages: the page gives its layout (layoutAnnInitBind), the base binds its views
 * (ButterKnife), creates the presenter named by the type argument and calls initView.
 */
public abstract class BaseTitleFragment<P extends IBasePresenter> extends BaseFragment {
    public TitleView titleView;
    /** The news title bar built from the page's MainTabBean (argument "MainTabBean"), if any. */
    public NewsTitleView newsTitleView;
    protected P presenter;

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Subclasses must override this. A null root skips binding, the presenter and initView
        // entirely.
        View root = layoutAnnInitBind(inflater, container, savedInstanceState);
        if (root == null) return null;
        // Bound before initView so that the bound fields are set when it runs.
        ButterKnife.bind(this, root);
        NewsTitleUtils.getInstance().initNewsTitleView(this, root);
        // The same rules as in BaseActivity: the type argument is searched from getClass() up to
        // BaseTitleFragment.
        presenter = BaseActivity.newPresenter(getClass(), BaseTitleFragment.class);
        if (presenter != null) presenter.v = this;
        initView(root, presenter);
        // Set after initView, which may assign titleView. These listeners replace any that
        // initView put on the two views.
        if (titleView != null) {
            titleView.ll_left.setOnClickListener(this::onLeftOneClick);
            titleView.tv_right_one.setOnClickListener(this::onRightOneClick);
        }
        return root;
    }

    public View layoutAnnInitBind(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public abstract void initView(View rootView, P presenter);

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) presenter.onDestroy();
        // Removes one map entry whose value is this fragment.
        NewsTitleUtils.getInstance().getFragmentMap().values().remove(this);
    }

    public Context getMyContext() {
        return getContext();
    }

    /** Which home float view the main screen shows over this page; 0 for none. */
    public int isShowHomeFloatView() {
        return 0;
    }

    public boolean getPaddingBottom_zero() {
        return false;
    }

    public boolean isNewsTitleTabFragment() {
        return false;
    }

    public void onRecyclerViewScrollStateChanged(RecyclerView recyclerView, int newState) {
    }

    protected void onLeftOneClick(View v) {
    }

    protected void onRightOneClick(View v) {
    }

    public void disMissProgress() {
    }

    /** Shows the app's unread count on the title bar's sidebar item. */
    public void updateSidebarMessageCount() {
        if (newsTitleView != null) newsTitleView.updateSidebarMessage(XSBCoreApplication.getInstance().getUnReadMessageCount());
    }

    /** Called when the page's tab is shown: the title bar's unread count is refreshed. */
    public void updateMessageCount() {
        updateSidebarMessageCount();
    }

    public MainTabBean getMainTabBean() {
        // Null without arguments. Throws ClassCastException when the entry is not a MainTabBean.
        return getArguments() == null ? null : (MainTabBean) getArguments().getSerializable("MainTabBean");
    }

    /** Where a tab item of the title bar hands its tab layout and tabs; null: the page has none. */
    public NewsTitleView.InitTitleTabLayout getNewsTitleViewInitTitleTabLayout() {
        return null;
    }

    /** Extras of the pages opened from the title bar. */
    public static Bundle getAdviseBundle() {
        // A new, empty bundle on each call.
        return new Bundle();
    }
}
