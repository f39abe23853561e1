// Stand-in for the kotlin-android-extensions synthetic views of layout fragment_pickup_refund (a Gradle-only compiler
// plugin that cannot run here): each property looks its view up by id, as the plugin's code did.
package kotlinx.android.synthetic.main.fragment_pickup_refund.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belvevex.android.R

val View.backButton: View get() = findViewById<View>(R.id.backButton)
val View.confirmButton: View get() = findViewById<View>(R.id.confirmButton)
val View.pickupItemsView: RecyclerView get() = findViewById<RecyclerView>(R.id.pickupItemsView)
