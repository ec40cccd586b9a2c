package com.lzf.easyfloat.enums

/**
 * Stand-in for EasyFloat's SidePattern (com.lzf.easyfloat; no registry serves it): where a window
 * goes when a drag ends. DEFAULT stays where it was dropped; RESULT_HORIZONTAL moves to the nearer of
 * the left and right edges.
 */
enum class SidePattern {
    DEFAULT,
    RESULT_HORIZONTAL
}
