/*
 * Turns raw add-card field text into view states. Empty text gives StateHide. Other text gives
 * StateOk or StateError wrapping a data object with display text, an accessibility message from
 * ResourceProvider, validity and a corrected cursor position. Card numbers are reduced to digits,
 * typed through CardTypeProvider, spaced per type and checked against the type's length range plus
 * Stripe's CardUtils. Expiry text is reformatted to MM/YY, strictly parsed as MMyy and accepted
 * from next month up to 15 years ahead. The only fields are the injected providers, so calls keep
 * no state between them.
 */
package com.belvevex.android.v2.fragments.cards.addcard.data.validation

import com.braintreepayments.cardform.utils.CardType
import com.belvevex.android.R
import com.belvevex.android.utils.resources.ResourceProvider
import com.belvevex.android.utils.validators.StringHelper
import com.belvevex.android.v2.fragments.cards.addcard.data.uiData.AddCardViewState
import com.belvevex.android.v2.fragments.cards.addcard.data.uiData.CardCvvData
import com.belvevex.android.v2.fragments.cards.addcard.data.uiData.CardDateData
import com.belvevex.android.v2.fragments.cards.addcard.data.uiData.CardNumberData
import com.belvevex.android.v2.fragments.cards.addcard.data.uiData.StateError
import com.belvevex.android.v2.fragments.cards.addcard.data.uiData.StateHide
import com.belvevex.android.v2.fragments.cards.addcard.data.uiData.StateOk
import com.stripe.android.CardUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import javax.inject.Inject

