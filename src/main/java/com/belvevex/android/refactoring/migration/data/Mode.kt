/*
 * Migration mode, bound in the component factory and handed to the data model.
 */
package com.belvevex.android.refactoring.migration.data

enum class Mode {
    UPDATE_PASSWORD,
    OTHER
}
