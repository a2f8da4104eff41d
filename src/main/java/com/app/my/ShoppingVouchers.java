/*
 * Shows three tab labels above a ViewPager of three CollectionFragment pages, with a thin
 * underline view that slides under the selected tab. initViews looks up the views, and initData
 * then sizes the underline, wires the title bar and tab listeners, and attaches the adapter and
 * page listener, so initData relies on initViews having run first. A tab click moves the pager.
 * Each page change, from a swipe or a click, animates the underline and recolors the labels
 * through highlightTab, and currentPosition keeps the last selected page between changes.
 */
package com.app.my;

import app.region.adapter.FragmentListPagerAdapter;
import app.util2.CommonUtils;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.jinxiufeiyi.app.R;

import common.app.mall.BaseActivity;
import common.app.ui.view.TitleBarView;

import java.util.ArrayList;

import app.collection.fragment.CollectionFragment;

public class ShoppingVouchers extends BaseActivity implements View.OnClickListener {
	public TitleBarView titleBar;
	public View cursor;
	  public TextView guideTab1,guideTab2,guideTab3;
	    public ViewPager viewPager;
	    public ArrayList<Fragment> fragments;
	    /**
	     * Width of the underline in pixels, one third of the screen width, set by initCursor.
	     */
	    public int cursorWidth;
	    public int currentPosition;// 当前页卡编号
	    public int cursorOffset = 0;// 动画图片偏移量		


		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			initLayout(R.layout.activity_shoppingvouchers);
		}



		@Override
		public void initViews() {	
			super.initViews();
			titleBar = (TitleBarView) findViewById(R.id.title_bar);
			 guideTab1=(TextView) findViewById(R.id.tv_guid1);
	         guideTab2=(TextView) findViewById(R.id.tv_guid2);
	         guideTab3=(TextView) findViewById(R.id.tv_guid3);
	         viewPager=(ViewPager) findViewById(R.id.viewpager);
	         cursor=findViewById(R.id.cursor);
		}
		@Override
		public void initData() {
			super.initData();
				// Must run before the PageChangeListener is built below, because that listener
				// reads cursorWidth only once, when it is constructed.
				initCursor();//初始化下划线
				titleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
					
					@Override
					public void rightClick() {
					}
					
					@Override
					public void leftClick() {
						finish();
					}
				});
				guideTab1.setOnClickListener(new TabClickListener(0)); // 第一栏的点击监听
				guideTab2.setOnClickListener(new TabClickListener(1)); // 第二栏的点击监听
				guideTab3.setOnClickListener(new TabClickListener(2));
				fragments=new ArrayList<Fragment>();
				Fragment Logistics=new CollectionFragment(); 
				Fragment myPayment=new CollectionFragment();
				Fragment SalesRecord=new CollectionFragment();
				fragments.add(Logistics);
				fragments.add(myPayment);
				fragments.add(SalesRecord);
				viewPager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(),fragments));
	            viewPager.setCurrentItem(0);
	            viewPager.addOnPageChangeListener(new PageChangeListener()); // 页卡改变的监听事件
		}
		
		@Override
		public void onClick(View v) {
			// Only the view with id back finishes the activity; any other id is ignored.
			switch (v.getId()) {
				case R.id.back:
					this.finish();
					break;
			
				default:
					break;
				}
			
		}
		
		
		 /**
		  * 页卡的监听事件	
		  *
		  */
		    public class PageChangeListener implements ViewPager.OnPageChangeListener {
		        /**
		         * Computed once when the listener is built. With cursorOffset at 0 this equals
		         * cursorWidth, so on a 1080 px wide screen each page step is 360 px.
		         */
		        public int startOffset = (cursorOffset * 2) + cursorWidth; //两倍偏移量加下划线宽度
				@Override
				public void onPageScrollStateChanged(int arg0) {
					
				
				}
				@Override
				public void onPageScrolled(int position, float positionOffset,
						int positionOffsetPixels) {
					

				}
				@Override
				public void onPageSelected(int position) {
				          // Slides from the old page's x to the new page's x; for example, going
				          // from page 0 to page 2 moves from 0 to 720 px on that screen.
				          // currentPosition is updated only after the animation is built, so the
				          // next animation starts where this one ends.
				          Animation animation = new TranslateAnimation(currentPosition * startOffset, position * startOffset, 0, 0);
					        currentPosition = position;
					        // Fill-after holds the underline at its end position, since the
					        // animation never changes the view's real layout position.
					        animation.setFillAfter(true);
					        animation.setDuration(200);
					        cursor.startAnimation(animation);
					       highlightTab(position);
				}
		    }
		    /**
		     * Gives the selected label the stress color and the other two the third text color; an
		     * index outside 0 to 2 leaves all three in the plain color.
		     */
		    public final void highlightTab(int index) {
				int[] color = new int[3];
				for (int i = 0; i < 3; i++) {
					if (i == index) {
						color[i] = getResources().getColor(
								R.color.default_stress_color);
					} else {
						color[i] = getResources().getColor(
								R.color.default_text_three_color);
					}

				}
				guideTab1.setTextColor(color[0]);
				guideTab2.setTextColor(color[1]);
				guideTab3.setTextColor(color[2]);
			    
			}

		    //初始化下划线
		    public void initCursor(){
		    	        WindowManager windowManager = getWindowManager();
		    	        DisplayMetrics metrics = new DisplayMetrics();
		    	        windowManager.getDefaultDisplay().getMetrics(metrics);
		    	        // Each tab takes a third of the screen, so a 1080 px width gives a 360 px
		    	        // underline that is 2 dp high.
		    	        cursorWidth=metrics.widthPixels/3;
		    	        ViewGroup.LayoutParams params=cursor.getLayoutParams();
		    	        params.width=cursorWidth;
		    	        params.height=CommonUtils.dpToPx(this, 2.0F);
		    	        cursor.setLayoutParams(params);
		    }

    		      
		    /**
		     * 头标点击监听 
		     */
		    public class TabClickListener implements View.OnClickListener {
		    	public int tabIndex=0;
		    	public TabClickListener(int tabIndex){
		    		this.tabIndex=tabIndex;
		    	}
		    	@Override
		    	public void onClick(View v) {
		    		   // Changing the page also fires onPageSelected, which animates the
		    		   // underline. highlightTab is called here as well, because choosing the page
		    		   // already shown fires no selection event.
		    		   viewPager.setCurrentItem(tabIndex);
		    	    	highlightTab(tabIndex);
		    	    	
		    	}
		    }
			
}
