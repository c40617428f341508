package com.rennoria.enzo.common;

/**
 * Receives a picker's result, e.g. the year, month (from 1) and day a date picker chose.
 */
public interface ResultCallback {

    void onResult(Object... obj);
}
