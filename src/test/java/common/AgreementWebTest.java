/*
 * Opens the agreement screen with a type and checks that the WebView ends up showing that type's
 * content from the server's agreement table. The open and shownHtml helpers are also used by
 * DataRightsConsentTest.
 */
package common;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.jinxiufeiyi.app.R;

import common.app.my.agreement.AgreementWeb;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import testing.AppTest;

/** The agreement page shows user/user/GetAgreement's text; for data_rights, 同意 records the consent and goes on. */
public class AgreementWebTest extends AppTest {

    /**
     * setup() runs the activity through create, start and resume, so the returned screen is
     * already resumed.
     */
    static AgreementWeb open(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgreementWeb.class);
        intent.putExtra("type", type);
        intent.putExtra("title", "协议");
        return Robolectric.buildActivity(AgreementWeb.class, intent).setup().get();
    }

    static String shownHtml(AgreementWeb activity) {
        WebView web = activity.findViewById(R.id.web);
        // Null until the WebView has received a loadDataWithBaseURL call, which is the moment the
        // waits poll for.
        return shadowOf(web).getLastLoadDataWithBaseURL() == null ? null : shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void showsTheAgreementText() {
        AgreementWeb activity = open("register");
        String expected = String.valueOf(server.store.find("agreement", "type", "register").get("content"));
        waitUntil(() -> shownHtml(activity) != null);
        // endsWith allows whatever the page puts before the agreement content.
        assertTrue(shownHtml(activity).endsWith(expected));
    }
}
