package com.pribevan.xsb.loginregister.constant;

/** Keys of the sign-in screens' extras. */
public class Constants {
    /** The class name of the sign-in screen that opened the bind-phone step. */
    public static String LOGIN_FROM_CLASS = "login_from_class";
    /** The kind of bind-phone step (2: after a one-click sign-in). */
    public static String BIND_PHONE_TYPE = "bind_phone_type";
}
