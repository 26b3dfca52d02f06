/*
 * Room type converters that store a trip's event list as one JSON text column using Gson and
 * rebuild the list when the row is read.
 */
package com.lorrevan.ubm.ui.tripdetails.models;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class TripEventConverters {

    @TypeConverter
    public static String ListToJson(List<TripEventEntity> someObjects){
        if(someObjects == null){
            return null;
        }
        Type type = new TypeToken<List<TripEventEntity>>(){}.getType();
        Gson gson = new Gson();
        String jsonString = gson.toJson(someObjects, type);
        // A null list and an empty list are both stored as null, so an empty list reads back as
        // null rather than as an empty list.
        return someObjects.isEmpty() ? null : jsonString;
    }
    @TypeConverter
    public static List<TripEventEntity> JsonToList(String someObjectListString){
        Gson gson = new Gson();
        return gson.fromJson(someObjectListString, new TypeToken<List<TripEventEntity>>(){}.getType());
    }
}
