/*
 * Record for a purchased or cart item, received from JavaScript and converted field by field into
 * the Iterable SDK's CommerceItem.
 */
package expo.modules.iterablemodule

import com.iterable.iterableapi.CommerceItem
import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record

data class CommerceItemRecord(
    @Field
    var id: String,
    @Field
    var name: String,
    @Field
    var price: Double,
    @Field
    var quantity: Int
) : Record {
    fun toCommerceItem(): CommerceItem = CommerceItem(id, name, price, quantity)
}
