/*
 * Tells Dagger which implementation to supply wherever the add-EBT code asks for the repository or
 * validator interface, so callers such as the view model depend only on the interfaces.
 */
package com.belvevex.android.v2.fragments.cards.addEbt.di

import com.belvevex.android.v2.fragments.cards.addEbt.model.repository.AddEbtCardRepository
import com.belvevex.android.v2.fragments.cards.addEbt.model.repository.AddEbtCardRepositoryImpl
import com.belvevex.android.v2.fragments.cards.addEbt.model.validation.EbtNumberValidator
import com.belvevex.android.v2.fragments.cards.addEbt.model.validation.EbtNumberValidatorImpl
import dagger.Binds
import dagger.Module

@Module
abstract class AddEbtModule {
    /**
     * The method has no body, so Dagger must be able to build the implementation class itself.
     */
    @Binds
    abstract fun bindEbtRepository(repository: AddEbtCardRepositoryImpl): AddEbtCardRepository

    @Binds
    abstract fun bindAddEbtValidator(validator: EbtNumberValidatorImpl): EbtNumberValidator
}
