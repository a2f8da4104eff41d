/*
 * Shows a bottom popup where a shopper enters quantities per product spec and sees the running
 * totals, then adds the chosen items to the cart or buys them. The constructor parses the spec
 * JSON, and initViews must run before bindData, which reshapes productInfo's spec list into one or
 * two levels and fills both adapters. Quantity edits from the inner adapter are written onto the
 * spec beans, and recalcTotals recomputes totalNum, the per-field sums and priceSummary. That spec
 * tree, changed in place, is the state every method reads. The cart, buy and dismiss paths later
 * turn it into ext-id strings for CommodityDetails and the listener.
 */
package mall.productspec;

import app.bus.AppContext;
import app.util2.ImageLoader;
import app.util2.Logger;

import com.google.gson.GsonBuilder;
import com.google.gson.Gson;
import com.mall.app.ColorRes;
import com.mall.app.DrawableRes;
import com.mall.app.IdRes;
import com.mall.app.LayoutRes;
import com.mall.app.StringRes;
import com.mall.app.StyleRes;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.shop.app.mall.CommodityDetails;
import com.shop.app.mall.adapter.SpeconeAdapter;
import com.shop.app.mall.adapter.SpectwoAdapter;
import com.shop.app.mall.bean.PifaAddCarBean;
import com.shop.app.mall.bean.ProductDetailBean;
import com.shop.app.mall.bean.ProductSpecBean;
import com.shop.app.mall.bean.SpecInfo;
import com.shop.app.mall.bean.SpecProduct;
import com.shop.app.mall.bean.WholesaleConfigBean;
import com.shop.app.mall.bean.pushExt;

