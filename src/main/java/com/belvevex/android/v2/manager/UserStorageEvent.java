/*
 * Callback that UserStorage calls once a user profile is available.
 */
package com.belvevex.android.v2.manager;

public interface UserStorageEvent {
    void observeEvent();
}
