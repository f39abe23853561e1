// Stand-in for the kotlin-android-extensions synthetic views of layout item_order (a Gradle-only compiler
// plugin that cannot run here): each property looks its view up by id, as the plugin's code did.
package kotlinx.android.synthetic.main.item_order.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.belvevex.android.R

val View.itemIcon: ImageView get() = findViewById<ImageView>(R.id.itemIcon)
val View.foodName: TextView get() = findViewById<TextView>(R.id.foodName)
val View.frozenIcon: ImageView get() = findViewById<ImageView>(R.id.frozenIcon)
val View.foodBestBefore: TextView get() = findViewById<TextView>(R.id.foodBestBefore)
val View.priceForOneItem: TextView get() = findViewById<TextView>(R.id.priceForOneItem)
val View.priceForAllItemsOfCurrentType: TextView get() = findViewById<TextView>(R.id.priceForAllItemsOfCurrentType)
val View.taxMark: TextView get() = findViewById<TextView>(R.id.taxMark)
