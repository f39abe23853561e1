/*
 * Record carrying a required user id plus optional email, names and preferred language for
 * identity updates.
 */
package expo.modules.iterablemodule

import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record

data class User(
    @Field var userId: String,
    @Field var email: String? = null,
    @Field var firstName: String? = null,
    @Field var lastName: String? = null,
    @Field var preferredLanguage: String? = null
) : Record
