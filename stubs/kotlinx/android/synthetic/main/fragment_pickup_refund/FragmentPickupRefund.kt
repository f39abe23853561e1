// Stand-in for the kotlin-android-extensions synthetic views of layout fragment_pickup_refund (a Gradle-only compiler
// plugin that cannot run here): each property looks its view up by id, as the plugin's code did.
package kotlinx.android.synthetic.main.fragment_pickup_refund

import android.view.View
import androidx.fragment.app.Fragment
import com.belvevex.android.R

/** Null while the fragment has no view. */
val Fragment.confirmButton: View? get() = view?.findViewById<View>(R.id.confirmButton)
