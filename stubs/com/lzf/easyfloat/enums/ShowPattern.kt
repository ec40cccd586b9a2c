package com.lzf.easyfloat.enums

/**
 * Stand-in for EasyFloat's ShowPattern (com.lzf.easyfloat; no registry serves it): when a floating
 * window shows. ALL_TIME, the one the app uses, is a system overlay that stays over every app.
 */
enum class ShowPattern {
    ALL_TIME
}
