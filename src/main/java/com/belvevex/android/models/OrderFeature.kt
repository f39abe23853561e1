/*
 * Models order pickup readiness as two subclasses with identifiers 1 and 2; fromId rebuilds an
 * instance from a stored identifier.
 */
package com.belvevex.android.models

class OrderFeature {

    abstract class Readiness private constructor(val identifier: Int) {

        companion object {

            fun fromId(identifier: Int): Readiness {
                // Any identifier other than 1 or 2 throws IllegalArgumentException.
                return when (identifier) {
                    1 -> ReadyForPickup()
                    2 -> PickedUpOrMissed()
                    else -> throw IllegalArgumentException()
                }
            }

            val default = Readiness.ReadyForPickup()
        }

        class ReadyForPickup : Readiness(1)

        class PickedUpOrMissed : Readiness(2)


    }
}
