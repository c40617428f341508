package com.rennoria.enzo.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * A small file cache: each key's value is serialized into its own file under the app's cache
 * directory, so it outlives the process until it is removed or the cache directory is cleared.
 */
public class ACache {

    private static final Object LOCK = new Object();

    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
    }

    public static ACache get(Context ctx) {
        return new ACache(new File(ctx.getCacheDir(), "ACache"));
    }

    public void put(String key, Serializable value) {
        synchronized (LOCK) {
            dir.mkdirs();
            ObjectOutputStream out = null;
            try {
                out = new ObjectOutputStream(new FileOutputStream(file(key)));
                out.writeObject(value);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                close(out);
            }
        }
    }

    /**
     * The value stored under key, or null if there is none or it cannot be read back.
     */
    public Object getAsObject(String key) {
        synchronized (LOCK) {
            File file = file(key);
            if (!file.exists()) {
                return null;
            }
            FileInputStream fin = null;
            ObjectInputStream in = null;
            try {
                fin = new FileInputStream(file);
                in = new ObjectInputStream(fin);
                return in.readObject();
            } catch (IOException | ClassNotFoundException e) {
                e.printStackTrace();
                return null;
            } finally {
                close(in);
                close(fin);
            }
        }
    }

    public boolean remove(String key) {
        synchronized (LOCK) {
            return file(key).delete();
        }
    }

    /**
     * Keys may hold any characters, so the file name is the key's UTF-16 code units in hex.
     */
    private File file(String key) {
        StringBuilder name = new StringBuilder();
        for (int i = 0; i < key.length(); i++) {
            name.append(String.format("%04x", (int) key.charAt(i)));
        }
        return new File(dir, name.toString());
    }

    static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
