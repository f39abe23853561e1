/*
 * Fixed set of vendor menu entries, each a subclass tagged with an integer id. fromId maps ids 1
 * to 6 to new instances and throws for any other id. Equality compares ids only.
 */
package com.belvevex.android.v2.vendor.components.menu

sealed class VendorMenuItem(val identifier: Int) {

    class ForSale : VendorMenuItem(1)

    class Donation : VendorMenuItem(2)

    class Training : VendorMenuItem(3)

    class Settings : VendorMenuItem(4)

    class Help : VendorMenuItem(5)

    class SignOut : VendorMenuItem(6)

    companion object {
        /**
         * default always returns this one shared ForSale instance.
         */
        private val defaultItem = ForSale()

        val default: ForSale
            get() = defaultItem

        fun fromId(identifier: Int): VendorMenuItem {
            return when (identifier) {
                1 -> ForSale()
                2 -> Donation()
                3 -> Training()
                4 -> Settings()
                5 -> Help()
                6 -> SignOut()
                else -> throw IllegalArgumentException()
            }
        }
    }

    /**
     * fromId builds new instances, so matching by identifier lets them equal default or any other
     * copy of the same entry.
     */
    override fun equals(other: Any?): Boolean {
        return (other is VendorMenuItem) && (other.identifier == identifier)
    }
}
