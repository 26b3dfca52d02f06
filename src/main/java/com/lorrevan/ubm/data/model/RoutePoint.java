/*
 * One point of a route: time, latitude, longitude, speed in kilometres per hour, and the
 * coordinate system the position is expressed in.
 */
package com.lorrevan.ubm.data.model;

/**
 * <p>
 * 描述：路点基础数据
 */
public class RoutePoint {
    public double timestamp;
    public double latitude;
    public double longitude;

    /**
     * 速度（公里/小时）
     */
    public double speed_in_kilometers_per_hour;

    public double getSpeed_in_kilometers_per_hour() {
        return speed_in_kilometers_per_hour;
    }

    /**
     * The same place has different latitude and longitude values under WGS84 and GCJ02, so points
     * in different systems cannot be compared directly.
     */
    public enum CoordinateSystem {
        WGS84,
        GCJ02
    }

    /**
     * Defaults to WGS84, so a point filled with GCJ02 values must set this explicitly.
     */
    public CoordinateSystem coordinateSystem = CoordinateSystem.WGS84;

    @Override
    public String toString() {
        return "RoutePoint{" +
                "timestamp=" + timestamp +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", speed_in_kilometers_per_hour=" + speed_in_kilometers_per_hour +
                ", coordinateSystem=" + coordinateSystem +
                '}';
    }
}
