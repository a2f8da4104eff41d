/*
 * Sends request failures into toasts on a bare activity. ErrorHandler.handle maps each exception
 * type to its own fixed message. An ErrorObserver subscribed to a failing Observable shows the
 * exception's own message instead. Each step polls the latest toast, because the toast does not
 * appear at once.
 */
package misc;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import app.net.error.ErrorHandler;
import app.net.error.ErrorObserver;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import testing.AppTest;

/** A failed request ends in the message that fits its cause. */
public class ErrorHandlingTest extends AppTest {
    @Test
    public void requestErrorsBecomeToasts() {
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ErrorHandler.handle(screen, new SocketTimeoutException());
        waitUntil(() -> "请求超时，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));

        CompositeDisposable requests = new CompositeDisposable();
        // The empty anonymous subclass keeps every default. The test expects the observer to
        // register itself in requests when it subscribes, so the set holds exactly one entry
        // afterwards.
        Observable.<String>error(new RuntimeException("余额不足")).subscribe(new ErrorObserver<String>(screen, requests) {
        });
        waitUntil(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, requests.size());

        ErrorHandler.handle(screen, new ConnectException());
        waitUntil(() -> "网络连接中断，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
    }
}
