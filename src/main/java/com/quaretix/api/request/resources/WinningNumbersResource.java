/*
 * Holds the winning numbers as one unparsed string.
 */
package com.quaretix.api.request.resources;

public class WinningNumbersResource {
	public String winningNumbers;
}
