package com.belvevex.android.v2.utils.simplify;

import android.animation.Animator;

/**
 * Empty implementation of every Animator.AnimatorListener callback, so a subclass overrides only
 * the callbacks it needs.
 */
public class SimpleAnimatorListener implements Animator.AnimatorListener {
    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
