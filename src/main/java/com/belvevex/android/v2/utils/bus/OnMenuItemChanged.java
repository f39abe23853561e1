/*
 * A bus event carrying the integer id of a menu item, fixed at construction.
 */
package com.belvevex.android.v2.utils.bus;

public class OnMenuItemChanged {
    private int menuItemId;

    public OnMenuItemChanged(int menuItemId) {
        this.menuItemId = menuItemId;
    }

    public int getMenuItemId() {
        return menuItemId;
    }
}
