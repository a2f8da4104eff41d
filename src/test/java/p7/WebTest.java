package p7;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.jinxiufeiyi.app.R;

import common.app.my.Web;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import testing.AppTest;

/** Job 5: the in-app browser opens the page with its title; pages of the mall host get the login token and language added. */
public class WebTest extends AppTest {

    @Test
    public void mallPagesCarryTheLoginToken() {
        login("13800000000");
        Intent intent = Web.createIntent(RuntimeEnvironment.getApplication(), "https://mall.shop.example/wap/#/order?id=5", "订单", null);
        Web web = Robolectric.buildActivity(Web.class, intent).setup().get();
        assertEquals("订单", ((TextView) web.findViewById(R.id.tv_titlebar_name)).getText().toString());
        assertEquals("https://mall.shop.example/wap/#/order?id=5&device=token-1&lang=auto",
                shadowOf(web.agentWeb.getWebCreator().getWebView()).getLastLoadedUrl());
    }

    @Test
    public void otherPagesOpenAsGiven() {
        String url = server.url() + "wap/#/help";
        Web web = Robolectric.buildActivity(Web.class, Web.createIntent(RuntimeEnvironment.getApplication(), url, "帮助", null)).setup().get();
        assertEquals(url, shadowOf(web.agentWeb.getWebCreator().getWebView()).getLastLoadedUrl());
    }
}
