/*
 * View contract a presenter drives: progress toggling plus two error-reporting callbacks.
 */
package com.belvevex.android.v2.mvpbase;

public interface MvpView {
    void onException(String msg);
    void showProgress();

    void hideProgress();

    void onError(Throwable t);
}
