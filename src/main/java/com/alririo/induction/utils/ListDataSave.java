/*
 * Saves a list as a JSON array in a named SharedPreferences file and reads it back as objects.
 * setDataList writes the JSON under tag and the first element's class name under tag + ".class",
 * and getDataList parses each array element as that class. Every element therefore comes back as
 * the first element's type.
 */
package com.alririo.induction.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 把列表以 JSON 存入 SharedPreferences（文件名由构造参数给出），连同元素的类名，读出时还原为该类的对象。
 */
public class ListDataSave {
    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public ListDataSave(Context context, String preferenceName) {
        preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
    }

    public <T> void setDataList(String tag, List<T> dataList) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(tag, gson.toJson(dataList));
        editor.putString(tag + ".class", dataList.isEmpty() ? "" : dataList.get(0).getClass().getName());
        // apply writes to disk in the background, but later reads through the same preferences
        // object already see the new values.
        editor.apply();
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getDataList(String tag) {
        // Null means the tag was never saved, which is different from the empty list returned for
        // a saved empty list.
        String json = preferences.getString(tag, null);
        if (json == null) {
            return null;
        }
        List<T> list = new ArrayList<>();
        try {
            // The class is looked up by its saved name, so it must still exist under that name.
            Class<?> type = Class.forName(preferences.getString(tag + ".class", ""));
            for (JsonElement element : new JsonParser().parse(json).getAsJsonArray()) {
                // Unchecked cast: if the caller's T does not match the stored class, a
                // ClassCastException appears later, where the elements are used.
                list.add((T) gson.fromJson(element, type));
            }
        } catch (ClassNotFoundException e) {
            // 空列表存入时没有类名
        }
        return list;
    }
}
