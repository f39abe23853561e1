package com.belvevex.android.utils.validators;

/**
 * String helpers for the card input fields.
 */
public final class StringHelper
{
	private StringHelper()
	{
	}

	/**
	 * Keeps only the digits of the text, e.g. "4242 4242" gives "42424242"; null gives "".
	 */
	public static String getDigitsOnlyString(String text)
	{
		if (text == null)
		{
			return "";
		}
		StringBuilder digits = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			if (Character.isDigit(c))
			{
				digits.append(c);
			}
		}
		return digits.toString();
	}
}
