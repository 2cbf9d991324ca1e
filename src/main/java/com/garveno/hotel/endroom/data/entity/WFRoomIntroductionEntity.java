/*
 * Declares an empty nested type tree, with facility, service and policy each holding a ListEntity
 * type and introduction holding a HotelEntity type. Every class extends BaseEntity and adds no
 * fields or methods of its own.
 */
package com.garveno.hotel.endroom.data.entity;

import com.garveno.hotel.common.model.entity.BaseEntity;

public class WFRoomIntroductionEntity extends BaseEntity {

    public static class FacilityEntity extends BaseEntity{

        public static class ListEntity extends BaseEntity{

        }
    }

    public static class ServiceEntity extends BaseEntity {

        public static class ListEntity extends BaseEntity{}
    }

    public static class PolicyEntity extends BaseEntity {

        public static class ListEntity extends BaseEntity{}
    }

    public static class IntroductionEntity extends BaseEntity{

        public static class HotelEntity extends BaseEntity{}
    }
}
