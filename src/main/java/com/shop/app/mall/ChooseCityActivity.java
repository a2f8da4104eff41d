/*
 * Lets the user pick a city and hands it back to the calling screen as a result intent carrying
 * "cityName" and "cityId", then finishes. The current location city comes from the launch extras,
 * the hot-city grid is filled from the view model's cities data once loaded, and tapping a letter
 * fills a second grid from a local CityImpl query. Each grid's click listener indexes the same
 * list that was last given to that grid's adapter.
 */
package com.shop.app.mall;

import androidx.lifecycle.Observer;

import module.mall.main.R;
import mall.data.remote.MallViewModel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shop.app.mall.adapter.CityListAdapter;
import com.shop.app.mall.adapter.LetterAdapter;

import common.app.mall.db.City;
import common.app.mall.db.CityImpl;
import common.app.mvvm.base.BaseActivity;
import common.app.ui.view.NoScrollGridView;
import common.app.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class ChooseCityActivity extends BaseActivity<MallViewModel> {
    public NoScrollGridView hotCityList;
    public NoScrollGridView letterList;
    public NoScrollGridView cityListView;
    public CityListAdapter hotCityAdapter, cityAdapter;
    public TitleBarView titleBar;
    public TextView currentCity, chooseLetter;
    public LetterAdapter letterAdapter;
    /**
     * Backs the hot-city grid; replaced whole by each non-null value the cities observer receives,
     * so positions in that grid map straight into it.
     */
    public List<City> cityList = new ArrayList<City>();
    /**
     * Fixed index letters shown in the letter grid, in this order; a letter's grid position is its
     * index here and in letterKeys.
     */
    public String[] letterArray = {"A", "B", "C", "D", "E", "F", "G", "H",
            "I", "J", "K", "L", "M", "N", "P", "Q", "R", "S", "T", "W", "X", "Y", "Z"};
    /**
     * Result of the last letter query and the list held by cityAdapter, so a tap at position p in
     * the city grid reads element p here.
     */
    public List<City> queriedCities = new ArrayList<City>();
    /**
     * Filled once from letterArray in initView and shared by the letter grid's adapter and its
     * click handler.
     */
    public List<String> letterKeys = new ArrayList<String>();
    public LinearLayout chooseLetterLayout;
    public String locationCity = "";
    public String locationCityId = "";

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_choose_city;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // getStringExtra returns null when the extra is absent, so both empty-string defaults can
        // become null here.
        locationCity = getIntent().getStringExtra("LocationCity");
        locationCityId = getIntent().getStringExtra("LocationCityId");
        titleBar =  findViewById(R.id.title_bar);
        currentCity =  findViewById(R.id.current_city);
        chooseLetter =  findViewById(R.id.choose_letter);
        chooseLetterLayout =  findViewById(R.id.choose_letter_lin);
        hotCityList =  findViewById(R.id.hot_city_list);
        letterList =  findViewById(R.id.letter_list);
        cityListView =  findViewById(R.id.city_list);
        hotCityAdapter = new CityListAdapter(this);
        cityAdapter = new CityListAdapter(this);
        letterAdapter = new LetterAdapter(this);
        hotCityList.setAdapter(hotCityAdapter);
        cityListView.setAdapter(cityAdapter);
        letterList.setAdapter(letterAdapter);
        currentCity.setText(locationCity);
        currentCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing the current city sends back the launch extras unchanged, with
                // RESULT_OK, to the activity that started this one.
                Intent intent = new Intent(ChooseCityActivity.this, ShopList.class);
                intent.putExtra("cityName", locationCity);
                intent.putExtra("cityId", locationCityId);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        hotCityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ChooseCityActivity.this, ShopList.class);
                intent.putExtra("cityName", cityList.get(position).getName());
                // The code is prefixed with "" to turn it into a String, so the receiver reads
                // cityId as a string extra in every branch.
                intent.putExtra("cityId", "" + cityList.get(position).getCode());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ChooseCityActivity.this, ShopList.class);
                intent.putExtra("cityName", queriedCities.get(position).getName());
                intent.putExtra("cityId", "" + queriedCities.get(position).getCode());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        letterList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Show the cities whose key starts with the chosen letter
                CityImpl impl = new CityImpl();
                // A fresh CityImpl per tap; the key is the tapped letter, for example position 0
                // queries "A".
                queriedCities = impl.queryCityKey(letterKeys.get(position));
                cityAdapter.setCities(queriedCities);
                cityAdapter.notifyDataSetChanged();
                chooseLetter.setText(letterKeys.get(position));
                // The header showing the chosen letter stays hidden until a letter has been
                // tapped.
                chooseLetterLayout.setVisibility(View.VISIBLE);
            }
        });
        titleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
        // Copies letterArray in order, so 23 keys are added; initView must run once, or the keys
        // would repeat.
        for (int i = 0; i < letterArray.length; i++) {
            letterKeys.add(letterArray[i]);
        }
        letterAdapter.setCityNames(letterKeys);
        letterAdapter.notifyDataSetChanged();
        // Loaded cities fill the hot city list
        getViewModel().observe(getViewModel().cities,new Observer<List<City>>() {
            @Override
            public void onChanged(List<City> data) {
                disLoading();
                // A null value hides the loading state but keeps the previous cityList and
                // hot-city contents.
                if (data!=null){
                    cityList= data;
                    hotCityAdapter.setCities(cityList);
                    hotCityAdapter.notifyDataSetChanged();
                }
            }
        });
        // Starts the load with an empty parameter map; the observer is registered first so the
        // loaded list reaches the hot-city grid.
        viewModel.loadCities(new TreeMap<>());
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {}
}
