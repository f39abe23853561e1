// Stand-in for the kotlin-android-extensions synthetic views of layout fragment_receipt_details_fragment (a Gradle-only compiler
// plugin that cannot run here): each property looks its view up by id, as the plugin's code did.
package kotlinx.android.synthetic.main.fragment_receipt_details_fragment.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvevex.android.R

val View.rootReceiptDetailsLayout: View get() = findViewById<View>(R.id.rootReceiptDetailsLayout)
val View.orderNumber: TextView get() = findViewById<TextView>(R.id.orderNumber)
val View.orderDate: TextView get() = findViewById<TextView>(R.id.orderDate)
// The layout's included store card names this view store_icon (see ContentStoreCardBinding).
val View.storeIcon: ImageView get() = findViewById<ImageView>(R.id.store_icon)
val View.storeName: TextView get() = findViewById<TextView>(R.id.storeName)
val View.storeSchedule: TextView get() = findViewById<TextView>(R.id.storeSchedule)
val View.storeInfoCard: View get() = findViewById<View>(R.id.storeInfoCard)
val View.orderItemsRecyclerView: RecyclerView get() = findViewById<RecyclerView>(R.id.orderItemsRecyclerView)
val View.subtotalPrice: TextView get() = findViewById<TextView>(R.id.subtotalPrice)
val View.receiptItemsCount: TextView get() = findViewById<TextView>(R.id.receiptItemsCount)
val View.totalPrice: TextView get() = findViewById<TextView>(R.id.totalPrice)
val View.savings: TextView get() = findViewById<TextView>(R.id.savings)
val View.taxRecyclerView: RecyclerView get() = findViewById<RecyclerView>(R.id.taxRecyclerView)
val View.bonusApplied: TextView get() = findViewById<TextView>(R.id.bonusApplied)
val View.moneyApplied: TextView get() = findViewById<TextView>(R.id.moneyApplied)
val View.cardBrand: TextView get() = findViewById<TextView>(R.id.cardBrand)
val View.orderInfo: TextView get() = findViewById<TextView>(R.id.orderInfo)
