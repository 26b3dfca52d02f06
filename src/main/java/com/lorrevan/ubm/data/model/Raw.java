/*
 * Room entity for the raws table: one row per tid and rid pair, holding a path, an integer status
 * and creation and modification time strings.
 */
package com.lorrevan.ubm.data.model;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * <p>
 * 描述：数据返回状态
 */
@Entity(tableName = "raws", indices = {@Index(value = {"tid", "rid"}, unique = true)})
public class Raw implements Serializable {
    @PrimaryKey(autoGenerate = true)
    public long id;
    public String tid;
    public long rid;
    public String path;
    public int status;
    public String ctime;
    public String mtime;

    @Override
    public String toString() {
        return "Raw{" +
                "tid=" + tid +
                ", rid=" + rid +
                ", path='" + path + '\'' +
                ", status=" + status +
                ", ctime='" + ctime + '\'' +
                ", mtime='" + mtime + '\'' +
                '}';
    }
}
