/*
 * Image view that draws its picture as a circle or as a rounded rectangle. The picture becomes a
 * BitmapShader that is scaled for the current view size and painted into the shape. Measurement,
 * size changes and type changes keep the fields used by onDraw in step. For a circle, onMeasure
 * sets size and radius. For the rounded types, onSizeChanged and setType set roundRect. The type
 * and the corner radius survive instance-state save and restore.
 */
package common.app.base.view;

import app.bus.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundImageView extends AppCompatImageView
{
	private static final int DEFAULT_BORDER_RADIUS = 5;
	private static final int TYPE_CIRCLE = 0;
	private static final int TYPE_ROUND = 1;
	/**
	 * Anti-aliased paint whose shader is replaced each time updateShader runs.
	 */
	public Paint paint;
	public int type;
	public BitmapShader shader;
	public Matrix shaderMatrix = new Matrix();
	public RectF roundRect;
	public int borderRadius;
	/**
	 * Radii for Path.addRoundRect, given as x/y pairs for the four corners; onDraw fills only the
	 * first two pairs.
	 */
	public float[] cornerRadii = { 0, 0, 0, 0, 0, 0, 0, 0 };
	public RoundImageView(Context context) {
		this(context , null);
	}

	public int dipToPx(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP , dp , getResources().getDisplayMetrics());
	}

	public RoundImageView(Context context , AttributeSet attrs)
	{
		super(context , attrs);
		paint = new Paint();
		paint.setAntiAlias(true);

		TypedArray a = context.obtainStyledAttributes(attrs , R.RoundImageView);

		// Falls back to 5 dp converted to pixels when the layout gives no borderRadius.
		borderRadius = a.getDimensionPixelSize(
				R.RoundImageView_borderRadius , dipToPx(DEFAULT_BORDER_RADIUS));

		type = a.getInt(R.RoundImageView_type , TYPE_CIRCLE);

		a.recycle();

	}

	/**
	 * Drawables that are not bitmaps are rendered once at their intrinsic size, or at the view's
	 * size when they have none.
	 */
	public final Bitmap drawableToBitmap(Drawable drawable) {
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}

		// A zero or negative size from the view is raised to 1, so createBitmap always gets a
		// positive dimension.
		int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : Math.max(getWidth() , 1);
		int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : Math.max(getHeight() , 1);

		Bitmap bitmap = Bitmap.createBitmap(w , h , Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0 , 0 , w , h);
		drawable.draw(canvas);
		return bitmap;
	}

	/**
	 * Scales the bitmap to fit the current shape and installs it as the paint's shader. A circle
	 * scales the bitmap's shorter side to the measured size: size 100 with a 200x300 bitmap gives
	 * 0.5. A rounded type uses the larger of the two view/bitmap ratios, so the bitmap covers the
	 * whole view: a 200x100 view with a 100x100 bitmap gives max(2, 1) = 2. Nothing is changed
	 * when there is no drawable.
	 */
	public final void updateShader() {
		Drawable drawable = getDrawable();
		if (drawable == null) {
			return;
		}

		Bitmap bitmap = drawableToBitmap(drawable);
		shader = new BitmapShader(bitmap , Shader.TileMode.CLAMP , Shader.TileMode.CLAMP);
		float scale = 1.0f;
		if (type == TYPE_CIRCLE) {
			int bSize = Math.min(bitmap.getWidth() , bitmap.getHeight());
			scale = size * 1.0f / bSize;

		} else if (type == TYPE_ROUND || type == 2) {
			if (!(bitmap.getWidth() == getWidth() && bitmap.getHeight() == getHeight())) {
				scale = Math.max(
						getWidth() * 1.0f / bitmap.getWidth() ,
						getHeight() * 1.0f / bitmap.getHeight());
			}
		}
		shaderMatrix.setScale(scale , scale);
		shader.setLocalMatrix(shaderMatrix);
		paint.setShader(shader);
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		if (getDrawable() == null) {
			return;
		} // couldn't do transformation without image
		// The shader is rebuilt on every draw, so a new drawable or a new size shows up without
		// any extra call.
		updateShader();
		if (type == TYPE_ROUND) {
			canvas.drawRoundRect(roundRect , borderRadius , borderRadius , paint);
		}
		if (type == 2) {
			cornerRadii[0] = borderRadius;
			cornerRadii[1] = borderRadius;
			cornerRadii[2] = borderRadius;
			cornerRadii[3] = borderRadius;

			// Type 2 clips the canvas to the rounded path and lets the base class draw the image,
			// instead of painting with the shader.
			Path path = new Path();
			path.addRoundRect(roundRect , cornerRadii , Path.Direction.CW);
			canvas.clipPath(path);
			super.onDraw(canvas);
		} else {
			canvas.drawCircle(radius , radius , radius , paint);
		}

	}

	public int radius;
	public int size;

	/**
	 * For a circle the view is squared to its smaller measured side: 120x80 becomes 80x80 with
	 * radius 40. Other types keep the base measurement.
	 */
	@Override
	public void onMeasure(int widthMeasureSpec , int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec , heightMeasureSpec);

		if (type == TYPE_CIRCLE) {
			size = Math.min(getMeasuredWidth() , getMeasuredHeight());
			radius = size / 2;
			setMeasuredDimension(size , size);
		}
	}

	private static final String STATE_INSTANCE = "state_instance";
	private static final String STATE_TYPE = "state_type";
	private static final String STATE_BORDER_RADIUS = "state_border_radius";

	@Override
	public Parcelable onSaveInstanceState() {
		Bundle bundle = new Bundle();
		// The base state is nested under its own key, so onRestoreInstanceState can unwrap it and
		// hand it back to the superclass.
		bundle.putParcelable(STATE_INSTANCE , super.onSaveInstanceState());
		bundle.putInt(STATE_TYPE , type);
		bundle.putInt(STATE_BORDER_RADIUS , borderRadius);
		return bundle;
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		if (state instanceof Bundle) {
			Bundle bundle = (Bundle) state;
			super.onRestoreInstanceState(bundle.getParcelable(STATE_INSTANCE));
			type = bundle.getInt(STATE_TYPE);
			borderRadius = bundle.getInt(STATE_BORDER_RADIUS);
		} else {
			super.onRestoreInstanceState(state);
		}

	}

	@Override
	public void onSizeChanged(int w , int h , int oldw , int oldh) {
		super.onSizeChanged(w , h , oldw , oldh);

		// roundRect follows the new size for both rounded types, so onDraw fills the whole view.
		if (type == TYPE_ROUND) {
			roundRect = new RectF(0 , 0 , w , h);
		} else if (type == 2) {
			roundRect = new RectF(0 , 0 , w , h);
		}
	}

	/**
	 * The argument is in dp and is converted to pixels. The view only redraws when the pixel value
	 * actually changes.
	 */
	public void setBorderRadius(int borderRadius) {
		int pxVal = dipToPx(borderRadius);
		if (this.borderRadius != pxVal) {
			this.borderRadius = pxVal;
			invalidate();
		}
	}

	public void setType(int type) {
		if (this.type != type) {
			this.type = type;
			// Any value other than TYPE_ROUND or TYPE_CIRCLE is stored as TYPE_CIRCLE.
			if (this.type != TYPE_ROUND && this.type != TYPE_CIRCLE) {
				this.type = TYPE_CIRCLE;
			}
			if (this.type == TYPE_ROUND) {
				roundRect = new RectF(0 , 0 , getWidth() , getHeight());
			}
			// A layout pass is requested because onMeasure squares the view only for circles.
			requestLayout();
		}
	}
}
