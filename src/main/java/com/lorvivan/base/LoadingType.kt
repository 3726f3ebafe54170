package com.lorvivan.base

/**
 * State of a page's data, shown by its loading view (BaseViewModel.loadingLiveData).
 */
enum class LoadingType {
    NONE, LOADING, EMPTY, NO_MORE, ERROR
}
