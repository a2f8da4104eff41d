/*
 * Seeds an application row with status 2 and a remark, then opens the application screen. The
 * screen must reopen with the old values and show the remark as the rejection reason. After the
 * team name is changed and the application is submitted with the pay password, the screen must
 * close. The table must then hold the user's row with the new team name.
 */
package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import com.app.yipinlife.ui.fragment.ChuYingApplyActivity;
import com.jinxiufeiyi.app.R;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import testing.AppTest;

/** Trainee-merchant application: a rejected application reopens filled; applying with the pay password stores it. */
public class TraineeApplyTest extends AppTest {

    @Test
    public void rejectedReopensAndReapplies() {
        Map<String, Object> user = server.store.find("user", "username", "13800000000");
        // Clearing first leaves the seeded row as the user's only application, so find below
        // returns the updated one.
        server.store.table("chuying_apply").clear();
        Map<String, Object> old = new LinkedHashMap<>();
        old.put("user_id", user.get("id"));
        old.put("xing_ming", "张三");
        old.put("mobile", "13800000000");
        old.put("team_name", "一队");
        old.put("status", 2);
        old.put("remark", "资料不全");
        server.store.insert("chuying_apply", old);
        login("13800000000");

        ChuYingApplyActivity screen = Robolectric.buildActivity(ChuYingApplyActivity.class).setup().get();
        // The fields fill once the screen has loaded the stored application, and the name
        // appearing marks that load.
        waitUntil(() -> "张三".contentEquals(screen.etName.getText()));
        // The remark is shown after the rejection label.
        assertEquals("拒绝原因：资料不全", screen.tvFailDes.getText().toString());

        screen.etTuanDuiName.setText("二队");
        screen.tvShenQing.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog must be the pay-password one, recognised by its input_text view.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.input_text) != null);
        Dialog pwd = ShadowDialog.getLatestDialog();
        ((EditText) pwd.findViewById(R.id.input_text)).setText("123456");
        pwd.findViewById(R.id.yes).performClick();
        // The screen finishing is the sign that the application was accepted.
        waitUntil(screen::isFinishing);
        Map<String, Object> row = server.store.find("chuying_apply", "user_id", user.get("id"));
        assertEquals("二队", row.get("team_name"));
        assertFalse(server.store.table("chuying_apply").isEmpty());
    }
}
