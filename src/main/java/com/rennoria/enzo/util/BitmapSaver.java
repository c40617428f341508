/*
 * One static helper: it compresses the bitmap into dir/fileName, replacing any file of that name,
 * and prints write failures instead of throwing them.
 */
package com.rennoria.enzo.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a bitmap as a PNG file into a directory, creating the directory if needed.
 */
public class BitmapSaver {

    public static void save(Bitmap bitmap, String dir, String fileName) {
        File folder = new File(dir);
        // The result is not checked; a directory that cannot be made shows up as the open failing
        // below.
        folder.mkdirs();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(new File(folder, fileName));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // out stays null when opening failed.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
