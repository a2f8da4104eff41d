/*
 * Tests withdrawal to a bank card, cancelling a pending withdrawal, transfers between wallets and
 * the transfer records. It also checks refusals for a wrong pay password and for an amount of a
 * lone ".". Withdrawal tests share openWithdrawals, which opens the money wallet screen, types 100
 * and picks the first card. Pay-password prompts are answered by enterPayPassword through the
 * latest dialog. Money checks read user()'s balance and rows in server.store; the assertions
 * assume a starting balance of 1000.00 and a pay password of 123456.
 */
package my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.app.my.TransferAccounts;
import com.app.my.TransferAccountsData;
import com.app.my.Withdrawals;
import com.app.my.WithdrawalsList;
import com.app.my.WithdrawalsListFragment;
import com.app.my.wallet.NewWalletActivity;
import com.jinxiufeiyi.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.ui.adapter.WithdrawalsHistoryAdapter;

/** Withdraw to a bank card, the withdrawal records with cancel, transfer, the transfer records. */
public class WithdrawTransferTest extends MyBase {

    /**
     * Fills input_text in the latest dialog and taps its yes button. Callers first wait until the
     * latest dialog really holds input_text, or the lookup would hit another dialog.
     */
    static void enterPayPassword(String password) {
        Dialog pwd = ShadowDialog.getLatestDialog();
        ((EditText) pwd.findViewById(R.id.input_text)).setText(password);
        tap(pwd.findViewById(R.id.yes));
    }

