/*
 * Immutable carrier of one call's id, event, optional raw params string and result callback.
 */
package com.dranotec.heracles.hybrid.base

data class HybridMethodParam(
    val id: String,
    val event: String,
    val params: String? = null,
    val jsCallback: BaseJSCallback? = null
)
