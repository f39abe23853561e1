/*
 * An empty final class that declares no fields, methods or behavior.
 */
package com.belvevex.android;

public final class App_ComponentTreeDeps {
}
