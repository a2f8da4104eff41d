/*
 * Stand-in shop server: the endpoints that the program's start calls (app config, start popup, region table).
 */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class EndpointsStart {

    public static void register(ShopServer s) {
        s.on("basic/config/GetXsyConfig", req -> ShopServer.ok(req.store.table("config").get(0)));
        s.on("basic/atvert/GetActive", req -> {
            List<Map<String, Object>> rows = req.store.where("active", "status", 1);
            return rows.isEmpty() ? ShopServer.fail("no active") : ShopServer.ok(rows.get(0));
        });
        s.on("basic/area/GetAllArea", req -> ShopServer.ok(children(req.store, "0")));
    }

    /** The region tree below a code: provinces, their cities, their districts. */
    static List<Map<String, Object>> children(ShopServer.Store store, String pcode) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : store.where("area", "pcode", pcode)) {
            Map<String, Object> node = new LinkedHashMap<>(row);
            node.put("child", children(store, String.valueOf(row.get("code"))));
            out.add(node);
        }
        return out;
    }
}
