/*
 * Implements RegistrationModel with the shared REST client and UserStorage. registration enqueues
 * the create-account call and passes a successful result to the callback; saveUserData stores the
 * user and then requests the profile.
 */
package com.belvevex.android.v2.fragments.auth.registration

import android.content.Context

import com.belvevex.android.v2.manager.UserStorage
import com.belvevex.android.v2.rest.RestFactory
import com.belvevex.android.v2.rest.models.User
import com.belvevex.android.v2.rest.models.request.RegistrationRequest
import com.belvevex.android.v2.rest.models.response.RegistrationResponse

class RegistrationRepository(private val context: Context) :
  RegistrationModel {

    override fun registration(
      registrationRequest: RegistrationRequest,
      registrationCallback: RegistrationModel.RegistrationCallback
    ) {
        // Only result is overridden here, so this method never calls the callback's onFail.
        RestFactory.enqueue(RestFactory.getInstance().client.createNewAccount(registrationRequest),
          object :
            RestFactory.CallbackResponse<RegistrationResponse>() {
              override fun result(data: RegistrationResponse) {
                  // cancelDialog runs before the callback, so anything the presenter shows next
                  // comes after it.
                  cancelDialog()
                  registrationCallback.onRegistrated(data)
              }
          }, context)
    }

    override fun saveUserData(user: User) {
        // Must run before showMainScreenUI, which reads the stored user back for analytics.
        UserStorage.getInstance().saveUserData(user, true)
        UserStorage.getInstance().getUserProfile()
    }
}
