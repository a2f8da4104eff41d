/*
 * Joins pin round 2 with the payment password. Exactly one block_canyu row with sub_id 2 must
 * result, and the screen must finish. Both tables the join touches are copied first and restored
 * in the finally block, whatever the outcome.
 */
package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.app.yipinlife.ui.activity.CanYuPinDanActivity;
import com.jinxiufeiyi.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import testing.AppTest;

/** Join a running pin order (the centre starts the join screen with extra id). */
public class JoinPinDanTest extends AppTest {

    @Test
    public void joiningRecordsTheUserAndCloses() {
        login("13800000000");
        // the join adds a block_canyu and a block_order row, which the centre and the order list read: put both tables back
        List<Map<String, Object>> joins = new ArrayList<>(server.store.table("block_canyu"));
        List<Map<String, Object>> orders = new ArrayList<>(server.store.table("block_order"));
        try {
            // The join table is emptied first so that the count of rows for sub_id 2 can be
            // exactly 1, whatever the seed holds.
            server.store.table("block_canyu").clear();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CanYuPinDanActivity.class).putExtra("id", "2");
            CanYuPinDanActivity screen = Robolectric.buildActivity(CanYuPinDanActivity.class, intent).setup().get();
            // Waiting for the round's name from the server means the join button is clicked on a
            // loaded round.
            waitUntil(() -> "第二期拼吧".contentEquals(((TextView) screen.findViewById(R.id.tvName)).getText()));

            screen.findViewById(R.id.tvBt).performClick();
            // The password dialog is recognised as the latest dialog that has an input_text field,
            // so a dialog without that field is not taken for it.
            waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.input_text) != null);
            Dialog pwd = ShadowDialog.getLatestDialog();
            ((EditText) pwd.findViewById(R.id.input_text)).setText("123456");
            pwd.findViewById(R.id.yes).performClick();
            waitUntil(screen::isFinishing);
            assertEquals(1, server.store.where("block_canyu", "sub_id", "2").size());
            assertTrue(screen.isFinishing());
        } finally {
            server.store.table("block_canyu").clear();
            server.store.table("block_canyu").addAll(joins);
            // The copy holds the same map objects as the table, so retainAll keeps the seeded rows
            // by equality and drops only the rows the join added.
            server.store.table("block_order").retainAll(orders);
        }
    }
}
