/*
 * Receives a state, the caller's request code and a response or ErrorResponse.
 */
package com.bridetra.platform.flow;

public interface RequestCallback {
	void onResult(int state, int request, Object data);
}
