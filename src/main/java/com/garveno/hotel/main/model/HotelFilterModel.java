/*
 * Turns the first HotelFilterEntity of this model into three RootNode trees for a filter view:
 * distance, type and sort. Each builder calls getFirstData on its own and returns null when there
 * is no entity. Otherwise it copies each source list into Node objects, setting a display text and
 * a pass value, and groups the non-empty lists under labeled parent Nodes. Region and subway data
 * gain a third level, a region or line over its districts or stations. Only the type tree puts a
 * catch-all "不限" entry at the start of each group.
 */
package com.garveno.hotel.main.model;

import com.garveno.hotel.common.model.BaseModel;
import com.garveno.hotel.common.util.ListUtil;
import com.garveno.hotel.main.filterview.Node;
import com.garveno.hotel.main.filterview.RootNode;
import com.garveno.hotel.main.model.entity.filterview.AirportStationEntity;
import com.garveno.hotel.main.model.entity.filterview.CommonEntity;
import com.garveno.hotel.main.model.entity.filterview.HotelFilterEntity;
import com.garveno.hotel.main.model.entity.filterview.RegionEntity;
import com.garveno.hotel.main.model.entity.filterview.RegionEntity.District;
import com.garveno.hotel.main.model.entity.filterview.SubwayEntity;
import com.garveno.hotel.main.model.entity.filterview.SubwayEntity.Station;

import java.util.ArrayList;
import java.util.List;

public class HotelFilterModel extends BaseModel<HotelFilterEntity> {

    /**
     * The list always has three entries in the order distance, type, sort, and each entry may be
     * null when its builder found no entity.
     */
    public List<RootNode> getFilterGroups() {
        List<RootNode> rootNodes = new ArrayList<>();
        rootNodes.add(getDistanceFilter());
        rootNodes.add(getTypeFilter());
        rootNodes.add(getSortFilter());
        return rootNodes;
    }

    /**
     * Builds up to four groups under a root labeled "距离": nearby distances, regions with
     * districts, subway lines with stations, and airports or stations. Distance leaves pass the
     * source's pass-by value. District, station and airport leaves pass a latLon string. Region
     * and line parents pass their code or id.
     */
    public RootNode getDistanceFilter(){
        RootNode rootNode = null;
         HotelFilterEntity data = getFirstData();
         if (data != null){
            List<CommonEntity> distances = data.getDistance();
            List<RegionEntity> regions = data.getRegion();
            List<SubwayEntity> subways = data.getSubway();
            List<AirportStationEntity> airports = data.getAirportStation();
            List<Node> distanceNodes = null;
            List<Node> regionNodes = null;
            List<Node> subwayNodes = null;
            List<Node> airportNodes = null;
            // A source list becomes Nodes only when ListUtil.isEmpty reports it has items;
            // otherwise its node list stays null and its group is skipped below.
            if (!ListUtil.isEmpty(distances)){
                distanceNodes = new ArrayList<>();
                Node node;
                 for (CommonEntity d : distances){
                    node = new Node();
                    node.setShowText(d.getShowText());
                     node.setPassValue(d.getPassByValue());
                     distanceNodes.add(node);
                 }
            }
             if (!ListUtil.isEmpty(regions)){
                 regionNodes = new ArrayList<>();
                 Node rNode;
                 List<Node> dNodes;
                 Node node;
                 for (RegionEntity region : regions){
                     rNode = new Node();
                     rNode.setShowText(region.getRegionName());
                     rNode.setPassValue(region.getRegionCode());
                     // The district list has no emptiness check of its own, so a region whose
                     // districts list is empty still yields a parent with an empty child list.
                     List<RegionEntity.District> districts = region.getDistricts();
                     dNodes  = new ArrayList<>();
                     for (RegionEntity.District  district : districts){
                         node = new Node();
                         node.setShowText(district.getDistrictName());
                         node.setPassValue(district.getLatLon());
                         dNodes.add(node);
                     }
                    rNode.setChilds(dNodes);
                     regionNodes.add(rNode);
                 }
             }
             if (!ListUtil.isEmpty(subways)){
                 subwayNodes = new ArrayList<>();
                 Node rNode;
                 List<Node> dNodes;
                 Node node;
                 // The variable names repeat the region and district wording, but here they hold a
                 // subway line and its stations.
                 for (SubwayEntity  region : subways){
                     rNode = new Node();
                     rNode.setShowText(region.getSubwayLineName());
                     rNode.setPassValue(region.getSubwayLineId());
                     List<SubwayEntity.Station> districts = region.getStations();
                     dNodes  = new ArrayList<>();
                     for (SubwayEntity.Station  district : districts){
                         node = new Node();
                         node.setShowText(district.getSubwayStationName());
                         node.setPassValue(district.getLatLon());
                         dNodes.add(node);
                     }
                     rNode.setChilds(dNodes);
                     subwayNodes.add(rNode);
                 }
             }
             if (!ListUtil.isEmpty(airports)){
                 airportNodes = new ArrayList<>();
                 Node node;
                 for (AirportStationEntity airport : airports){
                     node = new Node();
                     node.setShowText(airport.getAirportName());
                     node.setPassValue(airport.getLatLon());
                     airportNodes.add(node);
                 }
             }
            // A root is created whenever the entity exists, even if every group is empty; in that
            // case its children list is empty rather than null.
            rootNode = new RootNode();
            rootNode.setShowText("距离");
             // Groups are appended in a fixed order and empty ones are left out, so positions
             // shift. For example, with no region and no subway data the children are 附近 then
             // 机场车站, at indexes 0 and 1.
             List<Node> nodes = new ArrayList<>();
             if (!ListUtil.isEmpty(distanceNodes)){
                 Node node = new Node();
                 node.setShowText("附近");
                 node.setChilds(distanceNodes);
                 nodes.add(node);
             }
             if (!ListUtil.isEmpty(regionNodes)){
                 Node node = new Node();
                 node.setShowText("商圈");
                 node.setChilds(regionNodes);
                 nodes.add(node);
             }
             if (!ListUtil.isEmpty(subwayNodes)){
                 Node node = new Node();
                 node.setShowText("地铁");
                 node.setChilds(subwayNodes);
                 nodes.add(node);
             }
             if (!ListUtil.isEmpty(airportNodes)){
                 Node node = new Node();
                 node.setShowText("机场车站");
                 node.setChilds(airportNodes);
                 nodes.add(node);
             }
             rootNode.setChilds(nodes);
         }
       return rootNode;
    }

