/*
 * Combines text watching and input filtering with checks for full length, validity and the current
 * value.
 */
package com.belvevex.android.utils.validators;

import android.text.InputFilter;
import android.text.TextWatcher;

interface Validator extends TextWatcher, InputFilter
{
	boolean hasFullLength();
	boolean isValid();
	String getValue();
}
