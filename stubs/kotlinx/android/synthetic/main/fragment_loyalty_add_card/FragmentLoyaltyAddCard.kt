// Stand-in for the kotlin-android-extensions synthetic views of layout fragment_loyalty_add_card (a Gradle-only compiler
// plugin that cannot run here): each property looks its view up by id, as the plugin's code did.
package kotlinx.android.synthetic.main.fragment_loyalty_add_card

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.belvevex.android.R
import com.google.android.material.textfield.TextInputLayout

val Fragment.cardTypeEditView: EditText get() = requireView().findViewById<EditText>(R.id.cardTypeEditView)
val Fragment.cardTypeInputLayout: View get() = requireView().findViewById<View>(R.id.cardTypeInputLayout)
val Fragment.cardNumberEditView: EditText get() = requireView().findViewById<EditText>(R.id.cardNumberEditView)
val Fragment.cardNumberInputLayout: TextInputLayout get() = requireView().findViewById<TextInputLayout>(R.id.cardNumberInputLayout)
val Fragment.createCardButton: View get() = requireView().findViewById<View>(R.id.createCardButton)
// The layout names these two subtitle_view and addition_focus_view (see FragmentLoyaltyAddCardBinding).
val Fragment.subtitleView: TextView get() = requireView().findViewById<TextView>(R.id.subtitle_view)
val Fragment.additionFocusView: View get() = requireView().findViewById<View>(R.id.addition_focus_view)
