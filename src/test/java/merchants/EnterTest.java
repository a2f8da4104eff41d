/*
 * Runs the two merchant-entry flows end to end against the in-process test server and checks both
 * the screens and the rows the server stores. In the online flow, submitting the form creates an
 * application row and an unpaid fee order, and the cashier opens on that order. The fee is then
 * paid from the merchant centre, and the test confirms the order, the application and the user's
 * balance all change. In the offline flow, the industry and a two-level area are picked before
 * submitting. Screens that return a result are simulated: the intent a screen started is taken
 * from its shadow, and a hand-built result is fed back with receiveResult.
 */
package merchants;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.jinxiufeiyi.app.R;
import com.shop.app.merchants.merchants.ui.ApplicationStoreActivity;
import com.shop.app.merchants.merchants.ui.IndustryActivity;
import com.shop.app.merchants.merchants.ui.RequestOffLineStoreActivity;
import com.shop.app.merchants.merchants.ui.home.BusinessActivity;

import common.app.mall.PaymentOptions;
import common.app.mall.db.City;
import common.app.my.AreaSelectActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A user applies for an online store (as NewMeFragment opens the form), then pays the entry fee (去缴费); the offline application with its industry. */
public class EnterTest extends MerchantBase {

    /**
     * Builds a City holding only an id and a name, which is all the area results in these tests
     * carry.
     */
    static City city(String id, String name) {
        City c = new City();
        c.setId(id);
        c.setName(name);
        return c;
    }

