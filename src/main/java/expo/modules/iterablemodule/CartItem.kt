package expo.modules.iterablemodule

/**
 * Cart line passed in from JavaScript for updateCart; it has the same fields as a purchase line.
 */
typealias CartItem = CommerceItemRecord
