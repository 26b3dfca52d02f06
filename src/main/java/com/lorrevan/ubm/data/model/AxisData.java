/*
 * Holds one three-axis float sample with public fields that callers read and write directly.
 */
package com.lorrevan.ubm.data.model;

public class AxisData {
    public float x;
    public float y;
    public float z;

    /**
     * Reads only indexes 0, 1 and 2 as x, y and z. An array shorter than three throws
     * ArrayIndexOutOfBoundsException, and any extra elements are ignored.
     */
    public static AxisData fromFloatArray(float[] value) {
        return new AxisData(value[0], value[1], value[2]);
    }

    public AxisData(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public AxisData() {
    }

    @Override
    public String toString() {
        return "AxisData{" +
                "x=" + x +
                ", y=" + y +
                ", z=" + z +
                '}';
    }
}
