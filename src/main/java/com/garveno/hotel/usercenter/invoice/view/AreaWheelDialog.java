/*
 * Bottom-anchored dialog with three linked wheels for picking a province, city and district from
 * an XML asset. onCreate inflates the layout and binds views and listeners. initProvinceWheel then
 * parses the asset into name arrays and lookup maps and puts each wheel on the preset selection or
 * on the first entry. Changes cascade downward: a province change rebuilds the city wheel, which
 * rebuilds the district wheel, and the selected fields are updated to match what the wheels show.
 * Confirm hands the three selected names to the registered listener as a PCDSelectedParam.
 */
package com.garveno.hotel.usercenter.invoice.view;

import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;

import com.garveno.hotel.R;
import com.garveno.hotel.common.util.LogUtil;
import com.garveno.hotel.usercenter.invoice.entity.CityModel;
import com.garveno.hotel.usercenter.invoice.entity.DistrictModel;
import com.garveno.hotel.usercenter.invoice.entity.PCDSelectedParam;
import com.garveno.hotel.usercenter.invoice.entity.ProvinceModel;
import com.garveno.hotel.usercenter.invoice.view.wheel.adapter.ArrayWheelAdapter;
import com.garveno.hotel.usercenter.invoice.view.wheel.lib.WheelView;
import com.garveno.hotel.usercenter.invoice.view.wheel.listener.OnItemSelectedListener;

