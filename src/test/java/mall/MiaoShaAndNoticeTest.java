/*
 * Starts the flash-sale and notice list activities with no extras and waits for their server
 * loads. The flash-sale test expects two products, the first titled 坚果礼盒秒杀, and a tap on row 0 to
 * start CommodityDetails with productId 6. The notice tests compare the list with the server
 * store's notice table, then pull down and pull up, waiting for each one to end.
 */
package mall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;

import com.shop.app.mall.CommodityDetails;
import com.shop.app.mall.GongGaoListActivity;
import com.shop.app.mall.miaosha.MiaoShaListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import testing.AppTest;

/** The flash-sale list (AdvertRouter "seckill") and the notice list (notice holders). */
public class MiaoShaAndNoticeTest extends AppTest {

    @Test
    public void flashSaleListsTheSalesAndOpensTheProduct() {
        MiaoShaListActivity list = Robolectric.buildActivity(MiaoShaListActivity.class).setup().get();
        // Loading is asynchronous, so the list is polled until both sales are in.
        waitUntil(() -> list.products.size() == 2);

        assertEquals("坚果礼盒秒杀", list.products.get(0).title);
        assertEquals(2, list.adapter.getCount());
        list.mListView.performItemClick(null, 0, 0);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(CommodityDetails.class.getName(), next.getComponent().getClassName());
        // productId travels as a string extra, so it is read with getStringExtra.
        assertEquals("6", next.getStringExtra("productId"));
    }

    @Test
    public void noticeListShowsTheServersNotices() {
        GongGaoListActivity notices = Robolectric.buildActivity(GongGaoListActivity.class).setup().get();
        waitUntil(() -> notices.noticeList.size() == server.store.table("notice").size());

        assertEquals(server.store.table("notice").get(0).get("title"), notices.noticeList.get(0).getTitle());
    }

    @Test
    public void pullingTheNoticeListDownOrUpEndsOnceTheAnswerArrives() {
        GongGaoListActivity notices = Robolectric.buildActivity(GongGaoListActivity.class).setup().get();
        waitUntil(() -> notices.noticeList.size() == server.store.table("notice").size());

        // autoRefresh starts a pull-down reload; the size afterwards must still match the table,
        // so the reload replaces the list rather than appending to it.
        notices.mRefreshView.autoRefresh();
        waitUntil(() -> !notices.mRefreshView.isRefreshing());
        assertEquals(server.store.table("notice").size(), notices.noticeList.size());

        // a pull up at the end of the short list asks for page 2
        notices.mRefreshView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 400, 0));
        // An up at y=100 after a down at y=400 is a 300 px upward drag at the list's end; the test
        // expects page to be 2 right after it.
        notices.mRefreshView.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, 100, 0));
        assertEquals(2, notices.page);
        // The load-more flag must clear once the answer for page 2 arrives.
        waitUntil(() -> !notices.mRefreshView.loadingMore);
    }
}
