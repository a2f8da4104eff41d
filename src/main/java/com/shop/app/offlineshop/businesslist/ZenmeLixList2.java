/*
 * An Android screen that lists offline shops and lets the user narrow the list by category, by
 * area and by a chosen sort order, with pull-to-refresh, load-more and the user's current address
 * shown at the top. onCreate reads the starting filters from the intent and builds the three
 * filter popups, initViews binds the views, creates the presenter and wires each popup so a choice
 * writes one filter field and reloads with all six, and initData wires list gestures and starts
 * the first load. The presenter answers through the ShopListView callbacks (showShops, showCities,
 * showIndustries, showSorters, onError). Two fields are shared by every handler: sortType decides
 * which tab is highlighted, and loadMode tells showShops and onError which pull gesture to finish.
 */
package com.shop.app.offlineshop.businesslist;

import app.bus.StringRes;
import app.util2.LocationPrefs;
import app.util2.MapHelper;
import app.ui.base.PermissionCallback;
import app.util.ToastUtil;
import app.ui.widget.LoadingDialog;

import shop.module.main.ColorRes;
import shop.module.main.DrawableRes2;
import shop.module.main.IdRes;
import shop.module.main.LayoutRes;
import shop.module.main.offline.list.ShopListPresenter;
import shop.module.main.offline.list.ShopListPresenterImpl;
import shop.module.main.offline.list.ShopListView;
import mall.popup.CityPopupWindow;
import shop.popup.IndustryPopup;
import shop.popup.ScreenPopup;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.shop.app.mall.bean.POPBean;
import com.shop.app.offlineshop.bean.IndustryBean;
import com.shop.app.offlineshop.bean.OfflineShopBean;
import com.shop.app.offlineshop.bean.ScreenBean;
import com.shop.app.offlineshop.business.BusinessAdapter;

import common.app.base.fragment.mall.model.AdvertEntity;
import common.app.mall.BaseActivity;
import common.app.ui.view.PullToRefreshLayout;
import common.app.ui.view.PullableListView;

import java.util.ArrayList;
import java.util.List;

public class ZenmeLixList2 extends BaseActivity implements View.OnClickListener, ShopListView {
    @BindView(4722)
    public TextView textpop;
    @BindView(4726)
    public TextView textpop2;
    @BindView(4727)
    public LinearLayout textpop2Lin;
    @BindView(4728)
    public ImageView textpop2Mark;
    @BindView(4723)
    public TextView textpop1;
    @BindView(4725)
    public ImageView textpop1Mark;
    @BindView(4724)
    public LinearLayout textpop1Lin;
    @BindView(4729)
    public LinearLayout textpopLin;
    @BindView(4742)
    public TextView titleBar;


    @BindView(4799)
    public LinearLayout topShaixunMain;
    @BindView(3271)
    public TextView addressUser;
    @BindView(3477)
    public ImageView changeAddress;
    @BindView(4730)
    public ImageView textpopMark;

