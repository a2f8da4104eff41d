package p1;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import testing.AppTest;

/** The stand-in server lives for the whole run: p1's tests put back the tables they change, and sign the test user in. */
public abstract class P1Base extends AppTest {
    static final String[] TABLES = {"user", "user_wallet", "money_log", "recharge", "withdraw", "transfer", "bank_card",
            "address", "coin_out", "circle", "circle_reply", "circle_zan", "approve", "pwd_question", "sms_code", "feedback",
            "skill_exchange", "user_skill", "quick_order", "fans"};
    private final Map<String, List<Map<String, Object>>> saved = new HashMap<>();

    @Before
    public void saveTablesAndSignIn() {
        for (String table : TABLES) {
            List<Map<String, Object>> copy = new ArrayList<>();
            for (Map<String, Object> row : server.store.table(table)) {
                copy.add(new LinkedHashMap<>(row));
            }
            saved.put(table, copy);
        }
        login("13800000000");
    }

    @After
    public void restoreTables() {
        for (Map.Entry<String, List<Map<String, Object>>> e : saved.entrySet()) {
            List<Map<String, Object>> rows = server.store.table(e.getKey());
            rows.clear();
            rows.addAll(e.getValue());
        }
    }

    /** A tap, then the main looper runs: ButterKnife's click listeners ignore a second tap until it has. */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Map<String, Object> user() {
        return server.store.find("user", "username", "13800000000");
    }
}
