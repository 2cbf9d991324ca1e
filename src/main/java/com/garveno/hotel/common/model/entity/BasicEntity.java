/*
 * A BaseEntity that also implements Map<String, Map<String, String>>. Only get, put and remove
 * route elsewhere, to the public find, store and removeEntry methods. As shown, these return null
 * and keep nothing. size, isEmpty, containsKey, containsValue and the three view methods return
 * fixed values, and putAll and clear do nothing. A subclass that overrides find, store and
 * removeEntry changes what get, put and remove return without touching the Map methods.
 */
package com.garveno.hotel.common.model.entity;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public class BasicEntity extends BaseEntity implements Map<String, Map<String, String>>{

    @Override
    public int size() {
        return 0;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public boolean containsKey(Object key) {
        return false;
    }

    @Override
    public boolean containsValue(Object value) {
        return false;
    }

    @Override
    public Map<String, String> get(Object key) {
        return find(key);
    }

    @Override
    public Map<String, String> put(String key, Map<String, String> value) {
        return store(key, value);
    }

    @Override
    public Map<String, String> remove(Object key) {
        return removeEntry(key);
    }

    @Override
    public void putAll(Map<? extends String, ? extends Map<String, String>> map) {

    }

    @Override
    public void clear() {

    }

    @Override
    public Set<String> keySet() {
        return null;
    }

    @Override
    public Collection<Map<String, String>> values() {
        return null;
    }

    @Override
    public Set<Entry<String, Map<String, String>>> entrySet() {
        return null;
    }

    /**
     * Backs get; the key arrives as the untyped Object that Map.get receives.
     */
    public Map<String, String> find(Object key) {
        return null;
    }

    public Map<String, String> store(String key, Map<String, String> value) {
        return null;
    }

    public Map<String, String> removeEntry(Object key) {
        return null;
    }
}
