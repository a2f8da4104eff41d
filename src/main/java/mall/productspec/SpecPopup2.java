/*
 * Shows a bottom popup where the user picks spec values and a quantity, either for a product on
 * its detail screen (productInfo) or for an existing cart line (cartItem), and passes the choice
 * on. The constructor inflates the views and then fills them, which also builds the PopupWindow,
 * so showPopup only works after construction. Each spec choice calls the server for that
 * combination's stock, price and image, and resets the shared stock cap. The quantity editor and
 * the plus and minus buttons enforce that cap. Add-cart and buy go to the hosting CommodityDetails
 * screen, or to RxBus for a cart line, and a fly-to-cart animation runs on an overlay layer.
 */
package mall.productspec;

import app.bus.AppContext;
import app.bus.RxBus;
import app.net.error.ErrorObserver;
import app.util2.ImageLoader;
import app.util2.Logger;

import mall.module.shop.R;
import app.mall.data2.MallRepository;

import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shop.app.mall.CommodityDetails;
import com.shop.app.mall.adapter.ProductSpecAdapter;
import com.shop.app.mall.bean.AttributeBean;
import com.shop.app.mall.bean.ProductDetailBean;
import com.shop.app.mall.bean.ProductSpecBean;
import com.shop.app.my.beans.ShoppingCartBean_prdouct_list;
import com.shop.app.my.beans.ShoppingCartNotice;

import common.app.ActivityRouter;
import common.app.base.fragment.mall.model.BaseEntity;
import common.app.my.Photo;
import common.app.my.beans.LocationBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * One click handler serves the image, close, plus, minus, add-cart and buy views, all registered
 * in initViews and told apart by view id.
 */
public class SpecPopup2 implements View.OnClickListener {
    private Context context;
    private ProductDetailBean.ProductInfoBean productInfo;
    /**
     * When non-null, the popup edits this cart line; its branch in bindContent runs after the
     * productInfo branch, so if both are given the cart values are the ones left in the views.
     */
    private ShoppingCartBean_prdouct_list cartItem;
    private View contentView;
    private ImageView productImage;
    private ImageView closeButton;
    private FrameLayout animFrame;
    private EditText numberEdit;
    private RecyclerView specRecycler;
    private View specContainer;
    private TextView stockText;
    private TextView priceText;
    private TextView addCartView;
    private TextView surplusText;
    private TextView specText;
    private LinearLayout stockLayout;
    private View topView;
    private Button buyButton;
    private com.shop.app.mall.adapter.ProductSpecAdapter specAdapter;
    private SpecSelectListener selectListener;
    public PopupWindow popupWindow;
    /**
     * Used only by requestSpecInfo to fetch per-combination stock and price.
     */
    private MallRepository apiService = new MallRepository();
    /**
     * Window coordinates of the cart target; runFlyAnimation uses index 0 as the horizontal offset
     * and index 1 minus the start y as the vertical offset.
     */
    private int[] cartPosition;
    /**
     * Number of fly animation sets currently running; it goes up in onAnimationStart and down in
     * onAnimationEnd.
     */
    private int animCount = 0;
    /**
     * Marks the overlay layer as holding views that flyToCart must clear before starting another
     * flight.
     */
    private boolean animating = false;
    /**
     * Last built "specId:valueId;..." string, rebuilt before every use in onDismiss and onClick.
     */
    private String selectedSpecs = "";
    private Gson jsonHelper = new Gson();
    /**
     * Upper bound for the quantity, taken from stock_virtual and lowered to purchase_limit_max
     * when that limit is positive, e.g. stock 50 with limit 5 gives 5. Zero makes the quantity
     * watcher do nothing and makes add-cart and buy show the no-stock toast.
     */
    private int stock = 0;

