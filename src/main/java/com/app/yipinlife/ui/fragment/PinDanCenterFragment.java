/*
 * Shows a paged list of group orders with pull-to-refresh and load-more, and sends a tapped item
 * either to the join screen or into a reservation flow. refresh and loadMore set page and
 * isRefresh first, then ask the repository for a page. The result comes back through onDataChange,
 * matched by a TagApi string, and is merged into list, the same list object the adapter draws.
 * Failures reach onInterceptDataError, which stops the refresh or load-more animation and rolls
 * page back. A reservation needs a pay password, and a successful reservation reloads the list
 * from page 1.
 */
package com.app.yipinlife.ui.fragment;

import app.pay.verify.UserVerifier;
import app.region.IdHolder;
import app.region.scroll.DataCallbacks;
import app.ui.widget.PayPasswordDialog;
import app.util.ToastUtil;
import app.util2.ScreenUtils;
import app.album.loader.StringUtil;
import app.ui.base3.BaseViewModelFragment;
import app.bus.ui.helper.ActivityHelper;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.drakeet.multitype.MultiTypeAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.yipinlife.adapter.PindanCenterViewBinder;
import com.app.yipinlife.bean.PindanCenterBean;
import com.app.yipinlife.ui.activity.CanYuPinDanActivity;
import com.app.yipinlife.ui.activity.MyPindanActivity;
import com.app.yipinlife.ui.activity.PinDanCenterActivity;
import com.app.yipinlife.ui.dialog.PinTuanTishiDialog;
import com.app.yipinlife.viewmodel.TagApi;
import com.app.yipinlife.viewmodel.YPViewModle;
import com.jinxiufeiyi.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼单中心
 */
public class PinDanCenterFragment extends BaseViewModelFragment<YPViewModle> implements DataCallbacks.DataListener {

    @BindView(R.id.ivBack)
    public ImageView ivBack;

    @BindView(R.id.rlTop)
    public RelativeLayout rlTop;

    @BindView(R.id.rvList)
    public RecyclerView rvList;

    @BindView(R.id.ll_no_data)
    public LinearLayout lNoData;

    @BindView(R.id.smart_refresh_layout)
    public SmartRefreshLayout srl;

    /**
     * Page numbers start at 1. loadMore raises page before it sends the request, and page is
     * lowered again when that load returns empty or fails, so page stays at the last page that
     * really loaded.
     */
    public int page=1;

    public int limit=15;

    /**
     * The adapter is given this same object, so it is changed in place and followed by
     * notifyDataSetChanged. Assigning a new list here would leave the adapter showing the old one.
     */
    public List<PindanCenterBean> list=new ArrayList<>();

    /**
     * 是否是下拉刷新
     */
    public boolean isRefresh=true;

    public MultiTypeAdapter adapter;

