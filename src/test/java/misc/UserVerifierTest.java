/*
 * Runs the pay-password check before payment for a logged-in user, once with the stored password
 * blanked and once as seeded. The verifier reports through a callback that records each answer
 * into a list, and the tests poll that list. When no password is set, the latest dialog's yes
 * button must start the reset-pay-password screen.
 */
package misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.bus.IdRes;
import app.pay.verify.UserVerifier;
import testing.AppTest;

/**
 * Before a payment the screen asks whether a pay password is set; a user without one is offered the
 * set-pay-password screen.
 */
public class UserVerifierTest extends AppTest {
    /**
     * JUnit makes a new test instance per test, so each test starts with an empty list.
     */
    List<Boolean> answers = new ArrayList<>();

    /**
     * Only hasSetPayPwd is recorded; the tests never read the other callback.
     */
    UserVerifier.PayPwdCallback callback() {
        return new UserVerifier.PayPwdCallback() {
            @Override
            public void hasSetPayPwd(boolean b) {
                answers.add(b);
            }

            @Override
            public void hasRenZheng(int i, boolean b) {
            }
        };
    }

    @Test
    public void userWithoutPayPasswordIsSentToSetOne() {
        login("13800000000");
        // Map.put returns the previous value, which is kept so the finally block can write back
        // exactly what was there.
        Object saved = server.store.find("user", "username", "13800000000").put("pay_password", "");
        try {
            AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            new UserVerifier(screen).verifyAccount(callback(), true);
            // The answer arrives after a server round trip, so the test polls rather than
            // asserting at once.
            waitUntil(() -> !answers.isEmpty());
            assertEquals(Boolean.FALSE, answers.get(0));
            // Confirming the offered dialog is what starts the reset screen; without the click no
            // activity would be recorded.
            ShadowDialog.getLatestDialog().findViewById(IdRes.yes).performClick();
            Intent next = shadowOf(screen).getNextStartedActivity();
            assertTrue(String.valueOf(next), next != null && next.getComponent().getClassName().endsWith("ResetPayPwdActivity"));
        } finally {
            // Restores the previous pay_password even if an assertion failed, so the second test
            // sees a user with one set.
            server.store.find("user", "username", "13800000000").put("pay_password", saved);
        }
    }

    @Test
    public void userWithPayPasswordGoesOn() {
        login("13800000000");
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        new UserVerifier(screen).verifyAccount(callback(), true);
        waitUntil(() -> !answers.isEmpty());
        assertEquals(Boolean.TRUE, answers.get(0));
    }
}
