/*
 * Abstracts the registration network call and local user storage. Results arrive through
 * RegistrationCallback, with onRegistrated carrying the server response and onFail signalling
 * failure.
 */
package com.belvevex.android.v2.fragments.auth.registration

import com.belvevex.android.v2.rest.models.User
import com.belvevex.android.v2.rest.models.request.RegistrationRequest
import com.belvevex.android.v2.rest.models.response.RegistrationResponse

interface RegistrationModel {

    fun registration(
      registrationRequest: RegistrationRequest,
      registrationCallback: RegistrationCallback
    )

    interface RegistrationCallback {

        fun onRegistrated(registrationResponse: RegistrationResponse)

        fun onFail()
    }

    fun saveUserData(user: User)
}