    @Override
    public int initLayout(Bundle savedInstanceState) {
        return R.layout.fragment_yipin_center;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The back arrow is made visible only when the host is PinDanCenterActivity; under any
        // other host it stays as the layout sets it.
        if (getActivity()!=null&&getActivity() instanceof PinDanCenterActivity) {
            ivBack.setVisibility(View.VISIBLE);
        }
        // The top bar gets the status bar height plus 12dp of padding above, so its content sits
        // below the status bar.
        rlTop.setPadding(0,ActivityHelper.getStatusBarHeight(getActivity())+ ScreenUtils.dpToPx(12),0,ScreenUtils.dpToPx(12));
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setHasFixedSize(true);
        adapter = new MultiTypeAdapter();
        adapter.register(PindanCenterBean.class, new PindanCenterViewBinder(new PindanCenterViewBinder.OnPinDanClickListener() {
            @Override
            public void clickItem(PindanCenterBean bean) {
                // Status 2 opens the join screen unless getYicanyu is 1. Status 1 starts a
                // reservation unless getYiYuYue is 1. Any other status does nothing.
                if (bean.getStatus() == 2) {
                    if (bean.getYicanyu() == 1) {
                        ToastUtil.showToast("您已参与拼单");
                    } else {
                        Intent intent = new Intent(getActivity(), CanYuPinDanActivity.class);
                        // The numeric id is passed as a String under the key "id".
                        intent.putExtra("id", "" + bean.getId());
                        startActivity(intent);
                    }
                } else if(bean.getStatus() == 1) {
                    if (bean.getYiYuYue() == 1) {
                        ToastUtil.showToast("您已预约");
                    } else {
                        new UserVerifier(getActivity()).verifyAccount(new UserVerifier.PayPwdCallback() {
                            @Override
                            public void hasSetPayPwd(boolean hasPayPwd) {
                                // The password dialog opens only when a pay password is already
                                // set; otherwise nothing more happens here.
                                if(hasPayPwd){
                                    showPwdAlert(""+bean.getId());
                                }
                            }

                            @Override
                            public void hasRenZheng(int type,boolean hasPayPwd) {

                            }
                        },true);
                    }
                }
            }
        }));

        // From here on, the adapter draws straight from list.
        adapter.setItems(list);
        rvList.setAdapter(adapter);

        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMore();
            }
        });

        showLoading();
        // The first load behaves like a pull-down, so it clears list and starts again at page 1.
        refresh();
    }


    private void showPwdAlert(String id) {
        PayPasswordDialog.create(getActivity()).showDialog(new PayPasswordDialog.PwdCompleteListener() {
            @Override
            public void onPwdComplete(String psw) {
                // An empty password shows a toast and sends no request.
                if (!TextUtils.isEmpty(psw)) {
                    showLoading();
                    // The reply arrives in onDataChange with the tag API_YUYUE_PINDAN.
                    getViewModel().getmRespository().yuyuePindan(id,psw);
                } else {
                    ToastUtil.showToast(getString(R.string.pay_pwd_null));
                }
            }
        });
    }

    /**
     * isRefresh must be false before the request goes out, because the response reads it to decide
     * whether to append to list or replace it.
     */
    public void loadMore(){
        isRefresh=false;
        page++;
        getViewModel().getmRespository().getPindanCenterList(page);
    }

    /**
     * Setting isRefresh to true makes the response clear list before adding page 1.
     */
    public void refresh(){
        isRefresh=true;
        page=1;
        getViewModel().getmRespository().getPindanCenterList(page);
    }


    @OnClick({R.id.ivBack,R.id.tvMyPindan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvMyPindan:
                startActivity(new Intent(getActivity(), MyPindanActivity.class));
                break;
            case R.id.ivBack:
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onDataChange(String tag, Object data) {
        if(tag.equals(TagApi.API_PINDAN_CENTER_LIST)){
            // This is an unchecked cast; the repository is expected to deliver a list of beans for
            // this tag.
            List<PindanCenterBean> arr = (List<PindanCenterBean>) data;
            // A refresh replaces the contents of list, while a load-more appends to it. For
            // example, if page 3 comes back empty, page drops back to 2, the footer switches to
            // its no-more-data state, and nothing is appended.
            if(isRefresh){
                srl.finishRefresh();
                list.clear();
            }else{
                if(arr.size()==0){
                    page--;
                    srl.finishLoadMoreWithNoMoreData();
                }else{
                    srl.finishLoadMore();
                }
            }
            list.addAll(arr);
            // The empty view reflects the whole of list, not only the page that just arrived, so
            // an empty load-more page leaves earlier rows showing.
            if(list.size()==0){
                lNoData.setVisibility(View.VISIBLE);
            }else{
                lNoData.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();
        }else if(tag.equals(TagApi.API_YUYUE_PINDAN)){
            ToastUtil.showToast("预约成功");
            // Reloading from page 1 brings in the new reservation state of each item.
            refresh();
        }else if(tag.equals(TagApi.API_PINTUAN_XIEYI)){
            String arr = (String) data;
            // The flag is set even when the text is empty, so later getXieYi calls send no further
            // request.
            hasGetXieyi=true;
            if(!StringUtil.isEmpty(arr)){
                PinTuanTishiDialog.newInstance().setTitle(arr).showDialog(getChildFragmentManager(),"pindan");
                // The dialog is shown only when the agreement text is non-empty, and the server is
                // then told that it was shown.
                getViewModel().getmRespository().noticePinDanTishi();
            }
        }
    }

    @Override
    public boolean onInterceptDataError(String tag, String msg) {
        // Once the activity is gone or finishing, no views are touched.
        if(getActivity()==null||getActivity().isFinishing()){
            return false;
        }
        if(isRefresh){
            srl.finishRefresh();
        }else{
            // The base passes (message, tag), so the tag arrives in msg.
            if(TagApi.API_PINDAN_CENTER_LIST.equals(msg)){
                // Rolling back lets the next load-more ask for the same page again; for example,
                // after page 3 fails, page returns to 2 and the next pull retries page 3.
                page--;
            }
            srl.finishLoadMore();
        }
        if(list.size()==0){
            lNoData.setVisibility(View.VISIBLE);
        }else{
            lNoData.setVisibility(View.GONE);
        }
        return false;
    }

    @Override
    public void succeed(Object successInfo) {
        if(successInfo instanceof IdHolder){
            // Only an IdHolder whose value is 101 triggers a reload; every other success object is
            // ignored.
            if((((IdHolder)successInfo).value==101)){
                refresh();
            }
        }
    }

    public boolean hasGetXieyi = false;

    /**
     * The request goes out only while hasGetXieyi is false. The flag is set only when the response
     * arrives in onDataChange, so two calls made before then both send a request.
     */
    public void getXieYi(){
        if(!hasGetXieyi){
            getViewModel().getmRespository().getPinTuanXieYi();
        }
    }

    public boolean hasSeedVideo=false;
}
