/*
 * Shows a swipeable first-run guide, one page per entry in splashImages, with a row of dot
 * indicators, and then leads to WelcomActivity. initViews builds one dot and one inflated page per
 * image, showing either a GIF or a raw-resource video as set by gifMode. initEvents hands those
 * pages to the ViewPager, so it relies on initViews having filled pageViews first. In GIF mode,
 * reaching the last page posts a SkipTask on the shared handler and leaving it cancels the task.
 * The skip button, that task and, when showEntry is set, a tap on the last page all call
 * enterWelcome.
 */
package com.app.lg4e.ui.fragment.guide;

import app.core.ui.base.BaseFragment;
import app.ui.dialog.pager.ViewListPagerAdapter;
import app.util2.ConfigPrefs;
import app.util2.CommonUtils;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.app.base.activity.WelcomActivity;
import com.jinxiufeiyi.app.R;

import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;

/**
 * 引导页
 */

public class GuideFragment extends BaseFragment {

    @BindView(R.id.guide_vp)
    public ViewPager mGuideVp;
    @BindView(R.id.guide_iv_skip)
    public ImageView mGuideIvSkip;
    @BindView(R.id.guide_ll_point_group)
    public LinearLayout mGuideLlPointGroup;

    public Unbinder unbinder;
    public ArrayList<View> pageViews;//引导页的页面集合
    /**
     * Its length sets the number of pages, dots and the offscreen limit, and its last index is the
     * page that starts auto-skip; in video mode the same ids are used in android.resource URIs.
     */
    public int[] splashImages = new int[]{R.drawable.splash_1, R.drawable.splash_2, R.drawable.splash_3};
    public boolean gifMode = true;//如果为true，则使用gif图片预览，否则视频预览
    /**
     * When false the dots are hidden and the last page gets no entry button or tap handler,
     * leaving the skip button and, in GIF mode, the timer as ways out.
     */
    public boolean showEntry = false;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment.
     */
    public Handler handler;
    /**
     * The pending delayed task, or null when none is scheduled; cancelAutoSkip and onDestroyView
     * use it to remove the callback.
     */
    public SkipTask skipTask;

    public GuideFragment() {
        pageViews = new ArrayList<>();
        handler = new Handler();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guide, container, false);
        // Fills the three bound view fields through GuideFragment_ViewBinding; the returned
        // Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initViews() {
        // Dots are 10 dp square and the width is reused as the left margin, so at density 2.0 they
        // are 20 px wide with 20 px gaps.
        int pointWidth = CommonUtils.dpToPx(mActivity.getApplicationContext(), 10);
        int pointHeight = CommonUtils.dpToPx(mActivity.getApplicationContext(), 10);

        for (int i = 0; i < splashImages.length; i++) {
            ImageView pointImageView = new ImageView(mActivity);
            // The first dot starts selected because the pager opens on page 0; selectPoint later
            // swaps these two drawables.
            if (i == 0) {
                pointImageView.setBackgroundResource(R.drawable.guide_point_selected);
            } else {
                pointImageView.setBackgroundResource(R.drawable.guide_point_selected_2);
            }


            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(pointWidth, pointHeight);
            // Only dots after the first get a margin, so the row has no leading gap.
            if (i != 0) {
                layoutParams.leftMargin = pointWidth;
            }
            pointImageView.setLayoutParams(layoutParams);
            mGuideLlPointGroup.addView(pointImageView);


            //初始化引导页的页面
            View view = LayoutInflater.from(mActivity).inflate(R.layout.fragment_entry, null);
            if (gifMode) {
                GifImageView entryGif = view.findViewById(R.id.splash_iv);
                entryGif.setImageResource(splashImages[i]);
            } else {
                VideoView videoView = view.findViewById(R.id.video_preview);
                // Makes the video view square, using its current layout width for both sides.
                videoView.setLayoutParams(new RelativeLayout.LayoutParams(videoView.getLayoutParams().width, videoView.getLayoutParams().width));
                videoView.setVideoURI(Uri.parse("android.resource://" + getActivity().getPackageName() + "/" + splashImages[i]));
                videoView.setZOrderOnTop(true);
                // Only the first page's video starts here; the others start when their page is
                // selected.
                if (i == 0) {
                    videoView.start();
                }
            }
            // The entry button and tap-to-enter exist only on the last page, and only when
            // showEntry is set.
            if (i == splashImages.length - 1 && showEntry) {
                view.findViewById(R.id.guide_iv_entry).setVisibility(View.VISIBLE);
                view.setOnClickListener(v -> enterWelcome());
            }
            pageViews.add(view);

        }

