package com.galvinia.mobile.comm.widget.pullrefresh;

/**
 * Why a list is loaded: UP pages on at the end of the list (load-more), NORMAL is the first load or
 * a reload from the empty view, DOWN is a pull-down refresh. NORMAL and DOWN start again from the
 * first page.
 */
public enum RefreshMode {
    UP,
    NORMAL,
    DOWN
}
