// Stand-in for EasyFloat (com.github.princekin-f:EasyFloat, not served): a floating view on the
// app's own windows. It sits on the content of the resumed activity and moves to the next one that
// resumes (hidden while none is), can be dragged, and reports to the registered callbacks.
package com.lzf.easyfloat

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lzf.easyfloat.interfaces.FloatCallbacks

class EasyFloat private constructor(private val activity: Activity) {
    private var tag = "default"
    private var layout: View? = null
    private val callbacks = FloatCallbacks().apply { registerListener {} }

    fun setTag(tag: String) = apply { this.tag = tag }

    fun setLayout(view: View) = apply { layout = view }

    fun registerCallback(builder: FloatCallbacks.Builder.() -> Unit) = apply { callbacks.registerListener(builder) }

    fun show() {
        val view = layout
        if (view == null) {
            callbacks.builder.onCreate?.invoke(false, "No layout exception. You need to set up the layout file.", null)
            return
        }
        dismiss(tag)
        watch(activity.application)
        floats[tag] = Float(view, callbacks.builder).also { it.attach(activity) }
        callbacks.builder.onCreate?.invoke(true, null, view)
    }

    private class Float(val view: View, val callbacks: FloatCallbacks.Builder) {
        private var lastX = 0f
        private var lastY = 0f
        private var dragged = false

        init {
            view.setOnTouchListener { v, e ->
                when (e.actionMasked) {
                    MotionEvent.ACTION_DOWN -> { lastX = e.rawX; lastY = e.rawY; dragged = false }
                    MotionEvent.ACTION_MOVE -> {
                        v.translationX += e.rawX - lastX
                        v.translationY += e.rawY - lastY
                        lastX = e.rawX; lastY = e.rawY; dragged = true
                        callbacks.onDrag?.invoke(v, e)
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (dragged) callbacks.onDragEnd?.invoke(v)
                }
                dragged
            }
        }

        fun attach(activity: Activity) {
            (view.parent as? ViewGroup)?.removeView(view)
            activity.findViewById<ViewGroup>(android.R.id.content).addView(view,
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.BOTTOM))
            callbacks.onShow?.invoke(view)
        }

        fun detach(hide: Boolean) {
            (view.parent as? ViewGroup)?.removeView(view)
            if (hide) callbacks.onHide?.invoke(view) else callbacks.onDismiss?.invoke()
        }
    }

    companion object {
        private val floats = LinkedHashMap<String, Float>()
        private var watched: Application? = null

        @JvmStatic
        fun with(activity: Activity) = EasyFloat(activity)

        @JvmStatic
        @JvmOverloads
        fun dismiss(tag: String = "default") {
            floats.remove(tag)?.detach(false)
        }

        private fun watch(app: Application) {
            if (watched == app) return
            watched = app
            app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
                // Every float moves to whichever activity resumes, so it shows on all of the app's
                // activities, unlike EasyFloat's default pattern, which keeps a float on the
                // activity that created it.
                override fun onActivityResumed(activity: Activity) = floats.values.forEach { it.attach(activity) }
                override fun onActivityPaused(activity: Activity) = floats.values.forEach { it.detach(true) }
                override fun onActivityCreated(activity: Activity, state: Bundle?) {}
                override fun onActivityStarted(activity: Activity) {}
                override fun onActivityStopped(activity: Activity) {}
                override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
                override fun onActivityDestroyed(activity: Activity) {}
            })
        }
    }
}
