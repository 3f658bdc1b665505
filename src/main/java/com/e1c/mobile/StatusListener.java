/*
 * Callback contract where implementers receive an integer status code together with an error
 * message string.
 */
package com.e1c.mobile;

public interface StatusListener {

	void onStatus(int status, String errorMsg);
}
