package com.rennoria.enzo.util;

import android.content.Context;

import com.rennoria.enzo.data.entity.CarModelVO;
import com.rennoria.enzo.utils.ACache;

import java.util.ArrayList;

/**
 * Keeps, in ACache, the car model picked for a quick valuation and the store search history.
 */
public class CarModelCache {

    private static final String CAR_MODEL_CACHE = "EVALUATION_CAR_MODEL_CACHE";
    private static final String STORE_SEARCH_CACHE = "STORE_SEARCH_HISTORY_CACHE";

    public static void save(Context ctx, CarModelVO model) {
        ACache.get(ctx).put(CAR_MODEL_CACHE, model);
    }

    /**
     * The model last saved, or null after clear or before any save.
     */
    public static CarModelVO getCarModel(Context ctx) {
        return (CarModelVO) ACache.get(ctx).getAsObject(CAR_MODEL_CACHE);
    }

    public static void clear(Context ctx) {
        ACache.get(ctx).remove(CAR_MODEL_CACHE);
    }

    /**
     * Appends a search word as the most recent; an earlier copy is dropped, and past ten words the
     * oldest goes.
     */
    public static void saveStoreSearchHistory(Context ctx, String keyword) {
        ArrayList<String> history = getStoreSearchHistory(ctx);
        if (history == null) {
            history = new ArrayList<>();
        }
        history.remove(keyword);
        if (history.size() == 10) {
            history.remove(0);
        }
        history.add(keyword);
        ACache.get(ctx).put(STORE_SEARCH_CACHE, history);
    }

    /**
     * Oldest first; null when nothing is stored.
     */
    @SuppressWarnings("unchecked")
    public static ArrayList<String> getStoreSearchHistory(Context ctx) {
        return (ArrayList<String>) ACache.get(ctx).getAsObject(STORE_SEARCH_CACHE);
    }

    public static void clearStoreSearchHistory(Context ctx) {
        ACache.get(ctx).remove(STORE_SEARCH_CACHE);
    }
}
