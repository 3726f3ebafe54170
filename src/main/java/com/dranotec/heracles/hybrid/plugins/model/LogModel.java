/*
 * Plain holder for one log entry's tag, message and level.
 */
package com.dranotec.heracles.hybrid.plugins.model;

public class LogModel {

    public String tag;
    public String message;
    public String level;

}
