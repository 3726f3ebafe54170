package com.pribevan.xsb_core_net.basebean;

/**
 * The backend's reply wrapper: code 0 is success and data holds the result.
 */
public class RT<T> {
    public int code;
    public String message;
    public T data;

    public boolean isSuccess() {
        // Any code other than 0, negative ones included, is a failure.
        return code == 0;
    }
}
