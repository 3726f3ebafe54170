/*
 * Wraps a plugin list and its context as an applet plugin cluster, optionally carrying an IUniMP
 * handle that defaults to null.
 */
package com.dranotec.heracles.hybrid.applets

import android.content.Context

import com.dranotec.heracles.hybrid.base.BaseHybridPlugin
import com.dranotec.heracles.hybrid.base.BasePluginCluster

import io.dcloud.feature.sdk.Interface.IUniMP

class AppletsPluginCluster(context: Context, plugins: List<BaseHybridPlugin>, val uniMP: IUniMP? = null) : BasePluginCluster(context, plugins)
