/*
 * Declares the bind-screen actions: phone verification, SMS code request, third-party binding,
 * introducer lookup by region and fetching registration info.
 */
package login.account;

import app.ui.base.Presenter;

import java.util.Map;

public interface BindPresenter extends Presenter {
    void verifyPhone(Map<String, String> params);

    void getVerify(String mobile, int code);

    void threeBind(Map<String, String> params);

    void loadIntroducers(String pr, String city, String comp, String comTown);

    void requireMobile();
}
