package com.dranotec.heracles.hybrid.base

/**
 * 标记可被 JS 调用的插件方法（运行时经反射查找）
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class HybridPluginMethod
