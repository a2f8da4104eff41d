/*
 * Exercises the bank-card and real-name screens against the rows in server.store and the user map
 * from user(), which come with tap and waitUntil from the MyBase chain. Each test seeds rows or
 * user flags, starts an activity with Robolectric, and acts through its views, dialogs or methods.
 * It then waits until the screen or the stored row shows the change. Dialogs are reached through
 * ShadowDialog.getLatestDialog, so a lookup must come right after the step that opens that dialog.
 * firstRadio lets the tests reach the RadioButton inside a bank-picker row.
 */
package my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;

import com.app.my.AddBankCard;
import com.app.my.BindBank;
import com.app.my.authentication.AuthenticationMVVM;
import com.jinxiufeiyi.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The bank-card list, adding or editing a card, real-name verification. */
public class BankTest extends MyBase {

    /**
     * Depth-first search for the first RadioButton: it checks the view itself, then each child in
     * index order, and returns null when the tree holds none. Callers tap or cast the result, so
     * they rely on the row layout containing one.
     */
    static View firstRadio(View v) {
        if (v instanceof RadioButton) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = firstRadio(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The user's cards are listed; "set default" and delete change them on the server. */
    @Test
    public void cardsAreListedAndCanBeChanged() {
        Map<String, Object> second = new LinkedHashMap<>();
        second.put("user_id", "1");
        second.put("bank_id", "2");
        second.put("bankname", "中国建设银行");
        second.put("bankcard", "6217000000000001");
        second.put("truename", "张三");
        second.put("is_default", "0");
        // This card joins one that user 1 already has with id "1": the list waits for two cards,
        // and the assert below reads card id "1".
        server.store.insert("bank_card", second);
        user().put("approve_user", 1);   // the list shows once the real-name check is approved

        BindBank bind = Robolectric.buildActivity(BindBank.class).setup().get();
        waitUntil(() -> bind.cards.size() == 2);

        // Makes the second card the default. The wait reads the same map that was passed to
        // insert, so it relies on the store keeping that map object. Card "1" must then drop to
        // "0", which leaves a single default.
        bind.setDefaultCard(bind.cards.get(1).getId(), 1);
        waitUntil(() -> "1".equals(second.get("is_default")));
        assertEquals("0", server.store.find("bank_card", "id", "1").get("is_default"));

        // Deleting asks first: the yes button in the confirm dialog must be tapped before the list
        // shrinks to one card and the store keeps one row for user 1.
        bind.confirmDelete(bind.cards.get(0).getId(), 0);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.yes));
        waitUntil(() -> bind.cards.size() == 1);
        assertEquals(1, server.store.where("bank_card", "user_id", "1").size());
    }

    /** From the list's footer, a new card with a picked bank is saved on the server. */
    @Test
    public void addingACardSavesIt() {
        BindBank bind = Robolectric.buildActivity(BindBank.class).setup().get();
        tap(bind.footView.findViewById(R.id.bankcard));
        // The footer tap only records an intent for AddBankCard. The test takes that intent from
        // the shadow and builds the activity itself.
        Intent next = shadowOf(bind).getNextStartedActivity();
        AddBankCard add = Robolectric.buildActivity(AddBankCard.class, next).setup().get();
        waitUntil(() -> add.bankList.size() == 4);

        tap(add.findViewById(R.id.yinhangleixing));
        ListView banks = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        // Row 1 is built with no convertView and its radio button is tapped. The bank id "2"
        // asserted next comes from that second row of the four loaded banks.
        tap(firstRadio(banks.getAdapter().getView(1, null, banks)));
        assertEquals("2", add.bankId);
        add.cardNameText.setText("张三");
        add.bankNameEdit.setText("中国建设银行");
        add.bankAddressEdit.setText("西湖支行");
        add.bankCardEdit.setText("6217000000001234");
        tap(add.addButton);
        waitUntil(() -> add.isFinishing());

        List<Map<String, Object>> cards = server.store.where("bank_card", "bankcard", "6217000000001234");
        assertEquals(1, cards.size());
        assertEquals("2", cards.get(0).get("bank_id"));
        assertEquals("张三", cards.get(0).get("truename"));
    }

    /** With no bank picked before, the row checked in the picker does not stay checked when its view shows another bank. */
    @Test
    public void aCheckedRowsViewShownForAnotherBankIsUnchecked() {
        AddBankCard add = Robolectric.buildActivity(AddBankCard.class).setup().get();
        waitUntil(() -> add.bankList.size() == 4);

        tap(add.findViewById(R.id.yinhangleixing));
        ListView banks = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        // Row 0 is built fresh and kept, so the same View object can be handed back as convertView
        // for position 2.
        View row = banks.getAdapter().getView(0, null, banks);
        tap(firstRadio(row));
        assertEquals("1", add.bankId);
        // the list reuses the row's view for a bank further down
        View reused = banks.getAdapter().getView(2, row, banks);
        // Row 0's view, reused for bank 2, must come back unchecked, while a fresh view for row 0
        // still shows its check. So the checked state follows the picked bank, not the view.
        assertFalse(((RadioButton) firstRadio(reused)).isChecked());
        assertTrue(((RadioButton) firstRadio(banks.getAdapter().getView(0, null, banks))).isChecked());
    }

    /** Error path: a bank card number under 16 digits is refused before anything is sent. */
    @Test
    public void aShortCardNumberIsRefused() {
        AddBankCard add = Robolectric.buildActivity(AddBankCard.class).setup().get();
        waitUntil(() -> add.bankList.size() == 4);
        add.bankId = "1";
        add.cardNameText.setText("张三");
        add.bankNameEdit.setText("中国工商银行");
        add.bankAddressEdit.setText("西湖支行");
        // Six digits is under the 16 required. The tap must leave the screen open, and user 1 must
        // still have a single card row.
        add.bankCardEdit.setText("622202");
        tap(add.addButton);
        assertTrue(!add.isFinishing());
        assertEquals(1, server.store.where("bank_card", "user_id", "1").size());
    }

    /** A rejected verification shows the reviewer's comment; resubmitting sends it for review again. */
    @Test
    public void rejectedVerificationCanBeResubmitted() {
        Map<String, Object> approve = new LinkedHashMap<>();
        approve.put("user_id", "1");
        approve.put("truename", "张三");
        approve.put("card_no", "110105194912310021");
        approve.put("img_card", "a.jpg,b.jpg");
        // Status "2" together with approve_user 2 is the rejected state this test sets up. The
        // comment stored here is the text the screen must show.
        approve.put("status", "2");
        approve.put("comment", "照片模糊");
        server.store.insert("approve", approve);
        user().put("approve_user", 2);

        AuthenticationMVVM auth = Robolectric.buildActivity(AuthenticationMVVM.class).setup().get();
        waitUntil(() -> auth.approveState != null);
        assertEquals(View.VISIBLE, auth.comments.getVisibility());
        assertTrue(auth.comments.getText().toString().contains("照片模糊"));

        // The resubmitted number ends in X. The stored row must take it as typed and return to
        // status "0", and the user's approve_user must fall back to 0.
        auth.cardno.setText("11010519491231002X");
        tap(auth.approve);
        waitUntil(() -> "0".equals(approve.get("status")));
        assertEquals("11010519491231002X", approve.get("card_no"));
        assertEquals(0, ((Number) user().get("approve_user")).intValue());
    }
}
