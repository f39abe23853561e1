package com.belvevex.android.v3.authentication

import android.content.Context
import androidx.lifecycle.LifecycleObserver
import java.lang.ref.WeakReference

object AuthenticationProvider : LifecycleObserver {
	private lateinit var mAuthenticationInstance: AuthExecutor
	private var context: WeakReference<Context>? = null
	fun init(context: Context) {
		this.context = WeakReference(context)
		// Throws if Auth0Manager.getInstance() returns null.
		mAuthenticationInstance = Auth0Manager.getInstance()!!
	}

	/**
	 * Throws UninitializedPropertyAccessException if init has not run yet.
	 */
	fun getAuthenticationExecutor(): AuthExecutor {
		return mAuthenticationInstance
	}
}
