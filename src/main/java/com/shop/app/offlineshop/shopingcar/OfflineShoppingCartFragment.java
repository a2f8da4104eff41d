/*
 * Shows the current account's locally stored cart items for one shop. Lets the user select, delete
 * or order them, and recomputes the selected price, score and unit count after each selection
 * change. getBundleData takes the shop id. initViews binds the views. initEvents creates the
 * adapter over the shared allitem list and calls getList to load from the local store. The
 * settlement button runs buy() only when the computed unit total is above zero and no order
 * request is in flight. On success, buy() removes the ordered items from both the store and the
 * list, then opens the payment screen.
 */
package com.shop.app.offlineshop.shopingcar;

import app.bus.AppContext;
import app.net.error.ErrorObserver;
import app.core.ui.base.BaseFragment;
import app.util.ToastUtil;
import app.util2.Logger;

import app.bus.ui.helper.ActivityHelper;
import com.google.gson.Gson;
import shop.mall.offline.R;
import shop.cart.adapter.OfflineCartAdapter;
import shop.offline.api.SupplyApi;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.shop.app.my.Collection;
import com.shop.app.offlineshop.bean.OfflineOrderBean;
import com.shop.app.offlineshop.bean.productNum;
import com.shop.app.offlineshop.business.BusinessActivity;

