package p4;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.app.yipinlife.ui.activity.ZhengShuActivity;
import com.app.yipinlife.ui.activity.ZhengShuListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import testing.AppTest;

/** Jobs 4 and 5: my adoption certificates, and one certificate opened by its id. */
public class CertificateTest extends AppTest {

    @Test
    public void listAndDetail() {
        login("13800000000");
        ZhengShuListActivity list = Robolectric.buildActivity(ZhengShuListActivity.class).setup().get();
        waitUntil(() -> !list.list.isEmpty());
        assertEquals("RYS0001", list.list.get(0).getNum());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZhengShuActivity.class).putExtra("id", list.list.get(0).getId());
        ZhengShuActivity detail = Robolectric.buildActivity(ZhengShuActivity.class, intent).setup().get();
        waitUntil(() -> "RYS0001".contentEquals(detail.tvNum.getText()));
    }
}