    /**
     * Builds the root labeled "类型" from the hotel type, brand and price range lists. Each
     * CommonEntity becomes a Node carrying its show text and pass-by value.
     */
    public RootNode getTypeFilter(){
        RootNode rootNode = null;
        HotelFilterEntity data = getFirstData();
        if (data != null){
            List<CommonEntity> hotelTypes = data.getHotelType();
            List<CommonEntity> brands = data.getHotelBrand();
            List<CommonEntity> priceNodes = data.getPriceRange();
            List<Node> levelNodes = null;
            List<Node> brandNodes = null;
            List<Node> priceNodes1  = null;
            if (!ListUtil.isEmpty(hotelTypes)){
                levelNodes = new ArrayList<>();
                Node node;
                for (CommonEntity d : hotelTypes){
                    node = new Node();
                    node.setShowText(d.getShowText());
                    node.setPassValue(d.getPassByValue());
                    levelNodes.add(node);
                }
            }
            if (!ListUtil.isEmpty(brands)){
                brandNodes = new ArrayList<>();
                Node node;
                for (CommonEntity d : brands){
                    node = new Node();
                    node.setShowText(d.getShowText());
                    node.setPassValue(d.getPassByValue());
                    brandNodes.add(node);
                }
            }
            if (!ListUtil.isEmpty(priceNodes)){
                priceNodes1 = new ArrayList<>();
                Node node;
                for (CommonEntity d : priceNodes){
                    node = new Node();
                    node.setShowText(d.getShowText());
                    node.setPassValue(d.getPassByValue());
                    priceNodes1.add(node);
                }
            }
            rootNode = new RootNode();
            rootNode.setShowText("类型");
            List<Node> nodes = new ArrayList<>();
            if (!ListUtil.isEmpty(levelNodes)){
                Node node = new Node();
                node.setShowText("星级");
                // Index 0 of each non-empty group gets an extra Node made from "不限", an empty
                // string and null, so a list of three prices yields four children with the
                // catch-all first. The insert comes after the emptiness check, so a group with no
                // source entries never appears holding only that node.
                levelNodes.add(0,new Node("不限","",null));
                node.setChilds(levelNodes);
                nodes.add(node);
            }
            if (!ListUtil.isEmpty(brandNodes)){
                Node node = new Node();
                node.setShowText("品牌");
                brandNodes.add(0,new Node("不限","",null));
                node.setChilds(brandNodes);
                nodes.add(node);
            }
            if (!ListUtil.isEmpty(priceNodes1)){
                Node node = new Node();
                node.setShowText("价格");
                priceNodes1.add(0,new Node("不限","",null));
                node.setChilds(priceNodes1);
                nodes.add(node);
            }
            rootNode.setChilds(nodes);
        }
        return rootNode;
    }

    /**
     * Builds a flat root labeled "排序" whose children are the sort options themselves, with no
     * intermediate group and no catch-all entry.
     */
    public RootNode getSortFilter() {
        RootNode rootNode = null;
        HotelFilterEntity data = getFirstData();
        if (data != null) {
            List<CommonEntity> sorts = data.getSort();
            List<Node> sortNodes = null;
            if (!ListUtil.isEmpty(sorts)) {
                sortNodes = new ArrayList<>();
                Node node;
                for (CommonEntity d : sorts) {
                    node = new Node();
                    node.setShowText(d.getShowText());
                    node.setPassValue(d.getPassByValue());
                    sortNodes.add(node);
                }
            }
            rootNode = new RootNode();
            rootNode.setShowText("排序");
            // When the sort list is empty, sortNodes is still null, so the root exists but its
            // children are null rather than an empty list, unlike the other two builders.
            rootNode.setChilds(sortNodes);
        }
        return rootNode;
    }
}
