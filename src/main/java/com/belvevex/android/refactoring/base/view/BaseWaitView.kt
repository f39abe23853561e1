/*
 * View contract that adds showing and hiding a wait indicator.
 */
package com.belvevex.android.refactoring.base.view

interface BaseWaitView : BaseView {
    fun showWait()
    fun hideWait()
}
