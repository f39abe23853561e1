/*
 * Dagger component under SignUpScope that injects fields into the three sign-up view models, using
 * SignUpModule's bindings.
 */
package com.belvevex.android.di.components

import com.belvevex.android.di.modules.SignUpModule
import com.belvevex.android.di.scopes.SignUpScope
import com.belvevex.android.v3.shopper.viewmodels.signup.SignUpBirthdayViewModel
import com.belvevex.android.v3.shopper.viewmodels.signup.SignUpViewModel
import com.belvevex.android.v3.shopper.viewmodels.signup.UserLoginPasswordViewModel
import dagger.Component

/**
 * View models injected through one instance of this component share the same scoped
 * SignUpRepository.
 */
@SignUpScope
@Component(modules = [SignUpModule::class])
interface SignUpComponent {
    /**
     * Each overload fills that view model's injectable fields and must run before those fields are
     * read.
     */
    fun inject(viewModel: SignUpViewModel)
    fun inject(viewModel: UserLoginPasswordViewModel)
    fun inject(viewModel: SignUpBirthdayViewModel)
}
