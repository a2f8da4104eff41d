/*
 * Shows a two-pane shop category screen: a list of top-level categories on one side and, for the
 * chosen one, a CategoryListFragment in the product_data container. On start it restores the
 * category list from the ACache disk cache under "category", then requests a fresh list through
 * MallViewModel. Each list that arrives is cached again, one entry is marked chosen, and
 * selectCategory loads that category's cached sub-categories before requesting fresh ones.
 * Sub-category lists are handed to the fragment kept in categoryAdapters for that id. Tapping
 * another category hides the current fragment and shows a reused or newly created one.
 */
package com.shop.app.mall;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.shop.app.R;
import mall.data.remote.MallViewModel;
import OooO0oo.OooOoo0.OooO00o.oOO00O.commodity.CategoryListFragment;
import app.address.adapter.CategoryAdapter;
import app.ui.widget.LoadingDialog;
import app.util2.ACache;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.FragmentManager;

import com.shop.app.mall.bean.CategoryBean;
import com.shop.app.mall.bean.NewCategoryBean;
import com.shop.app.mall.shoppingcart.ShoppingCartFragment;

import common.app.base.fragment.mall.model.ProductEntity;
import common.app.mvvm.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Category extends BaseActivity<MallViewModel> implements View.OnClickListener {

    /**
     * Read from the "cid" extra; "0" is turned into "", and an empty or null value is replaced
     * with the first category's id once a list is restored or received.
     */
    public String categoryId;
    public ListView listView;
    public FragmentManager fragmentManager;
    /**
     * The fragment currently shown. It starts as an instance with no category id and is reassigned
     * on every tap that changes the selection.
     */
    public CategoryListFragment productFragment = new CategoryListFragment();
    public Gson gson = new Gson();
    public List<CategoryBean> categories = new ArrayList<>();
    public CategoryAdapter adapter;
    public ACache dataCache;
    public List<ProductEntity> products = new ArrayList<>();
    public List<NewCategoryBean> subCategories = new ArrayList<>();
    /**
     * Category id to fragment, so returning to a category shows its existing fragment instead of
     * adding another one to the container.
     */
    public Map<String, CategoryListFragment> categoryAdapters = new HashMap<String, CategoryListFragment>();

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_category;
    }

    @Override
    public void initView(View savedInstanceState) {
        super.initView(savedInstanceState);
        categoryId = getIntent().getStringExtra("cid");
        // "0" means no preselected category, so it follows the same path as a missing extra.
        if (categoryId != null && "0".equals(categoryId)) {
            categoryId = "";
        }
        new LoadingDialog(this, "数据加载中...");
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.shoppingcar).setOnClickListener(this);
        findViewById(R.id.seach_text).setOnClickListener(this);
        listView = (ListView) findViewById(R.id.titlelistview);
        fragmentManager = getSupportFragmentManager();
        // The first fragment is added and then shown in a separate transaction before any category
        // is known.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.product_data, productFragment);
        transaction.commit();
        FragmentTransaction showTransaction = fragmentManager.beginTransaction();
        showTransaction.show(productFragment);
        showTransaction.commit();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap on the already chosen row does nothing. Otherwise every flag is cleared
                // and only the tapped row is set, so the adapter draws exactly one selection.
                if (categories.get(position).getIschoose() == 0) {
                    for (int i = 0; i < categories.size(); i++) {
                        categories.get(i).setIschoose(0);
                    }
                    categories.get(position).setIschoose(1);
                    adapter.notifyDataSetChanged();
                    // Hide the visible fragment before swapping, or both would show in the same
                    // container.
                    FragmentTransaction transaction3 = fragmentManager.beginTransaction();
                    transaction3.hide(productFragment);
                    transaction3.commit();
                    // On a miss a new fragment gets the tapped id, is added, shown and registered;
                    // on a hit it is only shown again.
                    productFragment = categoryAdapters.get(categories.get(position).getCategory_id());
                    if (productFragment == null) {
                        productFragment = new CategoryListFragment();
                        productFragment.setCategoryId(categories.get(position).getCategory_id());
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.add(R.id.product_data, productFragment);
                        transaction.commit();
                        FragmentTransaction showTransaction = fragmentManager.beginTransaction();
                        showTransaction.show(productFragment);
                        showTransaction.commit();
                        categoryAdapters.put(categories.get(position).getCategory_id(), productFragment);
                    } else {
                        FragmentTransaction showTransaction = fragmentManager.beginTransaction();
                        showTransaction.show(productFragment);
                        showTransaction.commit();
                    }
                }
            }
        });
        getViewModel().observe(getViewModel().categories, new Observer<List<CategoryBean>>() {

            @Override
            public void onChanged(List<CategoryBean> categoryBeans) {
                disLoading();
                if (categoryBeans != null) {
                    categories = categoryBeans;
                    // Saved for restoreCategories on the next launch. The save comes before the
                    // emptiness check, so an empty list is cached too.
                    dataCache.putString("category", gson.toJson(categories));
                    if (categories == null || categories.size() < 1) {
                        return;
                    }
                    // With no preselection the first entry wins: cid "0" becomes "", so for ids 5
                    // and 12 category "5" is marked and loaded.
                    if (categoryId == null || categoryId.length() <= 0) {
                        categories.get(0).setIschoose(1);
                        String firstCategoryId = categoryId = categories.get(0).getCategory_id() + "";
                        selectCategory(firstCategoryId);
                        setupAdapter(categories);
                    } else {
                        // If cid was "12" and the list holds 5 and 12, the second row is marked
                        // and "12" returned; a cid that is absent returns "" and the first
                        // category is used.
                        String categoryIdChoosed = markSelectedCategory();
                        if (TextUtils.isEmpty(categoryIdChoosed)) {
                            // 传入的分类不在列表中时，改选第一个分类
                            categories.get(0).setIschoose(1);
                            categoryId = categories.get(0).getCategory_id() + "";
                            selectCategory(categoryId);
                            setupAdapter(categories);
                        } else {
                            selectCategory(categoryId);
                            setupAdapter(categories);
                        }
                    }
                }
            }
        });
        getViewModel().observe(getViewModel().newCategories, new Observer<List<NewCategoryBean>>() {

            @Override
            public void onChanged(List<NewCategoryBean> categoryBeans) {
                disLoading();
                if (categoryBeans != null) {
                    subCategories = categoryBeans;
                    // The cache key and the fragment lookup use the categoryId field, which only
                    // the category observer and restoreCategories set; taps in the list do not
                    // change it.
                    dataCache.putString("categorylistss" + categoryId, gson.toJson(subCategories));
                    cacheSubCategories(categoryId, subCategories);
                }
            }
        });
        // Restoring first puts cached rows on screen and creates dataCache; the network request
        // then replaces them through the categories observer.
        restoreCategories();
        requestCategories();
    }

    public final void requestCategories() {
        // Asks for top-level categories: parent id "0", navigation entries, flat list.
        Map<String, Object> params = new TreeMap<>();
        params.put("category_id", "0");
        params.put("is_nav", "1");
        params.put("is_tree", "no");
        viewModel.loadCategories(params);
    }

    /**
     * 标注选择的对象
     *
     * @return 选中分类的id，未找到时返回空串
     */
    public final String markSelectedCategory() {
        // Stops at the first match, so a duplicate id later in the list is not marked.
        String cateId = "";
        for (int i = 0; i < categories.size(); i++) {
            cateId = categories.get(i).getCategory_id() + "";
            if (cateId.equals(categoryId)) {
                categories.get(i).setIschoose(1);
                return cateId;
            }
        }
        return "";
    }

    public void cacheSubCategories(String categoryId, List<NewCategoryBean> categoryBeans) {
        // With no entry yet, the current productFragment takes the id and is registered only when
        // showCategories returns true; a false result leaves it unregistered, so the next call
        // tries again.
        if (categoryAdapters.get(categoryId) == null) {
            productFragment.setCategoryId(categoryId);
            if (productFragment.showCategories(categoryBeans)) {
                categoryAdapters.put(categoryId, productFragment);
            }
        } else {
            categoryAdapters.get(categoryId).showCategories(categoryBeans);
        }
    }

    /**
     * 从缓存加载子分类和商品
     *
     * @param cid 分类id
     */
    public void loadSubCategories(String cid) {
        String catelssCache = dataCache.getString("categorylistss" + cid);
        String catepoductCache = dataCache.getString("categoryproduct" + cid);
        // Cached strings of four characters or fewer are skipped, and the lists from an earlier
        // call stay in place.
        if (catepoductCache != null && catepoductCache.length() > 4) {
            products = (List<ProductEntity>) gson.fromJson(catepoductCache, new TypeToken<List<ProductEntity>>() {
            }.getType());
        }
        if (catelssCache != null && catelssCache.length() > 4) {
            subCategories = (List<NewCategoryBean>) gson.fromJson(catelssCache, new TypeToken<List<NewCategoryBean>>() {
            }.getType());
        }
        // Returns only when both lists are empty. products is read here but only subCategories is
        // handed on.
        if ((products == null || products.size() == 0) && (subCategories == null || subCategories.size() == 0)) {
            return;
        }
        cacheSubCategories(cid, subCategories);
    }

    // 从缓存恢复分类列表
    public final void restoreCategories() {
        // The cache instance is created here, so this must run before loadSubCategories or any
        // observer writes to dataCache.
        dataCache = ACache.getInstance(this);
        String lssCache = dataCache.getString("category");
        if (lssCache != null && lssCache.length() > 4) {
            categories = (List<CategoryBean>) gson.fromJson(lssCache, new TypeToken<List<CategoryBean>>() {
            }.getType());
            if (categories == null || categories.size() < 1) {
                return;
            }
            // A non-null id, including "" from cid "0", loads its cached sub-categories and marks
            // the first row whose id string equals it; no row is marked if none match.
            if (categoryId != null) {
                loadSubCategories(categoryId);
                for (int i = 0; i < categories.size(); i++) {
                    if ((categories.get(i).getCategory_id() + "").equals(categoryId)) {
                        categories.get(i).setIschoose(1);
                        break;
                    }
                }
            } else {
                // Without an id the first category is chosen and its id stored, so the later
                // network response keeps this choice.
                categories.get(0).setIschoose(1);
                categoryId = categories.get(0).getCategory_id() + "";
                loadSubCategories(categoryId);
            }
            setupAdapter(categories);
        }
    }

    /**
     * 从缓存加载分类，并请求该分类下的子分类
     *
     * @param id 分类id
     */
    public void selectCategory(String id) {
        // Cached sub-categories appear at once; the fresh list arrives later in the newCategories
        // observer.
        loadSubCategories(id);
        Map<String, Object> params = new TreeMap<>();
        params.put("category_id", id + "");
        viewModel.loadNewCategories(params);
    }

    // 设置分类列表的适配器
    public void setupAdapter(List<CategoryBean> beans) {
        // A null or empty list is ignored and the previous adapter stays bound.
        if (beans != null && beans.size() > 0) {
            categories = beans;
            adapter = new CategoryAdapter(this, beans);
            listView.setAdapter(adapter);
        }
    }

    @Override
    public void onClick(View state) {
        // Back closes the screen; the cart and search views each open another screen on top of
        // this one.
        int id = state.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.shoppingcar) {
            startActivity(ShoppingCartFragment.getIntent(this));
        } else if (id == R.id.seach_text) {
            startActivity(new Intent(this, Search.class));
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

}
