package com.lorrevan.ubm.data.model;

/**
 * The rotation vector sensor's quaternion: x, y and z from values[0..2], w from values[3].
 */
public class Quaternion {
    public float x;
    public float y;
    public float z;
    public float w;

    @Override
    public String toString() {
        return "Quaternion{" +
                "x=" + x +
                ", y=" + y +
                ", z=" + z +
                ", w=" + w +
                '}';
    }
}
