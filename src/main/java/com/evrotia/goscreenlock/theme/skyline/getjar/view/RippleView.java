/*
 * Full-screen lock view that cuts a circular hole where the user drags and hosts the current
 * weather animation under a top bar. A press below dragThresholdY starts the circle.
 * TouchGestureListener writes touching, touchX, touchY, radius and targetRadius directly, and
 * onDraw reads them to erase a disc, outline it and scatter particles, redrawing every frame while
 * touching. onWeatherUpdate replaces the one child of contentLayer with the animation for the
 * weather type. The lifecycle methods reset the touch state and pass the call on to that child.
 */
package com.evrotia.goscreenlock.theme.skyline.getjar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.evrotia.goscreenlock.theme.skyline.getjar.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class RippleView extends BaseView {
	private Random random;
	private Paint fillPaint;
	private Paint strokePaint;
	private GestureDetector gestureDetector;
	boolean touching = false;
	float touchX ;
	float touchY ;
	float radius;
	float targetRadius;
	private float lastRadius;
	List<DotParticle> particles = new ArrayList<>();
	int dragThresholdY;
	/**
	 * Computed once when the class loads, so ThemeConfig.screenWidth must already hold the real
	 * width by then. Integer math gives 288 on a 720-wide screen, and dragging this far from the
	 * press unlocks.
	 */
	final static float circleRadius = 2 * ThemeConfig.screenWidth / 5;

	private TopBarView topBar;
	private RotatingIconView headerView;
	private RelativeLayout.LayoutParams topParams;
	private RelativeLayout.LayoutParams headerParams;
	private FrameLayout contentLayer;

	public RippleView(Context c) {
		super(c);
	}

	@Override
	public final void onInit() {
		gestureDetector = new GestureDetector(getContext(), new TouchGestureListener(this));
		setFocusable(true);
		setClickable(true);
		setLongClickable(false);
		gestureDetector.setIsLongpressEnabled(false);
		fillPaint = new Paint();
		// DST_OUT with an opaque source removes whatever was drawn before it under the circle,
		// leaving a see-through disc.
		fillPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
		fillPaint.setAntiAlias(true);
		fillPaint.setColor(Color.BLACK);
		strokePaint = new Paint();
		strokePaint.setAntiAlias(true);
		strokePaint.setColor(Color.WHITE);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(3.0f);
		radius = 0.0f;
		targetRadius = 0.0f;
		lastRadius = 0.0f;
		touchX = ThemeConfig.screenWidth / 2;
		touchY = ThemeConfig.screenHeight / 2;
		topBar = new TopBarView(getContext());
		topParams = new RelativeLayout.LayoutParams(ThemeConfig.screenWidth,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		/*
		 * 设置顶部区域显示位置
		 */
		topParams.topMargin = ThemeConfig.screenHeight / 8;

		topBar.setLayoutParams(topParams);

		// Before layout getHeight returns 0, so this is only the top margin until onLayout
		// recomputes it.
		dragThresholdY = topBar.getHeight() + topParams.topMargin;

		contentLayer = new FrameLayout(getContext());
		contentLayer.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		addView(contentLayer);

		addView(topBar);
		setBackgroundResource(R.drawable.skyline_bg);
	}

	@Override
	protected final void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// A press must land below the top bar plus a third of circleRadius, for example 96 extra
		// pixels on a 720-wide screen.
		dragThresholdY = (int) (topBar.getHeight() + topParams.topMargin + circleRadius / 3);
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		gestureDetector.onTouchEvent(event);
		// Returning true keeps the rest of the gesture coming to this view; lifting or cancelling
		// drops the circle and its particles.
		if (event.getAction() == MotionEvent.ACTION_UP
				|| event.getAction() == MotionEvent.ACTION_CANCEL) {
			touching = false;
			radius = 0.0f;
			targetRadius = 0.0f;
			particles.clear();
		}
		invalidate();
		return true;
	}

	@Override
	protected final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (!touching) {
			return;
		}
		canvas.drawCircle(touchX, touchY, radius, fillPaint);
		canvas.drawCircle(touchX, touchY, radius, strokePaint);
		// Particles are rebuilt only on frames where a drag changed targetRadius. Each of the 360
		// steps adds one particle on the target ring and one on the current ring, 720 in all.
		if (lastRadius != targetRadius && targetRadius > 0.0f) {
			if (random == null)
				random = new Random();
			if (particles == null) {
				particles = new ArrayList<>();
			}
			particles.clear();
			for (int i = 0; i < 360; i++) {
				float ax = (float) (touchX + targetRadius * Math.cos(i));
				float ay = (float) (touchY - targetRadius * Math.sin(i));

				float bx = (float) (touchX + radius * Math.cos(i));
				float by = (float) (touchY - radius * Math.sin(i));
				DotParticle pa = new DotParticle(random, ax, ay);
				DotParticle pb = new DotParticle(random, bx, by);
				particles.add(pa);
				particles.add(pb);
			}
		}
		drawParticles(canvas);
		lastRadius = targetRadius;
		// Invalidating from inside onDraw keeps the particles moving while touching; once touching
		// is false, the early return ends the loop.
		invalidate();
	}

	private void drawParticles(Canvas canvas) {
		if (particles == null) {
			return;
		}
		if (random == null) {
			return;
		}
		for (DotParticle temp : particles) {
			temp.update(random, canvas);
			temp.draw(canvas);
		}
	}

	@Override
	public final void onWeatherUpdate(Bundle extra) {
		super.onWeatherUpdate(extra);
		if (extra == null)
			return;
		int type = extra.getInt("type");
		// Clearing first keeps at most one weather animation in the layer.
		contentLayer.removeAllViews();
		BaseView2 baseview = null;
		Context context = getContext();
		// Types 3, 4 and 6 all show clouds; type 1, a missing key (getInt gives 0) and any unknown
		// value leave the layer empty.
		switch (type) {
		case 1:
		default:
			break;

		case 2:
			baseview = new SunView(context);
			break;

		case 3:
			baseview = new CloudAnimationView(context);
			break;

		case 4:
			baseview = new CloudAnimationView(context);
			break;

		case 5:
			baseview = new SnowView(context);
			break;

		case 6:
			baseview = new CloudAnimationView(context);
			break;

		case 7:
			baseview = new RainView(context);
			break;

		case 8:
			baseview = new ThunderView(context);
			break;
		}
		if (baseview != null) {
			contentLayer.addView(baseview);
		}
	}

	@Override
	public final void onMonitor() {
		if (topBar != null)
			topBar.refreshViews();
	}

	@Override
	public final void addHeaderView() {
		headerView = new RotatingIconView(getContext());
		headerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Uses the top bar's margin so the icon lines up with it, 40 design pixels in from the
		// left.
		headerParams.topMargin = ThemeConfig.screenHeight / 8;

		headerParams.leftMargin = ThemeConfig.screenWidth * 40 / 720;

		addView(headerView, headerParams);
	}

	@Override
	public final void onResume() {
		super.onResume();
		touching = false;
		radius = 0.0f;
		targetRadius = 0.0f;
		particles.clear();
		if (contentLayer != null) {
			int num = contentLayer.getChildCount();
			for (int i = 0; i < num; i++) {
				View child = contentLayer.getChildAt(i);
				// Only views that implement Lifecycle are told; other views in the layer are
				// skipped.
				if (child instanceof Lifecycle) {
					((Lifecycle) child).onResume();
				}
			}
		}
		invalidate();

	}

	@Override
	public final void onPause() {
		super.onPause();
		touching = false;
		radius = 0.0f;
		targetRadius = 0.0f;
		particles.clear();
		if (contentLayer != null) {
			int num = contentLayer.getChildCount();
			for (int i = 0; i < num; i++) {
				View child = contentLayer.getChildAt(i);
				// Children receive onStop here, the same call onStop below makes, which for
				// CloudAnimationView clears its animations.
				if (child instanceof Lifecycle) {
					((Lifecycle) child).onStop();
				}
			}
		}
		invalidate();
	}

	@Override
	public final void onStop() {
		super.onStop();
		touching = false;
		radius = 0.0f;
		targetRadius = 0.0f;
		particles.clear();
		if (contentLayer != null) {
			int num = contentLayer.getChildCount();
			for (int i = 0; i < num; i++) {
				View child = contentLayer.getChildAt(i);
				if (child instanceof Lifecycle) {
					((Lifecycle) child).onStop();
				}
			}
		}
		invalidate();
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
	}
}
