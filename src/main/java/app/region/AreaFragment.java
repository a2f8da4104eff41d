/*
 * Shows the child areas of one parent code at one level as a plain text list. newInstance stores
 * the code and level in the arguments; onCreateView builds the list, requests the children and
 * fills in the names when they arrive. A tap hands the matching City and the level to the host
 * activity, which must implement OnAreaSelectedListener.
 */
package app.region;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import common.app.base.model.http.bean.Result;
import common.app.mall.db.City;
import common.app.model.CommonDataRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * 一级地区列表（basic/area/GetChildArea：上级 code 与级别），点选后交给所在页面的 OnAreaSelectedListener
 */
public class AreaFragment extends Fragment {

    public interface OnAreaSelectedListener {
        void onCitySelected(City city, int level, boolean isGlobalClick);
    }

    /**
     * Kept in the same order as the adapter's names, so a tapped position indexes the same City;
     * replaced whole when data arrives.
     */
    public List<City> cities = new ArrayList<>();

    public static AreaFragment newInstance(String parentCode, int level) {
        AreaFragment fragment = new AreaFragment();
        Bundle bundle = new Bundle();
        bundle.putString("code", parentCode);
        bundle.putInt("level", level);
        fragment.setArguments(bundle);
        return fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getContext());
        int level = getArguments().getInt("level");
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) ->
                ((OnAreaSelectedListener) getActivity()).onCitySelected(cities.get(position), level, false));
        CommonDataRepository.getInstance().getAreaChild(getArguments().getString("code"), String.valueOf(level), data -> {
            Result<List<City>> result = (Result<List<City>>) data;
            if (!result.isSuccess() || result.getData() == null) {
                // On failure or missing data, shows the server's info text only while the fragment
                // still has a context, and leaves the list unchanged.
                if (getContext() != null) Toast.makeText(getContext(), result.getInfo(), Toast.LENGTH_SHORT).show();
                return;
            }
            cities = result.getData();
            // Clears before adding, so the adapter's rows match the new cities list one to one.
            adapter.clear();
            for (City city : cities) adapter.add(city.getName());
        });
        return listView;
    }
}
