/*
 * Turns a server-provided HotelFilterEntity into three RootNode trees for a filter view: distance,
 * type and sort. Each build method copies an entity's display text and pass value into a Node,
 * groups the nodes under category nodes with fixed Chinese titles and numeric codes, and returns
 * null when the converter was given a null entity. getFilterRoots and getFilterRootsWithoutNearby
 * each return three entries in the order distance, type, sort, and those entries can be null. The
 * two methods differ only in whether the nearby group is built. The only state is the entity, so
 * the build methods can be called in any order, and each call creates fresh nodes.
 */
package com.garveno.hotel.hourroom.data.entity;

import com.garveno.hotel.common.util.ListUtil;
import com.garveno.hotel.hourroom.data.entity.filterview.AirportStationEntity;
import com.garveno.hotel.hourroom.data.entity.filterview.CommonEntity;
import com.garveno.hotel.hourroom.data.entity.filterview.HotelFilterEntity;
import com.garveno.hotel.hourroom.data.entity.filterview.RegionEntity;
import com.garveno.hotel.hourroom.data.entity.filterview.SubwayEntity;
import com.garveno.hotel.hourroom.hotel.view.filterview.Node;
import com.garveno.hotel.hourroom.hotel.view.filterview.RootNode;

import java.util.ArrayList;
import java.util.List;

/**
 * 过滤条件
 */

public class HotelFilteConvert {

    /**
     * A null value here makes every build method return null rather than an empty tree.
     */
    private HotelFilterEntity filterEntity;

    public HotelFilteConvert(HotelFilterEntity filterEntity) {
        this.filterEntity = filterEntity;
    }

    /**
     * When andNearBy is true the distance list is skipped and no nearby group is made; when it is
     * false and distances exist, the group is built.
     */
    public RootNode buildDistanceRoot(boolean andNearBy) {
        RootNode rootNode = null;
        if (filterEntity != null) {
            List<Node> nearByNodes, regionNodes, subwayNodes;
            List<Node> airportNodes;
            List<CommonEntity> distances = filterEntity.getDistance();
            List<RegionEntity> regions = filterEntity.getRegion();
            List<SubwayEntity> subways = filterEntity.getSubway();
            List<AirportStationEntity> airports = filterEntity.getAirportStation();
            // Each distance becomes a leaf node carrying its show text and its pass-by value.
            if (!ListUtil.isEmpty(distances) && !andNearBy) {
                nearByNodes = new ArrayList<>();
                for (CommonEntity distance : distances) {
                    Node node = new Node();
                    node.setShowText(distance.getShowText());
                    node.setPassValue(distance.getPassByValue());
                    nearByNodes.add(node);
                }
            } else
                nearByNodes = null;
            // Regions form two levels: a region node passes its regionCode, and each district
            // child passes its latLon string. Each region's district list must be non-null because
            // it is iterated directly; an empty list gives a region with no children.
            if (!ListUtil.isEmpty(regions)) {
                regionNodes = new ArrayList<>();
                for (RegionEntity region : regions) {
                    Node regionNode = new Node();
                    regionNode.setShowText(region.getRegionName());
                    regionNode.setPassValue(region.getRegionCode());
                    List<RegionEntity.District> districts = region.getDistricts();
                    List<Node> districtNodes = new ArrayList<>();
                    for (RegionEntity.District district : districts) {
                        Node districtNode = new Node();
                        districtNode.setShowText(district.getDistrictName());
                        districtNode.setPassValue(district.getLatLon());
                        districtNodes.add(districtNode);
                    }
                    regionNode.setChilds(districtNodes);
                    regionNodes.add(regionNode);
                }
            } else
                regionNodes = null;
            // Subway lines follow the same two-level shape: a line passes its line id, and each
            // station passes its latLon. A line's station list must be non-null, as it is iterated
            // directly.
            if (!ListUtil.isEmpty(subways)) {
                subwayNodes = new ArrayList<>();
                for (SubwayEntity subway : subways) {
                    Node subwayNode = new Node();
                    subwayNode.setShowText(subway.getSubwayLineName());
                    subwayNode.setPassValue(subway.getSubwayLineId());
                    List<SubwayEntity.Station> subwayStations = subway.getStations();
                    List<Node> subwayStationNodes = new ArrayList<>();
                    for (SubwayEntity.Station station : subwayStations) {
                        Node stationNode = new Node();
                        stationNode.setShowText(station.getSubwayStationName());
                        stationNode.setPassValue(station.getLatLon());
                        subwayStationNodes.add(stationNode);
                    }
                    subwayNode.setChilds(subwayStationNodes);
                    subwayNodes.add(subwayNode);
                }
            } else
                subwayNodes = null;
            // Airports and stations are flat leaves that pass their latLon string.
            if (!ListUtil.isEmpty(airports)) {
                airportNodes = new ArrayList<>();
                for (AirportStationEntity airport : airports) {
                    Node node = new Node();
                    node.setShowText(airport.getAirportName());
                    node.setPassValue(airport.getLatLon());
                    airportNodes.add(node);
                }
            } else
                airportNodes = null;
            // Groups are added only when non-empty, in the fixed order nearby 0, business area 1,
            // subway 2, airport 3, and a group keeps its code when earlier groups are missing.
            // Example: with andNearBy true, children are business area, subway and airport at
            // positions 0 to 2 with codes 1 to 3, so code, not position, identifies a group.
            rootNode = new RootNode();
            rootNode.setShowText("距离");
            List<Node> childs = new ArrayList<>();
            if (!ListUtil.isEmpty(nearByNodes)) {
                Node node = new Node();
                node.setCode(0);
                node.setShowText("附近");
                node.setChilds(nearByNodes);
                childs.add(node);
            }
            if (!ListUtil.isEmpty(regionNodes)) {
                Node node = new Node();
                node.setCode(1);
                node.setShowText("商圈");
                node.setChilds(regionNodes);
                childs.add(node);
            }
            if (!ListUtil.isEmpty(subwayNodes)) {
                Node node = new Node();
                node.setCode(2);
                node.setShowText("地铁");
                node.setChilds(subwayNodes);
                childs.add(node);
            }
            if (!ListUtil.isEmpty(airportNodes)) {
                Node node = new Node();
                node.setCode(3);
                node.setShowText("机场车站");
                node.setChilds(airportNodes);
                childs.add(node);
            }
            // If every source list is empty, the result is still a non-null root titled 距离 with an
            // empty child list.
            rootNode.setChilds(childs);
        }
        return rootNode;
    }

