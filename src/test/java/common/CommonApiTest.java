/*
 * Calls the shared data repositories against the test server and records which callback each
 * outcome reaches. getUserInfo is tried before and after login to show that the login decides
 * success. getOtherUserInfo is driven to a refused answer and to an unreachable host through a
 * recording ApiNetResponse.
 */
package common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.util2.AppSettings;

import common.app.base.model.http.CommonApiRepository;
import common.app.base.model.http.bean.Result;
import common.app.base.model.http.callback.ApiNetResponse;
import common.app.im.pojo.UserInfo;
import common.app.model.CommonDataRepository;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

import testing.AppTest;

/** The common data calls; the token header carries the login, status 0 and an unreachable server reach the callers. */
public class CommonApiTest extends AppTest {

    /**
     * Each of the three callbacks sets done, so a wait on done ends whatever the outcome, and the
     * other fields tell which callback ran.
     */
    static class Recorder<T> extends ApiNetResponse<T> {
        T data;
        String failInfo;
        Throwable error;
        boolean done;

        Recorder() {
            super(null);
        }

        @Override
        public void onSuccess(T data) {
            this.data = data;
            done = true;
        }

        @Override
        public void onFaile(String msg, T content, Throwable throwable) {
            failInfo = msg;
            done = true;
        }

        @Override
        public void onError(Throwable e) {
            error = e;
            done = true;
        }
    }

    @Test
    public void userInfoNeedsTheLoginToken() {
        AtomicReference<Result<UserInfo>> anonymous = new AtomicReference<>();
        // With no login yet the call must come back unsuccessful; after the login below the same
        // call succeeds for that user.
        CommonDataRepository.getInstance().getUserInfo(null, null, result -> anonymous.set((Result<UserInfo>) result));
        waitUntil(() -> anonymous.get() != null);
        assertFalse(anonymous.get().isSuccess());

        login("13800000000");
        AtomicReference<Result<UserInfo>> mine = new AtomicReference<>();
        CommonDataRepository.getInstance().getUserInfo(null, null, result -> mine.set((Result<UserInfo>) result));
        waitUntil(() -> mine.get() != null);
        assertTrue(mine.get().isSuccess());
        assertEquals("13800000000", mine.get().getData().getUsername());
    }

    @Test
    public void serverRefusalReachesOnFaile() {
        Recorder<UserInfo> callback = new Recorder<>();
        CommonApiRepository.getInstance().getOtherUserInfo("nobody", callback);
        waitUntil(() -> callback.done);
        // The server answers an unknown user, so the call lands in onFaile with the server's
        // message rather than in onError.
        assertEquals("用户不存在", callback.failInfo);
    }

    @Test
    public void unreachableServerReachesOnError() {
        // Port 1 on the loopback address gets no answer, so the request fails below the HTTP level
        // and reaches onError.
        AppSettings.setHost("http://127.0.0.1:1/");
        Recorder<UserInfo> callback = new Recorder<>();
        CommonApiRepository.getInstance().getOtherUserInfo("13800000000", callback);
        waitUntil(() -> callback.done);
        assertNotNull(callback.error);
    }
}
