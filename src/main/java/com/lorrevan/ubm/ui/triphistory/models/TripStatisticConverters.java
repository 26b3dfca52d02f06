/*
 * Converts a list of event safety factors to a JSON string and back with Gson, for Room columns. A
 * null or empty list becomes null, and reading null back gives null, so emptiness does not survive
 * a round trip.
 */
package com.lorrevan.ubm.ui.triphistory.models;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class TripStatisticConverters {


    @TypeConverter
    public static String ListToJson(List<TripEventSafeFactorEntity> staticItemEntity) {
        if (staticItemEntity == null) {
            return null;
        }
        // The TypeToken keeps the element type, which a plain List class would lose, so Gson can
        // rebuild real factor objects.
        Type type = new TypeToken<List<TripEventSafeFactorEntity>>() {
        }.getType();
        Gson gson = new Gson();
        String json = gson.toJson(staticItemEntity, type);
        // The JSON is built even for an empty list and then thrown away, so an empty list is
        // stored as NULL.
        if (staticItemEntity.isEmpty()) {
            json = null;
        }
        return json;
    }

    @TypeConverter
    public static List<TripEventSafeFactorEntity> JsonToList(String params) {
        Gson gson = new Gson();
        Type type = new TypeToken<List<TripEventSafeFactorEntity>>() {
        }.getType();
        // Gson returns null for a null string, so a NULL column yields a null list.
        return gson.fromJson(params, type);
    }
}
