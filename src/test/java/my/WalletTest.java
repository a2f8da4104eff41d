/*
 * Exercises the wallet screens against the test server's store: the overview built from the wallet
 * configuration, one wallet's statement, the coin deposit address dialog, and coin send-out with
 * its history. Screens load from the server asynchronously, so each test waits on a field the
 * activity fills once its response is handled (walletInfo, historyList, coinInfo, isSubmitting)
 * before asserting. Send-out tests check the server rows directly as well as the screen. The
 * detail helper builds the extras the statement screen reads.
 */
package my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.app.my.wallet.NewWalletActivity;
import com.app.my.wallet.walletdetail.WalletDetailActivity;
import com.app.my.wallet.walletdetail.WalletOutActivity;
import com.app.my.wallet.walletdetail.WalletOutHitoryListActivity;
import com.app.my.wallet.walletdetail.WalletQrDialog;
import com.jinxiufeiyi.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;


/** The wallet overview, a wallet's statement, the coin address QR, coin send-out and its history. */
public class WalletTest extends MyBase {

    /**
     * Builds the statement screen's launch intent with its three extras: wallet_type picks the
     * wallet, the title is fixed, and type is the integer passed in.
     */
    static Intent detail(String walletType, int type) {
        return new Intent(RuntimeEnvironment.getApplication(), WalletDetailActivity.class)
                .putExtra("wallet_type", walletType).putExtra("wallet_title", "钱包").putExtra("type", type);
    }

