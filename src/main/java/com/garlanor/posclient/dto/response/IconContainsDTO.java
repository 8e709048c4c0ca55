/*
 * Reads a JSON object of icons and returns the value stored under its largest size key: getIcons
 * collects keys and string values, getBestKey scores each key as a pixel area, and
 * sortHashMapByValuesD orders the keys by that score so the biggest comes last.
 */
package com.garlanor.posclient.dto.response;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class IconContainsDTO {
    @SerializedName("icons")
    protected JsonObject icons;

    public String getIcons() {
        // A null icons object, or one with no key that parses as a size, yields null.
        if (icons == null) return null;
        Set<Map.Entry<String, JsonElement>> set = icons.entrySet();

        List<String> keys = new ArrayList<>();

        HashMap<String, String> iconss = new HashMap<>();

        String id;
        for (Map.Entry<String, JsonElement> iconEntry : set) {
            id = iconEntry.getKey();
            keys.add(id);
            iconss.put(id, iconEntry.getValue().getAsString());
        }

        String bestKey = getBestKey(keys);
        if (bestKey != null)
            return iconss.get(bestKey);
        else return null;
    }




    private String getBestKey(List<String> keys) {
        Collections.sort(keys, new Comparator<String>() {
            @Override
            public int compare(String s1, String s2) {
                return s1.compareToIgnoreCase(s2);
            }
        });

        HashMap<String, Integer> keyValue = new HashMap<>();
        List<Integer> values = new ArrayList<>();

        for (String key : keys) {
            // Keys that fail to parse, such as hdpi, 48X48 with a capital X, or 32x32x2, throw
            // NumberFormatException and are left out.
            try {
                // For example, 48x48 splits into two parts and scores 2304, while 64 has no x and
                // is squared to 4096, so 64 ranks higher.
                String[] imgLong = key.split("x");
                if (imgLong.length == 2) {
                    // Products beyond int range wrap, so 50000x50000 scores -1794967296 and ranks
                    // lowest.
                    int val = Integer.parseInt(imgLong[0]) * Integer.parseInt(imgLong[1]);
                    values.add(val);
                    keyValue.put(key, val);
                } else {
                    int val = Integer.parseInt(key);
                    val*=val;
                    values.add(val);
                    keyValue.put(key, val);
                }
            } catch (Exception e) {
            }
        }
        HashMap<String, Integer> sorted = sortHashMapByValuesD(keyValue);
        if (!sorted.isEmpty()) {
            // Takes the last key: the returned map keeps the keys in ascending order of their size.
            return (new ArrayList<>(sorted.keySet())).get(sorted.size() - 1);
        } else {
            return null;
        }
    }

    /**
     * Returns a LinkedHashMap typed as HashMap, so the ascending order by value is kept; ties go
     * by natural key order, so 4 and 4x4 both score 16 and 4x4 ends up last. passedMap ends up
     * empty.
     */
    public HashMap<String, Integer> sortHashMapByValuesD(HashMap<String, Integer> passedMap) {
        List mapKeys = new ArrayList(passedMap.keySet());
        List mapValues = new ArrayList(passedMap.values());
        Collections.sort(mapValues);
        Collections.sort(mapKeys);

        HashMap sortedMap = new LinkedHashMap();

        for (Object val : mapValues) {
            for (Object key : mapKeys) {
                if (passedMap.get(key).toString().equals(val.toString())) {
                    passedMap.remove(key);
                    // Breaking right after this removal stops the inner for-each from touching the
                    // changed list, which would otherwise throw ConcurrentModificationException.
                    mapKeys.remove(key);
                    sortedMap.put((String) key, (Integer) val);
                    break;
                }
            }
        }
        return sortedMap;
    }


    public void setIcons(JsonObject icons) {
        this.icons = icons;
    }


}
