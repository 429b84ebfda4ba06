/*
 * Default methods that forward each data and lifecycle call to the direct children that implement
 * Lifecycle, in child-index order. Nested groups forward the call again in turn, so it reaches the
 * whole tree. Children that are not Lifecycle are skipped, along with everything beneath them.
 */
package com.evrotia.goscreenlock.theme.skyline.getjar.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.function.Consumer;

/**
 * A view group whose data and lifecycle calls are handed on to its direct children that implement
 * Lifecycle, so nested views get them too. Only ViewGroups implement it.
 */
interface LifecycleGroup extends Lifecycle {

	default void handOn(Consumer<Lifecycle> call) {
		// An implementer that is not a ViewGroup fails here with a ClassCastException.
		ViewGroup parent = (ViewGroup) this;
		// Read once, so children added or removed during a call are not taken into account.
		int num = parent.getChildCount();
		for (int i = 0; i < num; i++) {
			View child = parent.getChildAt(i);
			// A plain ViewGroup between two Lifecycle views stops the call from reaching the lower
			// one.
			if (child instanceof Lifecycle)
				call.accept((Lifecycle) child);
		}
	}

	@Override
	default void onCreate(Bundle savedState) {
		handOn(child -> child.onCreate(savedState));
	}

	@Override
	default void onSaveState(Bundle outState) {
		handOn(child -> child.onSaveState(outState));
	}

	@Override
	default void onDataChanged(Bundle updateBundle) {
		handOn(child -> child.onDataChanged(updateBundle));
	}

	@Override
	default void onResume() {
		handOn(Lifecycle::onResume);
	}

	@Override
	default void onPause() {
		handOn(Lifecycle::onPause);
	}

	@Override
	default void onStop() {
		handOn(Lifecycle::onStop);
	}

	@Override
	default void onDestroy() {
		handOn(Lifecycle::onDestroy);
	}
}
