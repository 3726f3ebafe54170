/*
 * Builds a fragment's view from its ViewBinding type argument, then runs the subclass's view setup
 * and its first data request, in that order, once the view exists.
 */
package com.tormenix.forum_activity_component.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/** A fragment showing the binding VB: initView once its view exists, then initRequestData. */
abstract class BaseUIFragment<VB : ViewBinding> : Fragment() {
    lateinit var mBinding: VB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The container supplies layout params only, because inflateBinding passes false; the
        // fragment manager does the attaching.
        mBinding = inflateBinding(javaClass, BaseUIFragment::class.java, inflater, container)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.initView()
        initRequestData()
    }

    abstract fun VB.initView()

    abstract fun initRequestData()
}
