/*
 * Checks the offline-store screens against the seeded stores, with location permission granted and
 * the saved city set before each test. The home loads industries and shops, and the two shop lists
 * filter by the industry or sub-industry passed in their intents. The map marks one overlay per
 * matching shop. The list's area popup narrows results by province and city, and its first row
 * drops the area again. A last test checks that the area popup is placed directly under its tab.
 */
package shops;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import app.util2.LocationPrefs;

import com.baidu.location.LocationClient;

import com.shop.app.mall.bean.POPBean;

import com.shop.app.offlineshop.bean.OfflineShopBean;
import com.shop.app.offlineshop.business.BusinessActivity;
import com.shop.app.offlineshop.businesslist.ZenmeLixList;
import com.shop.app.offlineshop.businesslist.ZenmeLixList2;
import com.shop.app.offlineshop.markmap.MarkMapActivity;

import mall.popup.CityPopupWindow;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import testing.AppTest;

/** The offline stores' home, the two shop lists and the shops map, filtered by industry and city. */
public class OfflineShopsTest extends AppTest {

    /**
     * Runs before every test so location checks pass and screens reading the saved address all see
     * the same city.
     */
    @Before
    public void locatedInBeijing() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        LocationPrefs.setAddress(app, "北京市");
    }

    @Test
    public void storesHomeListsIndustriesAndShops() {
        BusinessActivity screen = Robolectric.buildActivity(BusinessActivity.class).setup().get();
        // The shops and the industries come from separate requests, so the wait covers both
        // counts.
        waitUntil(() -> screen.adapter.getCount() == 2 && screen.industryList.size() == 3);
        assertEquals("服装鞋帽", screen.industryList.get(0).name);
    }

    @Test
    public void shopListKeepsItsIndustry() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZenmeLixList.class)
                .putExtra("mIndustryId", "1").putExtra("mIndustryName", "服装鞋帽");
        ZenmeLixList screen = Robolectric.buildActivity(ZenmeLixList.class, intent).setup().get();
        waitUntil(() -> screen.adapter.getCount() == 1);
        assertEquals("锦绣旗舰店", ((OfflineShopBean) screen.adapter.getItem(0)).getName());
    }

    @Test
    public void searchShopListKeepsItsIndustry() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZenmeLixList2.class)
                .putExtra("mIndustryId", "2").putExtra("mCategoryId", "").putExtra("keyword", "");
        ZenmeLixList2 screen = Robolectric.buildActivity(ZenmeLixList2.class, intent).setup().get();
        waitUntil(() -> screen.adapter.getCount() == 1);
        assertEquals("飞翼数码", ((OfflineShopBean) screen.adapter.getItem(0)).getName());
    }

    @Test
    public void mapMarksTheIndustrysShops() {
        LocationClient.setTestLocation(39.9087, 116.3975, "北京市", "东城区", "东长安街"); // the stand-in locates nowhere else
        // as ZenmeLixList's map button opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarkMapActivity.class)
                .putExtra("mIndustryId", "1").putExtra("mIndustryName", "服装鞋帽");
        MarkMapActivity map = Robolectric.buildActivity(MarkMapActivity.class, intent).setup().get();
        // Overlays are added once the shop answer arrives, one per shop of industry 1.
        waitUntil(() -> !map.baiduMap.overlays.isEmpty());
        assertEquals(1, map.baiduMap.overlays.size());
        // Each marker's extra bundle carries its shop bean under the key mark.
        OfflineShopBean shop = (OfflineShopBean) map.baiduMap.overlays.get(0).getExtraInfo().getSerializable("mark");
        assertEquals("锦绣旗舰店", shop.getName());
    }

    @Test
    public void searchListAreaPopupFiltersByCityAndKeepsTheSubIndustry() {
        // Copies store 102 so the new shop keeps every other field and only its name and address
        // differ; the address gives the city filter exactly one match.
        Map<String, Object> shop = new HashMap<>(server.store.find("store", "id", "102"));
        shop.put("name", "羊城数码");
        shop.put("address", "广东省广州市天河区体育西路3号");
        server.store.insert("store", shop);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZenmeLixList2.class)
                .putExtra("mIndustryId", "").putExtra("mCategoryId", "21").putExtra("keyword", "");
        ZenmeLixList2 screen = Robolectric.buildActivity(ZenmeLixList2.class, intent).setup().get();
        CityPopupWindow popup = screen.popupFilter;
        waitUntil(() -> screen.adapter.getCount() == 2 && !popup.groups.isEmpty()); // 零食 (21) belongs to industry 2
        // 广东省, then 广州市 in its list
        popup.groupList.performItemClick(null, names(popup.groups).indexOf("广东省"), 0);
        // Picking a province refills the city list, and its first row is the 全部 entry.
        assertEquals("全部", popup.items.get(0).getName());
        // Emptying the adapter first lets the next wait see the new answer rather than the old
        // rows.
        screen.adapter.setData(new ArrayList<>());
        popup.itemList.performItemClick(null, names(popup.items).indexOf("广州市"), 0);
        waitUntil(() -> screen.adapter.getCount() > 0);
        // Only the inserted shop's address lies in that city.
        assertEquals(1, screen.adapter.getCount());
        assertEquals("羊城数码", ((OfflineShopBean) screen.adapter.getItem(0)).getName());
        // the first row ("all") drops the area, not the sub-industry
        screen.adapter.setData(new ArrayList<>());
        popup.itemList.performItemClick(null, 0, 0);
        waitUntil(() -> screen.adapter.getCount() > 0);
        // Both shops of sub-industry 21 come back once the area is cleared.
        assertEquals(2, screen.adapter.getCount());
    }

    @Test
    public void areaPopupOpensUnderItsTabNotOverIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZenmeLixList2.class)
                .putExtra("mIndustryId", "2").putExtra("mCategoryId", "").putExtra("keyword", "");
        ZenmeLixList2 screen = Robolectric.buildActivity(ZenmeLixList2.class, intent).setup().get();
        waitUntil(() -> screen.adapter.getCount() == 1);
        screen.textpop1Lin.performClick();
        int[] tab = new int[2];
        screen.textpop1Lin.getLocationOnScreen(tab);
        View window = screen.popupFilter.getContentView().getRootView();
        // The window's y must be the tab's screen top plus its height, so the popup's top edge
        // meets the tab's bottom edge.
        assertEquals(tab[1] + screen.textpop1Lin.getHeight(), ((WindowManager.LayoutParams) window.getLayoutParams()).y);
    }

    /**
     * Turns popup rows into names so indexOf can find a province's or city's position.
     */
    private static List<String> names(List<POPBean> rows) {
        List<String> out = new ArrayList<>();
        for (POPBean row : rows) {
            out.add(row.getName());
        }
        return out;
    }
}
