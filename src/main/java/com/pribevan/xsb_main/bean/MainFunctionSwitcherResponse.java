package com.pribevan.xsb_main.bean;

import java.util.ArrayList;

/** The weather warning icons that the title bars show. */
public class MainFunctionSwitcherResponse {
    /**
     * Stays null unless the reply sets it, so check it before iterating.
     */
    public ArrayList<String> icons;
}
