/*
 * Opens the in-app browser through Web.createIntent and inspects the WebView it holds through
 * agentWeb: the URL last loaded, the cookies in CookieManager, the javascript interface named
 * androidapp and the file chooser callback. Pages under the test server's URL count as the app's
 * own. A page on another host must get neither the session cookie nor the native bridge. The first
 * test logs in before opening a mall URL, so that URL gets the login token and language appended.
 */
package common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import app.util2.AppSettings;

import com.jinxiufeiyi.app.R;

import common.app.my.Web;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import testing.AppTest;

/** The in-app browser opens the page with its title; pages of the mall host get the login token and language added. */
public class WebTest extends AppTest {

    @Test
    public void mallPagesCarryTheLoginToken() {
        // Logging in gives the browser a token to add; the expected URL keeps its id query and
        // gains device=token-1 and then lang=auto.
        login("13800000000");
        Intent intent = Web.createIntent(RuntimeEnvironment.getApplication(), "https://mall.shop.example/wap/#/order?id=5", "订单", null);
        Web web = Robolectric.buildActivity(Web.class, intent).setup().get();
        assertEquals("订单", ((TextView) web.findViewById(R.id.tv_titlebar_name)).getText().toString());
        assertEquals("https://mall.shop.example/wap/#/order?id=5&device=token-1&lang=auto",
                shadowOf(web.agentWeb.getWebCreator().getWebView()).getLastLoadedUrl());
    }

    @Test
    public void otherPagesOpenAsGiven() {
        // A URL on the test server is expected to load exactly as given, with no token or language
        // added.
        String url = server.url() + "wap/#/help";
        Web web = Robolectric.buildActivity(Web.class, Web.createIntent(RuntimeEnvironment.getApplication(), url, "帮助", null)).setup().get();
        assertEquals(url, shadowOf(web.agentWeb.getWebCreator().getWebView()).getLastLoadedUrl());
    }

    @Test
    public void sessionCookieGoesOnlyToTheAppsOwnPages() {
        // The stored cookie string is what the browser is expected to copy into CookieManager for
        // its own pages.
        AppSettings.setCookie("sid=abc");
        String own = server.url() + "wap/#/help";
        String other = "https://other.example/page";
        // Both pages are opened in turn, so the check can show that the cookie landed on the first
        // URL only.
        Robolectric.buildActivity(Web.class, Web.createIntent(RuntimeEnvironment.getApplication(), own, "帮助", null)).setup();
        Robolectric.buildActivity(Web.class, Web.createIntent(RuntimeEnvironment.getApplication(), other, "广告", null)).setup();
        assertEquals("sid=abc", CookieManager.getInstance().getCookie(own));
        assertNull(CookieManager.getInstance().getCookie(other));
    }

    @Test
    public void onlyTheAppsOwnPagesReachTheNativeBridge() {
        Web own = Robolectric.buildActivity(Web.class, Web.createIntent(RuntimeEnvironment.getApplication(), server.url() + "wap/#/help", "帮助", null)).setup().get();
        WebView page = own.agentWeb.getWebCreator().getWebView();
        assertNotNull(shadowOf(page).getJavascriptInterface("androidapp"));
        // Navigating to a foreign host through the client's shouldOverrideUrlLoading is expected
        // to remove the androidapp interface from the same WebView.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://other.example/page");
        assertNull(shadowOf(page).getJavascriptInterface("androidapp"));
        Web other = Robolectric.buildActivity(Web.class, Web.createIntent(RuntimeEnvironment.getApplication(), "https://other.example/page", "广告", null)).setup().get();
        assertNull(shadowOf(other.agentWeb.getWebCreator().getWebView()).getJavascriptInterface("androidapp"));
    }

    @Test
    public void deniedStorageAnswersTheFileInput() {
        Web web = Robolectric.buildActivity(Web.class, Web.createIntent(RuntimeEnvironment.getApplication(), server.url() + "wap/#/forms", "表单", null)).setup().get();
        WebView page = web.agentWeb.getWebCreator().getWebView();
        // The array starts non-null, so the final assertNull proves the callback was called with
        // null rather than left untouched.
        Uri[][] chosen = {{Uri.EMPTY}};
        shadowOf(page).getWebChromeClient().onShowFileChooser(page, files -> chosen[0] = files, null);
        // The chooser first asks for a permission; that request is read back and answered with a
        // denial under its own request code.
        ShadowActivity.PermissionsRequest ask = shadowOf(web).getLastRequestedPermission();
        web.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(chosen[0]);
    }
}
