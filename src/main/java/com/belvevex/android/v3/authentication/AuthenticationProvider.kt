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

	/*
	 * Auth0Manager is the only executor left, so the Auth0 and the app-account (FF) getters both
	 * return the one held, and selecting a manager selects it.
	 */
	fun getAuth0AuthenticationExecutor(): AuthExecutor = getAuthenticationExecutor()

	fun getFFAuthenticationExecutor(): AuthExecutor = getAuthenticationExecutor()

	fun switchToAuth0() = selectAuthenticationManager()

	fun selectAuthenticationManager() {
		mAuthenticationInstance = Auth0Manager.getInstance()!!
	}
}
