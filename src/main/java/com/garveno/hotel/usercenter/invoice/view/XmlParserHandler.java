/*
 * SAX callback that builds a province, city and district tree from elements with those names.
 * startElement creates a fresh model for each opening tag, and endElement attaches it to its
 * parent when the tag closes, so the three current fields carry state between callbacks. The name
 * is taken from the first attribute and a district's zipcode from the second, by position rather
 * than by attribute name. Text content and other element names are ignored, and getProvinces
 * returns the list built so far.
 */
package com.garveno.hotel.usercenter.invoice.view;

import com.garveno.hotel.usercenter.invoice.entity.CityModel;
import com.garveno.hotel.usercenter.invoice.entity.DistrictModel;
import com.garveno.hotel.usercenter.invoice.entity.ProvinceModel;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * parser xml
 */
public class XmlParserHandler extends DefaultHandler {

    /**
     * 所有省
     */
    private List<ProvinceModel> provinces = new ArrayList<ProvinceModel>();

    public XmlParserHandler() {

    }

    public List<ProvinceModel> getProvinces() {
        return provinces;
    }

    @Override
    public void startDocument() {


    }

    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes attributes) {
        //* 如果是省级元素
        if (qName.equals("province")) {
            currentProvince = new ProvinceModel();
            currentProvince.setName(attributes.getValue(0));
            currentProvince.setCityList(new ArrayList<CityModel>());
        }
        //* 如果是市级元素
        else if (qName.equals("city")) {
            currentCity = new CityModel();
            currentCity.setName(attributes.getValue(0));
            currentCity.setDistrictList(new ArrayList<DistrictModel>());
        }
        //* 如果是县/区级元素
        else if (qName.equals("district")) {
            currentDistrict = new DistrictModel();
            currentDistrict.setName(attributes.getValue(0));
            currentDistrict.setZipcode(attributes.getValue(1));
        }
    }

    /**
     * Shared between callbacks: a closing district is added to whichever city started last, so
     * elements must nest province over city over district.
     */
    ProvinceModel currentProvince = new ProvinceModel();
    CityModel currentCity = new CityModel();
    DistrictModel currentDistrict = new DistrictModel();

    @Override
    public void endElement(String uri, String localName, String qName) {
        //* add district to city
        if (qName.equals("district")) {
            currentCity.getDistrictList().add(currentDistrict);
        }
        //* add city to province
        else if (qName.equals("city")) {
            currentProvince.getCityList().add(currentCity);
        }
        //* add province to list
        else if (qName.equals("province")) {
            provinces.add(currentProvince);
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) {

    }

}
