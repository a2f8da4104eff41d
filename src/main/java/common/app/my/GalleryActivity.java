/*
 * Shows a list of LocalFile images as swipeable zoomable pages, lets the user delete them, and
 * hands the remaining list back to the caller. onCreate sets the layout, and initViews finds the
 * title bar and pager and reads showDelBtn. initData, which relies on those views, reads the
 * "list" extra, builds one PhotoView per file and binds them through GalleryPagerAdapter. files
 * and views are kept index-aligned, so deleting at currentPosition removes the same image from
 * both. The Back key and the left title button both return through sendResult.
 */
package common.app.my;

import app.bus.DimenRes;
import app.bus.IdRes;
import app.bus.LayoutRes;
import app.util2.ImageLoader;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import common.app.mall.BaseActivity;
import common.app.my.localalbum.bean.LocalFile;
import common.app.my.zoom.PhotoView;
import common.app.my.zoom.ViewPagerFixed;
import common.app.ui.view.TitleBarView;

import java.util.ArrayList;

public class GalleryActivity extends BaseActivity {
    public TitleBarView titleBar;
    public Intent intent;
    /**
     * Updated by pageChangeListener on each page change; it is the index the delete button
     * removes.
     */
    public int currentPosition = 0;
    public ViewPagerFixed viewPager;
    public GalleryPagerAdapter adapter;
    public ArrayList<View> views = new ArrayList<>();
    public ArrayList<LocalFile> files = new ArrayList<>();
    public boolean showDelBtn = true;

    /**
     * Puts files into a Bundle under "list" as a Serializable, sets RESULT_OK and closes. After
     * deletions this is the shortened list, and it can be empty.
     */
    public final void sendResult() {
        intent = new Intent();
        Bundle b = new Bundle();
        b.putSerializable("list", files);
        intent.putExtras(b);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void initViews() {
        super.initViews();
        titleBar = findViewById(IdRes.title_bar);
        viewPager = findViewById(IdRes.gallery01);
        // Defaults to true; when false, initData hides the title bar's right image.
        showDelBtn = getIntent().getBooleanExtra("showDelBtn", true);
    }

    @Override
    public void initData() {
        super.initData();

        intent = getIntent();
        // Without a "list" extra the screen closes immediately without setting a result, and the
        // setup below is skipped.
        files = intent.getParcelableArrayListExtra("list");
        if (files==null) {
            finish();
            return;
        }

        titleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {

            @Override
            public void leftClick() {
                sendResult();
            }

            @Override
            public void rightClick() {
                // Deleting the only remaining image clears files and returns right away instead of
                // leaving a pager with no pages.
                if (views.size() == 1) {
                    files.clear();
                    sendResult();
                } else {
                    // Removing from files and views at the same index keeps them aligned. For
                    // example, with three images on page 1, both drop their second entry and
                    // setViews brings the count to 2.
                    files.remove(currentPosition);
                    viewPager.removeAllViews();
                    views.remove(currentPosition);
                    adapter.setViews(views);
                    // Because getItemPosition returns POSITION_NONE, this notify makes the pager
                    // rebuild every page from the new views list.
                    adapter.notifyDataSetChanged();
                }
            }
        });

        if (!showDelBtn) {
            titleBar.setRightImgVisable(false);
        }

        intent = getIntent();
        Integer.parseInt(intent.getStringExtra("position"));
        viewPager.addOnPageChangeListener(pageChangeListener);
        views.clear();

        // Builds one full-size PhotoView per file in file order, so page i shows files.get(i).
        // Files whose ishttp() is true load through loadImageWithDefaults; the rest load through
        // loadImageRaw.
        for (int i = 0; i < files.size(); i++) {
            LocalFile file = files.get(i);
            if (file.ishttp()) {
                ImageView img = new PhotoView(this);
                ImageLoader.loadImageWithDefaults(this, file.getOriginalUri(), img );
                img.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                views.add(img);
            } else {
                ImageView img = new PhotoView(this);
                ImageLoader.loadImageRaw(this, file.getOriginalUri(), img );
                img.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                views.add(img);
            }
        }
        adapter = new GalleryPagerAdapter(views);
        viewPager.setAdapter(adapter);
        viewPager.setPageMargin(getResources().getDimensionPixelOffset(DimenRes.dp_10));
        // The starting page comes from the int extra "ID", defaulting to the first page.
        int ID = intent.getIntExtra("ID", 0);
        viewPager.setCurrentItem(ID);
    }

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int arg0) {
            currentPosition = arg0;
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout(LayoutRes.activity_galler);
    }

    /**
     * Adapter whose page objects are the views themselves. count is cached from the list, so
     * setViews must be called after the list changes to keep getCount current.
     */
    public class GalleryPagerAdapter extends PagerAdapter {
        public ArrayList<View> views;
        public int count;

        public GalleryPagerAdapter(ArrayList<View> views) {
            this.views = views;
            count = views == null ? 0 : views.size();
        }

        public void setViews(ArrayList<View> views) {
            this.views = views;
            count = views == null ? 0 : views.size();
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPagerFixed) container).removeView(views.get(position % count));
        }

        @Override
        public void finishUpdate(View arg0) {
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(View container, int position) {
            // position % count maps the pager position into the list. An exception from addView is
            // swallowed, and the view is still returned as the page key.
            try {
                ((ViewPagerFixed) container).addView(views.get(position % count), 0);
            } catch (Exception e) {
            }
            return views.get(position % count);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // The page key is the view itself, so identity comparison is enough.
            return arg0 == (arg1);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns the current files through sendResult. Returning true for every key marks
        // all key presses as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            sendResult();
        }
        return true;
    }

}
