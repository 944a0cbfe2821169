package com.pluscubed.recyclerfastscroll;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for RecyclerFastScroller (not served here): a strip beside the list; touching it at a
 * height scrolls the attached list to the item at the same share of its length.
 */
public class RecyclerFastScroller extends View {
	private RecyclerView recyclerView;

	public RecyclerFastScroller(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void attachRecyclerView(RecyclerView recyclerView) {
		// Only stored; the library also listens to the list's scrolling to move its handle.
		this.recyclerView = recyclerView;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (recyclerView == null || recyclerView.getAdapter() == null || getHeight() == 0) return false;
		int count = recyclerView.getAdapter().getItemCount();
		int position = (int) (event.getY() / getHeight() * count);
		recyclerView.scrollToPosition(Math.max(0, Math.min(count - 1, position)));
		return true;
	}
}
