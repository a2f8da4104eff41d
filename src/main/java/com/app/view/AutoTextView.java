/*
 * Switches lines of text with a vertical 3D flip. As a TextSwitcher with itself as the
 * ViewFactory, it asks makeView for each child TextView, which is single-line, 16dp and ellipsized
 * at the end. The incoming text rotates about the X axis from -90 to 0 degrees while sliding into
 * place, and the outgoing text rotates from 0 to 90 degrees while sliding away. FlipAnimation
 * builds that transform for each frame with a Camera, centred on the view.
 */
package com.app.view;

import app.ui.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

public class AutoTextView extends TextSwitcher implements
		ViewSwitcher.ViewFactory {
	public Context context;
	public AutoTextView(Context context) {
		this(context, null);
	}

	public AutoTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.auto3d);
		a.getDimension(0, 14);
		a.recycle();
		this.context = context;
		init();
	}

	public final void init() {
		// The factory must be set before any text is shown, because TextSwitcher creates its
		// children through makeView.
		setFactory(this);
		// The incoming animation sets translateFromEnd to true, so it finishes with no offset. The
		// outgoing one sets it to false, so it starts with no offset.
		inAnimation = createAnimation(-90, 0, true, true);
		outAnimation = createAnimation(0, 90, false, true);

		createAnimation(90, 0, true, false);
		createAnimation(0, -90, false, false);
		setInAnimation(inAnimation);
		setOutAnimation(outAnimation);
	}

	public FlipAnimation inAnimation;
	public FlipAnimation outAnimation;

	@Override
	public View makeView() {
		TextView textView = new TextView(context);
		textView.setGravity(Gravity.CENTER_VERTICAL);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		textView.setEllipsize(TextUtils.TruncateAt.END);
		textView.setSingleLine(true);
		return textView;
	}

	public final FlipAnimation createAnimation(float start, float end,
	                                      boolean turnIn, boolean turnUp) {
		FlipAnimation rotation = new FlipAnimation(start, end, turnIn, turnUp);
		// Each flip lasts 300 ms, accelerates toward its end, and leaves no transform afterwards
		// because fillAfter is false.
		rotation.setDuration(300);
		rotation.setFillAfter(false);
		rotation.setInterpolator(new AccelerateInterpolator());
		return rotation;

	}

	public class FlipAnimation extends Animation {
		public Camera camera;
		public final float fromDegrees;
		public final float toDegrees;
		public float pivotX;
		public float pivotY;
		public final boolean translateFromEnd;
		public final boolean positiveDirection;

		public FlipAnimation(float fromDegrees, float toDegrees,
		              boolean translateFromEnd, boolean positiveDirection) {
			this.fromDegrees = fromDegrees;
			this.toDegrees = toDegrees;
			this.translateFromEnd = translateFromEnd;
			this.positiveDirection = positiveDirection;
		}

		@Override
		public void initialize(int width, int height, int parentWidth,
		                       int parentHeight) {
			super.initialize(width, height, parentWidth, parentHeight);
			camera = new Camera();
			// Animation has no getWidth or getHeight, so these calls resolve to the enclosing
			// AutoTextView's size. Integer division truncates, so a height of 41 gives a pivotY of
			// 20.
			pivotY = getHeight() / 2;
			pivotX = getWidth() / 2;
		}

		@Override
		public void applyTransformation(float interpolatedTime, Transformation t) {
			// Interpolates the angle linearly: going from -90 to 0, the angle at interpolatedTime
			// 0.5 is -45.
			float degrees = fromDegrees
					+ ((toDegrees - fromDegrees) * interpolatedTime);

			final float centerX = pivotX;
			final float centerY = pivotY;
			final Camera camera = this.camera;
			final int reversed = positiveDirection ? 1 : -1;

			final Matrix matrix = t.getMatrix();
			// Saving and restoring the camera keeps each frame's translate and rotate from adding
			// to the previous frame's.
			camera.save();
			if (translateFromEnd) {
				// With pivotY 20 and reversed 1, the offset moves from -20 at time 0 to 0 at time
				// 1.
				camera.translate(0, reversed * pivotY * (interpolatedTime - 1),
						0);
			} else {
				// The outgoing offset grows from 0 to reversed times pivotY over the animation.
				camera.translate(0, reversed * pivotY * (interpolatedTime), 0);
			}

			camera.rotateX(degrees);
			camera.getMatrix(matrix);
			camera.restore();
			// Shifting by minus the centre before the rotation and back after it makes the flip
			// turn around the view's centre, not its top-left corner.
			matrix.preTranslate(-centerX, -centerY);
			matrix.postTranslate(centerX, centerY);
		}
	}
}
