// Stands in for com.luck.picture.lib.PictureSelectionModel of PictureSelector 2.x, which no
// registry here serves (the served 3.x has another API).
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

/**
 * One image selection: {@link #forResult} opens the platform's image picker through a headless
 * fragment and hands the picked image to the listener as a LocalMedia whose cut path is a copy of
 * it in the app's cache; a cancelled pick (or one that can't be read) calls onCancel. The picker
 * returns one image and has its own look, and the crop step is not reproduced, so the other
 * options are kept as given and change nothing.
 */
public final class PictureSelectionModel {
    private static final String TAG = "PictureSelector";

    private final Fragment fragment;

    PictureSelectionModel(Fragment fragment) {
        this.fragment = fragment;
    }

    public PictureSelectionModel isSingleDirectReturn(boolean singleDirectReturn) {
        return this;
    }

    public PictureSelectionModel isWeChatStyle(boolean weChatStyle) {
        return this;
    }

    public PictureSelectionModel isEnableCrop(boolean enableCrop) {
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        return this;
    }

    public PictureSelectionModel withAspectRatio(int aspectRatioX, int aspectRatioY) {
        return this;
    }

    public PictureSelectionModel imageEngine(ImageEngine imageEngine) {
        return this;
    }

    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        PickerFragment picker = new PickerFragment();
        picker.listener = listener;
        fragment.getChildFragmentManager().beginTransaction().add(picker, TAG).commitNow();
        picker.pick();
    }

    /** The headless fragment that starts the platform's picker and receives its result. */
    public static class PickerFragment extends Fragment {
        private static final int REQUEST_PICK = 1;

        /** Null after the fragment was recreated: then nobody waits for the result. */
        private OnResultCallbackListener<LocalMedia> listener;

        void pick() {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                    .setType("image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE);
            try {
                startActivityForResult(intent, REQUEST_PICK);
            } catch (ActivityNotFoundException e) {
                finish(null);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            if (requestCode == REQUEST_PICK) {
                finish(resultCode == Activity.RESULT_OK && data != null ? data.getData() : null);
            }
        }

        private void finish(@Nullable Uri picked) {
            String cutPath = listener != null && picked != null ? copyToCache(picked) : null;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (listener == null) {
                return;
            }
            if (cutPath == null) {
                listener.onCancel();
            } else {
                LocalMedia media = new LocalMedia();
                media.setCutPath(cutPath);
                List<LocalMedia> result = new ArrayList<>();
                result.add(media);
                listener.onResult(result);
            }
        }

        /** The path of a copy of the picked image in the cache dir, or null if it can't be read. */
        @Nullable
        private String copyToCache(Uri uri) {
            Context context = requireContext();
            String extension = MimeTypeMap.getSingleton()
                    .getExtensionFromMimeType(context.getContentResolver().getType(uri));
            File file = new File(context.getCacheDir(),
                    "picture_" + System.currentTimeMillis() + "." + (extension != null ? extension : "jpg"));
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                if (in == null) {
                    return null;
                }
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                return file.getAbsolutePath();
            } catch (IOException e) {
                return null;
            }
        }
    }
}