    /** Four wallets from the server: the first is the big balance, the other three fill the three-row layout. */
    @Test
    public void overviewShowsTheWalletsAndOpensOne() {
        NewWalletActivity wallet = Robolectric.buildActivity(NewWalletActivity.class).setup().get();
        // walletInfo stays null until the overview's server response is applied, so the labels
        // below are only filled after it.
        waitUntil(() -> wallet.walletInfo != null);

        assertEquals("余额(元)", wallet.yueName.getText().toString());
        assertEquals(View.VISIBLE, wallet.walletNum4.getVisibility());
        assertEquals("积分", wallet.walletNum4Walletname1.getText().toString());
        assertEquals("USDT", wallet.walletNum4Walletname3.getText().toString());

        // The first of the three rows is the 积分 wallet, so its tap carries the field name jifen as
        // wallet_type.
        tap(wallet.walletNum4WalletLin);
        Intent next = shadowOf(wallet).getNextStartedActivity();
        assertEquals(WalletDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("jifen", next.getStringExtra("wallet_type"));
    }

    /** With two wallets besides the balance, they fill the two-column grid (it was never notified). */
    @Test
    public void twoOtherWalletsFillTheGrid() {
        // Removing the jifen configuration row leaves two wallets besides the balance, which moves
        // the overview from the three-row layout to the grid.
        server.store.table("wallet_conf").removeIf(w -> "jifen".equals(w.get("field")));
        NewWalletActivity wallet = Robolectric.buildActivity(NewWalletActivity.class).setup().get();
        waitUntil(() -> wallet.walletInfo != null);
        assertEquals(View.VISIBLE, wallet.walletNum3.getVisibility());
        assertEquals(2, wallet.walletNum3.getCount());
    }

    /** The statement of one wallet with its totals; the "out" filter keeps only the spending line. */
    @Test
    public void statementFiltersInAndOut() {
        WalletDetailActivity detail = Robolectric.buildActivity(WalletDetailActivity.class, detail("money", 0)).setup().get();
        // The money wallet has two statement lines in the store; waiting for both means the
        // statement response has been applied before the totals are read.
        waitUntil(() -> detail.historyList.size() == 2);
        // The balance text is compared with the user row as stored, so the screen shows it
        // unchanged.
        assertEquals(user().get("balance"), detail.yue.getText().toString());
        assertEquals("500.00", detail.tvShoppingVoucher.getText().toString());
        assertEquals("120.00", detail.tvDm.getText().toString());

        tap(detail.walletChangeOut);
        // The out filter reloads the list down to one line, the spending entry, whose amount is
        // negative.
        waitUntil(() -> detail.historyList.size() == 1);
        assertEquals("消费", detail.historyList.get(0).typname);
        assertEquals("-120.00", detail.historyList.get(0).number);
    }

    /** A coin wallet, opened from the overview, loads its deposit address; "转入" shows it as text and QR and copies it. */
    @Test
    public void coinAddressDialogShowsAndCopiesTheAddress() {
        NewWalletActivity wallet = Robolectric.buildActivity(NewWalletActivity.class).setup().get();
        waitUntil(() -> wallet.walletInfo != null);
        tap(wallet.walletNum4WalletLin3);
        // The detail activity is built from the intent the overview actually started, so it gets
        // the extras the overview sets for the USDT row.
        WalletDetailActivity detail = Robolectric.buildActivity(WalletDetailActivity.class, shadowOf(wallet).getNextStartedActivity()).setup().get();
        // coinInfo holds the deposit address loaded for a coin wallet, and the dialog and
        // clipboard checks compare against it.
        waitUntil(() -> detail.coinInfo != null);

        tap(detail.zhuanru);
        WalletQrDialog dialog = (WalletQrDialog) ShadowDialog.getLatestDialog();
        assertEquals(detail.coinInfo.getAddress(), dialog.walletAddress.getText().toString());
        assertNotNull(dialog.walletAddressQrcode.getDrawable());
        // Copying puts the address on the system clipboard as the first item of the primary clip.
        tap(dialog.walletCopyAddress);
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(detail.coinInfo.getAddress(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** Sending coins out takes them off the wallet on the server and opens the history. */
    @Test
    public void sendOutTakesTheAmountOffTheWallet() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WalletOutActivity.class).putExtra("wallet_type", "usdt");
        WalletOutActivity out = Robolectric.buildActivity(WalletOutActivity.class, intent).setup().get();
        out.newUserid.setText("0xabc123");
        out.number.setText("3");
        tap(out.go);
        // isSubmitting clears once the request has finished, whether the server accepts or refuses
        // it, so both send-out tests wait on it.
        waitUntil(() -> !out.isSubmitting);

        assertEquals(1, server.store.where("coin_out", "address", "0xabc123").size());
        // The usdt wallet starts at 10.00, as the refused case confirms, and 10.00 minus 3 leaves
        // 7.00.
        assertEquals("7.00", server.store.find("user_wallet", "field", "usdt").get("balance"));
        Intent next = shadowOf(out).getNextStartedActivity();
        assertEquals(WalletOutHitoryListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("usdt", next.getStringExtra("wallet_type"));
    }

    /** Error path: more than the balance is refused and nothing is taken. */
    @Test
    public void sendOutBeyondTheBalanceIsRefused() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WalletOutActivity.class).putExtra("wallet_type", "usdt");
        WalletOutActivity out = Robolectric.buildActivity(WalletOutActivity.class, intent).setup().get();
        out.newUserid.setText("0xabc123");
        // 11 is more than the 10.00 balance, so neither the coin_out table nor the balance
        // changes.
        out.number.setText("11");
        tap(out.go);
        waitUntil(() -> !out.isSubmitting);

        assertTrue(server.store.where("coin_out", "address", "0xabc123").isEmpty());
        assertEquals("10.00", server.store.find("user_wallet", "field", "usdt").get("balance"));
    }

    /** The send-out history lists this coin's records. */
    @Test
    public void historyListsTheCoinRecords() {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("user_id", "1");
        row.put("symbol", "usdt");
        row.put("address", "0xdef456");
        row.put("amount", "2.00");
        row.put("status_name", "处理中");
        row.put("w_time", "2024-01-01 10:00");
        // The record is inserted before the screen is built so that its first load returns it.
        server.store.insert("coin_out", row);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WalletOutHitoryListActivity.class).putExtra("wallet_type", "usdt");
        WalletOutHitoryListActivity list = Robolectric.buildActivity(WalletOutHitoryListActivity.class, intent).setup().get();
        waitUntil(() -> list.historyList.size() == 1);
        assertEquals("0xdef456", list.historyList.get(0).address);
        // Inflates row 0 through the adapter with no recycled view to read the amount as it is
        // displayed.
        View rowView = list.historyAdapter.getView(0, null, list.listView);
        assertEquals("2.00", ((TextView) rowView.findViewById(R.id.out_amount)).getText().toString());
    }
}
