package com.pribevan.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

import com.lorvivan.base.BaseViewModel;
import com.pribevan.mvp.widget.TitleView;
import com.pribevan.view.LoadingView;

/**
 * Base of the view-binding screens: inflates the binding named by the type argument, puts a
 * TitleView above it when the screen gives a title, then calls initView.
 */
public abstract class BaseVBActivity<VB extends ViewBinding> extends AppCompatActivity {
    protected VB mViewBinding;
    protected TitleView titleView;
    private android.app.ProgressDialog progressDialog;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is styled before any view is made.
        setStatusBarTextColor();
        Bundle extras = getIntent().getExtras();
        // Extras come first so that onArgumentsHandle can set fields that getTitleViewTitle and
        // initView read.
        if (extras != null) onArgumentsHandle(extras);
        // If no binding class is found, inflate gets null; the NullPointerException is rethrown as
        // IllegalStateException.
        mViewBinding = (VB) inflate(BaseActivity.typeArgument(getClass(), BaseVBActivity.class), getLayoutInflater());
        String title = getTitleViewTitle();
        if (title == null) {
            setContentView(mViewBinding.getRoot());
        } else {
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            TitleView view = new TitleView(this);
            view.setTitle(title);
            root.addView(view);
            // Height 0 with weight 1 lets the binding fill the space under the title.
            root.addView(mViewBinding.getRoot(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
            setContentView(root);
            // titleView stays null when there is no title, so subclasses must check it before use.
            setTitleView(view);
        }
        initView(mViewBinding);
    }

    static ViewBinding inflate(Class<?> binding, Object... args) {
        try {
            // One argument means inflate(LayoutInflater). Otherwise it means
            // inflate(LayoutInflater, ViewGroup, boolean), the static methods of a generated
            // binding.
            Class<?>[] types = args.length == 1 ? new Class<?>[]{LayoutInflater.class}
                    : new Class<?>[]{LayoutInflater.class, android.view.ViewGroup.class, boolean.class};
            return (ViewBinding) binding.getMethod("inflate", types).invoke(null, args);
        } catch (ReflectiveOperationException | NullPointerException e) {
            throw new IllegalStateException("cannot inflate the binding of this screen: " + binding, e);
        }
    }

    public abstract void initView(VB viewBinding);

    /** The title of a TitleView put above the binding; null for none. */
    public String getTitleViewTitle() {
        return null;
    }

    public void setTitleView(TitleView titleView) {
        this.titleView = titleView;
        // The back arrow acts as the back key.
        titleView.ll_left.setOnClickListener(v -> onBackPressed());
        titleView.tv_right_one.setOnClickListener(this::onRightOneClick);
        titleView.tv_right_two.setOnClickListener(this::onRightTwoClick);
    }

    /** The extras of the intent that opened the screen, before its views are made. */
    protected void onArgumentsHandle(Bundle bundle) {
    }

    public void onRightOneClick(View view) {
    }

    public void onRightTwoClick(View view) {
    }

    public void setStatusBarTextColor() {
        BaseActivity.lightStatusBar(this);
    }

    /** Shows the view model's loading state in the loading view; a tap on its error page calls retry. */
    public void initLoadingView(BaseViewModel viewModel, LoadingView loadingView, Runnable retry) {
        initLoadingView(this, viewModel, loadingView, retry);
    }

    /** The same for a page of another owner (a fragment's view). */
    public static void initLoadingView(LifecycleOwner owner, BaseViewModel viewModel, LoadingView loadingView, Runnable retry) {
        // With no view model or no loading view, nothing is observed.
        if (viewModel == null || loadingView == null) return;
        loadingView.setListener(v -> {
            retry.run();
            return true;
        });
        // The observer is removed when the owner is destroyed.
        viewModel.getLoadingLiveData().observe(owner, type -> {
            switch (type) {
                case LOADING:
                    loadingView.startLoading();
                    break;
                case ERROR:
                    loadingView.stopLoadingError(R.mipmap.defaultpage_network, loadingView.getContext().getString(R.string.xsb_core_net_noNet), true);
                    break;
                case EMPTY:
                    loadingView.stopLoadingError(R.drawable.defaultpage_mission, "暂无数据", false);
                    break;
                // Any other state hides the loading view.
                default:
                    loadingView.stopLoading();
            }
        });
    }

    /** A modal progress dialog with a message, closed with the screen. */
    public void showProgressDialog(String message) {
        // One dialog is reused; a later call only changes the message.
        if (progressDialog == null) progressDialog = new android.app.ProgressDialog(this);
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog does not outlive the window.
        if (progressDialog != null) progressDialog.dismiss();
        super.onDestroy();
    }
}
