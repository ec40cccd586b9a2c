package com.hanks.htextview.base;

/**
 * Stand-in for HTextView's AnimationListener (com.hanks.htextview.base; no registry serves it):
 * told when a text animation has ended.
 */
public interface AnimationListener {
    void onAnimationEnd(HTextView hTextView);
}
