/*
 * Converts a list of StatisticItem to a JSON string and back with Gson, so TripStatisticEntity can
 * store its list in one column. A null or empty list is written as null, and null reads back as
 * null.
 */
package com.lorrevan.ubm.ui.triphistory.models;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class TripSummaryConvert {


    @TypeConverter
    public static String ListToJson(List<StatisticItem> staticItemEntity) {
        if (staticItemEntity == null) {
            return null;
        }
        // The anonymous TypeToken subclass keeps the generic element type at runtime, so the items
        // come back as StatisticItem objects.
        Type type = new TypeToken<List<StatisticItem>>() {
        }.getType();
        Gson gson = new Gson();
        String json = gson.toJson(staticItemEntity, type);
        // An empty list is stored as NULL, and the statistic DAO's read path then gives a null
        // list.
        if (staticItemEntity.isEmpty()) {
            json = null;
        }
        return json;
    }

    @TypeConverter
    public static List<StatisticItem> JsonToList(String params) {
        Gson gson = new Gson();
        Type type = new TypeToken<List<StatisticItem>>() {
        }.getType();
        return gson.fromJson(params, type);
    }
}
