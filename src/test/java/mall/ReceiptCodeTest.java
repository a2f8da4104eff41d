/*
 * Checks that an amount entered on the receipt settings screen turns into a new receipt code. The
 * receipt screen's title-bar right text starts the settings screen for result with type 0. The
 * test fills and submits the settings form, then feeds its result intent back to the receipt
 * screen by hand. It waits for a receipt_code row for user 1, checks the row's total and note and
 * the shown price, and finally polls the decoded QR text until it ends with the amount in two
 * decimals.
 */
package mall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.jinxiufeiyi.app.R;

import app.share.qr.QrCodeUtils;
import com.shop.app.mall.ReceiptCodeActivity;
import com.shop.app.mall.ReceiptCodeSettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.Map;

import testing.AppTest;

/** The receipt code (router "com.shop.app.mall.ReceiptCodeActivity" from the wallet) and its amount settings. */
public class ReceiptCodeTest extends AppTest {

    @Test
    public void amountFromTheSettingsMakesANewCode() {
        // the Me tab (NewMeFragment) has copied GetUserInfo's qrcode onto the account before the wallet opens this screen
        login("13800000000").setQrcode("receipt:user:1");
        // Clearing the table first means the later where(...) can find only the row this flow
        // creates, so get(0) is that row.
        server.store.table("receipt_code").clear();
        ReceiptCodeActivity receipt = Robolectric.buildActivity(ReceiptCodeActivity.class).setup().get();

        receipt.titleBarView.getRightTextView().performClick();
        Intent toSettings = shadowOf(receipt).getNextStartedActivityForResult().intent;
        assertEquals(ReceiptCodeSettingActivity.class.getName(), toSettings.getComponent().getClassName());
        // An extra value of 0 is checked against a default of -1, so a missing "type" extra fails
        // instead of passing as 0.
        assertEquals(0, toSettings.getIntExtra("type", -1));

        ReceiptCodeSettingActivity settings = Robolectric.buildActivity(ReceiptCodeSettingActivity.class, toSettings).setup().get();
        ((android.widget.EditText) settings.findViewById(R.id.xiaofei_price)).setText("88");
        ((android.widget.EditText) settings.findViewById(R.id.not_join_money)).setText("午餐");
        settings.findViewById(R.id.xinzeng).performClick();
        // The settings screen has already set RESULT_OK by the time the click returns; the new row
        // is written only after the result is handed back.
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());

        // Robolectric does not deliver a finished activity's result on its own; passing the
        // original request intent together with the settings result is what reaches the receipt
        // screen's result handling.
        shadowOf(receipt).receiveResult(toSettings, Activity.RESULT_OK, shadowOf(settings).getResultIntent());
        waitUntil(() -> !server.store.where("receipt_code", "user_id", "1").isEmpty());

        List<Map<String, Object>> codes = server.store.where("receipt_code", "user_id", "1");
        // The typed "88" is stored formatted as "88.00" but shown on the screen as "¥88", with no
        // decimals.
        assertEquals("88.00", codes.get(0).get("total"));
        assertEquals("午餐", codes.get(0).get("note"));
        assertEquals("¥88", receipt.xiaofeiPrice2.getText().toString());
        // The bitmap is replaced later, so the decode is polled. String.valueOf turns a failed
        // decode into "null", which just fails the check until the new code appears.
        waitUntil(() -> String.valueOf(QrCodeUtils.decodeQrText(receipt, receipt.qrBitmap)).endsWith(":88.00"));
    }
}
