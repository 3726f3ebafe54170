package com.pribevan.mvp;

/** Data-binding mapper of this module, which has no data-binding layouts in this app. */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