    @BindView(3324)
    public ImageView back;
    @BindView(4464)
    public PullToRefreshLayout ptrl;
    @BindView(4038)
    public PullableListView mList;
    // index of the highlighted filter tab (0, 1, 2); 10000 means none is highlighted
    public int sortType = 10000, loadMode = 0;
    /**
     * Filter values sent with every loadShops call; onCreate overwrites industryId and categoryId
     * from the intent, but only industryId (and keyword) is turned back into an empty string when
     * the extra is missing.
     */
    public String industryId = "", categoryId = "0", secondaryId = "", tertiaryId = "";
    /**
     * districtName holds the city name chosen in the area popup, sorterValue the chosen sorter's
     * value as text, and keyword is handed to the presenter only once, at construction.
     */
    public String districtName = "", sorterValue = "", keyword = "";
    public CityPopupWindow popupFilter;
    public IndustryPopup industryPopup;
    public ScreenPopup sorterPopup;
    public BusinessAdapter adapter;
    public View noDataView;
    /**
     * Replaced by showSorters; the sorter listener indexes it by the clicked position, so it has
     * to be the same list that was given to sorterPopup.
     */
    public List<ScreenBean.SorterBean> sorterLists = new ArrayList<>();
    /**
     * Read from the "type" extra with default 0 and used only when the presenter is built.
     */
    public int type = 0;
    public ShopListPresenter listPresenter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shown and hidden by showLoading and hideLoading when the presenter asks.
        progressDialog = new LoadingDialog(this, "数据加载中...");
        if (getIntent() != null) {
            industryId = getIntent().getStringExtra("mIndustryId");
            categoryId = getIntent().getStringExtra("mCategoryId");
            keyword = getIntent().getStringExtra("keyword");
            type = getIntent().getIntExtra("type", 0);
            // endsWith("null") also catches an extra that holds the literal text "null", so "null"
            // becomes "" just as a missing extra does.
            if (keyword == null || keyword.endsWith("null")) {
                keyword = "";
            }
            if (industryId == null || industryId.endsWith("null")) {
                industryId = "";
            }
        }
        // The popups must exist before initViews runs, because it registers their item and dismiss
        // listeners.
        industryPopup = new IndustryPopup(this);
        popupFilter = new CityPopupWindow(this);
        sorterPopup = new ScreenPopup(this);
        initLayout(LayoutRes.activity_offline_shoplist2);
    }

    @Override
    public void initViews() {
        super.initViews();
        // Fills every @BindView field through the generated ZenmeLixList2_ViewBinding; each view
        // access below depends on it.
        ButterKnife.bind(this);
        noDataView = findViewById(IdRes.nodata);
        topShaixunMain.setVisibility(View.VISIBLE);
        // keyword, industryId and type are fixed here; later loads pass the current filters as
        // arguments instead.
        listPresenter = new ShopListPresenterImpl(this, this, keyword, industryId, type);

        industryPopup.setItemListener(new IndustryPopup.OnCategorySelectedListener() {
            @Override
            public void onCategorySelected(String id, String name) {
                // Picking a category clears the tab highlight, stores the new categoryId and
                // label, reloads with all six filters and closes the popup, whose dismiss listener
                // then repaints the tabs grey.
                sortType = 10000;
                textpop.setTextColor(getResources().getColor(ColorRes.default_text_three_color));
                textpopMark.setImageResource(DrawableRes2.sort_down);
                categoryId = id;
                textpop.setText(name);
                listPresenter.loadShops(getIndustryId(ZenmeLixList2.this), getCategoryId(ZenmeLixList2.this), getSecondaryId(ZenmeLixList2.this), getTertiaryId(ZenmeLixList2.this),
                        getDistrictName(ZenmeLixList2.this), getSorterValue(ZenmeLixList2.this));
                getIndustryPopup(ZenmeLixList2.this).dismiss();
            }
        });

        // Each of the three popups clears the highlight on dismissal, so closing one by any route
        // (a selection, an outside tap, another tab's click) leaves no tab marked.
        industryPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                sortType = 10000;
                resetSortTabs(ZenmeLixList2.this);
            }
        });

        popupFilter.setItemListener(new CityPopupWindow.ItemSelectListener() {
            @Override
            public void onSelected(String cityName, String child, String childsId, String thridChildId, String provinceName) {
                sortType = 10000;
                textpop1.setTextColor(getResources().getColor(ColorRes.default_text_three_color));
                textpop1Mark.setImageResource(DrawableRes2.sort_down);
                // A non-empty child (the city code) stores thridChildId in secondaryId; an empty
                // one clears the area filter.
                if (child.length() > 0) {
                    secondaryId = thridChildId;
                } else {
                    secondaryId = "";
                }
                // The province goes into tertiaryId and the city into districtName; the tab label
                // shows the province, or thridChildId when the province is null.
                tertiaryId = provinceName;
                districtName = cityName;
                if (provinceName == null) {
                    textpop1.setText(thridChildId);
                } else {
                    textpop1.setText(provinceName);
                }

                listPresenter.loadShops(getIndustryId(ZenmeLixList2.this),getCategoryId(ZenmeLixList2.this),
                        getSecondaryId(ZenmeLixList2.this),getTertiaryId(ZenmeLixList2.this),
                        getDistrictName(ZenmeLixList2.this), getSorterValue(ZenmeLixList2.this));
                getPopupFilter(ZenmeLixList2.this).dismiss();
            }
        });
        popupFilter.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                sortType = 10000;
                resetSortTabs(ZenmeLixList2.this);
            }
        });
        // Choosing a sorter stores its value, reloads, clears sortType and closes the popup;
        // updateSortTabs then paints all three tabs grey because sortType is 10000.
        sorterPopup.setItemListener((position, sortName) -> {
            textpop2.setText(sorterLists.get(position).getName());
            textpop2.setTextColor(getResources().getColor(ColorRes.default_text_three_color));
            // Concatenation turns the sorter's value into text, e.g. a value of 3 becomes "3".
            sorterValue = "" + sorterLists.get(position).getValue();
            listPresenter.loadShops(industryId, categoryId, secondaryId, tertiaryId, districtName, sorterValue);
            sortType = 10000;
            sorterPopup.dismiss();
            updateSortTabs();
        });
        sorterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                sortType = 10000;
                resetSortTabs(ZenmeLixList2.this);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Each gesture sets loadMode before calling the presenter, so the matching finish call
        // runs when showShops or onError comes back: 1 means refresh, 2 means load more.
        ptrl.setOnRefreshListener(new PullToRefreshLayout.RefreshListener() {
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                setLoadMode(ZenmeLixList2.this, 2);
                listPresenter.loadMore();
            }

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                setLoadMode(ZenmeLixList2.this, 1);
                listPresenter.loadShops(getIndustryId(ZenmeLixList2.this),getCategoryId(ZenmeLixList2.this), getSecondaryId(ZenmeLixList2.this),
                        getTertiaryId(ZenmeLixList2.this), getDistrictName(ZenmeLixList2.this), getSorterValue(ZenmeLixList2.this));
            }
        });
        adapter = new BusinessAdapter(this);
        mList.setAdapter(adapter);
        textpopLin.setOnClickListener(this);
        textpop1Lin.setOnClickListener(this);
        textpop2Lin.setOnClickListener(this);
        // Tapping the change-address view asks for permission again, which on success fetches a
        // fresh location.
        findViewById(IdRes.change_address).setOnClickListener(view -> requestLocationPermission());
        back.setOnClickListener(this);
        // The first load uses the filters read from the intent; loadMode is still 0 here, so
        // showShops finishes no gesture for it.
        listPresenter.start();
        listPresenter.loadShops(industryId,categoryId,secondaryId,tertiaryId,districtName,sorterValue);
        // Asked at every start; if the user refuses, onDenied closes the screen.
        requestLocationPermission();
    }

    /**
     * Paints the tab named by sortType in the button color with an up arrow and the other two grey
     * with down arrows; any value other than 0, 1 or 2, such as 10000, leaves all three grey.
     */
    public final void updateSortTabs() {

        if (sortType == 0) {
            textpop.setTextColor(getResources().getColor(ColorRes.default_button_color));
            textpopMark.setImageResource(DrawableRes2.sort_up);
            textpop1.setTextColor(getResources().getColor(ColorRes.default_text_three_color));
            textpop1Mark.setImageResource(DrawableRes2.sort_down);
            textpop2.setTextColor(getResources().getColor(ColorRes.default_text_three_color));
            textpop2Mark.setImageResource(DrawableRes2.sort_down);
        } else if (sortType == 1) {
            textpop1.setTextColor(getResources().getColor(ColorRes.default_button_color));
            textpop1Mark.setImageResource(DrawableRes2.sort_up);
            textpop.setTextColor(getResources().getColor(ColorRes.default_text_three_color));
            textpopMark.setImageResource(DrawableRes2.sort_down);
            textpop2.setTextColor(getResources().getColor(ColorRes.default_text_three_color));
            textpop2Mark.setImageResource(DrawableRes2.sort_down);
        } else if (sortType == 2) {
            textpop2.setTextColor(getResources().getColor(ColorRes.default_button_color));
            textpop2Mark.setImageResource(DrawableRes2.sort_up);
            textpop1.setTextColor(getResources().getColor(ColorRes.default_text_three_color));
            textpop1Mark.setImageResource(DrawableRes2.sort_down);
            textpop.setTextColor(getResources().getColor(ColorRes.default_text_three_color));
            textpopMark.setImageResource(DrawableRes2.sort_down);
        } else {
            textpop2.setTextColor(getResources().getColor(ColorRes.default_text_three_color));
            textpop2Mark.setImageResource(DrawableRes2.sort_down);
            textpop1.setTextColor(getResources().getColor(ColorRes.default_text_three_color));
            textpop1Mark.setImageResource(DrawableRes2.sort_down);
            textpop.setTextColor(getResources().getColor(ColorRes.default_text_three_color));
            textpopMark.setImageResource(DrawableRes2.sort_down);
        }
    }

    /**
     * Asks for coarse and fine location together; once granted, MapHelper reports one BDLocation
     * through the callback.
     */
    public final void requestLocationPermission() {
        requestRuntimePermisssions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        MapHelper.initLocation(new MapHelper.LocationCallback() {
                            @Override
                            public void onLocation(BDLocation location) {
                                // A null location only shows a toast; otherwise the coordinates
                                // are saved to LocationPrefs and the address text is shown in the
                                // header.
                                if (location == null) {
                                    ToastUtil.showToast("定位失败，请打开GPS定位功能");
                                } else {
                                    LocationPrefs.setLatLng(ZenmeLixList2.this, new LatLng(location.getLatitude(), location.getLongitude()));
                                    addressUser.setText(location.getAddrStr());
                                }
                            }
                        }, ZenmeLixList2.this, true);
                    }

                    @Override
                    public void onDenied(List<String> list) {
                        ToastUtil.showToast(getString(StringRes.common_string_33));
                        // Refusing location permission ends the activity.
                        finish();
                    }
                });
    }

    /**
     * Each tab click closes the other tabs' popups and opens or closes its own; a second tap on
     * the highlighted tab clears the highlight instead of highlighting it again.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == IdRes.back) {
            finish();
        } else if (view.getId() == IdRes.textpop_lin) {
            industryPopup.toggle(textpopLin);
            popupFilter.dismiss();
            sorterPopup.dismiss();
            // Example: with sortType 0, a tap on this tab sets it to 10000 and greys the tab; with
            // any other value it becomes 0 and updateSortTabs repaints all three.
            if (sortType == 0) {
                sortType = 10000;
                textpop.setTextColor(getResources().getColor(ColorRes.default_text_three_color));
                textpopMark.setImageResource(DrawableRes2.sort_down);
            } else {
                sortType = 0;
                updateSortTabs();
            }
        } else if (view.getId() == IdRes.textpop1_lin) {
            industryPopup.dismiss();
            popupFilter.toggle(textpop1Lin);
            sorterPopup.dismiss();
            if (sortType == 1) {
                sortType = 10000;
                textpop1.setTextColor(getResources().getColor(ColorRes.default_text_three_color));
                textpop1Mark.setImageResource(DrawableRes2.sort_down);
            } else {
                sortType = 1;
                updateSortTabs();
            }
        } else if (view.getId() == IdRes.textpop2_lin) {
            industryPopup.dismiss();
            popupFilter.dismiss();
            // The sorter popup is only opened when it is not already showing; below API 24 it
            // drops down from its own tab, and from API 24 on it is placed at an absolute y just
            // under the first tab.
            if (!sorterPopup.isShowing()) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    sorterPopup.showAsDropDown(textpop2Lin);
                } else {
                    // Example: if the first tab's top is at y = 300 on screen and it is 120 px
                    // tall, the popup appears at x = 0, y = 420.
                    int[] location = new int[2];
                    textpop.getLocationOnScreen(location);
                    sorterPopup.showAtLocation(textpopLin, Gravity.NO_GRAVITY, 0, location[1] + textpop.getHeight());
                    sorterPopup.update();
                }
            }
            // A second tap while this tab is highlighted also closes the sorter popup.
            if (sortType == 2) {
                sortType = 10000;
                textpop2.setTextColor(getResources().getColor(ColorRes.default_text_three_color));
                textpop2Mark.setImageResource(DrawableRes2.sort_down);
                sorterPopup.dismiss();
            } else {
                sortType = 2;
                updateSortTabs();
            }
        }
    }

    @Override
    public void showLoading() {
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        progressDialog.dismiss();
    }

    /**
     * A non-empty list replaces the adapter data and shows the list; a null or empty result hides
     * the list and shows the no-data view without changing the adapter data.
     */
    @Override
    public void showShops(List<OfflineShopBean> list) {
        if (list != null && list.size() > 0) {
            adapter.setData(list);
            ptrl.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        } else {
            ptrl.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
        // loadMode is not reset after a gesture, so a load started by a filter choice after a
        // refresh calls refreshFinish again; 0 reports success here, while onError passes 1.
        if (loadMode == 1) {
            ptrl.refreshFinish(0);
        } else if (loadMode == 2) {
            ptrl.loadMoreFinish(0);
        }
    }

    @Override
    public void showAdverts(List<AdvertEntity> list) {
    }


    @Override
    public void showCities(List<POPBean> datas) {
        // Null city data is ignored; the current districtName goes along with the data.
        if (datas != null) {
            popupFilter.setCityData(datas, districtName);
        }
    }

    @Override
    public void showIndustries(List<IndustryBean> industryDatas, List<IndustryBean> industries, String categoryName) {
        // categoryName is shown both as the screen title and as the first tab's label.
        industryPopup.setIndustries(industries);
        titleBar.setText(categoryName);
        textpop.setText(categoryName);
    }


    @Override
    public void showSorters(List<ScreenBean.SorterBean> sorter) {
        // The field takes the new list even when it is null; the popup is updated only for a
        // non-null list.
        sorterLists = sorter;
        if (sorter != null) {
            sorterPopup.setSorters(sorter);
        }
    }

    @Override
    public void onError() {
        if (loadMode == 1) {
            ptrl.refreshFinish(1);
        } else if (loadMode == 2) {
            ptrl.loadMoreFinish(1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (listPresenter != null) {
            listPresenter.release();
        }
        if (MapHelper.locationClient != null) {
            MapHelper.locationClient = null;
        }
    }


    /**
     * The static helpers read or write fields of the instance passed in; the anonymous listeners
     * above call them with ZenmeLixList2.this, and each setter returns the value it stored.
     */
    public static int setSortType(ZenmeLixList2 businessList, int i) {
        businessList.sortType = i;
        return businessList.sortType;
    }

    public static String setSecondaryId(ZenmeLixList2 businessList, String s) {
        businessList.secondaryId = s;
        return businessList.secondaryId;
    }

    public static IndustryPopup getIndustryPopup(ZenmeLixList2 businessList) {
        return businessList.industryPopup;
    }

    /**
     * Repaints the tabs from the current sortType; the dismiss listeners call it right after
     * setting 10000, so all tabs turn grey.
     */
    public static void resetSortTabs(ZenmeLixList2 businessList) {
        businessList.updateSortTabs();
    }

    public static CityPopupWindow getPopupFilter(ZenmeLixList2 businessList) {
        return businessList.popupFilter;
    }

    public static String setCategoryId(ZenmeLixList2 businessList, String s) {
        businessList.categoryId = s;
        return businessList.categoryId;
    }

    public static String setDistrictName(ZenmeLixList2 businessList, String s) {
        businessList.districtName = s;
        return businessList.districtName;
    }

    public static String setTertiaryId(ZenmeLixList2 businessList, String s) {
        businessList.tertiaryId = s;
        return businessList.tertiaryId;
    }

    public static String getIndustryId(ZenmeLixList2 businessList) {
        return businessList.industryId;
    }

    public static String getCategoryId(ZenmeLixList2 businessList) {
        return businessList.categoryId;
    }

    public static String getSecondaryId(ZenmeLixList2 businessList) {
        return businessList.secondaryId;
    }

    public static String getTertiaryId(ZenmeLixList2 businessList) {
        return businessList.tertiaryId;
    }

    public static String getDistrictName(ZenmeLixList2 businessList) {
        return businessList.districtName;
    }

    /**
     * 1 marks a refresh and 2 a load-more; showShops and onError read it to pick refreshFinish or
     * loadMoreFinish.
     */
    public static int setLoadMode(ZenmeLixList2 businessList, int i) {
        businessList.loadMode = i;
        return businessList.loadMode;
    }

    public static String getSorterValue(ZenmeLixList2 businessList) {
        return businessList.sorterValue;
    }

}
