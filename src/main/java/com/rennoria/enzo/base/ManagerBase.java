/*
 * Gives manager classes a shared Handler and three callback shapes (no result, a list, one model),
 * each pairing success with a failure code and reason.
 */
package com.rennoria.enzo.base;

import android.os.Handler;

import java.util.ArrayList;

import okhttp3.internal.framed.ErrorCode;

public class ManagerBase {


    /**
     * Created once when the class loads, on the Looper of the thread that loads it.
     */
    protected static Handler handler = new Handler();
    public interface CallbackWithVoid {
        void sucess();
        void failure(ErrorCode code, String reason);

    }

    public interface CallbackWithList<T> {
        void sucess(ArrayList<T> list);
        void failure(ErrorCode code, String reason);

    }
    public interface CallbackWithModel<T> {
        void sucess(T t);
        void failure(ErrorCode code, String reason);

    }
}
