/*
 * Holds one process-wide Room database for LocalWallPaper rows; the first getAppDatabase call
 * builds it, and later calls return that instance.
 */
package io.mix.mixwallpaper.room;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

@Database(entities = {LocalWallPaper.class}, version = 2, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public abstract LocalWallpaperDao localWallpaperDao();
    private static AppDatabase appDatabase;


    public static AppDatabase getAppDatabase(Context context) {
        if (appDatabase == null) {
            // When the schema version changes and no migration is given, Room drops and recreates
            // the tables, so saved rows are lost.
            appDatabase = Room.databaseBuilder(
                    context,
                    AppDatabase.class,
                    "wallpaper_info_2")
                    .fallbackToDestructiveMigration()
                    .allowMainThreadQueries()//允许在主线程中查询
                    .build();
        }
        return appDatabase;
    }
}
