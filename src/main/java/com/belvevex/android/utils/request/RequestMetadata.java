/*
 * Carries arbitrary key-value data attached to an OkHttp request; ForRequest reads it back by
 * casting the request's tag, which throws ClassCastException if the tag holds another type.
 */
package com.belvevex.android.utils.request;

import java.util.HashMap;

import okhttp3.Request;

public class RequestMetadata
{
	private HashMap<String, Object> metadata = new HashMap<>();

	//region GET / PUT
	public Object getData(String key)
	{
		return metadata.get(key);
	}
	
	public void putData(String key, Object value)
	{
		metadata.put(key, value);
	}
	//endregion

	//region Initializers
	public static RequestMetadata ForRequest(Request request) {
		return (RequestMetadata) request.tag();
	}
	//endregion
}
