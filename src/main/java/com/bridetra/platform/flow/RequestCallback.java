package com.bridetra.platform.flow;

public abstract interface RequestCallback {
	public abstract void onResult(int state, int request, Object data); 
}
