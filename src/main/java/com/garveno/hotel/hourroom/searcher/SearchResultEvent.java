/*
 * Carries the keyword of a started search; SearchActivity posts it on EventBus.
 */
package com.garveno.hotel.hourroom.searcher;

public class SearchResultEvent {
    private String keyword;

    public SearchResultEvent(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }
}
