/*
 * Turns a response into a typed result, throwing to signal failure.
 */
package com.belvevex.android.components.api;

public abstract class ApiMapper<From,To> {

    abstract To map(From object) throws Exception;
}
