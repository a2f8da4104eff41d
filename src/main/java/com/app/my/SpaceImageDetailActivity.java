/*
 * Full-screen image viewer that animates a SmoothImageView out from the screen rectangle passed in
 * the launching Intent, then shows a pager of photo pages with a row of page indicators. initData
 * reads the extras, builds the pages and indicators, and starts the enter transform, whose
 * listener reveals the pager layout. Back hides that layout, runs the exit transform, and finishes
 * once the listener reports stage 2.
 */
package com.app.my;

import app.ui.pager.ViewListPagerAdapter;
import app.util2.CommonUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.jinxiufeiyi.app.R;

import common.app.mall.BaseActivity;
import common.app.ui.view.DragImageView;
import common.app.ui.view.SmoothImageView;

import java.util.ArrayList;
import java.util.List;

public class SpaceImageDetailActivity extends BaseActivity implements View.OnClickListener {

	public List<View> pageViews;
	public ViewPager viewPager;
	public LinearLayout indicatorGroup; //指示器、
	public ImageView[] indicators;  //指示器ImageView数组
	public SmoothImageView image;//切换的动画、
	public RelativeLayout rootLayout;//底部布局、
	/**
	 * Position and size of the source image, read from the Intent extras; each is 0 when its extra
	 * is absent.
	 */
	public int  locationX,locationY,width,height; //定位、宽高、
	public Intent intent;//数据、

	public SpaceImageDetailActivity() {
		new ArrayList<View>();
	}

	    
	   @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initLayout(R.layout.activity_spaceimagedetail);

	 }

	  

	 @Override
	public void initViews() {
		super.initViews();
		viewPager=(ViewPager) findViewById(R.id.viewpage);
		image=(SmoothImageView) findViewById(R.id.img);
		rootLayout=(RelativeLayout) findViewById(R.id.all);
		indicatorGroup=(LinearLayout) findViewById(R.id.group);

	}

	@Override
	public void initData() {
		super.initData();
		intent=getIntent();
		int position=intent.getIntExtra("position", 0);
		locationX=intent.getIntExtra("locationX", 0);
		locationY=intent.getIntExtra("locationY", 0);
		width=intent.getIntExtra("width", 0);
		height=intent.getIntExtra("height", 0);
	    pageViews=new ArrayList<View>();
	    LayoutInflater inflater=LayoutInflater.from(this);
	    // Always builds five pages from the photo layout, whatever the position extra holds.
	    for(int i=0;i<5;i++){
	    	//遍历图片addview到viewPage
			View view=inflater.inflate(R.layout.photo,null);
			DragImageView dragImageView=(DragImageView) view.findViewById(R.id.img);
	        
			pageViews.add(view);
		}
	    viewPager.setAdapter(new ViewListPagerAdapter(this, pageViews)); //设置viewpage
	    //指示器、
	    indicators=new ImageView[pageViews.size()];
		for(int  i=0;i<pageViews.size();i++){
			ImageView imageLayout=new ImageView(this);
			imageLayout.setLayoutParams(new ViewGroup.LayoutParams(CommonUtils.dpToPx(this,20.0F),CommonUtils.dpToPx(this,20.0F)));
			// The padding is in raw pixels while the 20 dp size is converted, so the share of the
			// icon taken by padding depends on screen density.
			imageLayout.setPadding(5, 5, 5, 5);
			indicators[i]=imageLayout;
			// The first indicator starts highlighted, matching the pager's default item 0.
			if(i==0){
				indicators[i].setImageResource(R.mipmap.ic_launcher);
				
			}else{
				indicators[i].setImageResource(R.mipmap.load_failed);
			}

			indicatorGroup.addView(indicators[i]);
		}
	    //滑动切换指示器、
	    viewPager.addOnPageChangeListener(new IndicatorPageListener());
	  //设置初始化的布局位置、
		image.setOriginalInfo(width,height,locationX,locationY);//传过来的ImageView布局位置、宽高、
		//动画参数配置
		ViewGroup.LayoutParams param=image.getLayoutParams();
		param.width=ViewGroup.LayoutParams.FILL_PARENT;
		param.height=ViewGroup.LayoutParams.FILL_PARENT;
		image.setLayoutParams(param);
		image.transformIn();
		image.setOnTransformListener(new SmoothImageView.TransformListener() {
			
			@Override
			public void onTransform(int stage) {
				// Runs for whatever stage the enter transform reports and reveals the pager and
				// indicators.
				rootLayout.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 *
	 * 指示器
	 */
	public class IndicatorPageListener implements ViewPager.OnPageChangeListener{

		@Override
		public void onPageScrollStateChanged(int arg0) {
			
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			
		}

		@Override
		public void onPageSelected(int arg0) {
			// Each pass sets the selected indicator and resets indicator i when it is not the
			// selected one, so only arg0 ends up highlighted.
			for(int i=0;i<indicators.length;i++){
				indicators[arg0].setImageResource(R.mipmap.ic_launcher);
				if(arg0!=i){
					indicators[i].setImageResource(R.mipmap.load_failed);
				}
			}
			
		}
		
	}
	/**
	 * 按下返回键，开启返回动画，且finish activity
	 */
	@Override
	public void onBackPressed() {
		// Replaces the enter listener so the activity finishes only when the exit transform
		// reports stage 2. super is not called, so the back key alone does not close the screen.
		rootLayout.setVisibility(View.GONE);
		image.setOnTransformListener(new SmoothImageView.TransformListener() {
			
			@Override
			public void onTransform(int stage) {
				if(stage==2){
					finish();
				}
				
			}
		});
		
		image.transformOut();
	}
	
	@Override
	public void onClick(View v) {

		v.getId();
	}
	

	@Override
	public void onPause() {
		super.onPause();
		// When finishing, turns off the window exit animation so it does not play over the image
		// transform.
		if (this.isFinishing()) {
            overridePendingTransition(0, 0);
        }
	}

}
