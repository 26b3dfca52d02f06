/*
 * Copies an AxisData's x, y and z as doubles onto a new Vector3 builder taken from the default
 * instance; callers build it.
 */
package com.lorrevan.ubm.event

import com.lorrevan.ubm.data.model.AxisData
import app.config.Vector3

object AxisProtoMapper {
    fun toProto(data: AxisData): Vector3.Vector3Builder {
        return Vector3.DEFAULT_INSTANCE.toBuilder()
            .setX(data.x.toDouble()).setY(data.y.toDouble()).setZ(data.z.toDouble())
    }
}
