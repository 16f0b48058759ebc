/*
 * Keeps recycled Views in a last-in-first-out pool. obtain hands back the most recently recycled
 * view, or null when the pool is empty, while findByTag returns a view whose tag string matches
 * without removing it.
 */
package com.bridetra.platform.ui.helper;

import android.view.View;

import java.util.LinkedList;

public class ViewRecycler {
	
	private LinkedList<View> pool;
	
	public ViewRecycler() {
		pool = new LinkedList<View>();
	}
	
	public View obtain() {
		if (!pool.isEmpty()) {
			return pool.removeFirst();
		}
		return null;
	}
	
	public boolean isPoolEmpty() {
		return pool.isEmpty();
	}
	
	public void recycle(View view) {
		pool.addFirst(view);
	}
	
	public View findByTag(String name) {
		for (int i = 0; i < pool.size(); i++) {
			if (pool.get(i).getTag() != null && name.equals(pool.get(i).getTag().toString())) {
				return pool.get(i);
			}
		}
		return null;
	}
}
