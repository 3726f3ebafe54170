package com.tormenix.forum_activity_component.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/** Inflates the binding named by the type argument that [clazz] gives to [base]. */
@Suppress("UNCHECKED_CAST")
internal fun <VB : ViewBinding> inflateBinding(clazz: Class<*>, base: Class<*>, inflater: LayoutInflater, parent: ViewGroup?): VB {
    var c: Class<*> = clazz
    // Walks up until the class whose generic parent is base. This requires clazz to descend from
    // base with VB given as a concrete class.
    while ((c.genericSuperclass as? ParameterizedType)?.rawType != base) c = c.superclass
    val binding = (c.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
    // Calls the binding's static inflate(LayoutInflater, ViewGroup, boolean) without attaching.
    return binding.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        .invoke(null, inflater, parent, false) as VB
}

/** An activity showing the binding VB: builds it in onCreate, then initObserve, initView and initRequestData. */
abstract class BaseUIActivity<VB : ViewBinding> : AppCompatActivity() {
    lateinit var mBinding: VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // There is no parent, because setContentView attaches the root.
        mBinding = inflateBinding(javaClass, BaseUIActivity::class.java, layoutInflater, null)
        setContentView(mBinding.root)
        // Observers are set before initRequestData, so they exist before any request can deliver.
        initObserve()
        mBinding.initView()
        initRequestData()
    }

    abstract fun initObserve()

    abstract fun VB.initView()

    abstract fun initRequestData()
}
