/*
 * Holds the receipt screen state: the loaded receipt, which is null until it is set, and the EBT
 * balance section, which starts at SessionDefault.
 */
package com.belvevex.android.v2.fragments.receiptDetail.uiData

import com.belvevex.android.data.model.response.v2.receipts.ReceiptResponseData
import com.belvevex.android.v2.fragments.cards.paymentcards.data.EbtBalanceSessionState
import com.belvevex.android.v2.fragments.cards.paymentcards.data.SessionDefault

data class ReceiptDetailUiData(
    var orderDetail: ReceiptResponseData? = null,
    var ebtBalanceReceiptSection: EbtBalanceSessionState = SessionDefault
)
