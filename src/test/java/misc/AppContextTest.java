/*
 * Checks that the application context is set, that no account exists before login, and that after
 * a login the account is read back from the database with the cache directory present.
 */
package misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.File;

import app.bus.AppContext;
import app.bus.ApplicationHolder;
import common.app.lg4e.entity.Account;
import testing.AppTest;

/** The app context the application sets up, and the current account read back from the database. */
public class AppContextTest extends AppTest {
    @Test
    public void currentAccountComesFromTheDatabase() {
        assertNotNull(ApplicationHolder.getContext());
        assertNull(AppContext.getInstance().getAccount());
        login("13800000000");
        // Clearing the cached account forces getAccount to load it again from the database row
        // that login wrote.
        AppContext.getInstance().clearAccount();
        Account current = AppContext.getInstance().getAccount();
        assertNotNull(current);
        assertEquals("13800000000", current.account);
        // The cache path must already exist as a directory, not merely be a string.
        assertTrue(new File(AppContext.getInstance().getCacheDirPath()).isDirectory());
    }
}
