/*
 * Collects one sensor snapshot. It holds a timestamp, eight three-axis readings (gravity, net and
 * raw acceleration, gyroscope, magnetometer, and bias values for raw acceleration, gyroscope and
 * magnetometer), plus proximity, light and an orientation quaternion.
 */
package com.lorrevan.ubm.data.model;

/**
 * <p>
 * 描述：传感器数据模型
 */
public class Imu {
    public double timestamp;
    /**
     * Every AxisData field and the quaternion are created with the object, so callers can assign
     * components such as gyroData.x without null checks.
     */
    public AxisData gravityData = new AxisData();
    public AxisData netAccelData = new AxisData();
    public AxisData rawAccelData = new AxisData();
    public AxisData rawAccelBiasData = new AxisData();

    public AxisData gyroData = new AxisData();
    public AxisData gyroBiasData = new AxisData();

    public AxisData magnetoData = new AxisData();
    public AxisData magnetoBiasData = new AxisData();

    public float proximity;
    public Quaternion quaternion = new Quaternion();
    public float light;


    @Override
    public String toString() {
        return "Imu{" +
                "timestamp=" + timestamp +
                ", gravityData=" + gravityData +
                ", netAccelData=" + netAccelData +
                ", rawAccelData=" + rawAccelData +
                ", rawAccelBiasData=" + rawAccelBiasData +
                ", gyroData=" + gyroData +
                ", gyroBiasData=" + gyroBiasData +
                ", magnetoData=" + magnetoData +
                ", magnetoBiasData=" + magnetoBiasData +
                ", proximity=" + proximity +
                ", quaternion=" + quaternion +
                ", light=" + light +
                '}';
    }
}