import common.app.ActivityRouter;
import common.app.base.fragment.mall.model.BaseEntity;
import common.app.mall.PaymentOptions;
import common.app.mall.db.ZenmeLixCarEntity;
import common.app.mall.db.ZenmeLixCarImpl;
import common.app.my.view.NoDataView;
import common.app.ui.view.TitleBarView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class OfflineShoppingCartFragment extends BaseFragment implements
		View.OnClickListener {
	public Unbinder unbinder;
	public ListView myListView;
	/**
	 * This instance is handed to the adapter, so it is cleared and refilled in place rather than
	 * reassigned; the adapter shows changes after notifyDataSetChanged.
	 */
	public List<ZenmeLixCarEntity> allitem = new ArrayList<ZenmeLixCarEntity>();
	public OfflineCartAdapter adapter;
	public CheckBox allCheck;
	public TextView allMoney;
	public Button setTlement;
	public View view;
	/**
	 * True while the normal settlement panel is shown; the title bar's right click passes it to
	 * isEdit(), which flips it.
	 */
	public boolean isEdit = true;
	public LinearLayout editOne;
	public RelativeLayout editTwo;
	public View topview;
	public TitleBarView titleBarView;//标题栏
	public View yesView;
	public NoDataView noView;
	public ZenmeLixCarImpl shopCar=new ZenmeLixCarImpl();

	public TextView shopname;//店名成员变量
	public static Intent getIntent(Context ctx){
		return getEmptyIntent(ctx,OfflineShoppingCartFragment.class.getName());
	}
    /**
     * Sum of getNum over selected entries, rebuilt by setMonryAndTotal; onClick refuses settlement
     * while it is zero.
     */
    public int total=0;
    public CompositeDisposable mDisposable = new CompositeDisposable();
    public SupplyApi mApi=new SupplyApi();
    /**
     * Set just before buy() and cleared in handleNext, onError and onDestroyView, so repeated taps
     * during a pending request are ignored.
     */
    public boolean buying=false;
	private void buy(){
		Map<String, Object> mMap = new TreeMap<>();
		mMap.put("supply_id",shopId);
		// product_list is sent as a JSON string of the selected items, not as a nested structure.
		mMap.put("product_list",getProductlist());
		mMap.put("order_type","1");
		mApi.createWaimaiOrder(mMap).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ErrorObserver<BaseEntity>(mActivity,mDisposable) {

					@Override
					public void handleNext(BaseEntity entity) {
					    buying=false;
						if (entity.getStatus() == 1) {
							Logger.logMessage("logN",getString(R.string.shop_string_60)+new Gson().toJson(allitem));
							// Removing shifts later items down, so i is stepped back to re-examine
							// the same index; size() is re-read each pass. With A and B chosen and
							// C not: A is removed at 0, B then sits at 0 and is removed, and C
							// stays.
							for (int i=0;i<allitem.size();i++){
								ZenmeLixCarEntity carEntity=allitem.get(i);
								if (carEntity.getChoose()){
									Logger.logMessage("logN",getString(R.string.shop_string_61));
									shopCar.delOne(carEntity);
									allitem.remove(i);
									i--;
								}
							}
							// Round-trips the untyped data through JSON to convert it into an
							// OfflineOrderBean.
							OfflineOrderBean bean=new Gson().fromJson(new Gson().toJson(entity.getData()),OfflineOrderBean.class);
							myIntent=new Intent(mActivity, PaymentOptions.class);
							myIntent.putExtra("id",bean.getIds());
							myIntent.putExtra(PaymentOptions.EXTRA_ORDER_TYPE,bean.getTname());
							myIntent.putExtra("money","");
							myIntent.putExtra("fromPage",PaymentOptions.PAGE_SAOMAGOU);
							startActivity(myIntent);
							// Closes the cart once the payment screen is opened, so returning does
							// not show the already-ordered items. In MainActivity the cart is reloaded instead.
							if (!ActivityRouter.isInstanceof(getActivity(),"com.app.base.activity.MainActivity")) {
								mActivity.finish();
							} else {
								// getList reloads from the store and clears every choose flag, so
								// the following recalculation shows zero totals.
								getList();
								setMonryAndTotal();
							}

						}else {
							ToastUtil.showToast(entity.getInfo());
						}
					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						// Runs after the base error handling so settlement can be tapped again.
						buying=false;
					}
				});
	}
	/**
	 * Reused by each getProductlist call, which clears it first.
	 */
	public List<productNum> list=new ArrayList<>();
    private String getProductlist(){
		list.clear();
		int length=allitem.size();
		for (int i=0;i<length;i++){
			ZenmeLixCarEntity entity=allitem.get(i);
			Logger.logMessage("logN",entity.toString()+"  "+entity.getChoose());
			if (entity.getChoose()){
				// The unit count is passed as a string; the third argument is left empty.
				productNum pro=new productNum(entity.getProduct_id(),entity.getNum()+"","");
				list.add(pro);
				Logger.logMessage("logN",pro.toString());
			}
		}
		Logger.logMessage("logN",new Gson().toJson(list));
		return new Gson().toJson(list);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.activity_offline_shoppingcart,
				container, false);// 为fragment加载布局
        unbinder= ButterKnife.bind(this,view);
		return view;
	}
    public String shopId;
    @Override
	public void getBundleData(boolean isRestore) {
		super.getBundleData(false);
		// Only a non-empty String parameter sets shopId; otherwise shopId stays null and getList
		// shows the empty state.
		if (mParamData instanceof String&&!TextUtils.isEmpty(mParamData.toString()) ) {//是字符串的话
			shopId=mParamData.toString();
		}

	}
	@Override
	public void initViews() {
		topview=view.findViewById(R.id.topview);
		titleBarView = (TitleBarView)view.findViewById(R.id.title_bar);

		myListView = (ListView) view.findViewById(R.id.listview);
		allCheck = (CheckBox) view.findViewById(R.id.all);
		editOne = (LinearLayout) view.findViewById(R.id.one);
		editTwo = (RelativeLayout) view.findViewById(R.id.two);
		allMoney = (TextView) view.findViewById(R.id.allmoney);

		shopname = (TextView) view.findViewById(R.id.shopname);//店名
		setTlement = (Button) view.findViewById(R.id.settlement);
		yesView=view.findViewById(R.id.yes);
		noView=(NoDataView)view.findViewById(R.id.no);
		view.findViewById(R.id.delete).setOnClickListener(this);
		view.findViewById(R.id.colection).setVisibility(View.GONE);
		// When hosted in that activity, the back button is hidden; isNeedLogin also returns false
		// there.
		if(ActivityRouter.isInstanceof(getActivity(),"com.app.base.activity.MainActivity")){
			titleBarView.setLeftBtnVisable(false);
			ActivityHelper.setupRootView(getActivity(), (ViewGroup) view, -1);
		}
	}

    @Override
    public boolean isNeedLogin() {
        return !ActivityRouter.isInstanceof(getActivity(),"com.app.base.activity.MainActivity");
    }
    public Intent myIntent;

	@Override
	public void initEvents() {
		titleBarView.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {

			@Override
			public void leftClick() {
				getActivity().finish();
			}

			@Override
			public void rightClick() {
				isEdit(isEdit);
			}
		});
		noView.setOnNodataViewClickListener(new NoDataView.NoDataViewClickListener() {
			@Override
			public void leftClick() {
				myIntent =new Intent(getActivity(),BusinessActivity.class);
				startActivity(myIntent);
			}
			@Override
			public void rightClick() {//收藏
				myIntent =new Intent(getActivity(),Collection.class);
				startActivity(myIntent);
			}
		});

		// Created before the adapter's callback can run setMonryAndTotal, which formats with it;
		// "##0.00" turns 3.5 into "3.50" and 0 into "0.00".
		fNum = new DecimalFormat("##0.00");

		adapter = new OfflineCartAdapter(getActivity(), allitem);
		myListView.setAdapter(adapter);

		adapter.setListener(new OfflineCartAdapter.OnCountChangedListener() {
			@Override
			public void onCountChanged(int count) {
				setMonryAndTotal();
			}
		});

		allCheck.setOnClickListener(this);
		setTlement.setOnClickListener(this);
		// Must follow setAdapter because getList notifies the adapter.
		getList();
	}

	// 显示list数据
	private void getList() {
		allitem.clear();
		if (shopId!=null){
			// Items are filtered by both the shop id and the logged-in account's innerAccount.
			List<ZenmeLixCarEntity> list=shopCar.queryBusiness(shopId, AppContext.getInstance().getAccount().innerAccount);
			allitem.addAll(list);
		}
		if (allitem.size() > 0) {
			// A fresh load starts with nothing selected.
			for (int i = 0; i < allitem.size(); i++) {
				allitem.get(i).setChoose(false);
			}
			// Every loaded item comes from the same shop query, so the first item's shop name
			// serves for the header.
			shopname.setText(allitem.get(0).getShop_name());
			titleBarView.setRightImgVisable(true);
			setMyVisibilitys(true);
			adapter.notifyDataSetChanged();
		} else {
			titleBarView.setRightImgVisable(false);
			setMyVisibilitys(false);
		}
	}

	/**
	 * True shows the list and the right title text; false shows the NoDataView instead.
	 */
	private void setMyVisibilitys(boolean istrue){
		if(istrue){//有数据
			yesView.setVisibility(View.VISIBLE);
			noView.setVisibility(View.GONE);
			titleBarView.setRightTextVisable(true);
		}else {//无数据
			yesView.setVisibility(View.GONE);
			noView.setVisibility(View.VISIBLE);
			titleBarView.setRightTextVisable(false);
		}
	}

	@Override
	public void succeed(Object obj) {
		
	}
	/**
	 * Applies one choose value to every item, mirrors it on the select-all box, and recomputes the
	 * totals.
	 */
	private void setChecked(boolean isTrue){
		int leng=allitem.size();
		for (int i=0;i<leng;i++){
			allitem.get(i).setChoose(isTrue);
		}
		allCheck.setChecked(isTrue);
		setMonryAndTotal();
	}
	public DecimalFormat fNum;
	/**
	 * 计算金额和总数
	 */
	public void setMonryAndTotal() {
		float total_price = 0;
		float total_sorce = 0;
		int total_num = 0;
		int index=0;
		total=0;
		int length=allitem.size();
		for (int i=0;i<length;i++){
			ZenmeLixCarEntity entity=allitem.get(i);
			if (entity.getChoose()){
				// Price and score are strings parsed per item and multiplied by the quantity.
				// Price "12.5" with num 2 adds 25.0.
				total_price +=Float.parseFloat(entity.getProduct_sellprice())* Float.parseFloat(entity.getNum() + "");
				total_sorce += Float.parseFloat(entity.getProduct_score())* Float.parseFloat(entity.getNum() + "");
				total_num += entity.getNum();
				total+=entity.getNum();
				index++;
			}
		}
		// With score 0 and price 25, the text is "¥25.00". With score 20 and price 25, it is the
		// score label, "20.0", then "¥25.00"; the score is printed unformatted.
		if (total_sorce > 0) {
			allMoney.setText(getString(R.string.mall_sorce) + total_sorce);
			if(total_price > 0){
				allMoney.setText(getString(R.string.mall_sorce) + total_sorce+"¥"+fNum.format(total_price));
			}
		}else {
			allMoney.setText("¥" + fNum.format(total_price));
		}
		setTlement.setText("结算("+total_num+")");
		// Select-all is checked when every item is selected; an empty list also gives 0 == 0 and
		// checks it.
		if (index == allitem.size()){
			allCheck.setChecked(true);
		}else {
			allCheck.setChecked(false);
		}
	}

	
	private void isEdit(boolean isTrueEdit) {
		// Leaving or entering edit mode always starts with nothing selected and zero totals.
		setChecked(false);
		// A true argument switches to the second panel, resets the displayed totals to zero, and
		// sets isEdit false so the next right click switches back.
		if (isTrueEdit) {
			editOne.setVisibility(View.GONE);
			editTwo.setVisibility(View.VISIBLE);
			isEdit = false;
			titleBarView.setRightText(getString(R.string.mall_209));
			titleBarView.setRightTextColor(getResources().getColor(R.color.default_stress_color));
			allMoney.setText("¥0.00");
			setTlement.setText(getString(R.string.mall_jiesuan)+"(0)");
		} else {
			editTwo.setVisibility(View.GONE);
			editOne.setVisibility(View.VISIBLE);
			isEdit = true;
			titleBarView.setRightText(getString(R.string.addr_edit));
			titleBarView.setRightTextColor(getResources().getColor(R.color.default_text_color));
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * 删除选中商品
	 */
	private void delete() {
		int leng=allitem.size();
		// Both i and leng are decremented on removal, so the shifted item is checked and the loop
		// stops at the shrunken size.
		for (int i=0;i<leng;i++){
			ZenmeLixCarEntity entity=allitem.get(i);
			if (entity.getChoose()){
				Logger.logMessage("logN",getString(R.string.shop_string_57));
				shopCar.delOne(entity);
				allitem.remove(i);
				i--;
				leng--;
			}
		}
		leng=allitem.size();
		if (leng>0){
			titleBarView.setRightImgVisable(true);
			setMyVisibilitys(true);
			adapter.notifyDataSetChanged();
		}else {
			titleBarView.setRightImgVisable(false);
			setMyVisibilitys(false);
		}
		// Returns to the normal panel after deleting.
		isEdit(false);
	}
	@Override
	public void onClick(View v) {
		int vId = v.getId();
		if (vId == R.id.all) {
			// The CheckBox has already toggled when onClick fires, so isChecked is the new state.
			if (allCheck.isChecked()) {
				setChecked(true);
			}else {
				setChecked(false);
			}
			adapter.notifyDataSetChanged();
			return;
		}
		if (vId == R.id.delete) {
			delete();
			return;
		}
		if(vId == R.id.settlement) {
			// At least one unit must be selected before an order request is sent.
			if (total>0){
				if (buying){
					return;
				}
				buying=true;
				buy();
			}else {
				ToastUtil.showToast("请选择商品！");
			}
			return;
		}

	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clearing disposes any pending order subscription so its callbacks do not run against the
		// destroyed view; buying is reset so a new view can settle.
		if (mDisposable != null)
			mDisposable.clear();
		buying=false;
	}
}
