/*
 * A Material text input that keeps moving the caret back near the end of its text whenever the
 * selection changes. This overrides taps or arrow keys inside the amount.
 */
package com.belvevex.android.customview

import android.content.Context
import android.util.AttributeSet
import com.belvevex.android.utils.LocalizationUtils
import com.belvevex.android.v2.extensions.currentLocale
import com.google.android.material.textfield.TextInputEditText

class PriceEditText : TextInputEditText {
    constructor(context: Context) : super(context)
    constructor(context: Context, attr: AttributeSet) : super(context, attr)
    constructor(context: Context, attr: AttributeSet, defStyleAttr: Int) : super(
        context,
        attr,
        defStyleAttr
    )

    /**
     * Keeps the cursor at the end of the entered amount; for French locales it is
     * placed two positions before the end.
     */
    override fun onSelectionChanged(start: Int, end: Int) {
        val text = text
        if (text != null) {
            var selection = text.length
            if (LocalizationUtils.isFrenchLocale(context.currentLocale())) {
                selection -= 2
            }
            // Clamps short texts in French locales, e.g. a length of 1 gives -1 and then 0,
            // because setSelection rejects negative positions.
            if (selection < 0) {
                selection = 0
            }
            setSelection(selection, selection)
            // Returns without calling super, so the superclass only sees the selection change when
            // text is null.
            return
        }

        super.onSelectionChanged(start, end)
    }
}
