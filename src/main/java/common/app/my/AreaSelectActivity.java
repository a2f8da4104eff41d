/*
 * Lets the user drill down through region lists (province, then city, then district, and
 * optionally street) and hands the picks back to the caller. onCreate chooses the first
 * AreaFragment list from the intent extras. Each onCitySelected callback records the chosen City
 * in selectedArea. It then either stacks the next level's fragment or finishes with RESULT_OK and
 * selectedArea under "addressInfo". Every deeper list goes on the back stack, so the title bar's
 * left button and the home item step back one level before closing.
 */
package common.app.my;

import app.bus.IdRes;
import app.bus.LayoutRes;
import app.region.AreaFragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import common.app.mall.BaseActivity;
import common.app.mall.db.City;
import common.app.ui.view.TitleBarView;

/**
 * @描述 省市區縣選擇
 */
public class AreaSelectActivity extends BaseActivity implements AreaFragment.OnAreaSelectedListener {
    /*顶部标题栏**/
    public TitleBarView titleBar;
    /*省市区修改需要加载的级别**/
    public String countryId = null;
    public String cityId = null;
    /*已选中的省市区**/
    public SelectedArea selectedArea = new SelectedArea();
    /*省市区级别fragment**/
    public Fragment provinceFragment;//省级
    /**
     * cityFragment and districtFragment are only assigned when onCitySelected pushes them, so they
     * stay null when the flow starts below that level.
     */
    public Fragment cityFragment;//市级
    public Fragment districtFragment;//地区
    /**
     * useFourLevel adds a street list after a district is picked, and useTwoLevel ends the flow
     * once a city is picked; both come from intent extras and default to false.
     */
    public boolean useFourLevel = false;
    public boolean useTwoLevel = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_area_select);
        ButterKnife.bind(this);
        countryId = getIntent().getStringExtra("countryId");
        cityId = getIntent().getStringExtra("cityId");
        useFourLevel =  getIntent().getBooleanExtra("useFourLevel",false);
        useTwoLevel =  getIntent().getBooleanExtra("useTwoLevel",false);

        //筛选需要加载的地区列表的顶级id
        if (TextUtils.isEmpty(countryId) && TextUtils.isEmpty(cityId)) {
            // If both ids are passed, countryId wins. With neither, the first list is built from
            // an empty id at level 1. For example, only cityId "12" gives newInstance("12", 3).
            provinceFragment = AreaFragment.newInstance("", 1);
        } else if (!TextUtils.isEmpty(countryId)) {
            provinceFragment = AreaFragment.newInstance(countryId, 4);
        } else if (!TextUtils.isEmpty(cityId)) {
            provinceFragment = AreaFragment.newInstance(cityId, 3);
        }
        // The first list is added without an addToBackStack(null) call, unlike the deeper lists.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace puts the first list into IdRes.content. Because it is not added to the back
        // stack, a back-stack count of zero means the first list is the one showing.
        transaction.replace(IdRes.content, provinceFragment);
        transaction.commit();

        titleBar = findViewById(IdRes.title_bar);
        titleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {

            @Override
            public void leftClick() {
                // With no entries left only the first list is on screen, so the activity closes;
                // otherwise popping undoes the last hide-and-add and the previous list shows
                // again.
                if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    finish();
                } else {
                    getSupportFragmentManager().popBackStack();
                }
            }

            @Override
            public void rightClick() {

            }
        });
    }

    /**
     * 选择結果回调
     */
    @Override
    public void onCitySelected(City city, int level, boolean isGlobalClick) {
        // A null pick is ignored without recording anything or closing.
        if (city == null) return;

        boolean returnResult = false;
        // The transaction is only committed on the branches that push a deeper list; when the flow
        // ends here it is left uncommitted.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The level reported by the fragment decides which SelectedArea field is filled and
        // whether to go deeper; a level outside 1 to 4 fills nothing.
        switch (level) {
            case 1:
                selectedArea.province = city;
                // A global click ends the flow at the current level instead of opening the next
                // list. For example, a global click on a province returns with only province set.
                if (isGlobalClick) {
                    returnResult = true;
                } else {
                    transaction.hide(provinceFragment);
                    // The next list is keyed by the picked City's code as a string. The previous
                    // list is hidden rather than removed, so popping the back stack can show it
                    // again with its state.
                    transaction.add(IdRes.content, cityFragment = AreaFragment.newInstance(city.getCode() + "", 2));
                    transaction.addToBackStack(null);
                    transaction.commit();
                }
                break;
            case 2:
                selectedArea.city = city;
                // With useTwoLevel a city pick always closes the flow, whether or not it was a
                // global click.
                if (useTwoLevel) {
                    returnResult = true;
                } else {
                    if (isGlobalClick) {
                        returnResult = true;
                    } else {
                        transaction.hide(cityFragment);
                        transaction.add(IdRes.content, districtFragment = AreaFragment.newInstance(city.getCode() + "", 3));
                        transaction.addToBackStack(null);
                        transaction.commit();
                    }
                }
                break;
            case 3:
                selectedArea.district = city;
                if (useFourLevel) {
                    if (isGlobalClick) {
                        returnResult = true;
                    } else {
                        // When the flow started at the district level, districtFragment was never
                        // created and the first list is the one on screen, so that one is hidden
                        // instead.
                        transaction.hide(districtFragment != null ? districtFragment : provinceFragment);
                        transaction.add(IdRes.content, AreaFragment.newInstance(city.getCode() + "", 4));
                        transaction.addToBackStack(null);
                        transaction.commit();
                    }
                } else {
                    // Without useFourLevel a district pick always closes the flow.
                    returnResult = true;
                }
                break;
            case 4:
                selectedArea.street = city;
                returnResult = true;
                break;
        }

        if (isGlobalClick || returnResult) {
            Intent intent = new Intent();
            // Fields for levels never reached stay null. For example, a two-level pick returns
            // province and city, with district and street null.
            intent.putExtra("addressInfo", selectedArea);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Carries the chosen City levels back through the activity result. writeToParcel and the
     * Parcel constructor must keep the same field order (province, city, district, street), or
     * values land in the wrong fields.
     */
    public static class SelectedArea implements Parcelable {
        public SelectedArea() {
        }

        public City province;
        public City city;
        public City district;
        public City street;

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.province, flags);
            dest.writeParcelable(this.city, flags);
            dest.writeParcelable(this.district, flags);
            dest.writeParcelable(this.street, flags);
        }

        public SelectedArea(Parcel in) {
            // Each field is read with City's class loader so the nested Parcelable can be rebuilt;
            // unset levels written as null come back as null.
            this.province = in.readParcelable(City.class.getClassLoader());
            this.city = in.readParcelable(City.class.getClassLoader());
            this.district = in.readParcelable(City.class.getClassLoader());
            this.street = in.readParcelable(City.class.getClassLoader());
        }

        public static final Creator<SelectedArea> CREATOR = new Creator<SelectedArea>() {
            @Override
            public SelectedArea createFromParcel(Parcel source) {
                return new SelectedArea(source);
            }

            @Override
            public SelectedArea[] newArray(int size) {
                return new SelectedArea[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home item steps back like the title bar's left button: it pops a level if
        // one is stacked, otherwise it finishes.
        if (item.getItemId() == android.R.id.home) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            if (fragmentManager.getBackStackEntryCount() > 0) {
                fragmentManager.popBackStack();
            } else {
                finish();
            }
            return true;
        }
        return true;
    }
}
