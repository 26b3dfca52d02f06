/*
 * Holds one GPS fix copied from an AMap location: timestamp, position, altitude, speed, bearing
 * and their accuracies. fromLocation builds a new instance, convert overwrites an existing one in
 * place, and clone copies every field into a fresh object. All three set the same ten fields, so a
 * new field must be added to each of them and to toString. The three accuracy fields hold -1 when
 * the device runs below Android O, where those values are not read.
 */
package com.lorrevan.ubm.data.model;

import android.os.Build;

import com.amap.api.location.AMapLocation;

import org.jetbrains.annotations.NotNull;

/**
 * GPS模型类
 */
public class GpsData {
    /**
     * GPS时间戳
     */
    public long gps_ts;

    /**
     * 纬度
     */
    public double latitude;

    /**
     * 经度
     */
    public double longitude;

    /**
     * 地理海拔高度
     */
    public double altitude;

    /**
     * 地面速度
     */
    public float speed;

    /**
     * 方位（度）
     */
    public float bearing;

    /**
     * 水平精度
     */
    public float horizontal_accuracy;

    /**
     * 垂直精度
     */
    public float vertical_accuracy;

    /**
     * 速度精度
     */
    public float speed_accuracy;

    /**
     * 方位精度
     */
    public float bearing_accuracy;

    /**
     * Copies field by field, so the result shares no state with source. A null source throws
     * NullPointerException.
     */
    public static GpsData clone(GpsData source) {
        GpsData newObj = new GpsData();
        newObj.gps_ts = source.gps_ts;
        newObj.latitude = source.latitude;
        newObj.longitude = source.longitude;
        newObj.altitude = source.altitude;
        newObj.speed = source.speed;
        newObj.bearing = source.bearing;
        newObj.horizontal_accuracy = source.horizontal_accuracy;
        newObj.vertical_accuracy = source.vertical_accuracy;
        newObj.speed_accuracy = source.speed_accuracy;
        newObj.bearing_accuracy = source.bearing_accuracy;
        return newObj;
    }

    /**
     * Allocates a fresh object on every call. A null location throws NullPointerException at the
     * first getter.
     */
    public static GpsData fromLocation(AMapLocation location) {
        GpsData gpsData = new GpsData();
        gpsData.gps_ts = location.getTime();
        gpsData.latitude = location.getLatitude();
        gpsData.longitude = location.getLongitude();
        gpsData.altitude = location.getAltitude();
        gpsData.speed = location.getSpeed();
        gpsData.bearing = location.getBearing();
        gpsData.horizontal_accuracy = location.getAccuracy();

        // The vertical, speed and bearing accuracy getters exist only from API 26, so older
        // devices get the sentinel -1 instead. For example, on API 24 vertical_accuracy,
        // speed_accuracy and bearing_accuracy are all -1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            gpsData.vertical_accuracy = location.getVerticalAccuracyMeters();
            gpsData.speed_accuracy = location.getSpeedAccuracyMetersPerSecond();
            gpsData.bearing_accuracy = location.getBearingAccuracyDegrees();
        } else {
            gpsData.vertical_accuracy = -1;
            gpsData.speed_accuracy = -1;
            gpsData.bearing_accuracy = -1;
        }
        return gpsData;
    }

    /**
     * Uses the same mapping as fromLocation but writes into this object, so every holder of this
     * reference sees the new fix. Every field is overwritten, not merged, including -1 accuracies
     * on older devices.
     */
    public void convert(AMapLocation location) {
        this.gps_ts = location.getTime();
        this.latitude = location.getLatitude();
        this.longitude = location.getLongitude();
        this.altitude = location.getAltitude();
        this.speed = location.getSpeed();
        this.bearing = location.getBearing();
        this.horizontal_accuracy = location.getAccuracy();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.vertical_accuracy = location.getVerticalAccuracyMeters();
            this.speed_accuracy = location.getSpeedAccuracyMetersPerSecond();
            this.bearing_accuracy = location.getBearingAccuracyDegrees();
        } else {
            this.vertical_accuracy = -1;
            this.speed_accuracy = -1;
            this.bearing_accuracy = -1;
        }
    }

    @NotNull
    @Override
    public String toString() {
        return "GpsData{" +
                "gps_ts=" + gps_ts +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", altitude=" + altitude +
                ", speed=" + speed +
                ", bearing=" + bearing +
                ", horizontal_accuracy=" + horizontal_accuracy +
                ", vertical_accuracy=" + vertical_accuracy +
                ", speed_accuracy=" + speed_accuracy +
                ", bearing_accuracy=" + bearing_accuracy +
                '}';
    }
}
