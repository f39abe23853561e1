package com.belvevex.android.v2.fragments.cards.addcard.data.uiData

// UI data for add card screen
data class AddPaymentCardUiData(
    val cardNumberAddCardViewState: AddCardViewState = StateHide(CardNumberData()),
    val cardDateViewState: AddCardViewState = StateHide(CardDateData()),
    val cardCvvViewState: AddCardViewState = StateHide(CardCvvData()),
    val cardCountryViewState: AddCardViewState = StateHide(CardBillingCountryData()),
    val cardAddCardProgress: AddCardViewState = StateHide()
)
