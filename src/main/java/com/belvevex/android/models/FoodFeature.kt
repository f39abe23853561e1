/*
 * Defines closed sets of food states, availability and sale method. Each subclass carries a
 * numeric identifier, and fromId maps an identifier back to a new instance.
 */
package com.belvevex.android.models

class FoodFeature {

    abstract class Availability private constructor(val identifier: Int) {

        companion object {

            fun fromId(identifier: Int): Availability {
                // Only 1, 2 and 3 are accepted; 0, which Pending uses, and any other value throw
                // IllegalArgumentException.
                return when (identifier) {
                    1 -> Available()
                    2 -> SoldOut()
                    3 -> Expired()
                    else -> throw IllegalArgumentException()
                }
            }

            /**
             * This is one shared instance, but fromId returns fresh ones, so compare by type or
             * identifier, not by reference.
             */
            val default = Availability.Available()
        }

        class Pending : Availability(0)

        class Available : Availability(1)

        class SoldOut : Availability(2)

        class Expired : Availability(3)
    }

    abstract class SaleMethod private constructor(val identifier: Int) {

        companion object {

            fun fromId(identifier: Int): SaleMethod {
                return when (identifier) {
                    1 -> Sale()
                    2 -> Donation()
                    else -> throw IllegalArgumentException()
                }
            }

            val default: Sale = SaleMethod.Sale()
        }

        class Sale : SaleMethod(1)

        class Donation : SaleMethod(2)
    }
}
