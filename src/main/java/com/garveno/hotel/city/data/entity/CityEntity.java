/*
 * Gson-mapped city record holding code, name, coordinates, a hot flag, initial letters, and nearby
 * and recommended city fields. Yes/no fields arrive as strings, and only the exact value "1"
 * counts as true. getFirstLetter reduces the letters to one uppercase character for list sections.
 * copy makes a duplicate through super.clone and falls back to copying each field by setter if
 * cloning is refused; clone simply calls copy.
 */
package com.garveno.hotel.city.data.entity;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

/**
 * Cloneable is declared because Object.clone throws CloneNotSupportedException for classes without
 * it, which would force copy onto its field-by-field path.
 */
public class CityEntity extends BaseEntity implements Cloneable{

	/**
	 * The annotation values are the JSON keys, so renaming a Java field keeps the wire format, but
	 * changing an annotation breaks parsing of existing cache files and the raw resource.
	 */
	@SerializedName("cityCode")
	private String cityCode;

	@SerializedName("latLon")
	private String latLon;

	@SerializedName("cityName")
	private String cityName;

	/**
	 * Has no getter; it is written only through setHot and read only by copy and toString.
	 */
	@SerializedName("isHot")
	private String isHot;

	/**
	 * Only the first character is used, by getFirstLetter.
	 */
	@SerializedName("firstLetters")
	private String firstLetters;

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getLatLon() {
		return latLon;
	}

	public void setLatLon(String latLon) {
		this.latLon = latLon;
	}

	public String getCityName() {
		return cityName;
	}

	public void setHot(String isHot) {
		this.isHot = isHot;
	}

	/**
	 * Delegates to copy so both calls yield the same kind of duplicate.
	 */
	@Override
	public Object clone() {
		return copy();
	}

	/**
	 * For example "bj" gives "B", and null or "" gives "#".
	 */
	public String getFirstLetter() {
		if (firstLetters == null || "".equals(firstLetters))
			return "#";
		return firstLetters.substring(0, 1).toUpperCase();
	}

	/**
	 * These fields are declared after methods; Gson binds them by annotation, so their position
	 * does not matter.
	 */
	@SerializedName("cityCenterName")
	private String cityCenterName;
	@SerializedName("hasHotel")
	private String hasHotel;
	@SerializedName("nearCityName")
	private String nearCityName;
	@SerializedName("nearCityCode")
	private String nearCityCode;
	@SerializedName("recommendCityCode")
	private String recommendCityCode;
	@SerializedName("recommendCityName")
	private String recommendCityName;
	@SerializedName("hasWeiFang")
	private String hasWeiFang;
	@SerializedName("nearWFCitySpell")
	private String nearWFCitySpell;
	@SerializedName("nearWFCityName")
	private String nearWFCityName;
	@SerializedName("nearWFCityCode")
	private String nearWFCityCode;
	@SerializedName("recommendWFCitySpell")
	private String recommendWFCitySpell;
	@SerializedName("recommendWFCityCode")
	private String recommendWFCityCode;
	@SerializedName("recommendWFCityName")
	private String recommendWFCityName;
	@SerializedName("citySpell")
	private String citySpell;
	/**
	 * The JSON key is lowercase "provincecode", unlike the camel-case Java name.
	 */
	@SerializedName("provincecode")
	private String provinceCode;

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setFirstLetters(String firstLetters) {
		this.firstLetters = firstLetters;
	}

	/**
	 * Only the exact string "1" is true; null, "0" or "true" give false.
	 */
	public boolean isHotelAvailable() {
		return "1".equals(hasHotel);
	}

	public String getNearCityName() {
		return nearCityName;
	}

	public void setCityCenterName(String cityCenterName) {
		this.cityCenterName = cityCenterName;
	}

	public String getRecommendCityCode() {
		return recommendCityCode;
	}

	public void setHasHotel(String hasHotel) {
		this.hasHotel = hasHotel;
	}

	public void setNearCityName(String nearCityName) {
		this.nearCityName = nearCityName;
	}

	/**
	 * Uses the same rule as isHotelAvailable, applied to hasWeiFang.
	 */
	public boolean isWeiFangAvailable() {
		return "1".equals(hasWeiFang);
	}

	public String getRecommendWFCityName() {
		return recommendWFCityName;
	}