import common.app.ActivityRouter;
import common.app.my.Photo;
import common.app.my.beans.LocationBean;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SpecPopup implements View.OnClickListener {

    /**
     * Used for inflating, images and strings, and also cast to CommodityDetails by the cart and
     * buy actions.
     */
    public Context context;
    public View popupView;
    public PopupWindow popupWindow;

    public ImageView topImage, closeButton;
    public TextView priceText, stockText, spec1Text, spec2Text;
    public TextView sumNumText, sumPriceText;
    public Button cartButton, buyButton;
    public ListView specListOne, specListTwo;
    public View dismissArea;

    public Gson gson;

    public ProductDetailBean.ProductInfoBean productInfo;
    public List<ProductDetailBean.ShowfieldBean> showFields;
    public SpecInfo specInfo;

    public SpeconeAdapter specOneAdapter;
    public SpectwoAdapter specTwoAdapter;

    public SpecChangeListener listener;

    public int stockVirtual = 0;
    /**
     * Sum of every positive spec_num in the spec tree, rebuilt from zero by recalcTotals and
     * checked against minOrder before cart or buy.
     */
    public int totalNum = 0;
    /**
     * Holds one "title:value, " entry per show field. highlightSummary finds the value spans by
     * title length, so the format must stay as is.
     */
    public String priceSummary = "";
    /**
     * Position of the outer spec value last tapped in specListOne. It starts at 0 to match the
     * first outer value that bindData marks as chosen, and onNumChange uses it to find which inner
     * list a count belongs to.
     */
    public int selectedIndex = 0;
    /**
     * Minimum order quantity taken from the wholesale config. The buy action raises a value of
     * zero or less to 1.
     */
    public int minOrder = 0;
    /**
     * JSON built by buildExtIdString, refreshed both on dismiss and when buying.
     */
    public String selectedExtIds = "";
    /**
     * Set only by setSoldOut. showActions reads it to keep the cart button hidden in its default
     * mode.
     */
    public boolean soldOut = false;

    /**
     * Receives the full spec tree, with counts and prices, when the popup is dismissed. It
     * receives null when productInfo is null.
     */
    public interface SpecChangeListener {
        void onSpecChanged(List<ProductSpecBean> spec);
    }

    public SpecPopup(Context context, ProductDetailBean.ProductInfoBean productInfoBean, List<ProductDetailBean.ShowfieldBean> fields) {
        // serializeNulls makes this gson write null fields too, so the JSON it returns, such as
        // the ext-id list, keeps keys with null values.
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.serializeNulls();
        gson = gsonBuilder.create();

        this.context = context;
        this.productInfo = productInfoBean;
        this.showFields = fields;

        Logger.logMessage("log", productInfoBean.getSpec_info());
        // Gson returns null for a null JSON string. bindData then swaps in an empty SpecInfo.
        specInfo = gson.fromJson(productInfoBean.getSpec_info(), SpecInfo.class);

        // Views must exist before bindData, because bindData sets texts, adapters and listeners on
        // them.
        initViews();
        bindData();
    }

    /**
     * Inflates the popup layout without a parent and keeps references to the views that bindData
     * and recalcTotals update. Image, close and both action buttons route to this class's onClick.
     */
    public final void initViews() {
        popupView = LayoutInflater.from(context).inflate(LayoutRes.commditydetails_pifa_pop, null);

        topImage = popupView.findViewById(IdRes.topimg);
        topImage.setOnClickListener(this);

        closeButton = popupView.findViewById(IdRes.product_colse);
        stockText = popupView.findViewById(IdRes.product_stock);
        priceText = popupView.findViewById(IdRes.product_price);
        spec1Text = popupView.findViewById(IdRes.spec_1);
        spec2Text = popupView.findViewById(IdRes.spec_2);

        specListOne = popupView.findViewById(IdRes.product_attr_listone);
        specListTwo = popupView.findViewById(IdRes.product_attr_listtwo);

        sumNumText = popupView.findViewById(IdRes.product_sum_num);
        sumPriceText = popupView.findViewById(IdRes.product_sum_price);

        // Tapping this area only dismisses the popup. The click listener is set in bindData.
        dismissArea = popupView.findViewById(IdRes.top);

        buyButton = popupView.findViewById(IdRes.goumai);
        buyButton.setOnClickListener(this);

        cartButton = popupView.findViewById(IdRes.addgouwuche);
        cartButton.setOnClickListener(this);

        closeButton.setOnClickListener(this);
    }

    /**
     * Fills the views from productInfo and builds the popup window. It normalizes getSpec() into
     * one of three shapes: one level, two levels, or none. The no-spec case becomes a synthetic
     * one-level spec, so every later method only has to handle sizes 1 and above 1.
     */
    public final void bindData() {
        buyButton.setVisibility(View.VISIBLE);

        // A can_add_cart of 0 marks the product sold out, which hides the cart button before any
        // data is bound.
        if (productInfo.getCan_add_cart() == 0) {
            setSoldOut();
        }

        if (specInfo == null) {
            specInfo = new SpecInfo();
        }

        if (productInfo != null) {
            ImageLoader.loadImageWithDefaults(context, productInfo.getImage(), topImage);

            String priceDetail = "";
            for (int i = 0; i < showFields.size(); i++) {
                priceDetail += showFields.get(i).getTitle() + ":" + showFields.get(i).getValue() + "\n";
            }

            priceText.setText(productInfo.getSymbol_price() + productInfo.getSell_price());
            stockVirtual = productInfo.getStock_virtual();
            int defaultStock = stockVirtual - 1;

            specOneAdapter = new SpeconeAdapter(context);
            // The inner adapter gets the wholesale price way, the same switch that recalcTotals
            // uses to choose between per-spec and tiered pricing.
            specTwoAdapter = new SpectwoAdapter(context, productInfo.getWholesale_price_way());
            specListOne.setAdapter(specOneAdapter);
            specListTwo.setAdapter(specTwoAdapter);

            // One spec level: only the inner list is shown, and each value is looked up in
            // product_map by its bare name, e.g. "Red". A match copies stock, ext id, price and
            // the SpecProduct onto the value bean.
            if (productInfo.getSpec() != null && productInfo.getSpec().size() == 1) {
                specListOne.setVisibility(View.GONE);
                spec1Text.setVisibility(View.GONE);
                spec2Text.setText(productInfo.getSpec().get(0).getSpec_name());

                for (int i = 0; i < productInfo.getSpec().get(0).getSpec_value().size(); i++) {
                    SpecProduct product = specInfo.getProduct_map().get(
                            productInfo.getSpec().get(0).getSpec_value().get(i).getSpec_value_name());
                    if (product != null) {
                        productInfo.getSpec().get(0).getSpec_value().get(i).setSpec(product.getStock_virtual());
                        productInfo.getSpec().get(0).getSpec_value().get(i).setExt_id(product.getProduct_ext_id());
                        productInfo.getSpec().get(0).getSpec_value().get(i).setSpec_price(product.getSell_price().doubleValue());
                        productInfo.getSpec().get(0).getSpec_value().get(i).setSpecProduct(product);
                    } else {
                        Logger.logMessage("log", context.getString(StringRes.mall_437));
                    }
                }
                specTwoAdapter.setData(productInfo.getSpec().get(0).getSpec_value());
                specTwoAdapter.notifyDataSetChanged();

            } else if (productInfo.getSpec() != null && productInfo.getSpec().size() > 1) {
                spec1Text.setText(productInfo.getSpec().get(0).getSpec_name());
                spec2Text.setText(productInfo.getSpec().get(1).getSpec_name());

                specOneAdapter.setData(productInfo.getSpec().get(0).getSpec_value());
                specOneAdapter.notifyDataSetChanged();

                for (int i = 0; i < productInfo.getSpec().get(0).getSpec_value().size(); i++) {
                    // Clears every choice flag and then sets one on the first entry, so outer
                    // value 0 starts as chosen, in line with selectedIndex = 0.
                    productInfo.getSpec().get(0).getSpec_value().get(i).setIschoose(0);
                    if (i == 0) {
                        productInfo.getSpec().get(0).getSpec_value().get(0).setIschoose(1);
                    }
                    // Fresh beans copy only the name and id. Stock, price, ext id and count start
                    // unset until the product_map lookup below fills them.
                    List<ProductSpecBean.SpecValueBean> valueList = new ArrayList<>();
                    for (int j = 0; j < productInfo.getSpec().get(1).getSpec_value().size(); j++) {
                        ProductSpecBean.SpecValueBean bean = new ProductSpecBean.SpecValueBean();
                        bean.setSpec_value_name(productInfo.getSpec().get(1).getSpec_value().get(j).getSpec_value_name());
                        bean.setSpec_value_id(productInfo.getSpec().get(1).getSpec_value().get(j).getSpec_value_id());
                        valueList.add(bean);
                    }
                    productInfo.getSpec().get(0).getSpec_value().get(i).setSpecValue(valueList);
                }

                for (int i = 0; i < productInfo.getSpec().get(0).getSpec_value().size(); i++) {
                    for (int j = 0; j < productInfo.getSpec().get(0).getSpec_value().get(i).getSpecValue().size(); j++) {
                        // product_map keys for two levels are "outer,inner", e.g. "Red,XL". A
                        // combination missing from the map keeps its bean unfilled and only logs a
                        // message.
                        String key = productInfo.getSpec().get(0).getSpec_value().get(i).getSpec_value_name()
                                + "," + productInfo.getSpec().get(0).getSpec_value().get(i).getSpecValue().get(j).getSpec_value_name();
                        SpecProduct product = specInfo.getProduct_map().get(key);
                        Logger.logMessage("log", gson.toJson(specInfo.getProduct_map()));
                        if (product != null) {
                            Logger.logMessage("log", context.getString(StringRes.mall_kucun) + product.getStock_virtual()
                                    + context.getString(StringRes.mall_439) + product.getProduct_ext_id());
                            productInfo.getSpec().get(0).getSpec_value().get(i).getSpecValue().get(j).setSpec(product.getStock_virtual());
                            productInfo.getSpec().get(0).getSpec_value().get(i).getSpecValue().get(j).setExt_id(product.getProduct_ext_id());
                            productInfo.getSpec().get(0).getSpec_value().get(i).getSpecValue().get(j).setSpec_price(product.getSell_price().doubleValue());
                            productInfo.getSpec().get(0).getSpec_value().get(i).getSpecValue().get(j).setSpecProduct(product);
                        } else {
                            Logger.logMessage("log", context.getString(StringRes.mall_440));
                        }
                    }
                }
                // The inner list first shows outer value 0's combinations, matching the initial
                // selectedIndex.
                specTwoAdapter.setData(productInfo.getSpec().get(0).getSpec_value().get(0).getSpecValue());
                specTwoAdapter.notifyDataSetChanged();

            } else {
                specListOne.setVisibility(View.GONE);
                spec1Text.setVisibility(View.GONE);

                List<ProductSpecBean> specList = new ArrayList<>();
                ProductSpecBean specBean = new ProductSpecBean();
                specBean.setSpec_name("");
                specBean.setSpec_id("");

                List<ProductSpecBean.SpecValueBean> valueList = new ArrayList<>();
                ProductSpecBean.SpecValueBean valueBean = new ProductSpecBean.SpecValueBean();
                valueBean.setSpec(productInfo.getStock_virtual());
                valueBean.setSpec_value_id("");
                valueBean.setExt_id("");
                valueBean.setSpec_price(Double.parseDouble(productInfo.getSell_price()));
                valueBean.setSpec_value_name("");
                valueList.add(valueBean);

                specBean.setSpec_value(valueList);
                specList.add(specBean);
                productInfo.setSpec(specList);

                specTwoAdapter.setData(productInfo.getSpec().get(0).getSpec_value());
                specTwoAdapter.notifyDataSetChanged();
            }

            // getWholesale_config() must be non-null here, since its moq is read without a check.
            minOrder = productInfo.getWholesale_config().getMoq();
        }

        // Marks the tapped outer value as the only chosen one and shows its inner combinations.
        // Counts live on the beans, so they are kept when switching between outer values.
        specListOne.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                selectedIndex = position;
                for (int i = 0; i < productInfo.getSpec().get(0).getSpec_value().size(); i++) {
                    productInfo.getSpec().get(0).getSpec_value().get(i).setIschoose(0);
                }
                productInfo.getSpec().get(0).getSpec_value().get(position).setIschoose(1);
                specTwoAdapter.setData(productInfo.getSpec().get(0).getSpec_value().get(position).getSpecValue());
                specTwoAdapter.notifyDataSetChanged();
                specOneAdapter.notifyDataSetChanged();
            }
        });

        // The position is relative to the list the inner adapter is showing. With one level that
        // is spec 0's values. With two levels it is the inner list of the outer value at
        // selectedIndex.
        specTwoAdapter.setOnNumChangeListener(new SpectwoAdapter.OnNumChangeListener() {
            @Override
            public void onNumChange(int position, int count) {
                // Stores the new count on the matching bean and then recomputes all totals from
                // the whole tree, not just this row.
                if (productInfo.getSpec().size() == 1) {
                    productInfo.getSpec().get(0).getSpec_value().get(position).setSpec_num(count);
                } else {
                    int outerIndex = selectedIndex;
                    productInfo.getSpec().get(0).getSpec_value().get(outerIndex).getSpecValue().get(position).setSpec_num(count);
                }
                recalcTotals();
            }
        });

        // Full width, content height. Focus and INPUT_METHOD_NEEDED let the keyboard open for
        // views inside the popup, and ADJUST_RESIZE resizes the window to fit it.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        // An outside-touchable PopupWindow needs a background drawable for outside taps to close
        // it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setAnimationStyle(StyleRes.dialogAnim);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        dismissArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        // Every path that closes the popup, whether close button, tap area, outside touch or a
        // cart or buy action, ends here. It only reports back when a listener is set, passing the
        // count text and the ext-id JSON to CommodityDetails before calling the listener.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) {
                    if (productInfo != null) {
                        selectedExtIds = buildExtIdString(productInfo.getSpec());
                        if (context instanceof CommodityDetails) {
                            ((CommodityDetails) context).setQuantityAndSpec(sumNumText.getText().toString(), selectedExtIds);
                        }
                        listener.onSpecChanged(productInfo.getSpec());
                    } else {
                        listener.onSpecChanged(null);
                    }
                }
            }
        });
    }

    /**
     * Resets each show field's sum to 0.0 and rebuilds totalNum from all counts. It then fills the
     * sums and priceSummary using the price way (2 per spec, 1 tiered) and refreshes the count and
     * summary texts.
     */
    public final void recalcTotals() {
        totalNum = 0;
        for (int k = 0; k < showFields.size(); k++) {
            showFields.get(k).setSumprice(new BigDecimal("0.0"));
        }

        // With no spec list, totalNum stays 0 and neither the count nor the summary text is
        // updated.
        if (productInfo.getSpec() == null || productInfo.getSpec().size() < 1) {
            return;
        }

        // Only positive counts add to totalNum, so a zero or negative count from the adapter adds
        // nothing.
        for (int i = 0; i < productInfo.getSpec().get(0).getSpec_value().size(); i++) {
            if (productInfo.getSpec().size() == 1) {
                int count = productInfo.getSpec().get(0).getSpec_value().get(i).getSpec_num();
                if (count > 0) {
                    totalNum += count;
                }
            } else {
                for (int j = 0; j < productInfo.getSpec().get(0).getSpec_value().get(i).getSpecValue().size(); j++) {
                    int count = productInfo.getSpec().get(0).getSpec_value().get(i).getSpecValue().get(j).getSpec_num();
                    if (count > 0) {
                        totalNum += count;
                    }
                }
            }
        }

        // Example for way 2: two values with counts 3 and 2 whose SpecProduct holds 10.00 and
        // 12.50 in the field named like a show field. That field's sum becomes 3×10.00 + 2×12.50 =
        // 55.00.
        if (productInfo.getWholesale_price_way() == 2) {
            // Price per chosen spec: sums count * spec price for every show field
            if (productInfo.getSpec().size() == 1 && productInfo.getSpec().get(0).getSpec_value().size() == 1) {
                // One spec with one value: totalNum equals that value's count, so passing totalNum
                // gives the same result as passing the count.
                SpecProduct product = productInfo.getSpec().get(0).getSpec_value().get(0).getSpecProduct();
                Logger.logMessage("logN", gson.toJson(productInfo.getSpec().get(0).getSpec_value().get(0)));
                double price = productInfo.getSpec().get(0).getSpec_value().get(0).getSpec_price();
                addSpecPrice(product, totalNum, price + "");
            } else {
                for (int i = 0; i < productInfo.getSpec().get(0).getSpec_value().size(); i++) {
                    if (productInfo.getSpec().size() == 1) {
                        int count = productInfo.getSpec().get(0).getSpec_value().get(i).getSpec_num();
                        SpecProduct product = productInfo.getSpec().get(0).getSpec_value().get(i).getSpecProduct();
                        Logger.logMessage("logN", gson.toJson(productInfo.getSpec().get(0).getSpec_value().get(i)));
                        double price = productInfo.getSpec().get(0).getSpec_value().get(i).getSpec_price();
                        addSpecPrice(product, count, price + "");
                    } else {
                        for (int j = 0; j < productInfo.getSpec().get(0).getSpec_value().get(i).getSpecValue().size(); j++) {
                            int count = productInfo.getSpec().get(0).getSpec_value().get(i).getSpecValue().get(j).getSpec_num();
                            SpecProduct product = productInfo.getSpec().get(0).getSpec_value().get(i).getSpecValue().get(j).getSpecProduct();
                            double price = productInfo.getSpec().get(0).getSpec_value().get(i).getSpecValue().get(j).getSpec_price();
                            addSpecPrice(product, count, price + "");
                        }
                    }
                }
            }

            // Rebuilt from scratch as "title:sum, " for each show field, e.g. "Price:55.00, ".
            priceSummary = "";
            Logger.logMessage("logN", gson.toJson(showFields) + "数据展示");
            for (int k = 0; k < showFields.size(); k++) {
                priceSummary += showFields.get(k).getTitle() + ":" + showFields.get(k).getSumprice() + ", ";
            }
        } else if (productInfo.getWholesale_price_way() == 1) {
            // Tiered price: the tier whose quantity range holds the total count sets the unit price
            Logger.logMessage("logN", context.getString(StringRes.mall_441) + new Gson().toJson(productInfo.getWholesale_config().getPrice()));
            // Tiers are checked in order, and the first tier whose range holds totalNum wins and
            // ends the loop. Each tier that does not match resets the summary to zeros and shows
            // its own price, so with no match the last tier's price stays on screen.
            for (int i = 0; i < productInfo.getWholesale_config().getPrice().size(); i++) {
                int maxNum = productInfo.getWholesale_config().getPrice().get(i).getMax_number();
                int minNum = productInfo.getWholesale_config().getPrice().get(i).getMin_number();
                List<WholesaleConfigBean.PriceBean> priceFields = productInfo.getWholesale_config().getPrice().get(i).getFields();
                // Price fields start at index 1: entry 1 supplies the unit price shown, and entry
                // k+1 the price for show field k, so each tier needs at least as many fields as
                // there are show fields plus one.
                BigDecimal priceVal = priceFields.get(1).getValue();

                // 0 means the tier has no upper bound
                if (maxNum == 0) {
                    maxNum = 10000000;
                }

                // Example: tiers 1–9 and 10–0 with totalNum 12. The first fails, the second's
                // upper bound becomes 10000000 and matches, and each summary value is 12 × that
                // tier's field price.
                if (totalNum >= minNum && totalNum <= maxNum) {
                    priceSummary = "";
                    priceText.setText(productInfo.getSymbol_price() + priceVal);
                    for (int k = 0; k < showFields.size(); k++) {
                        BigDecimal sumVal = new BigDecimal(totalNum).multiply(priceFields.get(k + 1).getValue());
                        priceSummary += showFields.get(k).getTitle() + ":" + sumVal + ", ";
                    }

                    // The tier price is written onto every spec value, so the ext-id JSON built
                    // later carries the tiered price rather than the per-spec one.
                    for (int k = 0; k < productInfo.getSpec().get(0).getSpec_value().size(); k++) {
                        if (productInfo.getSpec().size() == 1) {
                            productInfo.getSpec().get(0).getSpec_value().get(k).setSpec_price(priceVal.doubleValue());
                        } else {
                            for (int j = 0; j < productInfo.getSpec().get(0).getSpec_value().get(k).getSpecValue().size(); j++) {
                                productInfo.getSpec().get(0).getSpec_value().get(k).getSpecValue().get(j).setSpec_price(priceVal.doubleValue());
                            }
                        }
                    }
                    break;
                } else {
                    priceSummary = "";
                    priceText.setText(productInfo.getSymbol_price() + priceVal);
                    for (int k = 0; k < showFields.size(); k++) {
                        priceSummary += showFields.get(k).getTitle() + ":0.00, ";
                    }
                }
            }
        }

        sumNumText.setText("" + totalNum);
        // Length above 2 means at least one "title:value" entry exists, so highlighting has
        // something to color.
        if (priceSummary.length() > 2) {
            highlightSummary();
        }
    }

    /**
     * Adds count × that field's price to each show field's sum. priceText ends up showing the last
     * show field's price. Without a SpecProduct, only the first show field's sum grows, by price ×
     * count.
     */
    public final void addSpecPrice(SpecProduct product, int count, String price) {
        // Callers pass price as a double turned to text, e.g. "12.5", so the early return only
        // applies to a null or empty price with no product.
        if (product == null && TextUtils.isEmpty(price)) {
            return;
        }
        if (product != null) {
            for (int i = 0; i < showFields.size(); i++) {
                BigDecimal oldVal = showFields.get(i).getSumprice();
                BigDecimal fieldPrice = getFieldPrice(product, showFields.get(i).getName());
                BigDecimal newVal = oldVal.add(new BigDecimal(count).multiply(fieldPrice));
                showFields.get(i).setSumprice(newVal);
                priceText.setText(productInfo.getSymbol_price() + fieldPrice);
            }
        } else {
            // With no SpecProduct, for instance when a spec combination was missing from
            // product_map, only the first show field gains price × count.
            if (!TextUtils.isEmpty(price)) {
                priceText.setText(productInfo.getSymbol_price() + price);
                BigDecimal newVal = showFields.get(0).getSumprice().add(new BigDecimal(price).multiply(new BigDecimal(count)));
                showFields.get(0).setSumprice(newVal);
            }
        }
    }

    // Reads the SpecProduct field named like the show field, rounded to two decimals
    public final BigDecimal getFieldPrice(SpecProduct product, String fieldName) {
        if (product == null) return new BigDecimal("0");

        BigDecimal result = new BigDecimal("0.0");
        Field[] fields = product.getClass().getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            if (fields[i].getName().equals(fieldName)) {
                try {
                    // Example: a stored 12.345 becomes 12.35. Any exception from reading or
                    // parsing the value is logged and leaves the result at 0.0.
                    result = new BigDecimal(fields[i].get(product).toString()).setScale(2, BigDecimal.ROUND_HALF_UP);
                } catch (Exception e) {
                    Logger.logMessage("logN", e.toString());
                }
                break;
            }
        }
        Logger.logMessage("logN", result.toString());
        return result;
    }

    /**
     * Builds a JSON array with one entry per spec value whose count is positive, each holding the
     * ext id and count. With two levels each entry also holds the price. An empty ext id falls
     * back to the product's ext id, and no selected items give "".
     */
    public final String buildExtIdString(List<ProductSpecBean> specs) {
        Log.d("log", new Gson().toJson(specs));
        List<pushExt> extList = new ArrayList<>();

        if (specs.size() == 1) {
            for (int i = 0; i < specs.get(0).getSpec_value().size(); i++) {
                if (specs.get(0).getSpec_value().get(i).getSpec_num() > 0) {
                    pushExt ext = new pushExt();
                    String extId = specs.get(0).getSpec_value().get(i).getExt_id();
                    if (TextUtils.isEmpty(extId)) {
                        extId = productInfo.getProduct_ext_id();
                    }
                    ext.setIds(extId);
                    ext.setNum(specs.get(0).getSpec_value().get(i).getSpec_num());
                    extList.add(ext);
                }
            }
        } else if (specs.size() > 1) {
            for (int i = 0; i < specs.get(0).getSpec_value().size(); i++) {
                for (int j = 0; j < specs.get(0).getSpec_value().get(i).getSpecValue().size(); j++) {
                    if (specs.get(0).getSpec_value().get(i).getSpecValue().get(j).getSpec_num() > 0) {
                        pushExt ext = new pushExt();
                        String extId = specs.get(0).getSpec_value().get(i).getSpecValue().get(j).getExt_id();
                        if (TextUtils.isEmpty(extId)) {
                            extId = productInfo.getProduct_ext_id();
                        }
                        ext.setIds(extId);
                        ext.setNum(specs.get(0).getSpec_value().get(i).getSpecValue().get(j).getSpec_num());
                        ext.setPrice(specs.get(0).getSpec_value().get(i).getSpecValue().get(j).getSpec_price());
                        extList.add(ext);
                    }
                }
            }
        }

        // Returns an empty string rather than "[]" when nothing is selected, so callers can test
        // emptiness.
        return extList.size() > 0 ? gson.toJson(extList) : "";
    }

    /**
     * Builds comma-joined ext ids and counts in matching order for the cart call, e.g. "11,12" and
     * "3,2". Unlike buildExtIdString, it keeps empty ext ids as they are.
     */
    public final PifaAddCarBean buildAddCarBean(List<ProductSpecBean> specs) {
        Log.d("log", new Gson().toJson(specs));
        PifaAddCarBean carBean = new PifaAddCarBean();
        String extIds = "";
        String nums = "";

        if (specs.size() == 1) {
            for (int i = 0; i < specs.get(0).getSpec_value().size(); i++) {
                if (specs.get(0).getSpec_value().get(i).getSpec_num() > 0) {
                    extIds += specs.get(0).getSpec_value().get(i).getExt_id() + ",";
                    nums += specs.get(0).getSpec_value().get(i).getSpec_num() + ",";
                }
            }
        } else if (specs.size() > 1) {
            for (int i = 0; i < specs.get(0).getSpec_value().size(); i++) {
                for (int j = 0; j < specs.get(0).getSpec_value().get(i).getSpecValue().size(); j++) {
                    if (specs.get(0).getSpec_value().get(i).getSpecValue().get(j).getSpec_num() > 0) {
                        extIds += specs.get(0).getSpec_value().get(i).getSpecValue().get(j).getExt_id() + ",";
                        nums += specs.get(0).getSpec_value().get(i).getSpecValue().get(j).getSpec_num() + ",";
                    }
                }
            }
        }

        // Strips the trailing comma. The synthetic no-spec value with ext id "" and count 4 gives
        // "," and then "", which onClick replaces with the product's ext id.
        if (extIds.endsWith(",")) {
            extIds = extIds.substring(0, extIds.length() - 1);
        }
        if (nums.endsWith(",")) {
            nums = nums.substring(0, nums.length() - 1);
        }

        carBean.setExtid(extIds);
        carBean.setNum(nums);
        return carBean;
    }

    // Colors the value part of every "title:value, " entry of the summary
    public final void highlightSummary() {
        SpannableStringBuilder builder = new SpannableStringBuilder(priceSummary);
        int startIndex = 0;
        for (int k = 0; k < showFields.size(); k++) {
            int colonIndex = showFields.get(k).getTitle().length() + startIndex + 1;
            int commaIndex = priceSummary.indexOf(",", colonIndex);
            if (commaIndex < 0) {
                commaIndex = priceSummary.length();
            }
            builder.setSpan(new ForegroundColorSpan(0xFF28CAF3), colonIndex, commaIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            startIndex = commaIndex + 1;
        }
        sumPriceText.setText(builder);
    }

    /**
     * Resets both buttons to their default look, then picks a mode. A null or empty action shows
     * both buttons, or only buy when sold out. "addcar" turns the cart button into the confirm
     * button and hides buy, while "buy" does the reverse. The popup then opens at the bottom.
     */
    public void showActions(String action) {
        buyButton.setVisibility(View.VISIBLE);
        cartButton.setVisibility(View.VISIBLE);
        cartButton.setTextColor(context.getResources().getColor(ColorRes.default_button_color));
        cartButton.setBackgroundResource(ColorRes.default_top_background_color);
        buyButton.setBackgroundResource(ColorRes.default_button_color);

        if (TextUtils.isEmpty(action)) {
            cartButton.setText(StringRes.mall_866);
            buyButton.setText(StringRes.mall_611);
            if (soldOut) {
                buyButton.setBackgroundResource(ColorRes.default_button_color);
                cartButton.setVisibility(View.GONE);
            }
        } else if (action.equals("addcar")) {
            cartButton.setText(StringRes.ok);
            cartButton.setTextColor(context.getResources().getColor(ColorRes.default_button_text_color));
            cartButton.setBackgroundResource(ColorRes.default_button_color);
            buyButton.setVisibility(View.GONE);
        } else if (action.equals("buy")) {
            buyButton.setText(StringRes.ok);
            buyButton.setBackgroundResource(ColorRes.default_button_color);
            cartButton.setVisibility(View.GONE);
        }

        if (popupWindow != null && popupView != null) {
            popupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Used from bindData when the product cannot be added to the cart. It only hides the cart
     * button and restyles buy, so buying remains possible.
     */
    public final void setSoldOut() {
        soldOut = true;
        cartButton.setVisibility(View.GONE);
        buyButton.setBackgroundResource(DrawableRes.lin_31befe_bg);
    }

    public void setListener(SpecChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Dismissing here also runs the dismiss listener, so every cart or buy action also reports the
     * spec and counts back.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == IdRes.product_colse) {
            popupWindow.dismiss();
        } else if (id == IdRes.addgouwuche) {
            // Without a logged-in account, the user is sent to the login screen and nothing is
            // added.
            if (AppContext.getInstance().getAccount() == null) {
                ActivityRouter.startEmptyContentActivity(context, "com.app.lg4e.ui.fragment.login.LoginFragment");
                return;
            }
            // The toast message wraps minOrder between two string resources. With a moq of 5 and 3
            // items chosen, nothing is added.
            if (minOrder > totalNum) {
                Toast.makeText(context, context.getString(StringRes.mall_442) + minOrder + context.getString(StringRes.mall_443), Toast.LENGTH_SHORT).show();
                return;
            }
            if (productInfo != null) {
                PifaAddCarBean carBean = buildAddCarBean(productInfo.getSpec());
                // When no ext ids were collected, the product's own ext id is used, which covers
                // the single no-spec value.
                if (TextUtils.isEmpty(carBean.getExtid())) {
                    carBean.setExtid(productInfo.getProduct_ext_id());
                }
                ((CommodityDetails) context).addToCart(productInfo.getProduct_id() + "", carBean.getNum() + "", carBean.getExtid());
                popupWindow.dismiss();
            }
        } else if (id == IdRes.goumai) {
            if (AppContext.getInstance().getAccount() == null) {
                ActivityRouter.startEmptyContentActivity(context, "com.app.lg4e.ui.fragment.login.LoginFragment");
                return;
            }
            // Buying needs at least one unit. The raised value stays in the field, so later cart
            // taps also need at least one.
            if (minOrder <= 0) {
                minOrder = 1;
            }
            if (minOrder > totalNum) {
                Toast.makeText(context, context.getString(StringRes.mall_442) + minOrder + context.getString(StringRes.mall_443), Toast.LENGTH_SHORT).show();
                return;
            }
            if (productInfo != null) {
                String extIds = buildExtIdString(productInfo.getSpec());
                selectedExtIds = extIds;
                ((CommodityDetails) context).buyNow(extIds);
                popupWindow.dismiss();
            }
        } else if (id == IdRes.topimg) {
            // Sends the thumbnail's screen position and size along with the product image to the
            // Photo screen. The view here is the top image itself, because only that view routes
            // this id to onClick.
            ArrayList<LocationBean> locations = new ArrayList<>();
            int[] loc = new int[2];
            topImage.getLocationOnScreen(loc);

            LocationBean locationBean = new LocationBean();
            locationBean.setLocationX(loc[0]);
            locationBean.setLocationY(loc[1]);
            locationBean.setWidth(view.getWidth());
            locationBean.setHeight(view.getHeight());
            locations.add(locationBean);

            ArrayList<String> images = new ArrayList<>();
            images.add(productInfo.getImage());

            Intent intent = new Intent(context, Photo.class);
            intent.putExtra("images", images);
            intent.putExtra("position", 0);
            Bundle extras = new Bundle();
            extras.putSerializable("locationlist", locations);
            intent.putExtras(extras);
            context.startActivity(intent);
        }
    }
}
