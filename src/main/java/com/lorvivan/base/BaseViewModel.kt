/*
 * Base view model whose loadingLiveData carries LoadingType states, which
 * BaseBottomDialogFragment.bindViewModel observes to drive its loading view.
 */
package com.lorvivan.base

import androidx.lifecycle.ViewModel
import com.pribevan.mvp.utils.CheckThreadLiveData

open class BaseViewModel:ViewModel() {
    public val loadingLiveData = CheckThreadLiveData<LoadingType>()
    protected val backLiveData = CheckThreadLiveData<Boolean>()
    fun  updateLoadingType(type: LoadingType) {
        loadingLiveData.value=type
    }
}
