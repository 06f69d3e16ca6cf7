package com.stark.picselect.utils;

import android.content.Context;
import android.provider.MediaStore;

import com.stark.picselect.entity.SelectMediaEntity;

import java.util.List;

import stark.common.basic.media.MediaLoader;

/** Stand-in for the maker's MediaLoadUtil, which no registry serves: reads the system's MediaStore. */
public class MediaLoadUtil {

    /** kind 1 loads the images, 2 the videos. */
    public static List<SelectMediaEntity> loadMedia(Context context, int kind) {
        return MediaLoader.query(context.getContentResolver(), kind == 1
                        ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                MediaStore.MediaColumns.DATE_ADDED, null, null, SelectMediaEntity::new);
    }
}
