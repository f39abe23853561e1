/*
 * Describes one call for ApiManager: HTTP method, full route, optional body params and the mapper
 * applied to the reply.
 */
package com.belvevex.android.components.api;

import com.android.volley.Request;

import java.util.HashMap;

public class ApiRequest<
        From,
        To> {

    public enum Method {

        GET(Request.Method.GET),
        POST(Request.Method.POST);

        private int name;

        Method(int i) {
            this.name = i;
        }

        /**
         * Returns Volley's integer method code, not text.
         */
        public int getName() {
            return this.name;
        }
    }

    Method method;
    String route;

    HashMap<String, Object> params;
    ApiMapper<From, To> mapper;
}
