package com.guanaj.easyswipemenulibrary;

/**
 * Stand-in for EasySwipeMenuLayout's State (com.guanaj.easyswipemenulibrary; no registry serves
 * it): which menu of a row is open.
 */
public enum State {
    LEFTOPEN,
    RIGHTOPEN,
    CLOSE
}
