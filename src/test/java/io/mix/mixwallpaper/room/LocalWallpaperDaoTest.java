/*
 * Writes one wallpaper into the app's Room database through its local form, reads it back by id
 * and deletes it. The test checks that the image URL and type survive the conversion, that the
 * delete removes one row, and that a lookup afterwards finds nothing.
 */
package io.mix.mixwallpaper.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import io.mix.base_library.BaseApplication;
import io.mix.mixwallpaper.api.entity.WallpaperDesInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class LocalWallpaperDaoTest {

    @Test
    public void insertFindAndDeleteAFavourite() {
        LocalWallpaperDao dao = AppDatabase.getAppDatabase(RuntimeEnvironment.getApplication()).localWallpaperDao();
        WallpaperDesInfo info = new WallpaperDesInfo();
        info.id = 7;
        info.img_url = "http://img/7.jpg";
        info.type = "1";

        // Only the local form created from the wallpaper is stored, so the checks below test that
        // conversion as well.
        dao.insertLocalWallPaper(info.createLocalWallpaper());

        LocalWallPaper found = dao.getWallpaperByID(7);
        assertEquals("http://img/7.jpg", found.img_url);
        assertEquals("1", found.type);
        // The result counts the rows removed; 1 means the row read back matched the stored one.
        assertEquals(1, dao.deleteLogInfo(found));
        assertNull(dao.getWallpaperByID(7));
    }
}
