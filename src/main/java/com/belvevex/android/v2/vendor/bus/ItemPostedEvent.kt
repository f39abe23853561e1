/*
 * Event that signals an item was posted, flagging produce-box posts.
 */
package com.belvevex.android.v2.vendor.bus

class ItemPostedEvent(val produceBoxItemPosted: Boolean)
