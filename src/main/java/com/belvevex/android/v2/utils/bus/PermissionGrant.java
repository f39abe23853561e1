/*
 * A bus event with no fields, so subscribers match on its type only.
 */
package com.belvevex.android.v2.utils.bus;

public class PermissionGrant {
}
