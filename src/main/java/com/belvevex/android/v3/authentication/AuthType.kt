/*
 * Identifies which of two authentication backends a value refers to.
 */
package com.belvevex.android.v3.authentication

enum class AuthType {
	FLASH_FOOD,
	AUTH0
}
