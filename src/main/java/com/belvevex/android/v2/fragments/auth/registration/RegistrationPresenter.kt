/*
 * Validates the registration form in a fixed order and, when every check passes, asks the model to
 * register. A response without an error saves the user, records analytics, and tells the view to
 * open the main screen and then close itself. Each failed check shows one dialog and stops, so the
 * user sees only the first problem. A short password also turns on the hint and the text watcher,
 * and validatePassword turns both off once the input is long enough.
 */
package com.belvevex.android.v2.fragments.auth.registration

import com.belvevex.android.utils.BranchIOUtils
import com.belvevex.android.utils.MixPanelUtils
import com.belvevex.android.v2.rest.models.request.RegistrationRequest
import com.belvevex.android.v2.rest.models.response.RegistrationResponse
import com.belvevex.android.v2.utils.Utils

class RegistrationPresenter(
  private val registrationVew: RegistrationContract.RegistrationView,
  private val registrationModel: RegistrationModel
) : RegistrationContract.RegistrationPresenter {

    override fun registration(registrationRequest: RegistrationRequest) {
        if (!isValidRegistrationData(registrationRequest)) {
            return
        }

        registrationModel.registration(registrationRequest, object :
          RegistrationModel.RegistrationCallback {
            override fun onRegistrated(registrationResponse: RegistrationResponse) {
                processRegistrationResponse(registrationResponse)
            }

            override fun onFail() {
            }
        })
    }

    /**
     * A non-empty error string takes priority: it is shown as a toast, nothing is saved, and the
     * view stays open.
     */
    fun processRegistrationResponse(registrationResponse: RegistrationResponse) {
        if (!registrationResponse.error.isNullOrEmpty()) {
            registrationVew.showToast(registrationResponse.error)
            return
        }
        with(registrationResponse) {
            // The user is saved before showMainScreenUI, which reads it back from UserStorage for
            // analytics.
            registrationModel.saveUserData(this.user)
            MixPanelUtils.trackRegistration(this.user)
            BranchIOUtils.getAnalytics().trackRegistration()
        }
        registrationVew.showMainScreenUI()
        registrationVew.closeView()
    }

    private fun isValidRegistrationData(registrationRequest: RegistrationRequest): Boolean {
        // Both names must be non-empty. For example, first name "Ann" with an empty last name
        // fails here, before the email is checked.
        if (registrationRequest.firstName.isNullOrEmpty() || registrationRequest.lastName.isNullOrEmpty()) {
            registrationVew.showDialog(RegistrationMessagesProvider.emptyUserName())
            return false
        }
        if (registrationRequest.email.isNullOrEmpty() || registrationRequest.password.isNullOrEmpty()) {
            registrationVew.showDialog(RegistrationMessagesProvider.emptyCredentials())
            return false
        }
        // The check above already returned for a null password, so this !! does not throw.
        val password = registrationRequest.password!!

        if (!Utils.isValidEmail(registrationRequest.email)) {
            registrationVew.showDialog(RegistrationMessagesProvider.invalidEmail())
            return false
        }

        // The length check is inclusive. For example, "secret1" has 7 characters and fails, while
        // "secret12" has 8 and passes.
        if (!isValidPassword(password)) {
            registrationVew.showDialog(RegistrationMessagesProvider.shortPassword())
            registrationVew.shouldShortPasswordViewBeVisible(true)
            registrationVew.shouldListenPasswordInput(true)
            return false
        }

        if (!registrationRequest.isTermsAccepted) {
            registrationVew.showDialog(RegistrationMessagesProvider.termsNotConfirmed())
            return false
        }

        return true
    }

    private fun isValidPassword(password: String): Boolean =
      password.length >= PASSWORD_MIN_SIZE

    /**
     * Runs from the fragment's text watcher on every edit. While the password is still short it
     * does nothing, so the hint stays visible.
     */
    override fun validatePassword(password: String) {
        if (isValidPassword(password)) {
            registrationVew.shouldListenPasswordInput(false)
            registrationVew.shouldShortPasswordViewBeVisible(false)
        }
    }

    override fun close() {
        registrationVew.closeView()
    }

    companion object {
        const val PASSWORD_MIN_SIZE = 8
    }
}
