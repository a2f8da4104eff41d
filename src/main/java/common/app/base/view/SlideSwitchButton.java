/*
 * Toggle switch drawn as a rounded track with a white knob that the user can drag or tap.
 * onMeasure fixes the size, and resetLayout derives the knob radius and the knob's travel range
 * from it. Touch events move thumbX directly. On release, animateSwitch slides the knob to the
 * nearer end, or to the opposite end on a tap, and fades the theme-colored track in proportion to
 * the knob position. The open state and the listener callback are updated only when that animation
 * ends.
 */
package common.app.base.view;

import app.bus.R;
import androidx.core.view.MotionEventCompat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public class SlideSwitchButton extends View {

	/*********************** 构造 ***************************/

	public SlideSwitchButton(Context context , AttributeSet attrs) {
		this(context , attrs , 0);
	}

	public SlideSwitchButton(Context context , AttributeSet attrs , int defStyle) {
		super(context , attrs , defStyle);
		/** 设置抗锯齿 */
		this.paint = new Paint();
		this.paint.setAntiAlias(true);

		TypedArray ta = context.obtainStyledAttributes(attrs , R.slideswitch);
		if (ta != null) {
			this.themeColor = ta.getColor(
					R.slideswitch_themeColor ,
					Color.parseColor("#ff00ee00"));// 默认Android绿
			this.open = ta.getBoolean(R.slideswitch_isOpen , false);
			ta.recycle();
		}
	}

	/*********************** 属性 ***************************/

	public int switchWidth = 280;
	public int switchHeight = 140;
	public int knobRadius;
	public int cornerRadius;
	public int maxX;
	public int minX;
	public int thumbX;
	public int backgroundAlpha;
	public int themeColor;
	public Paint paint;
	public RectF rect = new RectF();

	/** 记录手指点击下去的位置 */
	public int touchDownX;
	/** 按钮偏离的位置 */
	public int buttonOffsetX = 6;
	public boolean open;

	public boolean passTouchToSuper = false;
	/**
	 * Derives the geometry from the current size, with a 6 px margin around the knob. At 280x140,
	 * knobRadius is 64, cornerRadius 70 and maxX 280 - 128 - 6 = 146. The knob is then placed at
	 * the end that matches open, and buttonOffsetX is synced so the next drag starts from there.
	 */
	public void resetLayout() {
		this.knobRadius = (this.switchHeight - 12) / 2;
		this.cornerRadius = this.switchHeight / 2;
		this.minX = 6;
		this.maxX = this.switchWidth - this.knobRadius * 2 - 6;
		if (this.open) {
			this.thumbX = this.maxX;
			this.backgroundAlpha = 255;
		} else {
			this.thumbX = 6;
			this.backgroundAlpha = 0;
		}
		this.buttonOffsetX = this.thumbX;
	}

	/**
	 * View.invalidate may only be called on the UI thread, so other threads post the invalidation
	 * instead.
	 */
	public final void refresh() {
		if (Looper.getMainLooper() == Looper.myLooper()) {
			invalidate();
		} else {
			postInvalidate();
		}
	}
	/**
	 * Animates thumbX from its current value to maxX or minX over 300 ms, with the track alpha
	 * following the knob position. When the animation ends, open is set, the listener is notified,
	 * and buttonOffsetX is moved to the final end.
	 */
	public void animateSwitch(final boolean open) {
		ValueAnimator valueAnimator = ValueAnimator.ofInt(
				this.thumbX , open ? this.maxX : this.minX);
		valueAnimator.setDuration(300L);
		valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
		valueAnimator.start();
		valueAnimator
				.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

					@Override
					public void onAnimationUpdate(ValueAnimator animation) {
						SlideSwitchButton.this.thumbX = (Integer) animation.getAnimatedValue();
						SlideSwitchButton.this.backgroundAlpha = (int) (SlideSwitchButton.this.thumbX * 255.0F / SlideSwitchButton.this.maxX);
						refresh();
					}
				});
		valueAnimator.addListener(new AnimatorListenerAdapter() {

			@Override
			public void onAnimationStart(Animator animation) {
				// While the knob is animating, touch events are also passed to the base View.
				SlideSwitchButton.this.passTouchToSuper = true;
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				SlideSwitchButton.this.passTouchToSuper = false;
				if (open) {
					SlideSwitchButton.this.open = true;
					if (SlideSwitchButton.this.slideListener != null) {
						SlideSwitchButton.this.slideListener.onSwitchChanged(true , SlideSwitchButton.this);
					}
					SlideSwitchButton.this.buttonOffsetX = SlideSwitchButton.this.maxX;
				} else {
					SlideSwitchButton.this.open = false;
					if (SlideSwitchButton.this.slideListener != null) {
						SlideSwitchButton.this.slideListener.onSwitchChanged(false , SlideSwitchButton.this);
					}
					SlideSwitchButton.this.buttonOffsetX = SlideSwitchButton.this.minX;
				}
			}
		});
	}

	public boolean isOpen() {
		return this.open;
	}

	@Override
	public void onDraw(Canvas canvas) {
		// A gray track is drawn first, then the theme-colored track at backgroundAlpha on top of
		// it, so the color fades in as the knob moves toward maxX.
		this.paint.setColor(Color.GRAY);
		this.rect.set(0 , 0 , this.switchWidth , this.switchHeight);
		canvas.drawRoundRect(this.rect , this.cornerRadius , this.cornerRadius , this.paint);

		this.paint.setColor(this.themeColor);
		this.paint.setAlpha(this.backgroundAlpha);
		canvas.drawRoundRect(this.rect , this.cornerRadius , this.cornerRadius , this.paint);

		/** 绘制内部白色圆 */
		this.paint.setColor(Color.WHITE);
		// The knob's center y is knobRadius + 6, which keeps the 6 px margin from the top.
		canvas.drawCircle(this.thumbX + this.knobRadius , this.knobRadius + 6 , this.knobRadius , this.paint);
	}

	@Override
	public void onMeasure(int widthMeasureSpec , int heightMeasureSpec) {
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);

		if (widthMode == MeasureSpec.EXACTLY) {
			this.switchWidth = widthSize;
		}

		if (heightMode == MeasureSpec.EXACTLY) {
			this.switchHeight = heightSize;
		}

		setMeasuredDimension(this.switchWidth , this.switchHeight);

		// Geometry is recomputed on each measure pass, which also snaps the knob back to the end
		// that matches open.
		resetLayout();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (this.passTouchToSuper) {
			super.onTouchEvent(event);
		}
		int action = MotionEventCompat.getActionMasked(event);

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// Raw screen coordinates are used so the drag distance is not affected by the view's
			// own position.
			this.touchDownX = (int) event.getRawX();
			break;
		case MotionEvent.ACTION_MOVE:
			// The new knob position is the finger's travel since ACTION_DOWN added to where the
			// knob rested, clamped to [minX, maxX].
			int scrollValue = (int) event.getRawX() - this.touchDownX + this.buttonOffsetX;
			if (scrollValue > this.maxX) {
				scrollValue = this.maxX;
			}
			if (scrollValue < this.minX) {
				scrollValue = this.minX;
			}
			if ((scrollValue >= this.minX) && (scrollValue <= this.maxX)) {
				this.thumbX = scrollValue;
				this.backgroundAlpha = (int) (this.thumbX * 255.0F / this.maxX);
				refresh();
			}
			break;
		case MotionEvent.ACTION_UP:
			int offsetX = (int) (event.getRawX() - this.touchDownX);
			this.buttonOffsetX = this.thumbX;
			// The switch opens if the knob was released past half of maxX. A finger travel under 3
			// px counts as a tap and flips this choice. For example, a closed knob at 6 with maxX
			// 146 gives false, and a tap turns it into true, so the switch opens.
			boolean openFlag = this.buttonOffsetX > this.maxX / 2;
			if (Math.abs(offsetX) < 3) {
				openFlag = openFlag ? false : true;
			}
			animateSwitch(openFlag);
			break;
		}

		// Every event is consumed, so parent views never receive touches on the switch.
		return true;
	}

	/*********************** 外部操作 ***************************/
	/**
	 * 设置开关缺省状态
	 */
	public void setDefaultState(boolean isOpen) {
		// Changes the state without animating and without calling the listener.
		this.open = isOpen;
		resetLayout();
		refresh();
	}

	/*********************** 响应点击或滑动 ***************************/
	public OnSwitchListener slideListener = null;

	public void setSlideListener(OnSwitchListener slideListener) {
		this.slideListener = slideListener;
	}

	/**
	 * 开关状态切换监听接口
	 */
	public interface OnSwitchListener {
		public void onSwitchChanged(boolean isOpen , View v);
	}

}
