/*
 * Serializes the list with a fresh Gson and writes the text to the ACache of the application
 * context. A null list is written as the JSON text null.
 */
package shop.util.cache;

import app.bus.AppContext;
import app.util2.ACache;

import com.google.gson.Gson;
import com.shop.app.mall.bean.POPBean;

import java.util.List;

/**
 * Keeps the last loaded areas of the area popup in the app cache, as JSON under "areas".
 */
public class JsonHelper {

    public void saveAreas(List<POPBean> areas) {
        ACache.getInstance(AppContext.getContext()).putString("areas", new Gson().toJson(areas));
    }
}
