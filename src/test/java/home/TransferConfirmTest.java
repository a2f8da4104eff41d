/*
 * Logs in, waits for the two transfer sets, picks the one that goes to another user and sends 30
 * to a second seeded account. The confirmation dialog must show the receiver's nickname from the
 * server and the amount. Confirming opens the pay-password dialog, and its OK makes the server
 * record the transfer and credit the receiver. The test ends when the record screen has been
 * started and loading has finished.
 */
package home;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import com.app.my.TransferAccounts;
import com.app.my.TransferAccountsData;
import com.app.yipinlife.ui.dialog.TransferTishiDialog;
import com.jinxiufeiyi.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import testing.AppTest;

/** A transfer to another user (TransferAccounts) shows that user's name and the amount; confirming asks the pay password and moves the money. */
public class TransferConfirmTest extends AppTest {

    @Test
    public void confirmedTransferReachesTheOtherUser() {
        login("13800000000");
        TransferAccounts t = Robolectric.buildActivity(TransferAccounts.class).setup().get();
        waitUntil(() -> t.transferSets.size() == 2);
        t.transferWaySpinner.setSelection(1);   // the set that goes to a friend
        // The spinner selection reaches transferType through its listener, hence the wait instead
        // of an immediate check.
        waitUntil(() -> "2".equals(t.transferType));
        t.newUserIdEdit.setText("13900000000");
        t.numberEdit.setText("30");
        t.findViewById(R.id.go).performClick();
        // Idling lets the confirmation dialog's fragment transaction run before it is looked up by
        // tag.
        shadowOf(Looper.getMainLooper()).idle();

        waitUntil(() -> t.getSupportFragmentManager().findFragmentByTag("transfer") != null);
        TransferTishiDialog confirm = (TransferTishiDialog) t.getSupportFragmentManager().findFragmentByTag("transfer");
        String nickname = String.valueOf(server.store.find("user", "username", "13900000000").get("nickname"));
        // The nickname comes from the server's user row, so the dialog must show the looked-up
        // receiver, not the typed phone.
        assertEquals("昵称：" + nickname, confirm.tvNiCheng.getText().toString());
        assertEquals("转账金额：30", confirm.tvJinE.getText().toString());
        confirm.yes.performClick();

        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.input_text) != null);
        Dialog pwd = ShadowDialog.getLatestDialog();
        ((EditText) pwd.findViewById(R.id.input_text)).setText("123456");
        pwd.findViewById(R.id.yes).performClick();
        waitUntil(() -> !server.store.where("transfer", "to_username", "13900000000").isEmpty());
        // 230.00 means the receiver's seeded balance was 200.00 before the 30 arrived. The test
        // depends on that starting value and on two-decimal formatting.
        assertEquals("230.00", String.valueOf(server.store.find("user", "username", "13900000000").get("balance")));
        // the answer opens the transfer record and reloads the rules: both are waited for
        waitUntil(() -> shadowOf(t).peekNextStartedActivity() != null && !t.loadingDialog.isShowing());
        // getNextStartedActivity takes the intent that the wait above only peeked at.
        assertEquals(TransferAccountsData.class.getName(), shadowOf(t).getNextStartedActivity().getComponent().getClassName());
    }
}