    /**
     * Waits for both the wallet info and a non-empty bankCards before opening the card picker, so
     * position 0 exists when it is clicked.
     */
    Withdrawals openWithdrawals() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Withdrawals.class).putExtra("wallet_type", "money");
        Withdrawals w = Robolectric.buildActivity(Withdrawals.class, intent).setup().get();
        waitUntil(() -> w.info != null && !w.bankCards.isEmpty());
        w.walletInput.setText("100");
        tap(w.findViewById(R.id.xuanze));
        ListView cards = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        // Clicking position 0 picks the first card, which the withdraw test expects to have id
        // "1".
        shadowOf(cards).performItemClick(0);
        return w;
    }

    /** With the pay password the amount leaves the wallet and a record under review is made, shown with its wallet and fee. */
    @Test
    public void withdrawTakesTheAmountAndMakesARecord() {
        Withdrawals w = openWithdrawals();
        assertEquals("1", w.bankCardId);
        tap(w.findViewById(R.id.request));
        // The wait requires the latest dialog to be the one holding input_text, not just any
        // dialog.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.input_text) != null);
        enterPayPassword("123456");
        waitUntil(() -> w.isFinishing());

        // 1000.00 minus the 100 withdrawn gives 900.00, so the fee shown in the record is not
        // taken from the balance as well.
        assertEquals("900.00", user().get("balance"));
        List<Map<String, Object>> records = server.store.where("withdraw", "user_id", "1");
        assertEquals(1, records.size());
        assertEquals("100.00", records.get(0).get("number"));
        Intent next = shadowOf(w).getNextStartedActivity();
        assertEquals(WithdrawalsList.class.getName(), next.getComponent().getClassName());
        // the record under review shows the wallet and the fee: 1% of 100, at least 1
        WithdrawalsList list = Robolectric.buildActivity(WithdrawalsList.class, next).setup().get();
        // The first fragment lists pending records. It loads them with its own request, hence the
        // wait before row 0 is built with a null convertView.
        WithdrawalsListFragment review = (WithdrawalsListFragment) list.fragments.get(0);
        waitUntil(() -> review.historyList.size() == 1);
        View row = review.adapter.getView(0, null, review.listview);
        assertEquals("余额", ((TextView) row.findViewById(R.id.wallet)).getText().toString());
        assertEquals("¥1.00", ((TextView) row.findViewById(R.id.poundage)).getText().toString());
    }

    /** Error path: a wrong pay password is refused and the balance stays. */
    @Test
    public void withdrawWithAWrongPayPasswordIsRefused() {
        Withdrawals w = openWithdrawals();
        tap(w.findViewById(R.id.request));
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.input_text) != null);
        enterPayPassword("000000");
        // A wrong password must replace the prompt with a dialog that has no input_text. The
        // balance and records are checked only after that.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.input_text) == null);

        assertEquals("1000.00", String.valueOf(user().get("balance")));
        assertTrue(server.store.where("withdraw", "user_id", "1").isEmpty());
    }

    /** The record under review can be cancelled; the amount goes back and it leaves the "under review" tab. */
    @Test
    public void cancellingAWithdrawalGivesTheMoneyBack() {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("user_id", "1");
        row.put("wallet_type", "money");
        row.put("number", "100.00");
        row.put("bankname", "中国工商银行");
        row.put("bankcard", "6222020202020202");
        // Status 0 is the pending state the first tab lists. The balance is set to 900.00, as if
        // the 100.00 had already left.
        row.put("status", 0);
        row.put("w_time", 1700000000L);
        row.put("c_time", 0);
        server.store.insert("withdraw", row);
        user().put("balance", "900.00");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WithdrawalsList.class).putExtra("wallet_type", "money");
        WithdrawalsList list = Robolectric.buildActivity(WithdrawalsList.class, intent).setup().get();
        WithdrawalsListFragment review = (WithdrawalsListFragment) list.fragments.get(0);
        waitUntil(() -> review.historyList.size() == 1);

        // getCancelListener calls the adapter's cancel handler directly rather than tapping a row.
        // Cancelling must set status 3 and remove the record from the tab's list.
        WithdrawalsHistoryAdapter.getCancelListener(review.adapter).onCancel(review.historyList.get(0));
        // the cancelled record leaves the "under review" tab
        waitUntil(() -> "3".equals(String.valueOf(row.get("status"))) && review.historyList.isEmpty());
        // 900.00 plus the 100.00 returned gives 1000.00.
        assertEquals("1000.00", user().get("balance"));
    }

    /** A transfer from the balance to one's own shopping-voucher wallet moves the amount; the open wallet reloads (IdHolder 5). */
    @Test
    public void transferToOwnWalletMovesTheAmount() {
        // The wallet overview is opened first and kept, so the last wait can see it reload from
        // 1000.00 to 950.00 after the transfer.
        NewWalletActivity overview = Robolectric.buildActivity(NewWalletActivity.class).setup().get();
        waitUntil(() -> "1000.00".equals(overview.yueBalance));
        TransferAccounts t = Robolectric.buildActivity(TransferAccounts.class).setup().get();
        // Two transfer sets load, and the one picked without any user action has id "1".
        waitUntil(() -> t.transferSets.size() == 2 && t.selectedSet != null);
        assertEquals("1", t.selectedSet.id);
        t.numberEdit.setText("50");
        tap(t.findViewById(R.id.go));
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.input_text) != null);
        enterPayPassword("123456");
        waitUntil(() -> shadowOf(t).getNextStartedActivity() != null);

        // Moving 50 takes the balance from 1000.00 to 950.00. Exactly one transfer row is stored
        // for user 1.
        assertEquals("950.00", user().get("balance"));
        assertEquals("100.00", server.store.find("user_wallet", "field", "gouwuquan").get("balance"));
        assertEquals(1, server.store.where("transfer", "user_id", "1").size());
        waitUntil(() -> "950.00".equals(overview.yueBalance));
    }

    /** A transfer set the server sends with neither "to me" nor "to a friend" turned on is not offered; picking the last route works. */
    @Test
    public void transferSetWithNoTargetIsNotOffered() {
        // A copy of set 1 with both tome and toyou at "0" is inserted as a further set.
        Map<String, Object> set = new LinkedHashMap<>(server.store.find("transfer_set", "id", "1"));
        set.put("tome", "0");
        set.put("toyou", "0");
        server.store.insert("transfer_set", set);

        TransferAccounts t = Robolectric.buildActivity(TransferAccounts.class).setup().get();
        waitUntil(() -> t.selectedSet != null);
        // Selecting the last entry, then idling the main looper, runs the spinner's selection
        // callback, which updates selectedSet and transferType.
        t.transferWaySpinner.setSelection(t.transferWaySpinner.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();

        // Two entries means the set with no target was left out. The last entry is set "2", with
        // transfer type "2".
        assertEquals(2, t.transferWaySpinner.getAdapter().getCount());
        assertEquals("2", t.selectedSet.id);
        assertEquals("2", t.transferType);
    }

    /** The transfer records list the user's transfers. */
    @Test
    public void transferRecordsListTheTransfers() {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("user_id", "1");
        row.put("username", "13800000000");
        row.put("to_username", "13900000000");
        row.put("bank", "余额");
        row.put("to_bank", "余额");
        row.put("number", "20.00");
        row.put("status", 1);
        row.put("w_time", 1700000000L);
        row.put("c_time", 1700000000L);
        server.store.insert("transfer", row);

        TransferAccountsData data = Robolectric.buildActivity(TransferAccountsData.class).setup().get();
        // The one inserted row for user 1 must come back as one record with the same to_username
        // and number.
        waitUntil(() -> data.records.size() == 1);
        assertEquals("13900000000", data.records.get(0).to_username);
        assertEquals("20.00", data.records.get(0).number);
    }

    /** An amount of a lone "." is refused with a toast instead of crashing the screen. */
    @Test
    public void withdrawOfALoneDecimalPointIsRefused() {
        Withdrawals w = openWithdrawals();
        // Replaces the 100 typed by openWithdrawals. The toast is read with no wait, so the
        // refusal must happen during the tap, and no withdraw row may be stored.
        w.walletInput.setText(".");
        tap(w.findViewById(R.id.request));

        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store.where("withdraw", "user_id", "1").isEmpty());
    }

    /** An amount of a lone "." is refused with a toast instead of crashing the screen. */
    @Test
    public void transferOfALoneDecimalPointIsRefused() {
        TransferAccounts t = Robolectric.buildActivity(TransferAccounts.class).setup().get();
        waitUntil(() -> t.transferSets.size() == 2 && t.selectedSet != null);
        // The same lone "." on the transfer screen must also be refused during the tap, with its
        // own toast text and no transfer row.
        t.numberEdit.setText(".");
        tap(t.findViewById(R.id.go));

        assertEquals("请输入转账金额", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store.where("transfer", "user_id", "1").isEmpty());
    }
}
