/*
 * Shows a full-screen area picker over a translucent backdrop, with groups on the left and their
 * entries on the right, and reports the chosen province, city or district codes to a listener.
 * setCityData fills both lists from a prepared tree, with the first group's children shown on the
 * right. Tapping a left group either shows its local children or fetches children from the
 * repository through loadCities. Tapping a right entry sets one code and calls the listener. The
 * three code fields and selectedName carry state between these taps, so each tap clears the codes
 * that no longer apply.
 */
package mall.popup;

import app.util2.Logger;

import shop.mall.app.IdRes;
import shop.mall.app.StyleRes;
import shop.mall.app.LayoutRes;
import shop.popup.BasePopup;
import shop.mall.app.StringRes;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.mall.data2.MallRepository;
import app.net.error.ErrorObserver;
import shop.util.cache.JsonHelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.shop.app.mall.bean.POPBean;
import com.shop.app.offlineshop.businesslist.screencitypop.ValuePOPAdapter;

import common.app.im.model.base.ResponseBody;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Popup whose two lists share the groups and items lists with their adapters, so each change to
 * these lists is followed by a notifyDataSetChanged call.
 */
public class CityPopupWindow extends BasePopup {
    public Context context;
    /**
     * Left-hand entries; the reference is replaced by setCityData rather than copied.
     */
    public List<POPBean> groups = new ArrayList<>();
    /**
     * Right-hand entries; the same list instance is passed to valueAdapter and refilled in place.
     */
    public List<POPBean> items = new ArrayList<>();

    public ListView groupList;
    public ListView itemList;

    public PopBeanAdapter groupAdapter;
    public ValuePOPAdapter valueAdapter;
    public ItemSelectListener itemListener;
    public View contentView;

    public MallRepository repository = new MallRepository();
    public JsonHelper locationStore = new JsonHelper();

    //省，市,区Code
    public String provinceCode = "", cityCode = "", districtCode = "";
    //选择的省或市name
    public String selectedName = "";


