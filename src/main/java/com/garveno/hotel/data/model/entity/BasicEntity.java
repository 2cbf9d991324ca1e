package com.garveno.hotel.data.model.entity;

import java.util.HashMap;

/**
 * description:  "component":"房型", "key":"Business", "value":"商务大床房"
 *               "component":"房型", "key":"BigBed", "value":"大床房"
 *               "component":"房型", "key":"NiceBed", "value":"情侣大床房"
 *
 *  component的取值可以直接作为type类型,key作为type的取值
 */
public class BasicEntity extends HashMap<String,HashMap<String,String>> {
    /**
     * Lookups go component, then key. For example, get("房型").get("BigBed") gives "大床房".
     */
    @Override
   public String toString(){
       return "BasicEntity:"+super.toString();
   }

}
