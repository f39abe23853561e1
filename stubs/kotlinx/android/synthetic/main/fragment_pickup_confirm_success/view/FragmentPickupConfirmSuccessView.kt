// Stand-in for the kotlin-android-extensions synthetic views of layout fragment_pickup_confirm_success (a Gradle-only compiler
// plugin that cannot run here): each property looks its view up by id, as the plugin's code did.
package kotlinx.android.synthetic.main.fragment_pickup_confirm_success.view

import android.view.View
import android.widget.TextView
import com.belvevex.android.R

val View.backButton: View get() = findViewById<View>(R.id.backButton)
val View.messageView: TextView get() = findViewById<TextView>(R.id.messageView)