    // Clears the animation layer once all fly animations have finished.
    private Handler handler = new Handler() {
        // The no-argument Handler binds to the looper of the thread that builds the popup, so the
        // removal runs on a later loop pass, after onAnimationEnd has finished with flyView.
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 0) {
                animFrame.removeAllViews();
                animating = false;
            }
        }
    };

    /**
     * Set by markBuyOnly when the product cannot be added to the cart; showPopup reads it to keep
     * add-cart hidden.
     */
    private boolean buyOnly = false;
    /**
     * Keeps the constructor flag so showPopup can reapply the same buy button visibility on each
     * show.
     */
    private boolean buyVisible = false;

    /**
     * Called from onDismiss with the product's spec list and the chosen value names, or with null
     * and "" when the popup was opened for a cart line.
     */
    public interface SpecSelectListener {
        void onSpecSelected(List<ProductSpecBean> specList, String specText);
    }

    /**
     * initViews must run before bindContent, because bindContent writes into the inflated views
     * and creates popupWindow.
     */
    public SpecPopup2(Context context, ShoppingCartBean_prdouct_list item, ProductDetailBean.ProductInfoBean productInfo,
                      boolean buyNowVisible, int[] cartPosition) {
        this.context = context;
        this.cartItem = item;
        this.cartPosition = cartPosition;
        this.productInfo = productInfo;
        initViews();
        bindContent(buyNowVisible);
    }

    /**
     * With add-cart gone, buy becomes the only action and gets the single-button background.
     */
    private void markBuyOnly() {
        buyOnly = true;
        addCartView.setVisibility(View.GONE);
        buyButton.setBackgroundResource(R.drawable.lin_31befe_bg);
    }

    /**
     * Fills the views from productInfo and then from cartItem, whichever is non-null. It then
     * creates the PopupWindow and attaches the dismiss, outside-tap and quantity listeners.
     */
    private void bindContent(boolean buyNowVisible) {
        this.buyVisible = buyNowVisible;
        if (buyVisible) {
            buyButton.setVisibility(View.VISIBLE);
        } else {
            addCartView.setBackgroundResource(R.drawable.default_btn_bg);
            buyButton.setVisibility(View.GONE);
        }
        if (productInfo != null) {
            // A can_add_cart value of 0 hides add-cart.
            if (productInfo.getCan_add_cart() == 0) {
                markBuyOnly();
            }
            int surplus;
            // Shows the names of the values already flagged as chosen in the product data.
            specText.setText(buildSpecNames(productInfo.getSpec()));
            specAdapter = new ProductSpecAdapter(context);
            specAdapter.setSpecs(productInfo.getSpec());
            specRecycler.setAdapter(specAdapter);
            // The spec list is hidden when the product has no specs; buildSpecIds then returns "",
            // which onClick treats as a product without specs.
            if (productInfo.getSpec() == null || productInfo.getSpec().size() < 1) {
                specContainer.setVisibility(View.GONE);
            } else {
                specContainer.setVisibility(View.VISIBLE);
            }
            // Each new choice resets the quantity to 1 and refetches stock and price for the new
            // combination of chosen values.
            specAdapter.setChooseListener(new com.shop.app.mall.adapter.ProductSpecAdapter.OnSpecChooseListener() {
                @Override
                public void onSpecChosen(int specIndex, int valueIndex) {
                    numberEdit.setText("1");
                    String spec = buildSpecIds(productInfo.getSpec());
                    requestSpecInfo(productInfo.getProduct_id() + "", spec);
                    specText.setText(buildSpecNames(productInfo.getSpec()));
                }
            });
            ImageLoader.loadImageWithDefaults(context, productInfo.getImage(), productImage);
            stockText.setText(productInfo.getStock_virtual() + "");
            stock = productInfo.getStock_virtual();
            // Sell type 2 prices in score, with the cash part appended only when sell_price parses
            // above zero, e.g. score 100 and "9.9" give the score label, "100+¥9.9".
            if (productInfo.getSell_type() == 2) {
                priceText.setText(context.getString(R.string.mall_sorce) + productInfo.getScore());
                if (Double.parseDouble(productInfo.getSell_price()) > 0) {
                    priceText.setText(context.getString(R.string.mall_sorce) + productInfo.getScore() + "+¥" + productInfo.getSell_price());
                }
            } else {
                priceText.setText(productInfo.getSymbol_price() + productInfo.getSell_price());
            }
            // Surplus is stock minus one, floored at zero, and is computed before the purchase
            // limit clamp, e.g. stock 10 with limit 3 shows 9 while stock becomes 3.
            surplus = stock - 1;
            if (surplus < 0) surplus = 0;
            if (productInfo.getPurchase_limit_max() > 0) {
                if (stock > productInfo.getPurchase_limit_max()) {
                    stock = productInfo.getPurchase_limit_max();
                }
            }
            // Fetches info for the initially chosen values; the response overwrites stock, price
            // and surplus.
            String spec = buildSpecIds(productInfo.getSpec());
            requestSpecInfo(productInfo.getProduct_id() + "", spec);
            specText.setText(buildSpecNames(productInfo.getSpec()));
            surplusText.setText(context.getString(R.string.mall_447) + surplus);
        }
        if (cartItem != null) {
            // Restore the cart item's chosen values from "specId:valueId;specId:valueId".
            String[] selectedPairs = cartItem.getSpec_value().split(";");
            for (int i = 0, len = selectedPairs.length; i < len; i++) {
                // Pairs are applied only when their count equals the number of specs, and pair i
                // is matched to spec i. Each value is cleared first, so only the value whose id
                // equals the pair's second part stays chosen, e.g. spec 0 ends with only value 11
                // chosen.
                if (cartItem.getSpec().size() == selectedPairs.length) {
                    String[] pair = selectedPairs[i].split(":");
                    List<ProductSpecBean.SpecValueBean> values = cartItem.getSpec().get(i).getSpec_value();
                    for (int j = 0, vLen = values.size(); j < vLen; j++) {
                        cartItem.getSpec().get(i).getSpec_value().get(j).setIschoose(0);
                        if (String.valueOf(values.get(j).getSpec_value_id()).equals(pair[1])) {
                            cartItem.getSpec().get(i).getSpec_value().get(j).setIschoose(1);
                        }
                    }
                }
            }
            // Rebuilds the list adapter so it shows the chosen flags just restored above.
            specText.setText(buildSpecNames(cartItem.getSpec()));
            specAdapter = new ProductSpecAdapter(context);
            specAdapter.setSpecs(cartItem.getSpec());
            specRecycler.setAdapter(specAdapter);
            if (cartItem.getSpec() == null || cartItem.getSpec().size() < 1) {
                specContainer.setVisibility(View.GONE);
            } else {
                specContainer.setVisibility(View.VISIBLE);
            }
            specAdapter.setChooseListener(new com.shop.app.mall.adapter.ProductSpecAdapter.OnSpecChooseListener() {
                @Override
                public void onSpecChosen(int specIndex, int valueIndex) {
                    numberEdit.setText("1");
                    String spec = buildSpecIds(cartItem.getSpec());
                    specText.setText(buildSpecNames(cartItem.getSpec()));
                    requestSpecInfo(cartItem.getProduct_id() + "", spec);
                }
            });
            ImageLoader.loadImageWithDefaults(context, cartItem.getImage(), productImage);
            stockText.setText(cartItem.getStock_virtual() + "");
            if (cartItem.getSell_type() == 2) {
                priceText.setText(context.getString(R.string.mall_sorce) + cartItem.getScore());
                if (Double.parseDouble(cartItem.getSell_price()) > 0) {
                    priceText.setText(context.getString(R.string.mall_sorce) + cartItem.getScore() + "+¥" + cartItem.getSell_price());
                }
            } else {
                priceText.setText(cartItem.getSymbol_price() + cartItem.getSell_price());
            }
            // This stock_virtual is a string, parsed as a double and truncated, e.g. "12.0" gives
            // 12. Unlike the product path, no purchase limit is applied here.
            int maxStock = (int) Double.parseDouble(cartItem.getStock_virtual());
            stock = maxStock;
            Logger.logMessage("logN", "最大购买数里" + maxStock);
            // Surplus here is stock minus the quantity already in the cart, e.g. 12 − 3 = 9. The
            // quantity watcher is attached further down, so this setText is not clamped by it.
            int currentQty = Integer.parseInt(cartItem.getTotal_num());
            surplusText.setText(context.getString(R.string.mall_450) + (stock - currentQty));
            numberEdit.setText(currentQty + "");
        }

        // Full-width popup sized to its content.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        // A background drawable is what lets outside touches reach the dismiss handling on older
        // platform versions.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setAnimationStyle(R.style.dialogAnim);
        // With these modes, the keyboard for
        // the quantity field resizes the popup instead of covering it.
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The top area outside the panel closes the popup when tapped.
        topView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Dismissal reports the final choice. With productInfo and a CommodityDetails host, the
        // quantity text and spec id string are also pushed to that screen before the listener
        // runs.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (selectListener != null) {
                    if (productInfo != null) {
                        selectedSpecs = buildSpecIds(productInfo.getSpec());
                        if (context instanceof CommodityDetails) {
                            ((CommodityDetails) context).setQuantityAndSpec(numberEdit.getText().toString(), selectedSpecs);
                        }
                        selectListener.onSpecSelected(productInfo.getSpec(), buildSpecNames(productInfo.getSpec()));
                    } else {
                        selectListener.onSpecSelected(null, "");
                    }
                }
                // Empties the overlay so no flying image stays once the popup closes.
                animating = true;
                try {
                    animFrame.removeAllViews();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                animating = false;
            }
        });
        // Keeps the typed quantity between 1 and stock. Text that does not parse, such as an empty
        // field, is swallowed by the catch. Each setText here re-enters this watcher with the
        // corrected value, which then passes and updates the surplus, e.g. stock 5 and typed 8
        // give 5 and a surplus of 0.
        numberEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    if (stock == 0) return;
                    int qty = Integer.parseInt(numberEdit.getText().toString());
                    // A zero becomes 1 and the method returns, so the surplus is updated by the
                    // re-entered call.
                    if (qty == 0) {
                        numberEdit.setText("1");
                        return;
                    }
                    if (qty > stock) {
                        qty = stock;
                        numberEdit.setText(qty + "");
                    }
                    int remaining = stock - qty;
                    Logger.logMessage("logN", "当前数里" + qty + "            最多数里" + stock);
                    surplusText.setText(context.getString(R.string.mall_451) + remaining);
                } catch (Exception e) { }
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });
    }

    /**
     * Inflates the panel layout without a parent, since the PopupWindow hosts it. Views and click
     * handlers are wired here only; values are filled by bindContent.
     */
    private void initViews() {
        contentView = LayoutInflater.from(context).inflate(R.layout.commditydetails_pop, null);
        productImage = (ImageView) contentView.findViewById(R.id.topimg);
        productImage.setOnClickListener(this);
        closeButton = (ImageView) contentView.findViewById(R.id.product_colse);
        animFrame = (FrameLayout) contentView.findViewById(R.id.shitu);
        numberEdit = (EditText) contentView.findViewById(R.id.number);
        specRecycler = (RecyclerView) contentView.findViewById(R.id.product_spec_list);
        specContainer = contentView.findViewById(R.id.product_spec_list_view);
        stockText = (TextView) contentView.findViewById(R.id.product_stock);
        priceText = (TextView) contentView.findViewById(R.id.product_price);
        addCartView = (TextView) contentView.findViewById(R.id.addgouwuche);
        surplusText = (TextView) contentView.findViewById(R.id.product_surplus_num);
        specText = (TextView) contentView.findViewById(R.id.guige);
        stockLayout = (LinearLayout) contentView.findViewById(R.id.lKuCun);
        topView = contentView.findViewById(R.id.top);
        // Spec groups are stacked vertically, one row per spec.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        contentView.findViewById(R.id.jian).setOnClickListener(this);
        contentView.findViewById(R.id.jia).setOnClickListener(this);
        contentView.findViewById(R.id.addgouwuche).setOnClickListener(this);
        buyButton = (Button) contentView.findViewById(R.id.goumai);
        buyButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        specRecycler.setLayoutManager(layoutManager);
        // Disables and restyles the buttons when the stock shown is zero.
        stockText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String stockValue = stockText.getText().toString();
                // The text is parsed with BigDecimal, so "0" and "0.00" both count as zero; an
                // empty string leaves the buttons enabled.
                if (!TextUtils.isEmpty(stockValue) && new BigDecimal(stockValue).doubleValue() == 0.0) {
                    buyButton.setEnabled(false);
                    addCartView.setEnabled(false);
                    // The background style depends on visibility at the moment the text changes:
                    // paired left and right drawables when both buttons show, a single-button
                    // drawable otherwise.
                    if (buyButton.getVisibility() == View.VISIBLE && addCartView.getVisibility() == View.VISIBLE) {
                        buyButton.setBackgroundResource(R.drawable.now_buy_nomal);
                        addCartView.setBackgroundResource(R.drawable.add_car_nomal);
                    } else {
                        buyButton.setBackgroundResource(R.drawable.add_car_buy_now_nomal);
                        addCartView.setBackgroundResource(R.drawable.add_car_buy_now_nomal);
                    }
                } else {
                    buyButton.setEnabled(true);
                    addCartView.setEnabled(true);
                    if (buyButton.getVisibility() == View.VISIBLE && addCartView.getVisibility() == View.VISIBLE) {
                        buyButton.setBackgroundResource(R.drawable.shop_theme_light_gra_right_c20);
                        addCartView.setBackgroundResource(R.drawable.shop_theme_gra_left_c20);
                    } else {
                        buyButton.setBackgroundResource(R.drawable.default_btn_bg);
                        addCartView.setBackgroundResource(R.drawable.default_btn_bg);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });
    }

    /**
     * Must be set before the popup is dismissed for onDismiss to report the choice.
     */
    public void setSelectListener(SpecSelectListener listener) {
        selectListener = listener;
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Sell type 12: the stock line shows the product's PV instead.
     */
    public void applyPvMode() {
        // Only the displayed text changes; the stock field that limits the quantity keeps its
        // value.
        if (productInfo != null) {
            stockText.setText(productInfo.getPv());
        }
    }

    /**
     * Resets both buttons to the paired look, then adjusts them by type. An empty or null type
     * restores the default labels, honouring buyVisible and buyOnly. "addcar" shows only add-cart
     * as a confirm button, "buy" shows only buy, and any other value leaves both visible.
     */
    public void showPopup(String type) {
        buyButton.setVisibility(View.VISIBLE);
        addCartView.setVisibility(View.VISIBLE);
        addCartView.setBackgroundResource(R.drawable.shop_theme_gra_left_c20);
        buyButton.setBackgroundResource(R.drawable.shop_theme_light_gra_right_c20);
        if (TextUtils.isEmpty(type)) {
            addCartView.setText(R.string.mall_866);
            buyButton.setText(R.string.mall_611);
            if (buyVisible) {
                buyButton.setVisibility(View.VISIBLE);
            } else {
                addCartView.setBackgroundResource(R.drawable.default_btn_bg);
                buyButton.setVisibility(View.GONE);
            }
            if (buyOnly) {
                buyButton.setBackgroundResource(R.drawable.default_btn_bg);
                addCartView.setVisibility(View.GONE);
            }
        } else if (type.equals("addcar")) {
            addCartView.setText(R.string.ok);
            addCartView.setBackgroundResource(R.drawable.default_btn_bg);
            buyButton.setVisibility(View.GONE);
        } else if (type.equals("buy")) {
            buyButton.setText(R.string.ok);
            buyButton.setBackgroundResource(R.drawable.default_btn_bg);
            addCartView.setVisibility(View.GONE);
        }
        if (popupWindow != null && contentView != null) {
            // 80 is Gravity.BOTTOM, so the panel is anchored to the bottom of the window.
            popupWindow.showAtLocation(contentView, 80, 0, 0);
        }
    }

    /**
     * The top area is disabled so a tap cannot dismiss the popup mid-flight; onAnimationEnd
     * enables it again. The flight starts at the product image's window position and uses its
     * current drawable.
     */
    public void playAddAnimation() {
        topView.setEnabled(false);
        int[] location = new int[2];
        productImage.getLocationInWindow(location);
        Drawable drawable = productImage.getDrawable();
        flyToCart(drawable, location);
    }

    /**
     * When a previous flight's views are still on the overlay, they are removed first so the new
     * image starts alone.
     */
    private void flyToCart(Drawable drawable, int[] location) {
        if (!animating) {
            runFlyAnimation(drawable, location, cartPosition);
        } else {
            try {
                animFrame.removeAllViews();
                animating = false;
                runFlyAnimation(drawable, location, cartPosition);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                animating = true;
            }
        }
    }

    // Scales, rotates and moves a copy of the product image toward the cart position.
    private void runFlyAnimation(final Drawable drawable, int[] startLoc, int[] endLoc) {
        // Shrinks from 1.5× to nothing around a pivot at 10% of the view's width and height, near
        // its top-left corner.
        ScaleAnimation scaleOut = new ScaleAnimation(1.5f, 0.0f, 1.5f, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.1f, Animation.RELATIVE_TO_SELF, 0.1f);
        scaleOut.setDuration(300);
        scaleOut.setFillAfter(true);
        final ImageView flyView = new ImageView(context);
        flyView.setImageDrawable(drawable);
        placeViewAt(animFrame, flyView, startLoc);
        flyView.setAlpha(1.0f);

        // The vertical offset is the difference between the target and start y; the horizontal
        // offset is the target x itself.
        int deltaX = endLoc[0];
        int deltaY = endLoc[1] - startLoc[1];
        Animation translate = new TranslateAnimation(0.0f, deltaX, 0.0f, deltaY);
        Animation rotate = new RotateAnimation(0.0f, 180.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(300);
        translate.setDuration(300);

        // The set shares one interpolator, and all three parts last 300 ms, so they run together.
        // fillAfter keeps the view at its end state until it is cleared.
        AnimationSet set = new AnimationSet(true);
        set.setFillAfter(true);
        set.addAnimation(rotate);
        set.addAnimation(scaleOut);
        set.addAnimation(translate);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animCount++;
            }

            @Override
            public void onAnimationRepeat(Animation animation) { }

            @Override
            public void onAnimationEnd(Animation animation) {
                animCount--;
                // When the last running set ends, the handler removes every flying view from the
                // overlay.
                if (animCount == 0) {
                    animating = true;
                    handler.sendEmptyMessage(0);
                }
                // Drops the drawable reference and animation from this view even when other
                // flights are still running.
                flyView.setImageDrawable(null);
                flyView.clearAnimation();
                topView.setEnabled(true);
            }
        });
        flyView.startAnimation(set);
    }

    /**
     * Adds the child to the overlay and positions it with left and top margins equal to the given
     * coordinates, with 5 px padding on each side.
     */
    private View placeViewAt(ViewGroup parent, View child, int[] location) {
        int x = location[0];
        int y = location[1];
        parent.addView(child);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = x;
        params.topMargin = y;
        child.setPadding(5, 5, 5, 5);
        child.setLayoutParams(params);
        return child;
    }

    // Chosen value names joined by ','.
    private String buildSpecNames(List<ProductSpecBean> specs) {
        // Collects every value flagged as chosen across all specs, e.g. "Red,XL"; an empty or null
        // list gives "".
        String result = "";
        for (int i = 0; i < specs.size(); i++) {
            for (int j = 0; j < specs.get(i).getSpec_value().size(); j++) {
                if (specs.get(i).getSpec_value().get(j).getIschoose() == 1) {
                    result = result + specs.get(i).getSpec_value().get(j).getSpec_value_name() + ",";
                }
            }
        }
        if (result.length() > 1) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    // Chosen values as "specId:valueId" pairs joined by ';'.
    private String buildSpecIds(List<ProductSpecBean> specs) {
        // Builds the form that bindContent's cart restore parses, e.g. spec 3 value 11 and spec 4
        // value 20 give "3:11;4:20". It returns "" when nothing is chosen.
        String result = "";
        for (int i = 0; i < specs.size(); i++) {
            for (int j = 0; j < specs.get(i).getSpec_value().size(); j++) {
                if (specs.get(i).getSpec_value().get(j).getIschoose() == 1) {
                    result = result + specs.get(i).getSpec_id() + ":" +
                            specs.get(i).getSpec_value().get(j).getSpec_value_id() + ";";
                }
            }
        }
        if (result.length() > 0) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    /**
     * Sends id and spec as request parameters and handles the reply on the main thread. Only a
     * status of 1 is applied, and the untyped data is turned into an AttributeBean through a Gson
     * round trip. Setting stockText also fires the watcher that enables or disables the buttons.
     */
    private void requestSpecInfo(String productId, String spec) {
        Map<String, Object> params = new TreeMap<>();
        params.put("id", productId);
        params.put("spec", spec);
        apiService.getProductExtInfo(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorObserver<BaseEntity>(context, null) {
                    @Override
                    public void handleNext(BaseEntity entity) {
                        if (entity.getStatus() == 1) {
                            String json = jsonHelper.toJson(entity.getData());
                            AttributeBean bean = jsonHelper.fromJson(json, AttributeBean.class);
                            int surplus;
                            stockText.setText(bean.getStock_virtual() + "");
                            // A colour-specific image replaces the shown image, and it is also
                            // stored on productInfo so the full-screen viewer opens the same
                            // picture.
                            if (!TextUtils.isEmpty(bean.getSpec_colorimg())) {
                                if (productInfo != null) {
                                    productInfo.setImage(bean.getSpec_colorimg());
                                }
                                ImageLoader.loadImageWithDefaults(context, bean.getSpec_colorimg(), productImage);
                            }
                            if (bean.getSell_type() == 2) {
                                priceText.setText(context.getString(R.string.mall_sorce) + bean.getScore());
                                if (Double.parseDouble(bean.getSell_price()) > 0) {
                                    priceText.setText(context.getString(R.string.mall_sorce) + bean.getScore() + "+¥" + bean.getSell_price());
                                }
                            } else {
                                priceText.setText(bean.getSymbol_price() + bean.getSell_price());
                            }
                            // The new combination's stock replaces the cap. The purchase limit
                            // clamp applies only on the product path, since cart lines have no
                            // productInfo.
                            stock = bean.getStock_virtual();
                            if (productInfo != null) {
                                if (productInfo.getPurchase_limit_max() > 0) {
                                    if (stock > productInfo.getPurchase_limit_max()) {
                                        stock = productInfo.getPurchase_limit_max();
                                    }
                                }
                            }
                            // Unlike bindContent, surplus here uses the clamped stock, e.g. stock
                            // 8 with limit 5 shows 4.
                            surplus = stock - 1;
                            if (surplus < 0) surplus = 0;
                            surplusText.setText(context.getString(R.string.mall_456) + surplus);
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.product_colse) {
            popupWindow.dismiss();
        } else if (id == R.id.jia) {
            int qty = 0;
            try {
                qty = Integer.parseInt(numberEdit.getText().toString());
            } catch (Exception e) { }
            if (qty < stock) {
                numberEdit.setText((qty + 1) + "");
            }
        } else if (id == R.id.jian) {
            int qty = 0;
            try {
                qty = Integer.parseInt(numberEdit.getText().toString());
            } catch (Exception e) { }
            // Minus stops at 1.
            if (qty > 1) {
                numberEdit.setText((qty - 1) + "");
            }
        } else if (id == R.id.addgouwuche) {
            // Without a signed-in account, the login screen opens instead.
            if (AppContext.getInstance().getAccount() == null) {
                ActivityRouter.startEmptyContentActivity(context, "com.app.lg4e.ui.fragment.login.LoginFragment");
                return;
            }
            // An empty field or a quantity below 1 is ignored.
            if (TextUtils.isEmpty(numberEdit.getText())
                    || new BigDecimal(numberEdit.getText().toString()).doubleValue() < 1.0) {
                return;
            }
            if (productInfo != null) {
                if (stock == 0) {
                    Toast.makeText(context, context.getString(R.string.mall_nokucun), Toast.LENGTH_SHORT).show();
                } else {
                    selectedSpecs = buildSpecIds(productInfo.getSpec());
                    // A product with no chosen specs goes straight to addToCart with its ext id;
                    // otherwise the host resolves the spec string, tagged "shopcar".
                    if (selectedSpecs == null || selectedSpecs.length() < 1) {
                        ((CommodityDetails) context).addToCart(productInfo.getProduct_id() + "", numberEdit.getText().toString(), productInfo.getProduct_ext_id());
                    } else {
                        ((CommodityDetails) context).selectSpec(productInfo.getProduct_id() + "", numberEdit.getText().toString(), selectedSpecs, "shopcar");
                    }
                }
            } else if (cartItem != null) {
                // Dismissing first runs onDismiss, then the edited spec string and quantity are
                // posted to the cart screen through RxBus.
                selectedSpecs = buildSpecIds(cartItem.getSpec());
                popupWindow.dismiss();
                RxBus.getInstance().post(new ShoppingCartNotice(cartItem.getProduct_ext_id() + "", selectedSpecs, numberEdit.getText().toString(), cartItem.getProduct_id()));
            }
        } else if (id == R.id.goumai) {
            if (AppContext.getInstance().getAccount() == null) {
                ActivityRouter.startEmptyContentActivity(context, "com.app.lg4e.ui.fragment.login.LoginFragment");
                return;
            }
            if (TextUtils.isEmpty(numberEdit.getText())
                    || new BigDecimal(numberEdit.getText().toString()).doubleValue() < 1.0) {
                return;
            }
            // Buy acts only on the product path; for a cart line this branch does nothing.
            if (productInfo != null) {
                if (stock == 0) {
                    Toast.makeText(context, context.getString(R.string.mall_nokucun), Toast.LENGTH_SHORT).show();
                } else {
                    selectedSpecs = buildSpecIds(productInfo.getSpec());
                    // No chosen specs open the order confirmation directly; otherwise the host
                    // resolves the specs, tagged "nowbuy".
                    if (selectedSpecs == null || selectedSpecs.length() < 1) {
                        ((CommodityDetails) context).openConfirmOrder(numberEdit.getText().toString(), productInfo.getProduct_ext_id());
                    } else {
                        ((CommodityDetails) context).selectSpec(productInfo.getProduct_id() + "", numberEdit.getText().toString(), selectedSpecs, "nowbuy");
                    }
                }
            }
        } else if (id == R.id.topimg) {
            // Opens the full-screen photo viewer with the single current image and the on-screen
            // bounds of the tapped view.
            ArrayList<LocationBean> locationList = new ArrayList<>();
            int[] loc = new int[2];
            productImage.getLocationOnScreen(loc);
            LocationBean locationBean = new LocationBean();
            locationBean.setLocationX(loc[0]);
            locationBean.setLocationY(loc[1]);
            locationBean.setWidth(v.getWidth());
            locationBean.setHeight(v.getHeight());
            locationList.add(locationBean);
            ArrayList<String> images = new ArrayList<>();
            images.add(productInfo != null ? productInfo.getImage() : cartItem.getImage());
            Intent intent = new Intent(context, Photo.class);
            intent.putExtra("images", images);
            intent.putExtra("position", 0);
            Bundle bundle = new Bundle();
            bundle.putSerializable("locationlist", locationList);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    /**
     * Hides the stock row; it stays hidden for later shows, since nothing here makes it visible
     * again.
     */
    public void hideStockLayout() {
        stockLayout.setVisibility(View.GONE);
    }
}
