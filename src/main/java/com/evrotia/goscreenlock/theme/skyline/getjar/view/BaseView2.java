/*
 * Common base for the top bar, the header icon and the weather layers: a FrameLayout that inherits
 * LifecycleGroup's hand-on and runs a setup hook when it is built.
 */
package com.evrotia.goscreenlock.theme.skyline.getjar.view;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Base of the top bar, the header icon and the weather layers. The constructor runs setup, before
 * the subclass constructor's own lines; data and lifecycle calls are handed on to the children
 * that implement Lifecycle.
 */
public abstract class BaseView2 extends FrameLayout implements LifecycleGroup {

	public BaseView2(Context context) {
		super(context);
		// Runs before the subclass's fields are initialized, so setup must not depend on them.
		setup();
	}

	protected abstract void setup();
}
