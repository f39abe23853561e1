/*
 * Runs API calls described by ApiRequest objects through Volley, using one shared instance from
 * get(). executeRequest builds a JSON request from the request's method, route and params, and
 * queues it through Rest. It returns a Task at once; the Task later gets a Result holding either
 * the mapped object or the error. An optional tag links calls, so a new call with a tag cancels
 * the queued request and Task of the previous call with that tag.
 */
package com.belvevex.android.components.api;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.belvevex.android.utils.Rest;
import com.belvevex.android.utils.Task;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.util.HashMap;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiManager {

    private static ApiManager instance;

    private HashMap<String, Task<?>> requestHolders = new HashMap<>();

    public static ApiManager get() {

        if (instance == null) instance = new ApiManager();
        return instance;
    }

    public <
            From extends JSONObject,
            To>
    Task<To> executeRequest(final ApiRequest<From, To> request) {

        // With a null tag nothing is cancelled and the Task is not stored, so the call cannot be
        // replaced later.
        return executeRequest(request, null);
    }

    public <
            From extends JSONObject,
            To>
    Task<To> executeRequest(final ApiRequest<From, To> request,
                            final String tag) {

        // Cancellation runs before the new request is queued, so at most the latest call per tag
        // stays live; two calls tagged the same way leave only the second running.
        if (tag != null) {

            Rest.cancelPendingRequests(tag);

            final Task<?> oldRequest = requestHolders.get(tag);
            if (oldRequest != null) {
                oldRequest.cancel();
            }
        }

        final Task<To> holder = new Task<>();
        if (tag != null) {
            // Storing the holder is what lets the next call with this tag cancel it.
            requestHolders.put(tag, holder);
        }

        final String route = request.route;

        // The body argument is null because getBody below builds the body from params.
        JsonObjectRequest volleyRequest = new JsonObjectRequest(
                request.method.getName(),
                route,
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject object) {
                        Task.Result<To> result;
                        try {
                            // Mappers signal API-level failures by throwing, so the casts and
                            // mapping sit inside the try.
                            To resultObject = (To) request.mapper.map((From) object);
                            result = new Task.Result<To>(resultObject);
                        } catch (Exception e) {
                            result = new Task.Result<To>(e);
                            e.printStackTrace();
                            Log.e("Super", "error = " + e.getMessage());
                        }
                        holder.onResult(result);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Task.Result<To> result = new Task.Result<To>(error);
                        holder.onResult(result);
                    }
                }
        ) {
            @Override
            public byte[] getBody() {

                JSONObject body = new JSONObject();

                // With null params the body is an empty JSON object.
                if (request.params != null) {

                    try {
                        final Set<String> strings = request.params.keySet();
                        for (String string : strings) {
                            body.put(string, request.params.get(string));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // The JSON text is encoded with the platform default charset.
                return (!(body instanceof JSONObject) ? body.toString() : JSONObjectInstrumentation.toString(body)).getBytes();
            }
        };

        // The request is queued under the same tag that the cancellation step above uses.
        Rest.addToRequestQueue(volleyRequest, tag);

        return holder;
    }
}
