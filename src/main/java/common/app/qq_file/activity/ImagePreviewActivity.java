/*
 * Pager that previews a list of image files passed in the launching intent, one
 * ImagePreviewFragment per file path. onCreate sets the content view and then calls initViews,
 * which reads the list, sets the toolbar title to position/total and attaches the adapter; the
 * page listener keeps that title in step as the user swipes. toggleBars switches between showing
 * the toolbar and bar layout and a full-screen window with both hidden.
 */
package common.app.qq_file.activity;

import app.bus.DrawableRes;
import app.bus.IdRes;
import app.bus.LayoutRes;
import app.file.ScreenUtils;
import app.photo.ImagePreviewFragment;

import androidx.fragment.app.FragmentStatePagerAdapter;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import common.app.qq_file.bean.FileInfo;
import common.app.qq_file.view.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片预览
 */
public class ImagePreviewActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public CustomViewPager previewPager;
    public LinearLayout barLayout;
    /**
     * Read before it is flipped: while true, the next toggleBars call hides the bars and enters
     * full screen.
     */
    public boolean isBarHidden = true;
    public int currentIndex = 0;
    public List<FileInfo> fileList = new ArrayList<>();

    public void initViews() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen's system areas, so the
        // content view gets bottom padding of the height returned by
        // ScreenUtils.getNavigationBarHeight to keep its lower edge clear.
        getWindow().getDecorView().findViewById(android.R.id.content).setPadding(0, 0, 0, ScreenUtils.getNavigationBarHeight(this));

        // The intent must carry a serializable List of FileInfo under the key FileInfo; the cast
        // is unchecked and size() is called on the result just below.
        fileList = (List<FileInfo>) getIntent().getSerializableExtra("FileInfo");
        barLayout = (LinearLayout) findViewById(IdRes.bar_layout);
        toolbar = (Toolbar) findViewById(IdRes.toolbar);
        // Title is one-based: with currentIndex 0 and five files it reads 1/5.
        toolbar.setTitle((currentIndex + 1) + "/" + fileList.size());  //设置标题

        setSupportActionBar(toolbar);

        toolbar.setNavigationIcon(DrawableRes.ic_arrow_back_white_24dp);   //设置返回键图标

        previewPager = (CustomViewPager) findViewById(IdRes.preview_pager);

        // The adapter reads fileList for its count and pages, so it is created only after the list
        // has been assigned.
        PreviewPagerAdapter previewPagerAdapter = new PreviewPagerAdapter(getSupportFragmentManager());
        previewPager.setAdapter(previewPagerAdapter);
        previewPager.setCurrentItem(currentIndex);
        previewPager.setIsPagingEnabled(true);

        setListeners();
    }

    public void setListeners() {
        previewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Selecting position 2 of five files shows 3/5.
                ImagePreviewActivity.getToolbar(ImagePreviewActivity.this)
                        .setTitle((position + 1) + "/" + ImagePreviewActivity.getFileList(ImagePreviewActivity.this).size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImagePreviewActivity.this.finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        // setContentView must run before initViews, whose findViewById calls would otherwise find
        // no views.
        setContentView(LayoutRes.activity_preview);
        initViews();
        setListeners();
    }
    /**
     * 切换状态栏
     */
    public void toggleBars() {

        barLayout.setVisibility(isBarHidden ? View.GONE : View.VISIBLE);
        toolbar.setVisibility(isBarHidden ? View.GONE : View.VISIBLE);

        if (isBarHidden) {
            enterFullscreen();
        } else {
            exitFullscreen();
        }

        isBarHidden = !isBarHidden;
    }


    /**
     * 全屏展示
     */
    public final void enterFullscreen() {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // OR sets only the fullscreen bit, keeping the layout flags added in onCreate;
        // setAttributes then applies the changed attributes to the window.
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);

    }

    /**
     * 退出全屏展示
     */
    public final void exitFullscreen() {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // AND with the complement clears just the fullscreen bit and leaves every other flag as it
        // was.
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);

    }

    public class PreviewPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Holds the fragment from the latest getItem call, which the pager may make for a
         * neighbouring page, so it need not be the one on screen.
         */
        public ImagePreviewFragment currentFragment;

        public PreviewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            currentFragment = ImagePreviewFragment.newInstance(
                    ImagePreviewActivity.getFileList(ImagePreviewActivity.this).get(position).getFilePath());
            return currentFragment;
        }

        @Override
        public int getCount() {
            return ImagePreviewActivity.getFileList(ImagePreviewActivity.this).size();
        }
    }

    public static List<FileInfo> getFileList(ImagePreviewActivity activity) {
        return activity.fileList;
    }

    public static Toolbar getToolbar(ImagePreviewActivity activity) {
        return activity.toolbar;
    }
}