        if (showEntry) {
            mGuideLlPointGroup.setVisibility(View.VISIBLE);
        } else {
            mGuideLlPointGroup.setVisibility(View.GONE);
        }
    }

    @Override
    public void initEvents() {
        mGuideVp.setAdapter(new ViewListPagerAdapter(pageViews));
        // A limit equal to the page count keeps every page attached, so the three page views are
        // never torn down while swiping.
        mGuideVp.setOffscreenPageLimit(splashImages.length);
        mGuideVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                selectPoint(position);

                // In video mode the selected page's video is reloaded and restarted on every
                // selection, and no auto-skip is ever scheduled.
                if (!gifMode) {
                    VideoView videoView = pageViews.get(position).findViewById(R.id.video_preview);
                    videoView.setLayoutParams(new RelativeLayout.LayoutParams(videoView.getLayoutParams().width, videoView.getLayoutParams().width));
                    videoView.setVideoURI(Uri.parse("android.resource://" + getActivity().getPackageName() + "/" + splashImages[position]));
                    videoView.start();
                } else {
                    // With three images the last index is 2; selecting it schedules the 3-second
                    // jump, and swiping back to 0 or 1 cancels it.
                    if (position == splashImages.length - 1) {
                        scheduleAutoSkip();
                    } else {
                        cancelAutoSkip();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        mGuideIvSkip.setOnClickListener(v -> enterWelcome());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields, so no view method may use them after this.
        unbinder.unbind();
        // Removes a pending skip so enterWelcome cannot fire after the view is gone.
        if (handler != null && skipTask != null) {
            handler.removeCallbacks(skipTask);
        }
    }

    public void scheduleAutoSkip() {
        // Cancelling first means selecting the last page again restarts the 3-second wait instead
        // of queuing a second task.
        cancelAutoSkip();
        skipTask = new SkipTask();
        handler.postDelayed(skipTask, 3000);//延时3秒后跳转
    }

    /**
     * Index must be a valid dot position; dots and pages are created in the same loop, so pager
     * positions line up with dots.
     */
    public final void selectPoint(int index) {
        for (int i = 0; i < mGuideLlPointGroup.getChildCount(); i++) {
            mGuideLlPointGroup.getChildAt(i).setBackgroundResource(R.drawable.guide_point_selected_2);
        }
        mGuideLlPointGroup.getChildAt(index).setBackgroundResource(R.drawable.guide_point_selected);
    }

    public final void enterWelcome() {
        // Guards against a missing host activity, for example when a delayed skip runs late.
        if(mActivity==null) return;
        //将isFirst标记改成false，表明引导页已经展示过一次。
        ConfigPrefs.edit(mActivity).putBoolean("isfirst", false).apply();
        ConfigPrefs.saveAppVersion(mActivity);
        startActivity(new Intent(mActivity, WelcomActivity.class));
        // Finishing the host means pressing back from WelcomActivity does not return to the guide.
        mActivity.finish();
        System.gc();
    }

    // 取消自动跳转
    public final void cancelAutoSkip() {
        // The null check makes repeated calls harmless, and clearing the field tells later calls
        // that nothing is pending.
        if (skipTask != null) {
            handler.removeCallbacks(skipTask);
            skipTask = null;
        }
    }

    /**
     * Posted by scheduleAutoSkip; running it only calls enterWelcome, which checks for a missing
     * activity.
     */
    public class SkipTask implements Runnable {
        @Override
        public void run() {
            enterWelcome();
        }
    }


}
