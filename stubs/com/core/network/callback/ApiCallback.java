// Stand-in for the maker's com.core.network library (not served by any registry): the callback
// of one BaseTask, called on the main thread.
package com.core.network.callback;

public abstract class ApiCallback<T> {
  public abstract void onSuccess(T data);

  public abstract void onError(String errMsg, int errCode);

  public void onCancel() {
  }
}
