package com.pribevan.xsb_main;

import com.lorvivan.base.plugin.imp.MainPlugin;

/** The shell's answer to modules that open the main screen. */
public class MainPluginImpl implements MainPlugin {
    /**
     * Lets other modules open the main screen without compiling against it.
     */
    @Override
    public Class<?> getMainActivityClass() {
        return MainActivity.class;
    }
}
