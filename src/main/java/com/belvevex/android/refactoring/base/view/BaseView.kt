package com.belvevex.android.refactoring.base.view

/**
 * Marker for the views a presenter drives; each contract's View adds the calls it needs.
 */
interface BaseView