    /**
     * Inflates the layout, sizes the window to the whole screen and wires both list click
     * handlers. Only setItemListener still needs calling before a right-hand entry is tapped,
     * because that handler calls itemListener without a null check.
     */
    public CityPopupWindow(Context context) {
        super();
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(LayoutRes.pop_screen_city, null);

        setContentView(contentView);

        // 设置宽度为整个屏幕宽度
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        // 设置弹出窗体的高度为整个屏幕高度
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出动画
        this.setAnimationStyle(StyleRes.POPAnimationPreview);

        // 设置背景色
        ColorDrawable cd = new ColorDrawable(Color.parseColor("#66000000"));
        // 设置谈出窗口的背景色
        this.setBackgroundDrawable(cd);
        // 设置窗体可点击
        this.setFocusable(true);
        // Outside touches together with focusability let the popup close when the user taps
        // outside it.
        this.setOutsideTouchable(true);
        this.setTouchable(true);
        //初始化
        groupList = (ListView) contentView.findViewById(IdRes.name);
        itemList = (ListView) contentView.findViewById(IdRes.value);
        //数据适配器
        groupAdapter = new PopBeanAdapter(context);
        //右侧
        valueAdapter = new ValuePOPAdapter(context);

        groupList.setAdapter(groupAdapter);
        itemList.setAdapter(valueAdapter);

        // 左侧列表点击事件
        groupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Type 1 groups already carry their children, so the right list is rebuilt locally
                // and only the city and district codes are cleared; the province code is kept.
                if (groups.get(position).getType() == 1) {
                    cityCode = "";
                    districtCode = "";
                    items.clear();
                    items.addAll(groups.get(position).get_child());
                    //更新
                    valueAdapter.setItems(items);
                    valueAdapter.notifyDataSetChanged();
                } else {
                    // Any other type is treated as a city: its id becomes cityCode and its
                    // children are fetched, which replaces the right list asynchronously when the
                    // response arrives.
                    provinceCode = "";
                    cityCode = "" + groups.get(position).getId();
                    districtCode = "";
                    loadCities(cityCode);
                }
                // 更新选中名称
                selectedName = groups.get(position).getName();
                // Single-selection highlight: every group gets chose 0 and only the tapped
                // position gets 1.
                for (int i = 0; i < groups.size(); i++) {
                    groups.get(i).setChose(0);
                    if (i == position) {
                        groups.get(position).setChose(1);
                    }
                }
                //更新左侧
                groupAdapter.notifyDataSetChanged();
            }
        });

        itemList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Type 1 entries fill provinceCode; any other type fills districtCode. The code
                // that does not apply is blanked, and cityCode is left as the left-hand tap set
                // it.
                if (items.get(position).getType() == 1) {
                    provinceCode = items.get(position).getId() + "";
                    districtCode = "";
                } else {
                    provinceCode = "";
                    districtCode = items.get(position).getId() + "";
                }
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).setChose(0);
                    if (i == position) {
                        items.get(position).setChose(1);
                    }
                }
                valueAdapter.notifyDataSetChanged();
                String _selectedName = items.get(position).getName();
                Logger.logMessage("logN", context.getString(StringRes.mall_516) + items.get(position).getId() + "||" + _selectedName);
                // After loadCities, index 0 is the inserted "all" entry with an empty id, so the
                // fifth argument is null there. At any other index it is the tapped entry's name.
                if (position == 0) {
                    itemListener.onSelected(provinceCode, cityCode, districtCode, selectedName, null);
                } else {
                    itemListener.onSelected(provinceCode, cityCode, districtCode, selectedName, _selectedName);
                }
            }
        });


        // Taps on the root view outside the lists dismiss the popup.
        contentView.setOnClickListener((view) -> dismiss());
    }


    /**
     * 设置查询地区数据
     * data:地区
     * onlyProvinceCode:当前在省级
     */
    public void setCityData(List<POPBean> data, String onlyProvinceCode) {
        // Null or empty data leaves every field and both lists unchanged.
        if (data == null || data.size() <= 0) {
            return;
        }
        Logger.logMessage("logN", context.getString(StringRes.mall_515));
        groups = data;
        // The caller supplies the province code here, because left taps on type 1 groups never set
        // it.
        provinceCode = onlyProvinceCode;
        //右侧
        items.addAll(data.get(0).get_child());
        selectedName = groups.get(0).getName();
        //更新列表
        valueAdapter.setItems(items);
        valueAdapter.notifyDataSetChanged();
        groupAdapter.setItems(groups);
        groupAdapter.notifyDataSetChanged();
    }

    /**
     * 加载市
     */
    public void loadCities(String code) {
        // A TreeMap keeps the request keys sorted, so "code" comes before "level" in the body.
        Map<String, Object> body = new TreeMap<>();
        body.put("code", code);
        body.put("level", "4");
        repository.getChildAreas(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorObserver<ResponseBody<List<POPBean>>>(context, null) {
                    @Override
                    public void handleNext(ResponseBody<List<POPBean>> response) {
                        // A response that is not OK is ignored and the right list keeps its old
                        // entries. Transport errors go to the ErrorObserver instead.
                        if (response.isOk()) {
                            locationStore.saveAreas(response.getData());
                            //更新他的值
                            items.clear();
                            // Synthetic "all" entry with an empty id, placed first so that
                            // position 0 means the whole city in the right-hand click handler.
                            POPBean popBean = new POPBean();
                            popBean.setChose(0);
                            popBean.setId("");
                            popBean.setName(context.getString(StringRes.me_corder_all));
                            items.add(popBean);
                            List<POPBean> popBeans = response.getData();
                            items.addAll(popBeans);
                            if (items != null) {
                                valueAdapter.setItems(items);
                                valueAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }


    /**
     * 显示或隐藏弹窗
     */
    public void toggle(View target) {
        if (!isShowing()) {
            // Below API 24 the popup is anchored with showAsDropDown. From API 24 on, it is placed
            // at an absolute offset instead. For example, a target whose top is at screen y 200
            // and whose height is 120 puts the popup at x 0, y 320.
            if (Build.VERSION.SDK_INT < 24) {
                this.showAsDropDown(target);
            } else {
                int[] location = new int[2];
                target.getLocationOnScreen(location);
                this.showAtLocation(target, 0, 0, location[1] + target.getHeight());
                this.update();
            }
        } else {
            this.dismiss();
        }
    }


    //选择后返回
    public void setItemListener(ItemSelectListener listener) {
        itemListener = listener;
    }

    /**
     * Receives the three codes, which are empty strings when unset, the left-hand name, and the
     * right-hand name or null.
     */
    public interface ItemSelectListener {
        void onSelected(String provinceCode, String cityCode, String districtCode, String selectedName, String allSelectedName);
    }

}
