/*
 * Singleton error outcome of the base load, success and error state family.
 */
package com.belvevex.android.v3.authentication.refactoring

import java.io.Serializable

object ErrorBaseState : BaseSuccessErrorLoadState(), Serializable
