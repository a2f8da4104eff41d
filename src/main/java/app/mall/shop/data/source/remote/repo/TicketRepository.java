/*
 * Two ticket endpoints over the shared HTTP base: each method forwards the caller's parameter map
 * and callback unchanged to toRequestApi with its own path, so results arrive only through the
 * callback.
 */
package app.mall.shop.data.source.remote.repo;

import common.app.base.model.http.HttpDataRepositoryBase;
import common.app.base.model.http.callback.ApiNetResponse;

import java.util.Map;

/**
 * Coupon-code (券码) lookup and redemption by ticket_no.
 */
public class TicketRepository extends HttpDataRepositoryBase {
    public static TicketRepository instance;

    /**
     * Builds the one shared instance on first call; synchronized so two threads calling at once
     * cannot each create one.
     */
    public static synchronized TicketRepository getInstance() {
        if (instance == null) {
            instance = new TicketRepository();
        }
        return instance;
    }

    public <T> void getQuanMaInfo(Map<String, String> params, ApiNetResponse<T> callback) {
        toRequestApi("user/ticket/GetQuanMaInfo", params, callback);
    }

    public <T> void redeemTicket(Map<String, String> params, ApiNetResponse<T> callback) {
        toRequestApi("user/ticket/RedeemTicket", params, callback);
    }
}
