/*
 * Keeps the latest reading of each supported Android sensor in public fields. onSensorChanged
 * switches on the event's sensor type and copies the values array into the matching field,
 * mutating the existing AxisData and Quaternion objects in place. Readers simply read the fields
 * between events. Sensor types without a case are ignored.
 */
package app.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.lorrevan.ubm.data.model.AxisData;
import com.lorrevan.ubm.data.model.Quaternion;

public class SensorReader implements SensorEventListener {

    /**
     * Each field holds only the most recent event's values and keeps them until that sensor
     * reports again.
     */
    public AxisData accelerometer = new AxisData();

    public AxisData gravity = new AxisData();//重力传感器

    public AxisData linearAcceleration = new AxisData();//线性加速度传感器

    public AxisData accelerometerUncalibrated = new AxisData();//加速度计（未校准）

    public AxisData accelerometerUncalibratedBias = new AxisData();

    public AxisData gyroscope = new AxisData();

    public AxisData gyroscopeBias = new AxisData();

    public AxisData magneticUncalibrated = new AxisData();

    public AxisData magneticUncalibratedBias = new AxisData();

    public Quaternion rotationVector = new Quaternion();

    public float light;

    public float proximity;

    @Override
    public void onSensorChanged(SensorEvent event) {


        // Indexes follow Android's layout for each sensor type: x, y, z first, then bias or extra
        // components.
        float[] values = event.values;
        switch (event.sensor.getType()) {
            case Sensor.TYPE_ACCELEROMETER:
                accelerometer.x = values[0];
                accelerometer.y = values[1];
                accelerometer.z = values[2];
                break;
            case Sensor.TYPE_GRAVITY:
                gravity.x = values[0];
                gravity.y = values[1];
                gravity.z = values[2];
                break;
            case Sensor.TYPE_LINEAR_ACCELERATION:
                linearAcceleration.x = values[0];
                linearAcceleration.y = values[1];
                linearAcceleration.z = values[2];
                break;
            case Sensor.TYPE_ACCELEROMETER_UNCALIBRATED:
                accelerometerUncalibrated.x = values[0];
                accelerometerUncalibrated.y = values[1];
                accelerometerUncalibrated.z = values[2];

                // Bias is only copied when the event carries six values; otherwise the previous
                // bias stays.
                if (values.length >= 6) {
                    accelerometerUncalibratedBias.x = values[3];
                    accelerometerUncalibratedBias.y = values[4];
                    accelerometerUncalibratedBias.z = values[5];
                }
                break;
            // Calibrated and uncalibrated gyroscope events both write to gyroscope; this case
            // zeroes gyroscopeBias so a bias from an earlier uncalibrated event is not left
            // behind.
            case Sensor.TYPE_GYROSCOPE:
                gyroscope.x = values[0];
                gyroscope.y = values[1];
                gyroscope.z = values[2];

                gyroscopeBias.x = 0f;
                gyroscopeBias.y = 0f;
                gyroscopeBias.z = 0f;
                break;
            case Sensor.TYPE_GYROSCOPE_UNCALIBRATED:
                gyroscope.x = values[0];
                gyroscope.y = values[1];
                gyroscope.z = values[2];

                // Each bias axis is read only if the array reaches it, and falls back to 0
                // otherwise.
                if (values.length >= 4) {
                    gyroscopeBias.x = values[3];
                } else {
                    gyroscopeBias.x = 0f;
                }
                if (values.length >= 5) {
                    gyroscopeBias.y = values[4];
                } else {
                    gyroscopeBias.y = 0f;
                }
                if (values.length >= 6) {
                    gyroscopeBias.z = values[5];
                } else {
                    gyroscopeBias.z = 0f;
                }

                break;
            case Sensor.TYPE_MAGNETIC_FIELD_UNCALIBRATED:
                magneticUncalibrated.x = values[0];
                magneticUncalibrated.y = values[1];
                magneticUncalibrated.z = values[2];

                magneticUncalibratedBias.x = values[3];
                magneticUncalibratedBias.y = values[4];
                magneticUncalibratedBias.z = values[5];
                break;
            // values[3] is read as w, the scalar part of the rotation quaternion.
            case Sensor.TYPE_ROTATION_VECTOR:
                rotationVector.x = values[0];
                rotationVector.y = values[1];
                rotationVector.z = values[2];
                rotationVector.w = values[3];
                break;
            case Sensor.TYPE_LIGHT:
                // Light is in lux and proximity in centimetres, per Android's sensor units.
                light = values[0];
                break;
            case Sensor.TYPE_PROXIMITY:
                proximity = values[0];
                break;

        }

    }

    /**
     * Accuracy changes are ignored; fields are updated regardless of reported accuracy.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
