// Stand-in for EasyFloat's FloatCallbacks (com.github.princekin-f:EasyFloat, not served): the
// callbacks that a float's builder registers.
package com.lzf.easyfloat.interfaces

import android.view.MotionEvent
import android.view.View

class FloatCallbacks {
    lateinit var builder: Builder

    fun registerListener(builder: Builder.() -> Unit) {
        this.builder = Builder().also(builder)
    }

    inner class Builder {
        internal var onCreate: ((Boolean, String?, View?) -> Unit)? = null
        internal var onShow: ((View) -> Unit)? = null
        internal var onHide: ((View) -> Unit)? = null
        internal var onDismiss: (() -> Unit)? = null
        internal var onDrag: ((View, MotionEvent) -> Unit)? = null
        internal var onDragEnd: ((View) -> Unit)? = null

        fun createResult(action: (Boolean, String?, View?) -> Unit) { onCreate = action }
        fun show(action: (View) -> Unit) { onShow = action }
        fun hide(action: (View) -> Unit) { onHide = action }
        fun dismiss(action: () -> Unit) { onDismiss = action }
        fun drag(action: (View, MotionEvent) -> Unit) { onDrag = action }
        fun dragEnd(action: (View) -> Unit) { onDragEnd = action }
    }
}
