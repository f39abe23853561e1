/*
 * Defines the two sides of the registration screen. The presenter receives user actions and
 * password edits, and the view exposes the UI effects the presenter can trigger.
 */
package com.belvevex.android.v2.fragments.auth.registration

import com.belvevex.android.v2.rest.models.request.RegistrationRequest

interface RegistrationContract {

    interface RegistrationPresenter {

        fun registration(registrationRequest: RegistrationRequest)

        fun validatePassword(password: String)

        fun close()
    }

    interface RegistrationView {

        fun showToast(message: String)

        fun showDialog(messagesProvider: RegistrationMessagesProvider)

        /**
         * True starts per-edit password checks; false stops them.
         */
        fun shouldListenPasswordInput(isListen: Boolean)

        fun shouldShortPasswordViewBeVisible(isVisible: Boolean)

        fun showMainScreenUI()

        fun closeView()
    }
}
