/*
 * Inserts a MediaStore row, then streams the file's bytes into it, and removes the row again if
 * the copy fails.
 */
package io.mix.mixwallpaper.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

/**
 * Copies the app's private files into the shared gallery (Android Q and later).
 */
public class FileSaveUtil {

    /**
     * Copies file into DCIM through MediaStore, into the video collection for an .mp4 and the
     * image collection otherwise, and returns the new entry's Uri, or null if it could not be
     * written.
     */
    public static Uri copyPrivateImgToCommen(Context context, File file) {
        // The check is case-sensitive, so "clip.MP4" is treated as an image.
        boolean isVideo = file.getName().endsWith(".mp4");
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        // Every file that is not a video is labelled image/jpeg, whatever its real format.
        values.put(MediaStore.MediaColumns.MIME_TYPE, isVideo ? "video/mp4" : "image/jpeg");
        // RELATIVE_PATH is a column only from Android Q on, which is why the method needs that
        // level.
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(isVideo ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return null;
        }
        try (OutputStream out = resolver.openOutputStream(uri)) {
            Files.copy(file.toPath(), out);
        } catch (IOException e) {
            // Without this delete, a failed copy would leave an empty entry behind in the gallery.
            resolver.delete(uri, null, null);
            return null;
        }
        return uri;
    }
}
