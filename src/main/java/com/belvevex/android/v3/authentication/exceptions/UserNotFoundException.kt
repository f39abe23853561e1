package com.belvevex.android.v3.authentication.exceptions

/**
 * Exception to handle a not known UserProfile.
 */
class UserNotFoundException : Exception()
