package com.rennoria.enzo.utils;

import java.util.UUID;

/**
 * Fresh random identifiers, e.g. for upload object names.
 */
public class UUIDUtils {

    public static String getUUID() {
        return UUID.randomUUID().toString();
    }
}
