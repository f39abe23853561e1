/*
 * Formats an EBT card number as the user types and works out its validation state. The spaces are
 * stripped, the digit count decides whether the number is complete, whether an error shows and
 * which grouping applies, and then spaces are inserted at fixed positions. The cursor is then
 * adjusted against the spaced text, so it does not land in front of a space that was just
 * inserted.
 */
package com.belvevex.android.v2.fragments.cards.addEbt.model.validation

import android.content.Context
import com.belvevex.android.R
import com.belvevex.android.v2.fragments.cards.addEbt.model.uiData.AddEbtUiData
import com.belvevex.android.v2.fragments.cards.addcard.data.uiData.StateHide
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class EbtNumberValidatorImpl @Inject constructor(
    @ApplicationContext private val context: Context,
) : EbtNumberValidator {

    /**
     * Indexes in the growing string, applied left to right: "1234567890123456" becomes "1234 5678
     * 9012 3456".
     */
    private val digit16MaskSpacers = arrayOf(4, 9, 14)

    /**
     * Used once there are 17 or more digits, giving a leading group of six digits.
     */
    private val digit19MaskSpacers = arrayOf(6, 11, 16, 20)

    override fun validateEbtNumber(
        numberSource: String,
        cursorPosition: Int,
        isAddNumbers: Boolean,
    ): AddEbtUiData {
        val source = numberSource.replace(" ", "")
        // Only spaces are stripped, so 16 or more characters of any kind count as a full number.
        val isFullNumber = source.length > 15
        // No error is shown while the field is empty or the number is full; any partial entry gets
        // the error message.
        val editTextError = if (isFullNumber || numberSource.isEmpty()) {
            ""
        } else {
            context.getString(R.string.add_ebt_card_input_error_msg)
        }
        val mask = if (source.length > 16) digit19MaskSpacers else digit16MaskSpacers
        val result = applyMaskToResult(mask, source)
        // The cursor is checked against the masked result, not the raw input, because inserted
        // spaces shift positions.
        val cursor = updateCursorPosition(cursorPosition, result, isAddNumbers)
        return AddEbtUiData(
            number = result,
            cursorPosition = cursor,
            isFullNumber = isFullNumber,
            editTextError = editTextError,
            addCardState = StateHide()
        )
    }

    private fun updateCursorPosition(
        cursorPosition: Int,
        resultNumber: String,
        addNumbers: Boolean,
    ): Int {
        // When typing puts the cursor right after a space, it moves one place further: typing 5
        // into "1234 " gives "1234 5" with the cursor at 5, which is moved to 6.
        return if (cursorPosition < resultNumber.length && cursorPosition >= 1
            && resultNumber[cursorPosition - 1] == ' '
            && addNumbers
        ) {
            cursorPosition + 1
        } else if (cursorPosition > resultNumber.length) {
            cursorPosition - 1
        } else if (cursorPosition > 0
            && resultNumber[cursorPosition - 1] == ' '
            && resultNumber.length == (cursorPosition + 1)
        ) {
            cursorPosition + 1
        } else cursorPosition
    }

    private fun applyMaskToResult(mask: Array<Int>, resultNumber: String): String {
        var result = resultNumber
        // Spacer positions past the end of the number fail and are skipped
        mask.forEach { index ->
            try {
                // An index equal to the current length still succeeds and adds a trailing space,
                // so four digits give "1234 ".
                val leftSide = result.substring(0, index)
                val rightSide = result.substring(index)
                result = "$leftSide $rightSide"
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return result
    }
}
