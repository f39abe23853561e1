/*
 * Presenter contract binding one MvpView through attachView and releasing it through detachView.
 */
package com.belvevex.android.v2.mvpbase;

public interface Presenter<V extends MvpView> {
    void attachView(V v);
    void detachView();
}
