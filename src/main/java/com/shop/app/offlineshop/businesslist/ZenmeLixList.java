/*
 * Shows a list of offline shops with a banner, an industry menu, the user's current location and
 * three filter tabs. The tabs open an industry popup, an area popup and a category popup. Every
 * filter choice is stored in a field, and the whole field set is passed again to the presenter's
 * loadShopList. The presenter answers through the BusinessListView callbacks, which fill the
 * adapter, the banner and the popups. The three tabs appear twice: once inside the list header,
 * and once in a floating top bar that is shown after the header scrolls out of view.
 * updateSortTabs keeps both copies highlighted the same way.
 */
package com.shop.app.offlineshop.businesslist;

import app.ui.base.PermissionCallback;
import app.ui.widget.LoadingDialog;
import app.util2.ImageLoader;
import app.util2.Logger;
import app.util2.MapHelper;

import shop.offline.core.R;
import shop.offline.core.business.list.BusinessListPresenter;
import shop.offline.core.business.list.BusinessListPresenterImpl;
import shop.offline.core.business.list.BusinessListView;
import shop.popup.IndustryPopup;
import shop.popup.ScreenPopup;
import mall.popup.CityPopupWindow;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.shop.app.mall.Search;
import com.shop.app.mall.bean.POPBean;
import com.shop.app.offlineshop.bean.IndustryBean;
import com.shop.app.offlineshop.bean.OfflineShopBean;
import com.shop.app.offlineshop.bean.ScreenBean;
import com.shop.app.offlineshop.business.BusinessAdapter;
import com.shop.app.offlineshop.markmap.MarkMapActivity;
import com.shop.app.offlineshop.view.OffLine2MenuPageView;

import common.app.base.fragment.mall.model.AdvertEntity;
import common.app.base.view.bannervew.ImageCycleView;
import common.app.mall.BaseActivity;
import common.app.my.Web;
import common.app.ui.view.PullToRefreshLayout;
import common.app.ui.view.PullableListView;

import java.util.ArrayList;
import java.util.List;

public class ZenmeLixList extends BaseActivity implements View.OnClickListener, BusinessListView {
    /**
     * Inflated list header that holds the banner, the industry menu, the address row and the
     * header copy of the three tabs.
     */
    public View headerView;
    public LinearLayout headerLin;
    public OffLine2MenuPageView menuPageView;
    /**
     * Selects which tab is highlighted: 0, 1 or 2 highlight the first, second or third tab, and
     * 10000 (or any other value) leaves every tab unhighlighted.
     */
    public int sortType = 10000;

    /**
     * Current filter state, passed in this order (with sortOrder and categoryValue) to every
     * loadShopList call, so a reload triggered by any one popup keeps the other filters.
     */
    public String industryId = "";
    public String industryName = "";
    public String sortOrder = "0";
    public String areaFilter = "";
    public String filterName = "";
    public String filterId = "";
    public String categoryValue = "";
    public String keyword = "";
    public View noDataView;
    /**
     * Gesture behind the pending load: 1 for pull-to-refresh, 2 for load-more, and 0 before either
     * gesture has been used.
     */
    public int listMode = 0;
    public BusinessAdapter adapter;
    public ImageCycleView bannerView;
    public TextView sortTextView;
    public ImageView sortMarkView;
    public LinearLayout sortLin;
    public TextView sortTextView1;
    public ImageView sortMarkView1;
    public LinearLayout sortLin1;
    public TextView sortTextView2;
    public ImageView sortMarkView2;
    public LinearLayout sortLin2;
    /**
     * Indexed by the position the category popup reports; showSorters replaces it with the same
     * list it gives that popup, so the positions match.
     */
    public List<ScreenBean.SorterBean> sorterList = new ArrayList<>();
    public TextView addressTextView;
    public ImageView listChangeAddress;
    public LinearLayout addressLin;

    public BusinessListPresenter presenter;

    /**
     * Created in onCreate so that they already exist when initViews attaches listeners and when
     * the toggle methods run.
     */
    public CityPopupWindow filterPopup;
    public IndustryPopup sortPopup;
    public ScreenPopup categoryPopup;

