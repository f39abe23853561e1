/*
 * Record for one favorite store, received from JavaScript as a store id and name.
 */
package expo.modules.iterablemodule

import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record

data class FavoriteStore(
    @Field
    var storeId: String,
    @Field
    var storeName: String
) : Record
