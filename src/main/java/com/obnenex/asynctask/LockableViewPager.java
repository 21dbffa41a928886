package com.obnenex.asynctask;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose paging can be switched off. While swipeLocked is true it neither takes nor
 * intercepts touches, and it reports no horizontal scroll.
 */
public class LockableViewPager extends ViewPager {

	private boolean swipeLocked;

	public LockableViewPager(Context context) {
		super(context);
	}

	public LockableViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public boolean getSwipeLocked() {
		return swipeLocked;
	}

	public void setSwipeLocked(boolean swipeLocked) {
		this.swipeLocked = swipeLocked;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// no paging by touch while swiping is locked
		return !this.swipeLocked && super.onTouchEvent(event);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Declining to intercept leaves touches to child pages while paging is locked.
		return !this.swipeLocked && super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean canScrollHorizontally(int direction) {
		return !swipeLocked && super.canScrollHorizontally(direction);
	}

}
