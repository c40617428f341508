package com.cymelio.cgtzhttp.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Files of the avatar flow: where the camera writes its photo and where the cropped avatar is
 * saved for upload, saving the crop result there, and turning a picked image's Uri into a file
 * path.
 */
public class ImageUtils {

    private static final String PICTURE_NAME = "picture.jpg";
    private static final String HEAD_PIC_NAME = "head_pic.png";

    /**
     * The app's external cache dir, or its internal cache dir when no external storage is mounted.
     */
    private static File imageDir(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir;
    }

    /** The file the camera writes the full photo to. */
    public static String initPicUrl(Context context) {
        return new File(imageDir(context), PICTURE_NAME).getAbsolutePath();
    }

    /** The file the cropped avatar is saved to and uploaded from. */
    public static String initHeadPicUrl(Context context) {
        return new File(imageDir(context), HEAD_PIC_NAME).getAbsolutePath();
    }

    /**
     * Saves the cropped bitmap that the crop activity returns in the "data" extra to path, as PNG.
     */
    public static void setImageToView(Intent data, String path) {
        Bundle extras = data.getExtras();
        if (extras == null) {
            return;
        }
        Bitmap photo = extras.getParcelable("data");
        if (photo == null) {
            return;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The file path of a picked image: the path of a file Uri, or the MediaStore DATA column of a
     * content Uri (a media document Uri is looked up by its id among the images). Null when it
     * cannot be found.
     */
    public static String getPath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && DocumentsContract.isDocumentUri(context, uri)
                && "com.android.providers.media.documents".equals(uri.getAuthority())) {
            // The document id is "type:id", e.g. "image:42".
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            return getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Images.Media._ID + "=?", new String[]{split[split.length - 1]});
        }
        if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        }
        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
