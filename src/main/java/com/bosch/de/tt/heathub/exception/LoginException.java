/*
 * Login failure carrying a numeric status code, which getMessage maps to text. 400 and 504 have
 * their own messages; every other code, 0 included, gets the generic connection failure.
 */
package com.bosch.de.tt.heathub.exception;

public class LoginException extends Exception {

	public final int code;

	public LoginException(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	@Override
	public String getMessage() {
		String message;

		switch (code) {
		case 400:
			message = "Invalid user password";
			break;
		case 504:
			message = "Gateway timeout or invalid login name and/or gateway password";
			break;
		default:
			message = "Cannot connect to the gateway";
		}
		return message;
	}
}