	public void setNearCityCode(String nearCityCode) {
		this.nearCityCode = nearCityCode;
	}

	/**
	 * super.clone makes a shallow copy; the 20 fields declared here are all Strings, so sharing
	 * the references is enough. The fallback builds a new entity through setters, so any field
	 * added later must also be copied there.
	 */
	public CityEntity copy() {
		CityEntity la = null;
		try {
			la = (CityEntity)super.clone();
		}catch (CloneNotSupportedException e) {
			e.printStackTrace();
			la = new CityEntity();
			la.setCityCenterName(cityCenterName);
			la.setCityName(cityName);
			la.setCityCode(cityCode);
			la.setCitySpell(citySpell);
			la.setFirstLetters(this.firstLetters);
			la.setHasHotel(hasHotel);
			la.setHot(isHot);
			la.setLatLon(latLon);
			la.setHasWeiFang(hasWeiFang);
			la.setNearCityCode(nearCityCode);
			la.setNearCityName(nearCityName);
			la.setNearWFCityCode(nearWFCityCode);
			la.setNearWFCitySpell(nearWFCitySpell);
			la.setProvinceCode(provinceCode);
			la.setRecommendCityCode(recommendCityCode);
			la.setRecommendCityName(recommendCityName);
			la.setRecommendWFCityCode(recommendWFCityCode);
			la.setRecommendWFCityName(recommendWFCityName);
			la.setRecommendWFCitySpell(recommendWFCitySpell);
			la.setNearWFCityName(nearWFCityName);
		}
		return la;
	}

	public void setRecommendCityCode(String recommendCityCode) {
		this.recommendCityCode = recommendCityCode;
	}

	public void setRecommendCityName(String recommendCityName) {
		this.recommendCityName = recommendCityName;
	}

	public void setHasWeiFang(String hasWeiFang) {
		this.hasWeiFang = hasWeiFang;
	}

	public void setNearWFCitySpell(String nearWFCitySpell) {
		this.nearWFCitySpell = nearWFCitySpell;
	}

	public void setNearWFCityName(String nearWFCityName) {
		this.nearWFCityName = nearWFCityName;
	}

	public void setNearWFCityCode(String nearWFCityCode) {
		this.nearWFCityCode = nearWFCityCode;
	}

	public void setRecommendWFCitySpell(String recommendWFCitySpell) {
		this.recommendWFCitySpell = recommendWFCitySpell;
	}

	public void setRecommendWFCityCode(String recommendWFCityCode) {
		this.recommendWFCityCode = recommendWFCityCode;
	}

	public void setRecommendWFCityName(String recommendWFCityName) {
		this.recommendWFCityName = recommendWFCityName;
	}

	public void setCitySpell(String citySpell) {
		this.citySpell = citySpell;
	}

	public void setProvinceCode(String provinceCode) {
		this.provinceCode = provinceCode;
	}

	/**
	 * Prints all 20 fields, labelling latLon as "latlng" and provinceCode as "provincecode".
	 */
	@Override
	public String toString() {
		return "CityEntity{" +
			"cityCode='" + cityCode + '\'' +
			", latlng='" + latLon + '\'' +
			", isHot='" + isHot + '\'' +
			", cityName='" + cityName + '\'' +
			", firstLetters='" + firstLetters + '\'' +
			", cityCenterName='" + cityCenterName + '\'' +
			", hasHotel='" + hasHotel + '\'' +
			", nearCityName='" + nearCityName + '\'' +
			", nearCityCode='" + nearCityCode + '\'' +
			", recommendCityCode='" + recommendCityCode + '\'' +
			", recommendCityName='" + recommendCityName + '\'' +
			", hasWeiFang='" + hasWeiFang + '\'' +
			", nearWFCitySpell='" + nearWFCitySpell + '\'' +
			", nearWFCityName='" + nearWFCityName + '\'' +
			", nearWFCityCode='" + nearWFCityCode + '\'' +
			", recommendWFCitySpell='" + recommendWFCitySpell + '\'' +
			", recommendWFCityCode='" + recommendWFCityCode + '\'' +
			", recommendWFCityName='" + recommendWFCityName + '\'' +
			", citySpell='" + citySpell + '\'' +
			", provincecode='" + provinceCode + '\'' +
			'}';
	}
}