    /**
     * Top-bar views, bound by ButterKnife.bind in initViews and usable only after that call.
     */
    @BindView(R.id.change_address)
    public ImageView changeAddress;
    @BindView(R.id.address_user)
    public TextView addressUser;
    @BindView(R.id.business_map)
    public ImageView businessMap;
    @BindView(R.id.list)
    public PullableListView mList;
    @BindView(R.id.back)
    public ImageView back;
    @BindView(R.id.seach_text)
    public TextView seachText;
    @BindView(R.id.search)
    public LinearLayout search;
    @BindView(R.id.textpop)
    public TextView textpop;
    @BindView(R.id.textpop_mark)
    public ImageView textpopMark;
    @BindView(R.id.textpop_lin)
    public LinearLayout textpopLin;
    @BindView(R.id.textpop1)
    public TextView textpop1;
    @BindView(R.id.textpop1_mark)
    public ImageView textpop1Mark;
    @BindView(R.id.textpop1_lin)
    public LinearLayout textpop1Lin;
    @BindView(R.id.textpop2)
    public TextView textpop2;
    @BindView(R.id.textpop2_mark)
    public ImageView textpop2Mark;
    @BindView(R.id.textpop2_lin)
    public LinearLayout textpop2Lin;
    /**
     * Floating copy of the three tabs; onListScrolled shows or hides it.
     */
    @BindView(R.id.top_shaixun_main)
    public LinearLayout topShaixunMain;
    @BindView(R.id.ptrl)
    public PullToRefreshLayout ptrl;

    /**
     * Integer extra from the starting intent, read in onCreate with default 0, and handed to the
     * presenter.
     */
    public int type = 0;

    /**
     * Colours the active tab with the button colour and a sort_up arrow, and resets the other two
     * to the grey text colour with sort_down; it sets the top-bar copy and the header copy
     * together so they never disagree.
     */
    public final void updateSortTabs() {
        if (sortType == 0) {
            textpop.setTextColor(getResources().getColor(R.color.default_button_color));
            textpopMark.setImageResource(R.drawable.sort_up);
            textpop1.setTextColor(getResources().getColor(R.color.default_text_three_color));
            textpop1Mark.setImageResource(R.drawable.sort_down);
            textpop2.setTextColor(getResources().getColor(R.color.default_text_three_color));
            textpop2Mark.setImageResource(R.drawable.sort_down);
            sortTextView.setTextColor(getResources().getColor(R.color.default_button_color));
            sortMarkView.setImageResource(R.drawable.sort_up);
            sortTextView1.setTextColor(getResources().getColor(R.color.default_text_three_color));
            sortMarkView1.setImageResource(R.drawable.sort_down);
            sortTextView2.setTextColor(getResources().getColor(R.color.default_text_three_color));
            sortMarkView2.setImageResource(R.drawable.sort_down);
        } else if (sortType == 1) {
            textpop1.setTextColor(getResources().getColor(R.color.default_button_color));
            textpop1Mark.setImageResource(R.drawable.sort_up);
            textpop.setTextColor(getResources().getColor(R.color.default_text_three_color));
            textpopMark.setImageResource(R.drawable.sort_down);
            textpop2.setTextColor(getResources().getColor(R.color.default_text_three_color));
            textpop2Mark.setImageResource(R.drawable.sort_down);
            sortTextView1.setTextColor(getResources().getColor(R.color.default_button_color));
            sortMarkView1.setImageResource(R.drawable.sort_up);
            sortTextView.setTextColor(getResources().getColor(R.color.default_text_three_color));
            sortMarkView.setImageResource(R.drawable.sort_down);
            sortTextView2.setTextColor(getResources().getColor(R.color.default_text_three_color));
            sortMarkView2.setImageResource(R.drawable.sort_down);
        } else if (sortType == 2) {
            textpop2.setTextColor(getResources().getColor(R.color.default_button_color));
            textpop2Mark.setImageResource(R.drawable.sort_up);
            textpop1.setTextColor(getResources().getColor(R.color.default_text_three_color));
            textpop1Mark.setImageResource(R.drawable.sort_down);
            textpop.setTextColor(getResources().getColor(R.color.default_text_three_color));
            textpopMark.setImageResource(R.drawable.sort_down);
            sortTextView2.setTextColor(getResources().getColor(R.color.default_button_color));
            sortMarkView2.setImageResource(R.drawable.sort_up);
            sortTextView1.setTextColor(getResources().getColor(R.color.default_text_three_color));
            sortMarkView1.setImageResource(R.drawable.sort_down);
            sortTextView.setTextColor(getResources().getColor(R.color.default_text_three_color));
            sortMarkView.setImageResource(R.drawable.sort_down);
        } else {
            textpop2.setTextColor(getResources().getColor(R.color.default_text_three_color));
            textpop2Mark.setImageResource(R.drawable.sort_down);
            textpop1.setTextColor(getResources().getColor(R.color.default_text_three_color));
            textpop1Mark.setImageResource(R.drawable.sort_down);
            textpop.setTextColor(getResources().getColor(R.color.default_text_three_color));
            textpopMark.setImageResource(R.drawable.sort_down);
            sortTextView2.setTextColor(getResources().getColor(R.color.default_text_three_color));
            sortMarkView2.setImageResource(R.drawable.sort_down);
            sortTextView1.setTextColor(getResources().getColor(R.color.default_text_three_color));
            sortMarkView1.setImageResource(R.drawable.sort_down);
            sortTextView.setTextColor(getResources().getColor(R.color.default_text_three_color));
            sortMarkView.setImageResource(R.drawable.sort_down);
        }
    }

