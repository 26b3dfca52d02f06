/*
 * Room entity for the trips table, storing an integer status and creation and modification time
 * strings for each pair of trip id and user id.
 */
package com.lorrevan.ubm.data.model;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * <p>
 * 描述：行程数据状态
 */
@Entity(tableName = "trips", indices = {@Index(value = {"tid", "uid"}, unique = true)})
public class Trip {
    @PrimaryKey(autoGenerate = true)
    public long id;
    public String uid;
    public String tid;
    public int status;
    public String ctime;
    public String mtime;

    @Override
    public String toString() {
        return "Trip{" +
                "id=" + id +
                ", uid='" + uid + '\'' +
                ", tid='" + tid + '\'' +
                ", status=" + status +
                ", ctime='" + ctime + '\'' +
                ", mtime='" + mtime + '\'' +
                '}';
    }
}