class AddPaymentCardValidatorImpl @Inject constructor(
    private val resourceProvider: ResourceProvider,
    private val cardTypeProvider: CardTypeProvider
) : AddPaymentCardValidator {

    /**
     * Returns StateHide with its default payload for empty text. Otherwise it returns StateOk or
     * StateError with a CardNumberData whose isValid matches the chosen state.
     */
    override fun validateCardNumber(
            source: String,
            metricsWidthHeight: Pair<Int, Int>,
            cursorPosition: Int,
            isAddNumbers: Boolean
    ): AddCardViewState {
        if (source.isEmpty()) {
            return StateHide()
        }
        // Only digits feed type detection and checks, so spaces added for display don't count; a
        // null result is treated as no digits.
        val number = StringHelper.getDigitsOnlyString(source) ?: ""
        val type = cardTypeProvider.getTypeFromNumber(number)
        // The detected type sets text size and spacing; hasFullLength detects it again from the
        // same digits.
        val textSize = getTextSizeByMetrics(metricsWidthHeight, type)
        // Both the type's length range and Stripe's CardUtils check must pass; the length test
        // runs first and short-circuits.
        val isValid = hasFullLength(number) && CardUtils.isValidCardNumber(number)
        val message =
                if (!isValid) resourceProvider.getString(R.string.talkback_invalid_card_number) else resourceProvider.getString(
                        R.string.talkback_verified
                )

        // The cursor is corrected against the spaced text, not the raw digits, because inserted
        // spaces shift positions.
        val numberToShow = setSpacesByCardTypeToShow(number, type)
        val data = CardNumberData(numberToShow,
                number,
                type.name,
                textSize,
                message,
                isValid,
                updateCardNumberCursorPosition(cursorPosition, numberToShow, isAddNumbers)
        )
        return if (isValid) {
            StateOk(data)
        } else {
            StateError(data)
        }
    }

    /**
     * Shifts the cursor by at most one place against the spaced text; at most one branch below
     * applies.
     */
    private fun updateCardNumberCursorPosition(
            cursorPosition: Int,
            numberToShow: String,
            isAddNumbers: Boolean
    ): Int {
        var position = cursorPosition
        if (position < numberToShow.length &&
                position >= 1 && numberToShow[position - 1] == ' ' && isAddNumbers
        ) {
            // Typing after an inserted space moves the cursor past the new digit: for "4111 1"
            // with the cursor at 5, the position becomes 6.
            position++
        } else if (position > numberToShow.length) {
            // A cursor beyond the end of the spaced text is pulled back by one place.
            position--
        } else if (position > 0 && numberToShow[position - 1] == ' ' &&
                numberToShow.length == position + 1
        ) {
            // This runs when the first branch didn't, e.g. isAddNumbers false. A cursor just after
            // a space with one character left moves forward: 5 in "4111 1" becomes 6.
            position += 1
        }
        return position
    }

    /**
     * Length must lie within the detected type's minimum and maximum; empty input is rejected
     * before type detection.
     */
    private fun hasFullLength(number: String): Boolean {
        if (number.isEmpty()) {
            return false
        }
        val type = cardTypeProvider.getTypeFromNumber(number)
        return number.length in type.minCardLength..type.maxCardLength
    }

    /**
     * Mastercard and Diners Club get 12f when the height-to-width ratio exceeds 2, e.g. 1080x2400
     * gives 2.22; every other case gets 14f.
     */
    private fun getTextSizeByMetrics(metricsWidthHeight: Pair<Int, Int>, type: CardType): Float {
        val (width, height) = metricsWidthHeight
        // Multiplying by 1.0 makes the division floating-point, so a ratio such as 2.22 isn't
        // truncated to 2.
        val differenceWidthHeight = height * 1.0 / width
        if (differenceWidthHeight > 2 && (type.name == CardType.MASTERCARD.name ||
                        type.name == CardType.DINERS_CLUB.name)
        ) {
            return 12f
        }
        return 14f
    }

    private fun setSpacesByCardTypeToShow(number: String, type: CardType): String {
        when (type) {
            // Amex groups 4-6-5: spaces follow the 4th and 10th digits, never trailing the last
            // typed digit.
            CardType.AMEX -> {
                var numberToShow = ""
                number.forEachIndexed { index, char ->
                    numberToShow += char
                    if ((index == 3 || index == 9) && index != number.length - 1) {
                        numberToShow += " "
                    }
                }
                return numberToShow
            }
            CardType.JCB,
            CardType.MASTERCARD,
            CardType.MAESTRO,
            CardType.VISA,
            CardType.DISCOVER,
            CardType.DINERS_CLUB -> {
                // Groups of four: "41111" becomes "4111 1", while exactly "4111" gets no trailing
                // space; grouping continues past 16 digits.
                var numberToShow = ""
                number.forEachIndexed { index, char ->
                    numberToShow += char
                    if ((index % 4 == 3) && index != number.length - 1) {
                        numberToShow += " "
                    }
                }
                return numberToShow
            }
            else -> {
                return number
            }
        }
    }

    /**
     * Empty text gives StateHide with an empty CardDateData. Otherwise the text is reformatted and
     * parsed, and the state is OK only when the parsed month lies in the accepted range.
     */
    override fun validateCardExpDate(
            source: String,
            cursorPosition: Int,
            isAddNumbers: Boolean
    ): AddCardViewState {
        if (source.isEmpty()) {
            return StateHide(CardDateData())
        }
        val expiry = getDateForString(source)
        val isValidExpiry = isDateInValidRange(expiry)
        // Calendar months are zero-based, so one is added. Month and year are -1 whenever the
        // range check fails, which includes unparseable text.
        val month = if (isValidExpiry) {
            expiry[Calendar.MONTH] + 1
        } else {
            -1
        }
        val year = if (isValidExpiry) {
            expiry[Calendar.YEAR]
        } else {
            -1
        }
        val dateToShow = getDateStringToShow(source)
        val data = CardDateData(dateToShow,
                expiry,
                if (isValidExpiry) {
                    resourceProvider.getString(R.string.talkback_verified)
                } else {
                    resourceProvider.getString(R.string.talkback_invalid_expiry_date)
                },
                isValidExpiry,
                month,
                year,
                updateCardExpireCursorPosition(cursorPosition, dateToShow, isAddNumbers)
        )
        // The range is evaluated again here, against a fresh current time, to pick the state.
        return if (isDateInValidRange(expiry)) {
            StateOk(data)
        } else {
            StateError(data)
        }
    }

    /**
     * When isAddNumbers is true, or the cursor lies beyond the reformatted text, the cursor goes
     * to the end; otherwise it stays where it was.
     */
    private fun updateCardExpireCursorPosition(
            cursorPosition: Int,
            dateToShow: String,
            isAddNumbers: Boolean
    ): Int {
        return if (isAddNumbers || cursorPosition > dateToShow.length) {
            dateToShow.length
        } else {
            cursorPosition
        }
    }

    /**
     * Builds the shown expiry from digits, zero-padding a one-digit month and adding the slash
     * after the month: "5" becomes "05/" and "1225" becomes "12/25".
     */
    private fun getDateStringToShow(inputDigits: String): String {
        // Exactly three characters ending in a slash, e.g. "12/", return only "12", so the slash
        // is dropped.
        if (inputDigits.length == 3 && inputDigits[2] == '/') {
            return StringHelper.getDigitsOnlyString(inputDigits)
        }
        val stringBuilder = StringBuilder(StringHelper.getDigitsOnlyString(inputDigits))
        var buff = ""
        // The builder is read by index while iterating. A zero inserted at the front shifts the
        // original first digit to index 1, where it is handled as the month's second digit.
        stringBuilder.forEachIndexed { index, card ->
            val digit = Character.digit(card, 10)
            when (index) {
                0 -> {
                    if (digit > 1) {
                        stringBuilder.insert(0, "0")
                    }
                    buff += stringBuilder[index]
                }
                1 -> {
                    // After a leading 1, a second digit above 2 is dropped and no slash is added,
                    // so "13" shows as "1".
                    if (buff[0] == '1' && digit > 2) {
                        buff += ""
                    } else {
                        buff += stringBuilder[index].toString() + "/"
                    }
                }
                else -> {
                    buff += stringBuilder[index]
                }
            }
        }
        // Only two year digits are kept. With more, the first year digit after the slash is
        // removed: "12/345" becomes "12/45".
        if (buff.indexOf("/") != -1) {
            val year = buff.substring(buff.indexOf("/") + 1)
            if (year.length > 2) {
                buff = buff.replace(
                        "/" + buff[3].toString(),
                        "/"
                )
            }
        }
        return buff
    }

    /**
     * Accepts expiries from next month through the year 15 years ahead. Both MONTH values are
     * zero-based, so the current month itself fails.
     */
    private fun isDateInValidRange(expiry: Calendar): Boolean {
        val now = Calendar.getInstance()
        return expiry[Calendar.YEAR] <= now[Calendar.YEAR] + 15 && (expiry[Calendar.YEAR] > now[Calendar.YEAR] || (expiry[Calendar.YEAR] == now[Calendar.YEAR] && expiry[Calendar.MONTH] >= now[Calendar.MONTH] + 1))
    }

    private fun getDateForString(date: String): Calendar {
        var dateCorrect = StringHelper.getDigitsOnlyString(date)
        // A leading digit above 1 is a one-digit month: it is zero-padded, so "523" becomes
        // "0523".
        if (dateCorrect.length > 2 && dateCorrect[0].toString().toInt() > 1) {
            dateCorrect = "0" + dateCorrect
        }
        // With yy, SimpleDateFormat resolves the two-digit year within 80 years before and 20
        // years after now; non-lenient mode rejects months such as 13.
        val formatter = SimpleDateFormat("MMyy")
        val calendar = Calendar.getInstance()
        try {
            formatter.isLenient = false
            // If parsing throws, e.g. on "12" with no year or on month 13, the calendar keeps the
            // current time, which isDateInValidRange rejects.
            calendar.time = formatter.parse(dateCorrect)
        } catch (e: Exception) {
            // ignore
        }
        return calendar
    }

    /**
     * Empty text gives StateHide with an empty CardCvvData; the cursor position is passed through
     * unchanged.
     */
    override fun validateCardCvv(source: String, cursorPosition: Int): AddCardViewState {
        if (source.isEmpty()) {
            return StateHide(CardCvvData())
        }
        // Only length is tested: three or more characters pass, so "12" fails and "1234" passes.
        val isValidCvv = source.length > 2
        val data = CardCvvData(source,
                if (isValidCvv) {
                    resourceProvider.getString(R.string.talkback_verified)
                } else {
                    resourceProvider.getString(R.string.talkback_invalid_cvv)
                },
                isValidCvv, cursorPosition
        )
        return if (isValidCvv) {
            StateOk(data)
        } else {
            StateError(data)
        }
    }
}
