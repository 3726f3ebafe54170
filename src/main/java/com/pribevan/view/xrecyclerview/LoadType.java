package com.pribevan.view.xrecyclerview;

/** How a list is being loaded: pull to refresh, first load, next page. */
public enum LoadType {
    /**
     * Only MORE appends in notifyComplete; FLASH and LOAD replace the items.
     */
    FLASH, LOAD, MORE
}
