/*
 * Row type for the LocalWallPaper table: inherited fields supply ten columns, insertId is the
 * generated key, and insert_time is the sort key.
 */
package io.mix.mixwallpaper.room;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import io.mix.mixwallpaper.api.entity.WallpaperDesInfo;

@Entity
public class LocalWallPaper extends WallpaperDesInfo {

    @PrimaryKey(autoGenerate = true)
    public long insertId;

    //记录插入时间，根据时间排序
    @ColumnInfo(name = "insert_time")
    public long insert_time;
}
