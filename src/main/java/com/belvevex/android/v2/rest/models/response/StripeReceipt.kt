/*
 * Declares StripeReceipt as a class with no properties or body.
 */
package com.belvevex.android.v2.rest.models.response

class StripeReceipt
