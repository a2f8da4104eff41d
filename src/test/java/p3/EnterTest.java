package p3;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jinxiufeiyi.app.R;
import com.shop.app.merchants.merchants.ui.ApplicationStoreActivity;

import common.app.mall.db.City;
import common.app.my.AreaSelectActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Jobs 2 and 3: a user applies for an online store (as NewMeFragment opens the form), then pays the entry fee. */
public class EnterTest extends MerchantBase {

    static City city(String id, String name) {
        City c = new City();
        c.setId(id);
        c.setName(name);
        return c;
    }

    @Test
    public void applyingSubmitsTheFormThenOpensThePaymentOfTheFee() {
        login("13800000000");
        List<Map<String, Object>> enter = new ArrayList<>(server.store.table("supply_enter"));
        List<Map<String, Object>> orders = new ArrayList<>(server.store.table("enter_order"));
        try {
            ApplicationStoreActivity form = start(ApplicationStoreActivity.class, intent(ApplicationStoreActivity.class));
            waitUntil(() -> form.enterInfo != null);
            assertEquals(View.VISIBLE, form.feeLayout.getVisibility());
            assertEquals("100.00", form.moneyText.getText().toString());

            form.findViewById(R.id.approve).performClick();
            assertEquals("请上传店铺头像", toast());

            // the pictures as the picker leaves them once uploaded; the area as AreaSelectActivity returns it
            form.imagePaths.set(0, "http://127.0.0.1:9/img/logo-new.jpg");
            form.imagePaths.set(1, "http://127.0.0.1:9/img/licence-new.jpg");
            form.shopNameInput.setText("测试小店");
            form.phoneInput.setText("13800000000");
            form.findViewById(R.id.dizhi).performClick();
            Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
            AreaSelectActivity.SelectedArea area = new AreaSelectActivity.SelectedArea();
            area.province = city("110000", "北京市");
            area.city = city("110100", "北京市");
            area.district = city("110101", "东城区");
            Intent picked = new Intent();
            picked.putExtra("addressInfo", area);
            shadowOf(form).receiveResult(pick, Activity.RESULT_OK, picked);
            form.addressInput.setText("王府井大街2号");
            form.agreementCheck.setChecked(true);
            form.findViewById(R.id.approve).performClick();

            waitUntil(() -> shadowOf(form).peekNextStartedActivityForResult() != null);
            Intent pay = shadowOf(form).getNextStartedActivityForResult().intent;
            assertEquals("common.app.mall.PaymentOptions", pay.getComponent().getClassName());
            assertEquals("enter_order", pay.getStringExtra("orderType"));

            Map<String, Object> application = server.store.find("supply_enter", "user_id", "1");
            assertEquals("0", application.get("approve_supply"));
            assertEquals("测试小店", application.get("sname"));
            assertEquals("东城区", application.get("county"));
            Map<String, Object> fee = server.store.find("enter_order", "id", pay.getStringExtra("id"));
            assertEquals("100.00", fee.get("money"));
            assertEquals("0", fee.get("status"));
        } finally {
            server.store.table("supply_enter").retainAll(enter);
            server.store.table("enter_order").retainAll(orders);
        }
    }
}