    @Test
    public void applyingSubmitsTheFormThenOpensThePaymentOfTheFee() {
        login("13800000000");
        // These are snapshots of the rows before the test. retainAll in the finally block drops
        // only rows added during the test. It does not undo edits made to rows that were already
        // there.
        List<Map<String, Object>> enter = new ArrayList<>(server.store.table("supply_enter"));
        List<Map<String, Object>> orders = new ArrayList<>(server.store.table("enter_order"));
        try {
            // setup() drives the activity through create, start and resume, so the form's first
            // request is already on its way when this returns.
            ApplicationStoreActivity form = start(ApplicationStoreActivity.class, intent(ApplicationStoreActivity.class));
            // The fee layout and amount depend on the entry info the server sends back, so nothing
            // is asserted until enterInfo has arrived.
            waitUntil(() -> form.enterInfo != null);
            assertEquals(View.VISIBLE, form.feeLayout.getVisibility());
            assertEquals("100.00", form.moneyText.getText().toString());

            // Submitting an empty form is refused on the shop picture first, before the name or
            // other fields are looked at.
            form.findViewById(R.id.approve).performClick();
            assertEquals("请上传店铺头像", toast());

            // the pictures as the picker leaves them once uploaded; the area as AreaSelectActivity returns it
            form.imagePaths.set(0, "http://127.0.0.1:9/img/logo-new.jpg");
            // Filling the list slots directly skips the picker and the upload step. Slot 0 is the
            // shop picture the first refusal asked for.
            form.imagePaths.set(1, "http://127.0.0.1:9/img/licence-new.jpg");
            form.shopNameInput.setText("测试小店");
            form.phoneInput.setText("13800000000");
            // The address picker is started for a result. getNextStartedActivityForResult removes
            // it from the shadow's queue, and the same intent must go back to receiveResult so the
            // request code matches.
            form.findViewById(R.id.dizhi).performClick();
            Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
            AreaSelectActivity.SelectedArea area = new AreaSelectActivity.SelectedArea();
            area.province = city("110000", "北京市");
            area.city = city("110100", "北京市");
            area.district = city("110101", "东城区");
            Intent picked = new Intent();
            picked.putExtra("addressInfo", area);
            // The area travels under the extra "addressInfo". The district name reaches the stored
            // application as "county", which is asserted below.
            shadowOf(form).receiveResult(pick, Activity.RESULT_OK, picked);
            form.addressInput.setText("王府井大街2号");
            form.agreementCheck.setChecked(true);
            form.findViewById(R.id.approve).performClick();

            // Submission is asynchronous, so the test polls until the form has launched the
            // cashier.
            waitUntil(() -> shadowOf(form).peekNextStartedActivityForResult() != null);
            Intent pay = shadowOf(form).getNextStartedActivityForResult().intent;
            assertEquals("common.app.mall.PaymentOptions", pay.getComponent().getClassName());
            assertEquals("enter_order", pay.getStringExtra("orderType"));

            // Submitting stores the application as not yet approved ("0") and creates an unpaid
            // fee order ("0") for the 100.00 the form showed. The cashier intent carries that
            // order's id.
            Map<String, Object> application = server.store.find("supply_enter", "user_id", "1");
            assertEquals("0", application.get("approve_supply"));
            assertEquals("测试小店", application.get("sname"));
            assertEquals("东城区", application.get("county"));
            Map<String, Object> fee = server.store.find("enter_order", "id", pay.getStringExtra("id"));
            assertEquals("100.00", fee.get("money"));
            assertEquals("0", fee.get("status"));

            // the fee paid later from the merchant centre's 去缴费, from the balance with the pay password
            BusinessActivity home = start(BusinessActivity.class, intent(BusinessActivity.class));
            // The merchant centre loads its own entry info. Because the fee order is still unpaid,
            // its main button reads 去缴费.
            waitUntil(() -> home.enterInfo != null);
            assertEquals("去缴费", home.approveButton.getText().toString());
            home.approveButton.performClick();
            waitUntil(() -> shadowOf(home).peekNextStartedActivityForResult() != null);
            // The cashier is started with the exact intent the merchant centre launched, so it
            // gets the same order id and order type.
            PaymentOptions cashier = start(PaymentOptions.class, shadowOf(home).getNextStartedActivityForResult().intent);
            waitUntil(() -> cashier.findViewById(R.id.ll_wallet_list) != null);
            // The pay button's label includes the amount taken from the order, 100.00.
            assertEquals("确认支付 ¥100.00", cashier.payButton.getText().toString());
            ((LinearLayout) cashier.findViewById(R.id.ll_wallet_list)).getChildAt(0).performClick();   // 余额
            // Paying from the balance asks for the pay password in a dialog, and the wait is for
            // that dialog's input field.
            cashier.payButton.performClick();
            waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.input_text) != null);
            ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.input_text)).setText("123456");
            ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
            // fee is the live row object inside the server store, so polling it sees the server's
            // update. Once it reads "1", the application is marked enter_paid and the user's
            // balance stands at 900.00 after the 100.00 fee is taken.
            waitUntil(() -> "1".equals(fee.get("status")));
            assertEquals("1", application.get("enter_paid"));
            assertEquals("900.00", server.store.find("user", "id", "1").get("balance"));
        } finally {
            // The tables are put back so later tests find the seeded rows only.
            server.store.table("supply_enter").retainAll(enter);
            server.store.table("enter_order").retainAll(orders);
        }
    }

    @Test
    public void offlineApplicationTakesThePickedIndustryAndIsSubmitted() {
        login("13800000000");
        List<Map<String, Object>> enter = new ArrayList<>(server.store.table("supply_enter"));
        try {
            BusinessActivity home = start(BusinessActivity.class, intent(BusinessActivity.class));
            waitUntil(() -> home.enterInfo != null);
            // This entry is started for a result; the class name check confirms it is the offline
            // form.
            home.findViewById(R.id.xianxia_lin).performClick();
            Intent open = shadowOf(home).getNextStartedActivityForResult().intent;
            assertEquals(RequestOffLineStoreActivity.class.getName(), open.getComponent().getClassName());
            RequestOffLineStoreActivity form = start(RequestOffLineStoreActivity.class, open);

            // the industry: the list is searched by name and the tapped one comes back
            form.findViewById(R.id.hangye).performClick();
            Intent toIndustry = shadowOf(form).getNextStartedActivityForResult().intent;
            // The industry screen is started with the intent the form launched, so its result can
            // be fed back against that same request.
            IndustryActivity industry = start(IndustryActivity.class, toIndustry);
            waitUntil(() -> industry.adapter != null);
            // Before any search, the list holds every row of the industry table.
            assertEquals(server.store.table("industry").size(), industry.listView.getAdapter().getCount());
            industry.searchEdit.setText("食品");
            // Filtering by name happens as the text changes, with no server round trip, so the
            // count drops to one right away.
            assertEquals(1, industry.listView.getAdapter().getCount());
            // Clicking position 0 with a null view is enough for the item listener. The screen's
            // result intent then goes back to the form, which shows the name and later stores
            // industry_id "2".
            industry.listView.performItemClick(null, 0, 0);
            shadowOf(form).receiveResult(toIndustry, Activity.RESULT_OK, shadowOf(industry).getResultIntent());
            assertEquals("食品饮料", form.industryText.getText().toString());

            // the pictures as the picker leaves them once uploaded; the areas as AreaSelectActivity returns them
            for (int i = 0; i < 4; i++) form.imagePaths.set(i, "http://127.0.0.1:9/img/offline-" + i + ".jpg");
            // Every text field is filled so that submission gets past the form's own checks.
            form.shopNameEdit.setText("线下小店");
            form.trueNameEdit.setText("张三");
            form.managerNameEdit.setText("李四");
            form.contactPhoneEdit.setText("13800000000");
            form.companyNameEdit.setText("锦绣商贸有限公司");
            form.legalPersonEdit.setText("张三");
            form.legalPersonPhoneEdit.setText("13800000000");
            form.registrationNoEdit.setText("110105000000001");
            form.idCardEdit.setText("11010519491231002X");
            form.findViewById(R.id.dizhi).performClick();
            Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
            AreaSelectActivity.SelectedArea area = new AreaSelectActivity.SelectedArea();
            area.province = city("110000", "北京市");
            area.city = city("110100", "北京市");
            area.district = city("110101", "东城区");
            Intent picked = new Intent();
            picked.putExtra("addressInfo", area);
            shadowOf(form).receiveResult(pick, Activity.RESULT_OK, picked);
            // The town picker depends on the district. Its intent carries the district id from the
            // first pick as "countryId", so the area has to be picked before the town.
            form.townText.performClick();
            Intent pickTown = shadowOf(form).getNextStartedActivityForResult().intent;
            assertEquals("110101", pickTown.getStringExtra("countryId"));
            AreaSelectActivity.SelectedArea town = new AreaSelectActivity.SelectedArea();
            // Only street is set in this result, and its name is stored as the application's
            // "town".
            town.street = city("110101001", "东华门街道");
            Intent pickedTown = new Intent();
            pickedTown.putExtra("addressInfo", town);
            shadowOf(form).receiveResult(pickTown, Activity.RESULT_OK, pickedTown);
            form.addressDetailEdit.setText("王府井大街8号");
            form.agreeCheckBox.setChecked(true);
            // Submission also needs the agreement box ticked, which is done on the line above.
            form.approveButton.performClick();

            // the answer "true" shows the join dialog; its button closes the form for BusinessActivity
            waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.submit) != null);
            // Confirming the join dialog finishes the form with RESULT_OK, which is what
            // BusinessActivity waits for.
            ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
            assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
            Map<String, Object> application = server.store.find("supply_enter", "user_id", "1");
            // The offline application is kept in its own approval field, "offline_approve_supply",
            // which starts at "0", on the user's entry row.
            assertEquals("0", application.get("offline_approve_supply"));
            assertEquals("2", application.get("industry_id"));
            assertEquals("东华门街道", application.get("town"));
            assertEquals("110105000000001", application.get("business_licence_no"));
        } finally {
            server.store.table("supply_enter").retainAll(enter);
        }
    }
}