import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class AreaWheelDialog extends Dialog implements View.OnClickListener, OnItemSelectedListener {

    private WheelView provinceWheel;
    private WheelView cityWheel;
    private WheelView districtWheel;
    private Button confirmButton;
    private ImageButton cancelButton;

    /**
     * Province names in XML order; row i on the province wheel maps to provinceNames[i].
     */
    protected String[] provinceNames;
    /**
     * Maps a province name to its city names, in XML order.
     */
    protected Map<String, String[]> cityMap = new HashMap<String, String[]>();
    /**
     * Maps a city name to its district names; keyed by city name alone, so a city name repeated
     * under two provinces keeps only the last one parsed.
     */
    protected Map<String, String[]> districtMap = new HashMap<String, String[]>();
    /**
     * Maps a district name to its zipcode; a repeated district name likewise keeps the last
     * zipcode parsed.
     */
    protected Map<String, String> zipcodeMap = new HashMap<String, String>();
    /**
     * Starts as an empty string while province and city start null; the loaders use
     * TextUtils.isEmpty, which treats both the same.
     */
    protected String selectedDistrict = "";
    protected String selectedProvince;
    protected String selectedCity;
    /**
     * for callback
     */
    private OnButtonClickListener listener;

    public AreaWheelDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Presets the initial selection; any name absent from the data falls back to the first entry
     * when the wheels are built.
     */
    public AreaWheelDialog(Context context, String province, String city, String district) {
        this(context, R.style.action_sheet_dialog);
        selectedProvince = province;
        selectedCity = city;
        selectedDistrict = district;
        LogUtil.logError("AreaWheelDialog", selectedProvince + selectedCity + selectedDistrict);
    }

    private void initProvinceWheel() {
        loadAreaData();
        List<String> provinceList = Arrays.asList(provinceNames);
        ArrayWheelAdapter<String> provinceAdapter = new ArrayWheelAdapter<String>(provinceList, 2);
        provinceWheel.setAdapter(provinceAdapter);

        // Example: if selectedProvince is not in the list, indexOf gives -1 and the wheel starts
        // on row 0.
        int index = provinceList.indexOf(selectedProvince);
        LogUtil.logError("AreaWheelDialog",index+"");
        provinceWheel.setCurrentItem(index > -1 ? index :0);
        updateCityWheel();
        updateDistrictWheel();
    }

    private void bindListeners() {
        provinceWheel.setOnItemSelectedListener(this);
        cityWheel.setOnItemSelectedListener(this);
        districtWheel.setOnItemSelectedListener(this);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    private void bindViews() {
        provinceWheel = (WheelView) findViewById(R.id.id_province);
        cityWheel = (WheelView) findViewById(R.id.id_city);
        districtWheel = (WheelView) findViewById(R.id.id_district);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        cancelButton = (ImageButton) findViewById(R.id.ibt_cancel);
        provinceWheel.setCyclic(false);
        cityWheel.setCyclic(false);
        districtWheel.setCyclic(false);
        provinceWheel.setTextSize(18);
        cityWheel.setTextSize(18);
        districtWheel.setTextSize(18);
    }

    /**
     * Update district wheel
     */
    private void updateDistrictWheel() {
        // Reads the city wheel's position, so the city wheel must already hold the cities of
        // selectedProvince.
        int index = cityWheel.getCurrentItem();
        String[] cities = cityMap.get(selectedProvince);
        // An index outside the province's city array returns early, leaving the district wheel and
        // selectedCity as they were.
        if (index > cities.length - 1 || index < -1) {
            return;
        }
        selectedCity = cities[index];
        String[] cityAreas = districtMap.get(selectedCity);
        // A city without districts gets a single empty entry, so the wheel still has one row and
        // selectedDistrict becomes empty.
        if (cityAreas == null)
            cityAreas = new String[]{""};
        List<String> cityArea = Arrays.asList(cityAreas);
        ArrayWheelAdapter<String> cityAreaAdapter = new ArrayWheelAdapter<String>(cityArea, 2);
        districtWheel.setAdapter(cityAreaAdapter);
        int indexOf = cityArea.indexOf(selectedDistrict);
        LogUtil.logError("AreaWheelDialog", indexOf + "");
        districtWheel.setCurrentItem(indexOf > -1 ? indexOf : 0);
        // Keeps selectedDistrict equal to the row shown: with districts [A, B] and a preset of C,
        // indexOf is -1, row 0 is shown and selectedDistrict becomes A.
        selectedDistrict = cityAreas[indexOf > -1 ? indexOf : 0];
    }

    /**
     * Update city wheel
     */
    private void updateCityWheel() {
        int index = provinceWheel.getCurrentItem();
        // The province comes from the wheel position, not from the preset, so after the user
        // scrolls this replaces the earlier choice.
        selectedProvince = provinceNames[index];
        String[] cities = cityMap.get(selectedProvince);
        if (cities == null)
            cities = new String[]{""};
        List<String> cityList = Arrays.asList(cities);
        ArrayWheelAdapter<String> cityAdapter = new ArrayWheelAdapter<String>(cityList, 2);
        cityWheel.setAdapter(cityAdapter);
        // The preset or previous city is kept if it exists in the new province; otherwise the
        // wheel goes to row 0, and updateDistrictWheel then stores that row's city.
        int indexOf = cityList.indexOf(selectedCity);
        LogUtil.logError("AreaWheelDialog", indexOf + "");
        cityWheel.setCurrentItem(indexOf > -1 ? indexOf : 0);
        updateDistrictWheel();
    }

    /**
     * load province city area data to map
     */
    protected void loadAreaData() {
        // Parses the asset with SAX, fills empty selections with the first province, city and
        // district of the data, then flattens the tree into provinceNames and the three maps.
        AssetManager assetManager = getContext().getAssets();
        try {
            InputStream inputStream = assetManager.open("province_data.xml");
            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser parser = spf.newSAXParser();
            XmlParserHandler handler = new XmlParserHandler();
            parser.parse(inputStream, handler);
            inputStream.close();
            List<ProvinceModel> provinceList = handler.getProvinces();

            if (provinceList != null && !provinceList.isEmpty()) {

                // Sets a default only: a preset province missing from the data is left as it is,
                // and the search below then falls back to the first province.
                if(TextUtils.isEmpty(selectedProvince)){
                    selectedProvince = provinceList.get(0).getName();
                }

                int findIndex = -1;
                for (int k = 0; k<provinceList.size(); k++){
                    ProvinceModel provinceModel = provinceList.get(k);
                    if(selectedProvince.equals(provinceModel.getName())){
                        findIndex = k;
                        break;
                    }
                }


                // findIndex of -1 means the preset was not found, so the first province's cities
                // are used for the city default.
                List<CityModel> cityList = provinceList.get(findIndex > -1 ? findIndex : 0).getCityList();

                if (cityList != null && !cityList.isEmpty()) {
                    if (TextUtils.isEmpty(selectedCity)) {
                        selectedCity = cityList.get(0).getName();
                    }

                    int cityIndex = -1;
                    for (int i = 0; i < cityList.size(); i++) {
                        CityModel cityModel = cityList.get(i);
                        if (selectedCity.equals(cityModel.getName())) {
                            cityIndex = i;
                            break;
                        }
                    }


                    List<DistrictModel> countyList = cityList.get(cityIndex > -1?cityIndex:0).getDistrictList();

                    // The district default comes from the matched city, or from the first city
                    // when the preset city is unknown.
                    if (TextUtils.isEmpty(selectedDistrict)) {
                        selectedDistrict = countyList.get(0).getName();
                    }
                }
            }

            // Flattening pass: every province, city and district name becomes an array entry or
            // map key, in document order.
            provinceNames = new String[provinceList.size()];
            // * 遍历所有省的数据
            for (int i = 0; i < provinceList.size(); i++) {
                provinceNames[i] = provinceList.get(i).getName();
                List<CityModel> cityList = provinceList.get(i).getCityList();
                String[] cityAy = new String[cityList.size()];
                //* 遍历省下面的所有市的数据
                for (int j = 0; j < cityList.size(); j++) {
                    cityAy[j] = cityList.get(j).getName();
                    List<DistrictModel> districtList = cityList.get(j).getDistrictList();
                    String[] districtAy = new String[districtList.size()];
                    DistrictModel[] districtAyData = new DistrictModel[districtList.size()];
                    //* 遍历市下面所有区/县的数据
                    for (int k = 0; k < districtList.size(); k++) {
                        // * 区/县对应的邮编，保存到zipcodeMap
                        DistrictModel districtModel = new DistrictModel(districtList.get(k).getName(), districtList.get(k).getZipcode());
                        zipcodeMap.put(districtList.get(k).getName(), districtList.get(k).getZipcode());
                        districtAyData[k] = districtModel;
                        districtAy[k] = districtModel.getName();
                    }
                    // * 市-区/县的数据，保存到districtMap
                    districtMap.put(cityAy[j], districtAy);
                }
                // * 省-市的数据，保存到cityMap
                cityMap.put(provinceList.get(i).getName(), cityAy);
            }

        } catch (Throwable e) {
            // Any parse or I/O failure is only printed; fields filled before the failure keep
            // their values.
            e.printStackTrace();
        }
    }

    @Override
    public void onItemSelected(View wheel, int index) {
        // Wheels are told apart by identity; each branch refreshes only the levels below the wheel
        // that changed.
        if (wheel == provinceWheel) {
            updateCityWheel();
        } else if (wheel == cityWheel) {
            updateDistrictWheel();
        } else if (wheel == districtWheel) {
            // Reads the district name straight from the current city's array, using the wheel's
            // row index.
            selectedDistrict = districtMap.get(selectedCity)[index];
        }
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_cancel:
                dismiss();
                break;
            case R.id.btn_confirm:
                PCDSelectedParam param = new PCDSelectedParam();
                // Passes the names currently held in the selected fields, as last set by the wheel
                // updates.
                param.province = selectedProvince;
                param.city = selectedCity;
                param.district = selectedDistrict;
                // This branch does not dismiss the dialog, and setOnButtonClickListener must have
                // been called before confirm is tapped.
                listener.onConfirm(param);
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_invoice_wheel);
        Window w = this.getWindow();
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.dimAmount = 0.8f; // 设置背景透明度
        w.setGravity(Gravity.BOTTOM);
        w.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        // Views must be bound before listeners are attached and before initProvinceWheel fills the
        // wheels.
        bindViews();
        bindListeners();
        initProvinceWheel();
    }

    /**
     * callback when button confirm is clicked
     */
    public interface OnButtonClickListener {
        void onConfirm(PCDSelectedParam param);
    }
}
