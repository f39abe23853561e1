/*
 * Auth0 callback fixed to nullable Credentials on success and Auth0Exception on failure.
 */
package com.belvevex.android.v3.authentication

import com.auth0.android.Auth0Exception
import com.auth0.android.callback.BaseCallback
import com.auth0.android.result.Credentials

interface CredentialsCallback :
	BaseCallback<Credentials?, Auth0Exception>