    /**
     * Toggles the first popup, closes the other two, then flips sortType between 0 and 10000. For
     * example, from 10000 a tap gives 0 and highlights the first tab; a second tap gives 10000 and
     * clears it. sortType is assigned after the dismiss calls, so dismiss listeners that reset it
     * to 10000 run first and don't undo the new value.
     */
    public final void toggleSortMenu(View dropdownAnchor) {
        sortPopup.toggle(dropdownAnchor);
        filterPopup.dismiss();
        categoryPopup.dismiss();
        sortType = (sortType == 0) ? 10000 : 0;
        updateSortTabs();
    }

    /**
     * Same toggle pattern as toggleSortMenu, for the area popup and sortType 1.
     */
    public final void toggleTextpop1Menu(View dropdownAnchor) {
        sortPopup.dismiss();
        filterPopup.toggle(dropdownAnchor);
        categoryPopup.dismiss();
        sortType = (sortType == 1) ? 10000 : 1;
        updateSortTabs();
    }

    /**
     * Same toggle pattern as toggleSortMenu, for the category popup and sortType 2.
     */
    public final void toggleTextpop2Menu(View dropdownAnchor) {
        sortPopup.dismiss();
        filterPopup.dismiss();
        categoryPopup.toggle(dropdownAnchor);
        sortType = (sortType == 2) ? 10000 : 2;
        updateSortTabs();
    }

    @Override
    public void showLoading() {
        // progressDialog is created in onCreate, so this must not be called before onCreate.
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        progressDialog.dismiss();
    }

