/*
 * Declares the queries run on LocalWallPaper; the Flowable query emits a new newest-first list
 * whenever the table changes.
 */
package io.mix.mixwallpaper.room;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import io.reactivex.Flowable;

import java.util.List;

@Dao
public interface LocalWallpaperDao {

    @Insert
    void insertLocalWallPaper(LocalWallPaper... localWallPapers);

    @Query("SELECT * FROM localwallpaper ")
    List<LocalWallPaper> getAllLogsByStatus();

    @Query("SELECT * FROM localwallpaper order by insert_time desc")
    Flowable<List<LocalWallPaper>> getLocalWallpaper();

    /**
     * Deletes by insertId only and returns the number of rows removed, 0 or 1.
     */
    @Delete
    int deleteLogInfo(LocalWallPaper localWallPaper);

    @Query("SELECT * FROM localwallpaper where id == :id")
    LocalWallPaper getWallpaperByID(int id);
}
