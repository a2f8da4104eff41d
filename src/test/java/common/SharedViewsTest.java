/*
 * Drives four shared widgets inside bare compat activities built by Robolectric and checks what
 * each one reports. The bottom list dialog and the single-choice list adapter tell a listener
 * which row was tapped, and the title bar routes its left and right taps. The banner advances
 * after its delay and hands the tapped advert to a callback, and a pager sized to its content
 * takes the height of the page shown. Values written from listener lambdas are captured in
 * one-element arrays or lists so the assertions can read them afterwards.
 */
package common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.jinxiufeiyi.app.R;

import common.app.base.fragment.mall.model.AdvertEntity;
import common.app.base.model.RadioListItemBean;
import common.app.base.view.bannervew.ImageCycleView;
import common.app.base.view.adapter.SimpleRadioListAdapter;
import common.app.pojo.BottomListItemBean;
import common.app.ui.view.BottomListDialog;
import common.app.ui.view.TitleBarView;
import common.app.ui.view.WrapContentHeightAllViewPager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import testing.AppTest;

/** The bottom list dialog, the single-choice list and the title bar report the user's taps. */
public class SharedViewsTest extends AppTest {

    @Test
    public void bottomListRadioListAndTitleBar() {
        // A bare compat activity, taken through its full setup, gives the dialog and the views a
        // themed context to inflate against.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        // bottom list dialog: title and rows, a tap reports the row
        List<BottomListItemBean> rows = new ArrayList<>();
        rows.add(new BottomListItemBean("拍照"));
        rows.add(new BottomListItemBean("从相册选择"));
        BottomListDialog dialog = new BottomListDialog(activity, "选择图片", rows);
        // A one-element array lets the lambda write a result the test can read afterwards; -1
        // marks that no tap has arrived yet.
        final int[] picked = {-1};
        dialog.setOnItemClickListener((parent, view, position, id) -> picked[0] = position);
        dialog.show();
        assertTrue(dialog.dialog.isShowing());
        assertEquals("选择图片", dialog.titleView.getText().toString());
        assertEquals(2, dialog.listView.getAdapter().getCount());
        // performItemClick with a null view, position 1 and id 1 fires the listener for the second
        // row, 从相册选择, so picked must become 1.
        dialog.listView.performItemClick(null, 1, 1);
        assertEquals(1, picked[0]);

        // single-choice list: checking a row clears the others
        List<RadioListItemBean> items = new ArrayList<>();
        for (String s : new String[]{"A", "B"}) {
            RadioListItemBean bean = new RadioListItemBean();
            bean.content = s;
            items.add(bean);
        }
        // The first row starts checked so that tapping the second can be seen to clear it.
        items.get(0).checked = true;
        SimpleRadioListAdapter adapter = new SimpleRadioListAdapter(activity, items);
        final int[] checked = {-1};
        adapter.setListener((itemView, position) -> checked[0] = position);
        FrameLayout parent = new FrameLayout(activity);
        // A null convertView makes the adapter build a fresh row for position 1; the row's tag
        // then holds the ViewHolder whose radio button is tapped next.
        View row = adapter.getView(1, null, parent);
        assertEquals("B", ((TextView) row.findViewById(R.id.content)).getText().toString());
        ((SimpleRadioListAdapter.ViewHolder) row.getTag()).mRadioBtn.performClick();
        // The tap reports position 1 and also flips the checked flags in the backing list itself,
        // which the next two asserts read directly.
        assertEquals(1, checked[0]);
        assertFalse(items.get(0).checked);
        assertTrue(items.get(1).checked);

        // title bar: the left and right buttons reach the listener
        TitleBarView titleBar = new TitleBarView(activity);
        final List<String> taps = new ArrayList<>();
        titleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
            @Override
            public void leftClick() { taps.add("left"); }

            @Override
            public void rightClick() { taps.add("right"); }
        });
        titleBar.setText("标题");
        titleBar.setRightText("完成");
        // The left button is tapped before the right text view, so the recorded taps must read
        // left, then right.
        titleBar.leftButton.performClick();
        titleBar.getRightTextView().performClick();
        assertEquals("标题", titleBar.titleTextView.getText().toString());
        assertEquals("[left, right]", taps.toString());
    }

    @Test
    public void bannerRotatesAndReportsTheTappedAdvert() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The banner is built from an empty attribute set and set as the content view, so it sits
        // attached in the activity like a real banner.
        ImageCycleView banner = new ImageCycleView(activity, Robolectric.buildAttributeSet().build());
        activity.setContentView(banner);
        List<AdvertEntity> adverts = new ArrayList<>();
        // The first constructor argument is the one read back as advert.name in the click
        // callback.
        adverts.add(new AdvertEntity("新品", "http://127.0.0.1/a.png", "", "product", "1"));
        adverts.add(new AdvertEntity("秒杀", "http://127.0.0.1/b.png", "", "product", "2"));
        List<String> tapped = new ArrayList<>();
        banner.setData(adverts, new ImageCycleView.BannerCallback() {
            // displayImage does nothing, so no image is loaded during the test.
            @Override
            public void displayImage(String url, ImageView imageView) {
            }

            @Override
            public void onImageClick(AdvertEntity advert, int position, View imageView) {
                tapped.add(advert.name);
            }
        });
        // Advancing the main looper's clock by three seconds lets the banner's timed rotation run;
        // the test expects it to have moved from page 0 to page 1 in that time.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(1, banner.pager.getCurrentItem());
        // The dots show the current page through their backgrounds, compared by the resource id
        // each background was created from: the checked drawable on dot 1, the unchecked one on
        // dot 0.
        assertEquals(app.bus.DrawableResIds.banner_check,
                org.robolectric.Shadows.shadowOf(banner.dots[1].getBackground()).getCreatedFromResId());
        assertEquals(app.bus.DrawableResIds.banner_notcheck,
                org.robolectric.Shadows.shadowOf(banner.dots[0].getBackground()).getCreatedFromResId());
        // Tapping the pager's child at index 1 is expected to report 秒杀 through onImageClick.
        banner.pager.getChildAt(1).performClick();
        assertEquals("[秒杀]", tapped.toString());
    }

    @Test
    public void categoryPagerTakesTheHeightOfTheShownPage() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The pager is taken from the real product row layout, so it keeps the layout parameters
        // that layout gives it.
        View row = LayoutInflater.from(activity).inflate(R.layout.mall_viewpage_product, null);
        activity.setContentView(row);
        WrapContentHeightAllViewPager pager = row.findViewById(R.id.viewpage_product_list);
        // four pages of 900, 1000, 1100 and 1200 px; a page is added when the pager asks for it
        View[] pages = new View[4];
        // Page i holds a full-width child (-1) that is 900 + 100 * i px tall, so page 2 measures
        // 1100.
        for (int i = 0; i < pages.length; i++) {
            pages[i] = new FrameLayout(activity);
            ((FrameLayout) pages[i]).addView(new View(activity), new FrameLayout.LayoutParams(-1, 900 + 100 * i));
        }
        // A minimal adapter: each page view is its own key object, added to the container when
        // instantiated and removed when destroyed.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() { return pages.length; }

            @Override
            public boolean isViewFromObject(View view, Object object) { return view == object; }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages[position]);
                return pages[position];
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) { container.removeView((View) object); }
        });
        // Idling first lets the pager lay out its first page before the switches begin.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        // For each page from 1 to 3, the pager is moved there and laid out, and its height must
        // then equal that page's child, e.g. 900 + 100 * 3 = 1200 for the last; page 0 is never
        // checked.
        for (int page = 1; page < pages.length; page++) {
            pager.setCurrentItem(page);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals(900 + 100 * page, pager.getHeight());
        }
    }
}
