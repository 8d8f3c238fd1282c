/*
 * Collects page-entry extras in an insertion-ordered map. add chains and overwrites a duplicate
 * key, addAll ignores null, and getExtStr returns any stored value as text, or null when the key
 * is absent.
 */
package com.pingan.common.core.bean;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Extras handed to a page when it is entered.
 */
public class EnterParams implements Serializable {

    private final Map<String, Object> ext = new LinkedHashMap<>();

    public static EnterParams create() {
        return new EnterParams();
    }

    public EnterParams add(String key, String value) {
        ext.put(key, value);
        return this;
    }

    public void addAll(Map<String, Object> map) {
        if (map != null) {
            ext.putAll(map);
        }
    }

    public boolean containsKey(String key) {
        return ext.containsKey(key);
    }

    /**
     * Returns the live map, so caller edits change these params.
     */
    public Map<String, Object> getExt() {
        return ext;
    }

    public String getExtStr(String key) {
        Object value = ext.get(key);
        return value == null ? null : String.valueOf(value);
    }
}
