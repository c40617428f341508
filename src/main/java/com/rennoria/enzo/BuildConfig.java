package com.rennoria.enzo;

/**
 * Build constants, written by hand as the Maven build has no Android Gradle plugin to make them.
 */
public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String APPLICATION_ID = "com.rennoria.enzo";
    public static final String BUILD_TYPE = "debug";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0.0";
}
