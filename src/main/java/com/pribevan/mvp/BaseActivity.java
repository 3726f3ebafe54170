package com.pribevan.mvp;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.amap.api.location.AMapLocation;
import com.lorvivan.base.plugin.PluginManager;
import com.lorvivan.base.plugin.imp.ListenNewsPlugin;
import com.lorvivan.base.utils.EventBusUtils;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.utils.StatusBarUtils;

import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the presenter screens: creates the presenter named by the type argument, then lets the
 * screen set its layout (layoutAnnInitBind) and its views (initView).
 */
public abstract class BaseActivity<P extends IBasePresenter> extends AppCompatActivity {
    protected P presenter;
    /** The web views shown on this screen, which get its results, permissions and location. */
    public List<View> currentWebViews = new ArrayList<>();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter exists before layoutAnnInitBind and initView. It is null when the type
        // argument is missing, an interface or abstract, and initView then gets null.
        presenter = newPresenter(getClass(), BaseActivity.class);
        if (presenter != null) presenter.v = this;
        setStatusBarTextColor();
        layoutAnnInitBind();
        initView(presenter);
    }

    public abstract void layoutAnnInitBind();

    public abstract void initView(P presenter);

    public void setStatusBarTextColor() {
        lightStatusBar(this);
    }

    /** Shows the listen-news float view above a bar whose height is the given dimension. */
    public void initListenNews(int dimenRes) {
        ListenNewsPlugin plugin = PluginManager.getPlugin(ListenNewsPlugin.class);
        if (plugin != null) plugin.register(this, dimenRes);
    }

    /** Shows (or hides) the listen-news float view that initListenNews set up. */
    protected void updateListenNewsFloatViewVisible(boolean isVisible) {
        // The channel is keyed by this screen's class name: 1 shows the view, 0 hides it.
        EventBusUtils.INSTANCE.get(getClass().getName(), Integer.class).post(isVisible ? 1 : 0);
    }

    /** Hears the location that the screen asked for. */
    public void onLocationCallBack(AMapLocation location, int permissionStatus) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is torn down after the activity's own onDestroy.
        if (presenter != null) presenter.onDestroy();
    }

    static void lightStatusBar(Activity activity) {
        activity.getWindow().setStatusBarColor(Color.WHITE);
        StatusBarUtils.setAndroidNativeLightStatusBar(activity, true);
    }

    /** The class given as type argument to base somewhere above clazz, or null. */
    static Class<?> typeArgument(Class<?> clazz, Class<?> base) {
        // Walks up from the concrete class, so a subclass of a subclass still finds it. Example: B
        // extends A, A extends BaseActivity<MainPresenter> gives MainPresenter. If A declares <P>
        // and passes P on, the argument is a type variable and the result is null.
        for (Class<?> c = clazz; c != null && c != base; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == base) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                // A parameterized presenter, MyPresenter<X>, gives its raw class.
                if (arg instanceof ParameterizedType) arg = ((ParameterizedType) arg).getRawType();
                return arg instanceof Class ? (Class<?>) arg : null;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static <P> P newPresenter(Class<?> clazz, Class<?> base) {
        Class<?> type = typeArgument(clazz, base);
        if (type == null || type.isInterface() || Modifier.isAbstract(type.getModifiers())) return null;
        try {
            // Needs an accessible no-arg constructor; otherwise onCreate fails with
            // IllegalStateException.
            return (P) type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create presenter " + type, e);
        }
    }
}
