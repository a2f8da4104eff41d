/*
 * Drives two mall fragments inside a bare AppCompatActivity host and checks what they show once
 * the server's answers arrive. Each test builds the host with Robolectric and attaches the
 * fragment to android.R.id.content with commitNow, so its views exist before the next line runs.
 * It then waits on the fragment's own state before asserting. The category tests read the
 * fragment's categories list and refreshLayout. The description test reads the WebView's last
 * loadDataWithBaseURL call through its Robolectric shadow.
 */
package misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import OooO0oo.OooOoo0.OooO00o.oOO00O.commodity.CategoryListFragment;
import OooO0oo.OooOoo0.OooO00o.oOO00O.commodity.ProductDescFragment;
import app.util2.ACache;
import testing.AppTest;

/**
 * A category's page loads its subcategories from the server and caches them for the next visit.
 * The product description page shows the product's HTML from the server.
 */
public class MallPiecesTest extends AppTest {
    @Test
    public void subcategoriesAreLoadedAndCached() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CategoryListFragment page = new CategoryListFragment();
        // The id is set before the fragment is attached, and the cache key checked below ends in
        // this same "1", so the key follows the id given here.
        page.setCategoryId("1");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        waitUntil(() -> page.categories.size() == 2);
        assertTrue(ACache.getInstance(host).getString("categorylistss1").contains("男装"));
    }

    @Test
    public void pullingTheSubcategoriesDownEndsTheRefreshOnceTheAnswerArrives() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CategoryListFragment page = new CategoryListFragment();
        page.setCategoryId("1");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        waitUntil(() -> page.categories.size() == 2);

        // autoRefresh starts a pull-down refresh from code. The wait that follows requires
        // isRefreshing to turn false again, so the refresh must end when the second answer comes
        // back.
        page.refreshLayout.autoRefresh();
        waitUntil(() -> !page.refreshLayout.isRefreshing());
        assertEquals(View.VISIBLE, page.refreshLayout.getVisibility());
    }

    @Test
    public void descriptionPageShowsTheProductHtml() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // productId is a static field, so it is assigned on the class before the fragment is
        // created and attached, not passed to the instance.
        ProductDescFragment.productId = "1";
        ProductDescFragment page = new ProductDescFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // The shadow's last loadDataWithBaseURL record stays null until the fragment has loaded
        // its HTML. The asserts then check both the product text and the text/html mime type of
        // that same call.
        waitUntil(() -> shadowOf(page.webView).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page.webView).getLastLoadDataWithBaseURL().data.contains("纯棉T恤，舒适透气"));
        assertEquals("text/html", shadowOf(page.webView).getLastLoadDataWithBaseURL().mimeType);
    }
}
