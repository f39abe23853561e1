/*
 * Holds the string keys that the mParticle event objects use for product, commerce and purchase
 * attributes, plus a few fixed text values. Product attributes draw on the product-level keys such
 * as UPC, ITEM_ID and BEST_BEFORE, commerce attributes on STORE_ID and BANNER, and the purchase
 * objects on the order, promo, service fee and payment flag keys. Changing a value renames the
 * attribute that gets sent, so anything keyed on the old text stops matching.
 */
package com.belvevex.android.mParticle.eventObjects

object EventKeys {
    const val UPC = "upc"
    const val NAME = "name"
    const val PRICE = "proce"
    const val ORIGINAL_PRICE = "original_price"
    const val PICK_UP_DATE = "pick_up_date"
    const val ORDER_ID = "order_id"
    const val CREDITS_USED = "credits_used"
    const val QUANTITY = "quantity"
    /**
     * Its value differs from PICK_UP_DATE only by the underscore, so the two produce separate
     * attributes.
     */
    const val PICKUP_DATE = "pickup_date"
    const val PROMO_CODE = "promo_code"
    const val PROMO_DISCOUNT_AMOUNT = "discount_amount"
    const val CARD_BRAND = "card_brand"
    const val CARD_LOCATION = "location"

    const val STORE = "store"

    const val BANNER = "banner"
    const val REGISTRATION_TYPE = "type"
    const val DEPARTMENT = "department"
    const val BEST_BEFORE = "best_before"
    const val IMAGE = "image_url"
    const val SERVICE_FEE_TOTAL = "service_fee_total"
    const val SERVICE_FEE_SUBTOTAL = "service_fee_subtotal"
    const val SERVICE_FEE_CHARGED_TAX = "service_fee_charged_tax"
    const val SERVICE_FEE_CALCULATED_TAX = "service_fee_calculated_tax"
    const val REJECTION_REASON = "rejection_reason"
    const val STORE_ID = "store_id"
    const val ITEM_ID = "item_id"
    const val SKU = "sku"

    const val FREE_CC_TRANSACTION = "free_credit_card_transaction"
    const val PAID_WITH_CREDIT_CARD = "paid_with_credit_card"
    const val PAID_WITH_EBT_SNAP = "paid_with_ebt_snap"
    const val PAID_WITH_EBT_CASH = "paid_with_ebt_cash"
    const val PAID_WITH_FF_CREDITS = "paid_with_flashfood_credits"
    const val PAID_WITH_PROMO_CODE = "paid_with_promo_code"
    const val PAYMENT_METHOD = "payment_method"
    /**
     * Unlike the keys above, these five hold display-style text rather than snake_case names.
     */
    const val CARD_ONLY = "Card Only"
    const val CREDIT_ONLY = "Credit Only"
    const val GIFT_ONLY = "Gift Only"
    const val CREDIT_AND_CARD = "Credit + Card"
    const val CREDIT_AND_GIFT = "Credit + Gift"
}
