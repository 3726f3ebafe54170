package com.pribevan.mvp.utils;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

/** A MutableLiveData whose value may be set from any thread: off the main thread it is posted. */
public class CheckThreadLiveData<T> extends MutableLiveData<T> {
    @Override
    public void setValue(T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.setValue(value);
        } else {
            // postValue delivers on the main thread later, so observers see the value after this
            // returns. Of several posts made before that, only the last is delivered.
            postValue(value);
        }
    }
}
