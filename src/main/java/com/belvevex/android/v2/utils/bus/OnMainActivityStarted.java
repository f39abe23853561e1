package com.belvevex.android.v2.utils.bus;

/**
 * Event that says the Main Activity has been initialized
 */
public class OnMainActivityStarted {
}