    /**
     * Includes the nearby group when distances exist.
     */
    public List<RootNode> getFilterRoots() {
        List<RootNode> rootNodess = new ArrayList<>();
        rootNodess.add(buildDistanceRoot(false));
        rootNodess.add(buildTypeRoot());
        rootNodess.add(buildSortRoot());
        return rootNodess;
    }

    /**
     * Same as getFilterRoots except the distance tree leaves out the nearby group.
     */
    public List<RootNode> getFilterRootsWithoutNearby() {
        List<RootNode> rootNodess = new ArrayList<>();
        rootNodess.add(buildDistanceRoot(true));
        rootNodess.add(buildTypeRoot());
        rootNodess.add(buildSortRoot());
        return rootNodess;
    }

    /**
     * Builds a root titled 类型 with up to three flat groups: star level 11, brand 12 and price 13.
     * Each group is present only if its server list is non-empty.
     */
    public RootNode buildTypeRoot() {
        RootNode rootNode = null;
        if (filterEntity != null) {
            List<Node> starNodes, brandNodes, rentNodes;
            List<CommonEntity> hoteltypes = filterEntity.getHotelType();
            List<CommonEntity> hotelbrands = filterEntity.getHotelBrand();
            List<CommonEntity> pricertanges = filterEntity.getPriceRange();

            if (!ListUtil.isEmpty(hoteltypes)) {
                starNodes = new ArrayList<>();
                for (CommonEntity entity : hoteltypes) {
                    Node node = new Node();
                    node.setShowText(entity.getShowText());
                    node.setPassValue(entity.getPassByValue());
                    starNodes.add(node);
                }
            } else
                starNodes = null;

            if (!ListUtil.isEmpty(hotelbrands)) {
                brandNodes = new ArrayList<>();
                for (CommonEntity entity : hotelbrands) {
                    Node node = new Node();
                    node.setShowText(entity.getShowText());
                    node.setPassValue(entity.getPassByValue());
                    brandNodes.add(node);
                }

            } else
                brandNodes = null;
            if (!ListUtil.isEmpty(pricertanges)) {
                rentNodes = new ArrayList<>();
                for (CommonEntity entity : pricertanges) {
                    Node node = new Node();
                    node.setShowText(entity.getShowText());
                    node.setPassValue(entity.getPassByValue());
                    rentNodes.add(node);
                }
            } else
                rentNodes = null;
            rootNode = new RootNode();
            rootNode.setShowText("类型");
            List<Node> childs = new ArrayList<>();
            if (!ListUtil.isEmpty(starNodes)) {
                Node node = new Node();
                node.setShowText("星级");
                node.setCode(11);
                // The 不限 entry is inserted at position 0 after the emptiness check, so it always
                // leads a group and never forms a group by itself. Example: hotel types [A, B]
                // give children [不限, A, B].
                starNodes.add(0, new Node("不限", "", null));
                node.setChilds(starNodes);
                childs.add(node);
            }

            if (!ListUtil.isEmpty(brandNodes)) {
                Node node = new Node();
                node.setShowText("品牌");
                node.setCode(12);
                brandNodes.add(0, new Node("不限", "", null));
                node.setChilds(brandNodes);
                childs.add(node);
            }
            if (!ListUtil.isEmpty(rentNodes)) {
                Node node = new Node();
                node.setShowText("价格");
                node.setCode(13);
                rentNodes.add(0, new Node("不限", "", null));
                node.setChilds(rentNodes);
                childs.add(node);
            }
            // As with the distance tree, empty source lists leave a non-null root with an empty
            // child list.
            rootNode.setChilds(childs);
        }
        return rootNode;
    }

    /**
     * The sort tree is one level deep, with one leaf per sort option and no 不限 entry added.
     */
    public RootNode buildSortRoot() {
        RootNode rootNode = null;
        List<Node> sortNodes = null;
        if (filterEntity != null) {
            List<CommonEntity> sorts = filterEntity.getSort();
            if (!ListUtil.isEmpty(sorts)) {
                sortNodes = new ArrayList<>();
                for (CommonEntity sort : sorts) {
                    Node node = new Node();
                    node.setShowText(sort.getShowText());
                    node.setPassValue(sort.getPassByValue());
                    sortNodes.add(node);
                }
            }
            rootNode = new RootNode();
            rootNode.setShowText("排序");
            // sortNodes stays null when the sort list is empty, so this root's children are null
            // rather than an empty list, unlike the other two builders.
            rootNode.setChilds(sortNodes);
        }
        return rootNode;
    }
}