    @Override
    public void showShopList(List<OfflineShopBean> entity) {
        // The presenter passes every row loaded so far. A null or empty list clears the adapter and
        // shows the no-data view, and the refresh or load-more gesture below must still be finished.
        if (entity == null) {
            // Replaced by an empty list so that the isEmpty check and setData below get a usable
            // list instead of null.
            entity = new ArrayList<>();
        }
        adapter.setData(entity);
        noDataView.setVisibility(entity.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
        // result code 0: finished successfully
        if (listMode == 1) {
            ptrl.refreshFinish(0);
        } else if (listMode == 2) {
            ptrl.loadmoreFinish(0);
        }
    }

    @Override
    public void showBanner(List<AdvertEntity> mList) {
        // The banner is shown only with at least one advert; a null or empty list hides it.
        if (mList != null && mList.size() >= 1) {
            bannerView.setVisibility(View.VISIBLE);
            bannerView.setData(mList, new ImageCycleView.BannerCallback() {
                @Override
                public void displayImage(String imageUrl, ImageView imageView) {
                    ImageLoader.loadImageWithDefaults(ZenmeLixList.this, imageUrl, imageView);
                }

                @Override
                public void onImageClick(AdvertEntity advert, int postion, View imageView) {
                    // A click opens the web page for the advert's URL, after ImageLoader.toFullUrl
                    // has turned it into a full URL, with the advert name passed to Web.start.
                    Web.start(ZenmeLixList.this, ImageLoader.toFullUrl(advert.getUrl()), advert.getName(), null);
                }
            });
        } else {
            bannerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showIndustries(List<IndustryBean> couponlist, List<IndustryBean> industryList, String industryAll) {
        sortPopup.setIndustries(industryList);
        if (couponlist != null && couponlist.size() >= 1) {
            menuPageView.setVisibility(View.VISIBLE);
        } else {
            menuPageView.setVisibility(View.GONE);
        }
        menuPageView.setImageResources(couponlist);
        textpop.setText(industryAll);
    }

    @Override
    public void showAreas(List<POPBean> entity) {
        // A null area list is ignored, so the popup keeps whatever data it had. The current
        // filterId goes in with the data.
        if (entity != null) {
            filterPopup.setCityData(entity, filterId);
        }
    }

    @Override
    public void showSorters(List<ScreenBean.SorterBean> entity) {
        // Stored by reference, so the category listener reads exactly the list the popup was built
        // from.
        sorterList = entity;
        categoryPopup.setSorters(entity);
    }

    @Override
    public void onError() {
        // result code 1: finished with failure
        if (listMode == 1) {
            ptrl.refreshFinish(1);
        } else if (listMode == 2) {
            ptrl.loadmoreFinish(1);
        }
    }

    /**
     * Asks for coarse and fine location together. On denial, both address labels get a fixed
     * failure message. On grant, MapHelper reports a location and both labels show the city,
     * district and street joined together. It runs from initViews, from initData and from either
     * change-address button.
     */
    public final void requestLocation() {
        requestRuntimePermisssions(new String[] {
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
        }, new PermissionCallback() {
            @Override
            public void onDenied(List<String> deniedList) {
                addressUser.setText("定位失败！请开启定位权限");
                addressTextView.setText("定位失败！请开启定位权限");
            }

            @Override
            public void onGranted() {
                MapHelper.initLocation(new MapHelper.LocationCallback() {
                    @Override
                    public void onLocation(BDLocation location) {
                        addressUser.setText("当前位置:" + location.getCity() + location.getDistrict() + location.getStreet());
                        addressTextView.setText("当前位置:" + location.getCity() + location.getDistrict() + location.getStreet());
                    }
                }, ZenmeLixList.this, true);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Default label, used only if the intent is null; otherwise it is overwritten by the extra
        // below.
        industryName = getString(R.string.me_corder_all);
        progressDialog = new LoadingDialog(this, "数据加载中...");
        if (getIntent() != null) {
            industryId = getIntent().getStringExtra("mIndustryId");
            industryName = getIntent().getStringExtra("mIndustryName");
            keyword = getIntent().getStringExtra("keyword");
            type = getIntent().getIntExtra("type", 0);
            // Values ending in "null" are cleared too, so an extra of "null" becomes "" just as a
            // missing extra does.
            if (keyword == null || keyword.endsWith("null")) {
                keyword = "";
            }
            if (industryId == null || industryId.endsWith("null")) {
                industryId = "";
            }
        }
        // The popups are built before initLayout, which lets the view setup attach listeners to
        // them.
        sortPopup = new IndustryPopup(this);
        filterPopup = new CityPopupWindow(this);
        categoryPopup = new ScreenPopup(this);
        initLayout(R.layout.activity_offline_shoplist);
    }

    @Override
    public void initViews() {
        super.initViews();
        // Bound first, because the presenter, the header and the listeners below all use bound
        // views.
        ButterKnife.bind(this);
        noDataView = findViewById(R.id.nodata);
        // Receives keyword, industryId and type as onCreate left them after clearing null values.
        presenter = new BusinessListPresenterImpl(this, this, keyword, industryId, type);
        headerView = getLayoutInflater().inflate(R.layout.business_list_hared, null);

        headerLin = headerView.findViewById(R.id.heardview);
        menuPageView = headerView.findViewById(R.id.business_menu);
        bannerView = headerView.findViewById(R.id.view_pager);
        sortTextView = headerView.findViewById(R.id.list_textpop);
        sortMarkView = headerView.findViewById(R.id.list_textpop_mark);
        sortLin = headerView.findViewById(R.id.list_textpop_lin);
        sortTextView1 = headerView.findViewById(R.id.list_textpop1);
        sortMarkView1 = headerView.findViewById(R.id.list_textpop1_mark);
        sortLin1 = headerView.findViewById(R.id.list_textpop1_lin);
        sortTextView2 = headerView.findViewById(R.id.list_textpop2);
        sortMarkView2 = headerView.findViewById(R.id.list_textpop2_mark);
        sortLin2 = headerView.findViewById(R.id.list_textpop2_lin);
        addressTextView = headerView.findViewById(R.id.list_address_user);
        listChangeAddress = headerView.findViewById(R.id.list_change_address);
        addressLin = headerView.findViewById(R.id.address_lin);
        // The header is added here, before initData gives the list its adapter.
        mList.addHeaderView(headerView);

        sortPopup.setItemListener(new IndustryPopup.OnCategorySelectedListener() {
            @Override
            public void onCategorySelected(String order, String orderText) {
                sortType = 10000;
                updateSortTabs();
                sortOrder = order;
                textpop.setText(orderText);
                sortTextView.setText(orderText);
                presenter.loadShopList(industryId, sortOrder, areaFilter, filterName, filterId, categoryValue);
                sortPopup.dismiss();
            }
        });
        // Each popup's dismiss listener clears the tab highlight, whether the popup closed from a
        // selection, a toggle or an outside touch.
        sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                sortType = 10000;
                updateSortTabs();
            }
        });

        // value is a position in sorterList. For example, value 2 takes the third sorter's name
        // for both tab copies and stores its value as a string in categoryValue, then the list
        // reloads.
        categoryPopup.setItemListener((value, name) -> {
            textpop2.setText(sorterList.get(value).getName());
            sortTextView2.setText(sorterList.get(value).getName());
            categoryValue = sorterList.get(value).getValue() + "";
            presenter.loadShopList(industryId, sortOrder, areaFilter, filterName, filterId, categoryValue);
            sortType = 10000;
            categoryPopup.dismiss();
            updateSortTabs();
        });
        categoryPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                sortType = 10000;
                updateSortTabs();
            }
        });

        filterPopup.setItemListener(new CityPopupWindow.ItemSelectListener() {
            @Override
            public void onSelected(String id, String cityId, String provinceName, String cityName, String regionName) {
                sortType = 10000;
                updateSortTabs();
                if (cityId.length() > 0) {
                    areaFilter = cityName;
                } else {
                    areaFilter = "";
                }
                filterName = regionName;
                filterId = id;

                if (regionName == null) {
                    textpop1.setText(cityName);
                    sortTextView1.setText(cityName);
                } else {
                    textpop1.setText(regionName);
                    sortTextView1.setText(regionName);
                }
                presenter.loadShopList(industryId, sortOrder, areaFilter, filterName, filterId, categoryValue);
                filterPopup.dismiss();
            }
        });
        filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                sortType = 10000;
                updateSortTabs();
            }
        });

        topShaixunMain.setOnClickListener(view -> {
            // Consume the click so it does not pass through to the list below
        });

        requestLocation();
    }

    /**
     * Turns list position into a header scroll offset. With no child it returns 0. Once the first
     * visible row is past position 0, which is the header, it returns 10000. Otherwise it returns
     * minus the header's top; for example top -120 gives 120, and the product term adds nothing
     * because the position there is 0.
     */
    public int computeScrollY() {
        View c = mList.getChildAt(0);
        if (c == null) return 0;
        int firstVisiblePos = mList.getFirstVisiblePosition();
        if (firstVisiblePos > 0) return 10000;
        int top = c.getTop();
        return -top + firstVisiblePos * c.getHeight();
    }

    /**
     * Shows the floating tabs only when the offset reaches the header's height. For example, with
     * height 300 an offset of 120 hides them, and 10000 shows them.
     */
    public void onListScrolled(int deltaY) {
        int height = headerLin.getHeight();
        // Logs the offset and header height on every scroll event.
        Logger.logMessage("devuser", deltaY + "|||||" + String.valueOf(height));
        if (deltaY < height) {
            topShaixunMain.setVisibility(View.GONE);
        } else {
            topShaixunMain.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Each gesture sets listMode before calling the presenter, so showShopList or onError
        // later finishes the matching gesture. Load-more uses presenter.loadMore, which takes no
        // filter arguments.
        ptrl.setOnRefreshListener(new PullToRefreshLayout.RefreshListener() {
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                listMode = 2;
                presenter.loadMore();
            }

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                listMode = 1;
                presenter.loadShopList(industryId, sortOrder, areaFilter, filterName, filterId, categoryValue);
            }
        });

        mList.setOnScrollListener(new android.widget.AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(android.widget.AbsListView absListView, int i) {
            }

            @Override
            public void onScroll(android.widget.AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Recomputes the offset on every scroll callback, so the floating tabs follow the
                // list as it moves.
                onListScrolled(computeScrollY());
            }
        });

        // Created here, and it must exist before the presenter calls showShopList, which writes
        // into it.
        adapter = new BusinessAdapter(this);
        mList.setAdapter(adapter);
        // Both copies of each tab, and both change-address buttons, share onClick, which routes
        // them to the same handler.
        textpopLin.setOnClickListener(this);
        textpop1Lin.setOnClickListener(this);
        textpop2Lin.setOnClickListener(this);
        sortLin.setOnClickListener(this);
        sortLin1.setOnClickListener(this);
        sortLin2.setOnClickListener(this);
        changeAddress.setOnClickListener(this);
        listChangeAddress.setOnClickListener(this);
        search.setOnClickListener(this);
        businessMap.setOnClickListener(this);
        back.setOnClickListener(this);

        requestLocation();
        // Started before the first list load; this load runs with listMode 0, so no pull gesture
        // is finished when it returns.
        presenter.start();
        presenter.loadShopList(industryId, sortOrder, areaFilter, filterName, filterId, categoryValue);
    }

    /**
     * Reused for each navigation started from onClick.
     */
    public Intent intent;

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.search) {
            intent = new Intent(this, Search.class);
            intent.putExtra("type", "offline");
            intent.putExtra("mIndustryId", industryId);
            startActivity(intent);
        } else if (id == R.id.business_map) {
            intent = new Intent(this, MarkMapActivity.class);
            intent.putExtra("mIndustryId", industryId);
            intent.putExtra("mIndustryName", industryName);
            startActivity(intent);
        } else if (id == R.id.textpop_lin || id == R.id.list_textpop_lin) {
            // The tapped copy, header or top bar, is the anchor, so the popup opens under the tab
            // the user touched.
            toggleSortMenu(id == R.id.list_textpop_lin ? sortLin : textpopLin);
        } else if (id == R.id.textpop1_lin || id == R.id.list_textpop1_lin) {
            toggleTextpop1Menu(id == R.id.list_textpop1_lin ? sortLin1 : textpop1Lin);
        } else if (id == R.id.textpop2_lin || id == R.id.list_textpop2_lin) {
            toggleTextpop2Menu(id == R.id.list_textpop2_lin ? sortLin2 : textpop2Lin);
        } else if (id == R.id.change_address || id == R.id.list_change_address) {
            requestLocation();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when the activity is destroyed before initViews has created the presenter.
        if (presenter != null) {
            presenter.release();
        }
    }
}
