/*
 * City picker for two flows chosen by the intent's Mode: hour-room cities or tail-room (WF)
 * cities. onCreate wires up the list and the header, and loadData fetches the city list into the
 * CityDataManager singleton. showCities then fills the list from it and matches the located city
 * name against the same set. Picking a city, from the list or the located-city header, saves it to
 * that mode's session stores, posts change events for other screens and closes the page. When no
 * hour city was saved before, it opens MainActivity first.
 */
package com.garveno.hotel.city.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.garveno.hotel.R;
import com.garveno.hotel.city.adapter.CityListAdapter;
import com.garveno.hotel.city.data.entity.CityEntity;
import com.garveno.hotel.city.data.entity.CityListEntity;
import com.garveno.hotel.city.data.repository.CityRepositoryImpl;
import com.garveno.hotel.city.model.CityDataManager;
import com.garveno.hotel.common.BaseActivity;
import com.garveno.hotel.common.data.CitySession;
import com.garveno.hotel.common.data.UserLocation;
import com.garveno.hotel.common.session.HFCitySelectedSession;
import com.garveno.hotel.common.session.WFCitySelectedSession;
import com.garveno.hotel.common.subscriber.BaseSubscriber;
import com.garveno.hotel.common.util.GsonUtil;
import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.main.activity.MainActivity;
import com.garveno.hotel.main.event.ChangeCityEvent;
import com.garveno.hotel.main.event.ChangeWFCityEvent;
import com.garveno.hotel.main.event.EmptyEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市选择
 */
public class CityListActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * HOUR 钟点房城市（未指定时），WF 尾房城市
     */
    public enum Mode {
        HOUR, WF
    }

    /**
     * Key under which start stores the Mode; Mode is an enum and so travels as a Serializable.
     */
    private static final String EXTRA_MODE = "intent_city_list_mode";

    private Mode mode;
    /**
     * 首次选择城市时（还没有已选城市），选完后进入首页
     */
    private boolean firstChoice;
    private List<CityEntity> cities = new ArrayList<>();
    private CityListAdapter adapter;
    private CityEntity locatedCity;
    private TextView cityNameView;
    private TextView noOpenView;
    private TextView locationStatusView;

    public static void start(Context context, Mode mode) {
        Intent intent = new Intent(context, CityListActivity.class);
        intent.putExtra(EXTRA_MODE, mode);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_list);
        // A missing extra, e.g. when launched without start, falls back to HOUR.
        mode = (Mode) getIntent().getSerializableExtra(EXTRA_MODE);
        if (mode == null) {
            mode = Mode.HOUR;
        }
        // Decided once here, before any selection is saved, so it still holds when selectCity
        // runs.
        firstChoice = mode == Mode.HOUR && CitySession.getSelectedCity(this) == null;
        setTitleText("选择城市");
        cityNameView = (TextView) findViewById(R.id.tv_cityName);
        noOpenView = (TextView) findViewById(R.id.tv_noOpen);
        locationStatusView = (TextView) findViewById(R.id.tv_location_status);
        findViewById(R.id.progress_bar_loading).setVisibility(View.GONE);
        findViewById(R.id.layout_location).setOnClickListener(this);
        ListView listView = (ListView) findViewById(R.id.lv_city);
        adapter = new CityListAdapter(this, cities);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        loadData(true);
    }

    @Override
    protected void loadData(boolean refresh) {
        super.loadData(refresh);
        showLoading();
        CityRepositoryImpl.getInstance(this).getCityList().subscribe(new BaseSubscriber<ApiResponse<CityListEntity>>() {
            @Override
            public void onNext(ApiResponse<CityListEntity> response) {
                super.onNext(response);
                // A response without data is shown as an error and leaves the cached lists as they
                // were.
                if (response == null || response.getFirstData() == null) {
                    showDefaultError();
                    return;
                }
                CityDataManager.getInstance().updateCities(response.getFirstData());
                showCities();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showDefaultError();
            }
        });
    }

    /**
     * 钟点房列表为热门城市加有酒店的城市，尾房列表为有尾房的城市
     */
    private void showCities() {
        CityDataManager manager = CityDataManager.getInstance();
        cities.clear();
        // The list object is shared with the adapter, so it is refilled in place rather than
        // replaced.
        cities.addAll(mode == Mode.WF ? manager.getFeaturedCities() : manager.getHotCities());
        adapter.notifyDataSetChanged();
        String locatedName = UserLocation.getUserCityName();
        // Without a located city name, locatedCity stays as it was (null on first load), so
        // tapping the header does nothing.
        if (TextUtils.isEmpty(locatedName)) {
            locationStatusView.setVisibility(View.VISIBLE);
            locationStatusView.setText("无法获取当前城市");
        } else {
            locationStatusView.setVisibility(View.GONE);
            cityNameView.setText(locatedName);
            // The located city counts only if it is in the mode's list; otherwise the not-open
            // hint shows and the header cannot select it.
            locatedCity = mode == Mode.WF ? manager.findFeaturedCity(locatedName) : manager.findHotCity(locatedName);
            noOpenView.setVisibility(locatedCity == null ? View.VISIBLE : View.GONE);
        }
        if (cities.isEmpty()) {
            showEmpty();
        } else {
            showContent();
        }
    }

    private void selectCity(CityEntity city) {
        if (mode == Mode.WF) {
            WFCitySelectedSession.saveSelectedCity(this, city);
            EventBus.getDefault().post(new ChangeWFCityEvent());
        } else {
            // CitySession takes a different CityEntity class, so the city is copied by serialising
            // it to JSON and reading it back as that type; only fields with matching JSON names
            // carry over.
            CitySession.saveSelectedCity(this, GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(city),
                    com.garveno.hotel.city.model.entity.CityEntity.class));
            HFCitySelectedSession.setSelectedCity(this, city);
            EventBus.getDefault().post(new EmptyEvent());
            // Both events go out after the sessions are saved, so subscribers reading the sessions
            // see the new city.
            EventBus.getDefault().post(new ChangeCityEvent());
            if (firstChoice) {
                // Only the first hour-mode choice opens MainActivity; later choices just close the
                // page and rely on the events.
                startActivity(new Intent(this, MainActivity.class));
            }
        }
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Items come from the list's own adapter; a null item is ignored.
        CityEntity city = (CityEntity) parent.getAdapter().getItem(position);
        if (city != null) {
            selectCity(city);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the located-city header selects here, and only when that city was found in the
        // mode's list.
        if (v.getId() == R.id.layout_location && locatedCity != null) {
            selectCity(locatedCity);
        }
    }
}
