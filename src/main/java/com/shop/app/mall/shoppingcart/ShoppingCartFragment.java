/*
 * Shows the signed-in user's shopping cart as shop groups of products, with selection, a running
 * price and score total, delete and favorite actions, and checkout to order confirmation. Each
 * cart request goes through the CartDataManager singleton, which reports back through the sticky
 * `event` channel; one observer in initEvents dispatches on the result's tag. A category result
 * builds tabs, a tab selection loads that channel's list, a list result replaces `allitem`, a
 * delete result prunes it, an edit result reloads the current channel, and a spec lookup result
 * triggers a spec update. Selection flags live on the item beans, and setMonryAndTotal recomputes
 * the totals and id strings from them, which settlement then reads.
 */
package com.shop.app.mall.shoppingcart;

import app.bus.RxBus;
import app.core.ui.base.BaseFragment;
import app.bus.ui.helper.ActivityHelper;
import app.net.error.ErrorObserver;
import app.util.ToastUtil;
import app.region.IdHolder;
import app.share.ConfirmDialog;
import app.region.scroll.DataCallbacks;
import app.util2.CommonUtils;

import lib.base.common.ColorRes;
import lib.base.common.DrawableRes;
import lib.base.common.IdRes;
import lib.base.common.LayoutRes;
import lib.base.common.StringRes;
import lib.base.common.mall.data.remote.cart.CartDataManager;
import app.mall.data2.MallRepository;
import app.mall.data2.StickyLiveData;
import app.address.adapter.ShoppingCartAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.shop.app.base.fragment.mall.adapter.bean.ShopCarClassBean;
import com.shop.app.mall.bean.ProductExtBean;
import com.shop.app.mall.confirmorder.ConfirmOrderNewActivity;
import com.shop.app.my.Collection;
import com.shop.app.my.beans.ShoppingCartBean;
import com.shop.app.my.beans.ShoppingCartBean_prdouct_list;
import com.shop.app.my.beans.ShoppingCartBean_products;
import com.shop.app.my.beans.ShoppingCartNotice;

import common.app.ActivityRouter;
import common.app.base.fragment.mall.model.BaseEntity;
import common.app.base.model.EventData;
import common.app.my.view.NoDataView;
import common.app.ui.view.TitleBarView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Also implements DataListener so that succeed can receive ShoppingCartNotice objects and start a
 * product spec change.
 */
