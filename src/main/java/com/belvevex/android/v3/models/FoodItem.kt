package com.belvevex.android.v3.models

import java.util.Date

/*
  Model class for each food Item
 */
data class FoodItem(
    var imageUrl: String = "",
    var nameEn: String = "",
    var discountedPrice: Float = 0.0f,
    var originalPrice: Float = 0.0f,
    var bestBeforeDate: Date = Date(),
    var intime: Date = Date()

)
