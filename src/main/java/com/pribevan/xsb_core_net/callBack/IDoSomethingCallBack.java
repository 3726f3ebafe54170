package com.pribevan.xsb_core_net.callBack;

/** The answer to an app-level action (doSomething), as text. */
public interface IDoSomethingCallBack {
    /**
     * Gets the action's answer as text, in whatever form that action uses.
     */
    void doCallBack(String type);
}
