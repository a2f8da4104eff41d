/*
 * Checks PrefsStore's boolean flags. A key never written reads true, and false written through one
 * store is read back by a second store built on the same context.
 */
package misc;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.emoji.PrefsStore;

/** A flag reads true until it is switched off, and stays off for a new store over the same file. */
@RunWith(RobolectricTestRunner.class)
public class PrefsStoreTest {
    @Test
    public void flagDefaultsOnAndRemembersOff() {
        Context context = RuntimeEnvironment.getApplication();
        PrefsStore store = new PrefsStore(context);
        assertTrue(store.getBoolean("pattern_lock"));
        store.putBoolean("pattern_lock", false);
        // A new instance shows the value was persisted, not just held in the first object.
        assertFalse(new PrefsStore(context).getBoolean("pattern_lock"));
    }
}