public class ShoppingCartFragment extends BaseFragment implements View.OnClickListener,
        DataCallbacks.DataListener {
    public ListView myListView;
    public TextView allMoney;
    public Button setTlement;
    public CheckBox allCheck;
    /**
     * Backing list shared with the adapter. It is changed in place with clear, addAll and remove
     * rather than replaced, so the adapter keeps pointing at the same list.
     */
    public List<ShoppingCartBean_products> allitem = new ArrayList<>();
    public LinearLayout editOne;
    public RelativeLayout editTwo;
    /**
     * Holds the value the title bar's right click passes to isEdit(boolean). It is true in normal
     * mode, so the click enters editing, and false while editing, so the click leaves it.
     */
    public boolean isEdit = true;
    public ConfirmDialog myAlertDialog;
    public Intent myIntent;
    public TitleBarView titleBarView;
    public ShoppingCartAdapter adapter;
    public DecimalFormat fNum;
    /**
     * Sum of the quantities of checked products. With two checked products of quantity 2 and 3 and
     * ext ids 11 and 12, total is 5, nums is "2,3," and ext_ids is "11,12,".
     */
    public int total = 0;
    /**
     * ids holds the comma-separated ext ids of the last delete request. The del_shoppingcart
     * branch splits it to decide which rows to drop.
     */
    public String nums = "", ext_ids = "", ids;
    public Unbinder unbinder;
    public TabLayout categoryTab;
    /**
     * Stored by setCart and read only when the getproduct_guige result arrives, which links the
     * two asynchronous steps of a spec change.
     */
    public String product_ext_id = "";

    public View yesView;
    public NoDataView noView;
    public View view;
    public View topview;
    public String shangpinNum;

    /**
     * Index i matches tab position i, so tab selections resolve to a channel type through this
     * list.
     */
    public List<ShopCarClassBean> classBeans = new ArrayList<>();

    /**
     * Single result channel for every CartDataManager call here, so results are told apart only by
     * their tag.
     */
    public StickyLiveData<EventData> event = new StickyLiveData<>();

    public CompositeDisposable mDisposable = new CompositeDisposable();
    public MallRepository mApi = new MallRepository();

    /**
     * Builds an intent that hosts this fragment by class name through BaseFragment.
     */
    public static Intent getIntent(Context context) {
        return BaseFragment.getEmptyIntent(context, ShoppingCartFragment.class.getName());
    }

    @Override
    public void initViews() {
        // Looks views up in `view`, so onCreateView must have inflated it before this runs.
        topview = view.findViewById(IdRes.topview);
        titleBarView = (TitleBarView) view.findViewById(IdRes.title_bar);
        myListView = (ListView) view.findViewById(IdRes.listview);
        allCheck = (CheckBox) view.findViewById(IdRes.all);
        editOne = (LinearLayout) view.findViewById(IdRes.one);
        editTwo = (RelativeLayout) view.findViewById(IdRes.two);
        allMoney = (TextView) view.findViewById(IdRes.allmoney);
        setTlement = (Button) view.findViewById(IdRes.settlement);
        categoryTab = (TabLayout) view.findViewById(IdRes.category_tab);
        yesView = view.findViewById(IdRes.yes);
        noView = (NoDataView) view.findViewById(IdRes.no);
        view.findViewById(IdRes.delete).setOnClickListener(this);
        view.findViewById(IdRes.colection).setOnClickListener(this);

        // Inside the main activity the left title button is hidden. isNeedLogin uses the same
        // check to skip the login requirement there.
        if (ActivityRouter.isInstanceof(getActivity(),
                "com.app.base.activity.MainActivity")) {
            titleBarView.setLeftBtnVisable(false);
            ActivityHelper.setupRootView(getActivity(), (ViewGroup) view, -1);
        }
        initEvents();
    }

    @Override
    public void initEvents() {
        titleBarView.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {

            @Override
            public void rightClick() {
                // Passes the current flag, and isEdit(boolean) then stores the opposite, so
                // successive clicks alternate between editing and normal mode.
                isEdit(isEdit);
            }

            @Override
            public void leftClick() {
                getActivity().finish();
            }
        });
        noView.setOnNodataViewClickListener(new NoDataView.NoDataViewClickListener() {

            @Override
            public void rightClick() {
                myIntent = new Intent(getActivity(), Collection.class);
                startActivity(myIntent);
            }

            @Override
            public void leftClick() {
                // Inside the main activity, an IdHolder is posted on RxBus. Elsewhere, the main
                // activity is opened and this activity is finished.
                if (ActivityRouter.isInstanceof(getActivity(), ActivityRouter.getMainActivityName())) {
                    RxBus.getInstance().post(new IdHolder(17));
                } else {
                    myIntent = ActivityRouter.getMainActivityIntent(mActivity);
                    startActivity(myIntent);
                    mActivity.finish();
                }
            }
        });

        // Two fixed decimals, so 5.5 formats as "5.50" and 0 as "0.00".
        fNum = new DecimalFormat("##0.00");
        adapter = new ShoppingCartAdapter(getActivity(), allitem);
        myListView.setAdapter(adapter);
        adapter.setListener(new ShoppingCartAdapter.Listener() {
            @Override
            public void onCheckedChanged(boolean ispopup) {
                // Dims the window to half opacity while the adapter reports a popup, and restores
                // full opacity afterwards.
                if (ispopup) {
                    CommonUtils.setWindowAlpha(0.5f, getActivity().getWindow());
                } else {
                    CommonUtils.setWindowAlpha(1f, getActivity().getWindow());
                }
            }

            @Override
            public void onItemChosen(String id) {
                // Passes the adapter's id straight to Delete with no trailing comma; the confirm
                // dialog path strips the comma itself.
                Delete(id);
            }

            @Override
            public void onDataChanged() {
                // Runs when the adapter changes item state, so the totals and the all-check box
                // stay in step with the rows.
                adapter.notifyDataSetChanged();
                setMonryAndTotal();
            }
        });

        allCheck.setOnClickListener(this);
        setTlement.setOnClickListener(this);
        categoryTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                int channelType = 0;
                // A position with no matching class falls back to channel 0. Selection is cleared
                // before the reload so the totals do not count items from the previous channel.
                if (classBeans != null && classBeans.size() > position) {
                    channelType = classBeans.get(position).getType();
                }
                setChecked(false);
                getList(channelType);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        event.observe(this, new Observer<EventData>() {
            @Override
            public void onChanged(EventData eventData) {
                // Status 1 means success. Any other status only shows the result's info text.
                if (eventData.status == 1) {
                    if (eventData.data == null) {
                        return;
                    }
                    if (eventData.tag.equals("shoppingcart_class")) {
                        if (eventData.data != null) {
                            classBeans = (List<ShopCarClassBean>) eventData.data;
                            // initTab either shows tabs, whose selection then loads a list, or
                            // loads the list directly.
                            initTab();
                        }
                    } else if (eventData.tag.equals("shoppingcart_list")) {
                        if (eventData.data != null) {
                            ShoppingCartBean bean = (ShoppingCartBean) eventData.data;
                            if (bean != null) {
                                // The list is cleared even when the bean has no products, which
                                // makes the branch below show the no-data view.
                                allitem.clear();
                                if (bean.getProducts() != null) {
                                    allitem.addAll(bean.getProducts());
                                }
                                if (allitem.size() > 0) {
                                    titleBarView.setRightImgVisable(true);
                                    setMyVisibilitys(true);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    titleBarView.setRightImgVisable(false);
                                    setMyVisibilitys(false);
                                }
                            }
                        } else {
                            setMyVisibilitys(false);
                        }
                    } else if (eventData.tag.equals("del_shoppingcart")) {
                        // drop the deleted products, then any shop left without products
                        List<String> deletedIds = ids != null ? Arrays.asList(ids.split(",")) : new ArrayList<String>();
                        // Only the first delivery entry of each shop is examined. The j-- and i--
                        // steps undo the index advance after a removal, so no element is skipped.
                        // For example, ids "11,12" gives deletedIds ["11","12"], compared with
                        // each product's ext id as a string.
                        for (int i = 0; i < allitem.size(); i++) {
                            List<ShoppingCartBean_prdouct_list> productList = allitem.get(i).getDelivery_list().get(0).getProduct_list();
                            for (int j = 0; j < productList.size(); j++) {
                                ShoppingCartBean_prdouct_list prduct = productList.get(j);
                                if (deletedIds.contains(String.valueOf(prduct.getProduct_ext_id()))) {
                                    productList.remove(prduct);
                                    j--;
                                }
                            }
                            if (productList.size() == 0) {
                                allitem.remove(i);
                                i--;
                            }
                        }
                        // Leaves editing mode, which also clears every selection and refreshes the
                        // adapter.
                        isEdit(false);
                        ToastUtil.showToast(getString(StringRes.caozuo_success));

                        // When nothing is left, the whole cart is requested again into `event`.
                        if (allitem == null || allitem.size() < 1) {
                            CartDataManager.getInstance().loadCart(event);
                        }
                    } else if (eventData.tag.equals("edit_shoppingcart")) {
                        if (eventData.data != null) {
                            // After an edit, selection and edit mode are reset before the current
                            // channel is reloaded.
                            isEdit(false);
                            // getSelectedTabPosition returns -1 when no tab is selected, for
                            // example when tabs are hidden for fewer than two classes. In that
                            // case, or when the position is out of range, the first class is used,
                            // or channel 0 when there is no class.
                            int selpostion = categoryTab.getSelectedTabPosition();
                            int channelType = 0;
                            if (classBeans != null && classBeans.size() > selpostion && selpostion != -1) {
                                channelType = classBeans.get(selpostion).getType();
                            } else if (classBeans != null && classBeans.size() > 0) {
                                channelType = classBeans.get(0).getType();
                            }
                            getList(channelType);
                        }
                    } else if (eventData.tag.equals("getproduct_guige")) {
                        if (eventData.data != null) {
                            ProductExtBean peBean = (ProductExtBean) eventData.data;
                            // Completes the spec change: the stored ext id and quantity are sent
                            // together with the new ext id returned by the lookup.
                            setPeid(product_ext_id, shangpinNum, peBean.getProduct_ext_id());
                        }
                    }
                } else {
                    ToastUtil.showToast(eventData.info);
                }
            }
        });
    }

    @Override
    public boolean isNeedLogin() {
        // Login is required everywhere except inside the main activity.
        boolean isCategory = ActivityRouter.isInstanceof(getActivity(), "com.app.base.activity.MainActivity");
        return isCategory ? false : true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(LayoutRes.activity_shoppingcart, container, false);
        // Keeps the ButterKnife binding; the views used here are still looked up by hand in
        // initViews.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mDisposable != null) {
            // Disposes any favorite request that is still pending when the view goes away.
            mDisposable.dispose();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A logged-out user gets no reload. Otherwise, edit mode and selection are reset before
        // the cart is fetched again on each resume.
        if (!isLogined()) {
            return;
        }
        isEdit(false);

        CartDataManager.getInstance().loadCart(event);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == IdRes.all) {
            // By the time onClick runs, the click has already toggled the box, so isChecked is the
            // new state.
            if (allCheck.isChecked()) {
                setChecked(true);
            } else {
                setChecked(false);
            }
            adapter.notifyDataSetChanged();
        } else if (v.getId() == IdRes.delete) {
            ids = getIds();
            // Any selection yields at least one id character plus a comma, so a length of 0 means
            // nothing is selected and no dialog opens.
            if (ids.length() > 1) {
                showYesNo(0, ids);
            }
        } else if (v.getId() == IdRes.colection) {
            ids = getIds();
            if (ids.length() > 1) {
                showYesNo(1, ids);
            }
        } else if (v.getId() == IdRes.settlement) {
            // A positive total means at least one checked product. substring drops the trailing
            // comma, so "2,3," becomes "2,3". Selection is cleared after the order screen is
            // started.
            if (total > 0) {
                myIntent = new Intent(getActivity(), ConfirmOrderNewActivity.class);
                myIntent.putExtra("nums", nums.substring(0, (nums.length() - 1)));
                myIntent.putExtra("ext_ids",
                        ext_ids.substring(0, ext_ids.length() - 1));
                myIntent.putExtra("buy_type", 2);
                startActivity(myIntent);
                setChecked(false);
            } else {
                ToastUtil.showToast("请选择商品！");
            }
        }
    }

    private void getList(int channelType) {
        if (!isLogined()) {
            return;
        }
        // The channel type is sent as its decimal string, so 0 becomes "0".
        CartDataManager.getInstance().getCartList(channelType + "", event);
    }

    private void setMyVisibilitys(boolean isData) {
        if (isData) {
            yesView.setVisibility(View.VISIBLE);
            noView.setVisibility(View.GONE);
            titleBarView.setRightTextVisable(true);
        } else {
            yesView.setVisibility(View.GONE);
            noView.setVisibility(View.VISIBLE);
            titleBarView.setRightTextVisable(false);
        }
    }

    /**
     * Sets every group's edit flag, clears selection, swaps the two bottom bars and relabels the
     * title button. Editing mode shows ¥0.00 and the settle label, but the setChecked call above
     * has already recomputed the totals.
     */
    private void isEdit(boolean isE) {
        int size = allitem.size();
        for (int i = 0; i < size; i++) {
            allitem.get(i).setGroupIsEdit(isE);
        }
        setChecked(false);
        if (isE) {
            editOne.setVisibility(View.GONE);
            editTwo.setVisibility(View.VISIBLE);
            isEdit = false;
            titleBarView.setRightText(getString(StringRes.mall_209));
            titleBarView.setRightTextColor(getResources().getColor(
                    ColorRes.default_stress_color));
            allMoney.setText("¥0.00");
            setTlement.setText(getString(StringRes.mall_jiesuan));
        } else {
            editTwo.setVisibility(View.GONE);
            editOne.setVisibility(View.VISIBLE);
            isEdit = true;
            titleBarView.setRightText(getString(StringRes.addr_edit));
            titleBarView.setRightTextColor(getResources().getColor(
                    ColorRes.default_text_color));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Applies the flag to each group and to every product in its first delivery entry.
     * setMonryAndTotal then recomputes the totals and syncs the all-check box.
     */
    private void setChecked(boolean ischeck) {
        int size = allitem.size();
        for (int i = 0; i < size; i++) {
            ShoppingCartBean_products item = allitem.get(i);
            item.setGroupIsChecked(ischeck);

            List<ShoppingCartBean_prdouct_list> childlist = item.getDelivery_list().get(0).getProduct_list();
            int allchildcount = childlist.size();
            for (int j = 0; j < allchildcount; j++) {
                childlist.get(j).setChildIsChecked(ischeck);
            }
        }
        allCheck.setChecked(ischeck);
        setMonryAndTotal();
    }

    /**
     * Price, score and quantity are parsed from strings, so each must be numeric, and the quantity
     * must be an integer for Integer.parseInt. For example, price "10.5" with quantity "2" and
     * score "0" gives money 21 and shows ¥21.00.
     */
    public void setMonryAndTotal() {
        total = 0;
        int allChecked = 0;
        float money = 0;
        float score = 0;
        nums = "";
        ext_ids = "";
        for (int i = 0; i < allitem.size(); i++) {
            ShoppingCartBean_products item = allitem.get(i);
            if (item.isGroupIsChecked()) {
                allChecked = allChecked + 1;
            }

            List<ShoppingCartBean_prdouct_list> childlist = item.getDelivery_list().get(0).getProduct_list();
            int allchildcount = childlist.size();
            for (int j = 0; j < allchildcount; j++) {
                if (childlist.get(j).isChildIsChecked()) {
                    ShoppingCartBean_prdouct_list product = childlist.get(j);
                    money += Float.parseFloat(product.getSell_price())
                            * Float.parseFloat(product.getTotal_num());
                    score += (Float.parseFloat(product.getScore()) * Float.parseFloat(product.getTotal_num()));
                    total += Integer.parseInt(product.getTotal_num());

                    nums += product.getTotal_num() + ",";
                    ext_ids += product.getProduct_ext_id() + ",";
                }
            }
        }
        // If score is positive, the score label is shown, followed by the price when that is also
        // positive. For example, score 6 and money 21 give the score label, then "6.00¥21.00".
        // With no score, only the price is shown.
        if (score > 0) {
            allMoney.setText(getString(StringRes.mall_sorce) + fNum.format(score));
            if (money > 0) {
                allMoney.setText(getString(StringRes.mall_sorce) + fNum.format(score) + "¥" + fNum.format(money));
            }
        } else {
            allMoney.setText("¥" + fNum.format(money));
        }
        setTlement.setText(getString(StringRes.shop_string_48));
        // The all-check box is ticked only when every group is checked and there is at least one
        // group.
        if (allChecked == allitem.size() && allChecked != 0) {
            allCheck.setChecked(true);
        } else {
            allCheck.setChecked(false);
        }
    }

    /**
     * Type 1 asks before adding to favorites; any other type asks before deleting. The dialog is
     * reused, and its listener is replaced on each call so the confirm action captures the current
     * type and ids.
     */
    private void showYesNo(final int type, final String ids) {
        final String message;
        if (type == 1) {
            message = "确认收藏选中商品吗?";
        } else {
            message = "确认删除选中商品吗?";
        }
        if (myAlertDialog == null) {
            myAlertDialog = new ConfirmDialog(getActivity(), message);
            myAlertDialog.styleAsMessage();
        } else {
            myAlertDialog.setMessage(message);
        }
        myAlertDialog.setListener(new ConfirmDialog.ConfirmListener() {

            @Override
            public void onCancel() {
                myAlertDialog.dismiss();
            }

            @Override
            public void onConfirm() {
                myAlertDialog.dismiss();
                if (type == 0) {
                    // ids ends with a comma from getIds, which is cut off here before the request.
                    Delete(ids.substring(0, ids.length() - 1));
                } else {
                    Colection(ids.substring(0, ids.length() - 1));
                }
            }
        });
        myAlertDialog.show();
    }

    private void Colection(String ids) {
        // A TreeMap keeps the parameters ordered by key. favId carries the comma-separated ext
        // ids.
        Map<String, Object> params = new TreeMap<String, Object>();
        params.put("favType", 0 + "");
        params.put("favId", "" + ids);
        mApi.setFavorite(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorObserver<BaseEntity>(getActivity(), mDisposable) {
                    @Override
                    public void handleNext(BaseEntity baseEntity) {
                        // A success toast is shown only for status 1; other statuses here show
                        // nothing.
                        if (baseEntity.getStatus() == 1) {
                            ToastUtil.showToast(StringRes.caozuo_success);
                        }
                    }
                });
    }

    private void Delete(String ids) {
        if (!isLogined()) {
            return;
        }
        // Stored so the del_shoppingcart branch knows which rows to remove once the server
        // confirms.
        this.ids = ids;
        CartDataManager.getInstance().deleteCart(ids, event);
    }

    /**
     * Returns the checked products' ext ids, each followed by a comma, or an empty string when
     * none is checked.
     */
    private String getIds() {
        int size = allitem.size();
        String idstr = "";
        for (int i = 0; i < size; i++) {
            ShoppingCartBean_products item = allitem.get(i);
            List<ShoppingCartBean_prdouct_list> childlist = item.getDelivery_list().get(0).getProduct_list();
            int allchildcount = childlist.size();
            for (int j = 0; j < allchildcount; j++) {
                ShoppingCartBean_prdouct_list prduct = childlist.get(j);
                if (prduct.isChildIsChecked()) {
                    idstr += prduct.getProduct_ext_id() + ",";
                }
            }
        }
        return idstr;
    }

    /**
     * First step of a spec change: keep the old ext id and quantity, then look up the chosen spec.
     * The getproduct_guige result finishes the change through setPeid.
     */
    public void setCart(String product_ext_id, String chooseid, String shangpinNum, String product_id) {
        this.product_ext_id = product_ext_id;
        this.shangpinNum = shangpinNum;
        getInfo(product_id, chooseid);
    }

    private void getInfo(String product_id, String chooseId) {
        if (!isLogined()) {
            return;
        }
        CartDataManager.getInstance().getProductInfo(product_id, chooseId, event);
    }

    private void setPeid(String product_ext_id, String shangpinNum, String product_ext_id2) {
        if (!isLogined()) {
            return;
        }
        CartDataManager.getInstance().updateProductSpec(product_ext_id, shangpinNum, product_ext_id2, event);
    }

    /**
     * Two or more classes produce visible tabs. Adding the first tab makes TabLayout select it,
     * which fires onTabSelected and loads that channel. With fewer classes the tab bar stays
     * hidden and the first class, or channel 0, is loaded directly. Up to four tabs use fixed
     * mode, and more use scrolling. Only the last tab shows its divider view.
     */
    private void initTab() {
        categoryTab.removeAllTabs();
        categoryTab.setVisibility(View.GONE);
        if (classBeans != null && classBeans.size() >= 2) {
            categoryTab.setVisibility(View.VISIBLE);
            for (int i = 0; i < classBeans.size(); i++) {
                View view = LayoutInflater.from(mActivity).inflate(LayoutRes.shopingcar_class_item, null, false);
                View lineview = view.findViewById(IdRes.left_view);
                ImageView imageview = (ImageView) view.findViewById(IdRes.product_choose);
                TextView textview = (TextView) view.findViewById(IdRes.category_name);
                textview.setTextColor(getResources().getColorStateList(ColorRes.main_tab_category_color));
                imageview.setImageResource(DrawableRes.main_tabcategory_selector);
                textview.setText(classBeans.get(i).getName());
                if (i == classBeans.size() - 1) {
                    lineview.setVisibility(View.VISIBLE);
                } else {
                    lineview.setVisibility(View.GONE);
                }
                TabLayout.Tab tab = categoryTab.newTab();
                tab.setCustomView(view);
                categoryTab.addTab(tab);
            }
            if (classBeans.size() <= 4) {
                categoryTab.setTabMode(TabLayout.MODE_FIXED);
            } else {
                categoryTab.setTabMode(TabLayout.MODE_SCROLLABLE);
            }
        } else {
            int channelType = 0;
            if (classBeans != null && classBeans.size() >= 1) {
                channelType = classBeans.get(0).getType();
            }
            getList(channelType);
        }
    }

    @Override
    public void succeed(Object dataObservable) {
        // Only ShoppingCartNotice payloads are handled; any other object passed here is ignored.
        if (dataObservable instanceof ShoppingCartNotice) {
            ShoppingCartNotice notice = (ShoppingCartNotice) dataObservable;
            setCart(notice.product_ext_id, notice.chooseid, notice.num, notice.product_id);
        }
    }
}
