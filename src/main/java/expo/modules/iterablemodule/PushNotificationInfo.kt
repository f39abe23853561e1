/*
 * Record holding a push notification's campaign, template and message ids, each optional.
 */
package expo.modules.iterablemodule

import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record

data class PushNotificationInfo(
    @Field val campaignId: Int?,
    @Field val templateId: Int?,
    @Field val messageId: String?
) : Record
