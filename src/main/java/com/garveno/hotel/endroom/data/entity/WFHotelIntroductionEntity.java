/*
 * Holds a hotel's introduction payload as Gson reads it from JSON, where each @SerializedName key
 * fills one field and each of the five top-level sections is bound to its own nested static class.
 * Facility, service and policy each carry a section name plus a list of item objects, while
 * feature is a single text and name pair. The introduction section goes one level deeper to a
 * HotelEntity of address, phone, year and description strings. The classes have no setters, so
 * callers only read the parsed tree through getters, and toString prints the whole tree by calling
 * each section's own toString.
 */
package com.garveno.hotel.endroom.data.entity;

import com.garveno.hotel.common.model.entity.BaseEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WFHotelIntroductionEntity extends BaseEntity {

    /**
     * Gson leaves a field untouched when its key is absent from the JSON, so each of these
     * sections is null rather than empty if the response omits it, and callers of the getters must
     * allow for that.
     */
    @SerializedName("facility")
    private FacilityEntity facility;
    @SerializedName("service")
    private ServiceEntity service;
    @SerializedName("feature")
    private FeatureEntity feature;
    @SerializedName("policy")
    private PolicyEntity policy;
    @SerializedName("introduction")
    private IntroductionEntity introduction;

    public FeatureEntity getFeature() {
        return feature;
    }

    public FacilityEntity getFacility() {
        return facility;
    }

    public ServiceEntity getService() {
        return service;
    }

    public IntroductionEntity getIntroduction() {
        return introduction;
    }

    /**
     * Facility section: a display name and a list of items, where a missing list key gives null
     * and an empty JSON array gives an empty list.
     */
    public static class FacilityEntity extends BaseEntity{

        @SerializedName("name")
        private String name;
        @SerializedName("list")
        private List<ListEntity> list;

        public String getName() {
            return name;
        }

        public List<ListEntity> getList() {
            return list;
        }

        /**
         * The list is printed through List.toString, which calls each ListEntity.toString, so one
         * string shows every item.
         */
        @Override
        public String toString() {
            return "FacilityEntity{" +
                    "name='" + name + '\'' +
                    ", list=" + list +
                    '}';
        }

        /**
         * One facility item from the list array, read from the name and code keys. It is a
         * separate type from ServiceEntity.ListEntity and PolicyEntity.ListEntity despite the same
         * simple name, so references must qualify it by its outer class.
         */
        public static class ListEntity{
            @SerializedName("name")
            private String name;
            @SerializedName("code")
            private String code;

            public String getName() {
                return name;
            }

            @Override
            public String toString() {
                return "ListEntity{" +
                        "name='" + name + '\'' +
                        ", code='" + code + '\'' +
                        '}';
            }
        }
    }

    /**
     * Same shape as FacilityEntity but declared separately, so changing one section's JSON mapping
     * does not touch the other.
     */
    public static class ServiceEntity extends BaseEntity{

        @SerializedName("name")
        private String name;
        @SerializedName("list")
        private List<ListEntity> list;

        public String getName() {
            return name;
        }

        public List<ListEntity> getList() {
            return list;
        }

        @Override
        public String toString() {
            return "ServiceEntity{" +
                    "name='" + name + '\'' +
                    ", list=" + list +
                    '}';
        }

        public static class ListEntity{
            @SerializedName("name")
            private String name;
            @SerializedName("code")
            private String code;

            public String getName() {
                return name;
            }

            @Override
            public String toString() {
                return "ListEntity{" +
                        "name='" + name + '\'' +
                        ", code='" + code + '\'' +
                        '}';
            }
        }
    }

    /**
     * Unlike facility, service and policy, the feature section is a single object holding text and
     * name, not a list.
     */
    public static class FeatureEntity extends BaseEntity{

        @SerializedName("text")
        private String text;
        @SerializedName("name")
        private String name;

        public String getText() {
            return text;
        }

        public String getName() {
            return name;
        }

        @Override
        public String toString() {
            return "FeatureEntity{" +
                    "text='" + text + '\'' +
                    ", name='" + name + '\'' +
                    '}';
        }
    }

    /**
     * Policy section: a name plus a list whose items read text and name, instead of the name and
     * code used by the facility and service items.
     */
    public static class PolicyEntity extends BaseEntity {
        @SerializedName("name")
        private String name;
        @SerializedName("list")
        private List<ListEntity> list;

        @Override
        public String toString() {
            return "PolicyEntity{" +
                    "name='" + name + '\'' +
                    ", list=" + list +
                    '}';
        }

        public static class ListEntity{
            @SerializedName("text")
            private String text;
            @SerializedName("name")
            private String name;

            @Override
            public String toString() {
                return "ListEntity{" +
                        "text='" + text + '\'' +
                        ", name='" + name + '\'' +
                        '}';
            }
        }
    }

    /**
     * The JSON path introduction.hotel holds the HotelEntity, so hotel details sit two levels
     * below the root.
     */
    public static class IntroductionEntity extends BaseEntity{

        @SerializedName("name")
        private String name;

        @SerializedName("hotel")
        private HotelEntity hotel;

        public String getName() {
            return name;
        }

        public HotelEntity getHotel() {
            return hotel;
        }

        @Override
        public String toString() {
            return "IntroductionEntity{" +
                    "name='" + name + '\'' +
                    ", hotel=" + hotel +
                    '}';
        }

        /**
         * Years and phone are kept as the strings the server sends, so callers parse openYear or
         * decorateYear themselves if they need numbers.
         */
        public static class HotelEntity{
            @SerializedName("address")
            private String address;
            @SerializedName("tel")
            private String tel;
            @SerializedName("name")
            private String name;
            @SerializedName("decorateYear")
            private String decorateYear;
            @SerializedName("openYear")
            private String openYear;
            @SerializedName("code")
            private String code;
            /**
             * The key "introduction" appears twice: at the root it is an object mapped to
             * IntroductionEntity, here inside hotel it is a plain string.
             */
            @SerializedName("introduction")
            private String introduction;

            public String getTel() {
                return tel;
            }

            public String getDecorateYear() {
                return decorateYear;
            }

            public String getOpenYear() {
                return openYear;
            }

            public String getIntroduction() {
                return introduction;
            }

            @Override
            public String toString() {
                return "HotelEntity{" +
                        "address='" + address + '\'' +
                        ", tel='" + tel + '\'' +
                        ", name='" + name + '\'' +
                        ", decorateYear='" + decorateYear + '\'' +
                        ", openYear='" + openYear + '\'' +
                        ", code='" + code + '\'' +
                        ", introduction='" + introduction + '\'' +
                        '}';
            }
        }
    }

    /**
     * String concatenation turns a null section into the text "null" instead of throwing, so this
     * works on partly filled responses.
     */
    @Override
    public String toString() {
        return "WFHotelIntroductionEntity{" +
                "facility=" + facility +
                ", service=" + service +
                ", feature=" + feature +
                ", policy=" + policy +
                ", introduction=" + introduction +
                '}';
    }
}
