/*
 * Persists app data through ACache under fixed string keys: search keywords, city choices,
 * browsing history, home-page lists and car details. It also writes a device UUID to a serialized
 * file on external storage. Getters return null when nothing is cached, and cast the stored object
 * to the expected type without checking element types. Car-detail entries are tracked in an index
 * list under CAR_DEATIL_TRADEID_CACHE: saveCarDetailInfo records a key there, IsSavedTradid scans
 * the list, and removeCarDetailInfo drops both the entry and its key. Keyword and browsing history
 * are read whole, edited in memory and written back whole.
 */
package com.rennoria.enzo.utils;

import android.content.Context;
import android.os.Environment;

import com.rennoria.enzo.data.entity.BannerBean;
import com.rennoria.enzo.data.entity.ItemInfoVO;
import com.rennoria.enzo.data.entity.ItemSummaryVO;
import com.rennoria.enzo.data.entity.RegionInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 通用缓存工具类
 */

public class CommCache {
    // 热门关键词缓存
    public static final String SEARCH_HOT_KEYWORDS_CACHE = "SEARCH_HOT_KEYWORDS";

    //选中城市缓存
    public static final String CHOOSE_CITY_CACHE = "CHOOSE_CITY_CACHE";
    //城市字符
    public static final String CITY_CHARACTER_CACHE = "CITY_CHARACTER_CACHE";
    //城市ID
    public static final String CITY_ID_CACHE = "CITY_ID_CACHE";
    //最近搜索关键词缓存
    public static final String SEARCH_KEYWORDS_CACHE = "SEARCH_KEYWORDS_CACHE";
    //浏览记录缓存
    public static final String BROWSING_HIS_CACHE = "BROWSING_HIS_CACHE";
    //车辆详情tradeId缓存
    public static final String CAR_DEATIL_TRADEID_CACHE = "CAR_DEATIL_TRADEID_CACHE";
    //首页推荐缓存
    public static final String CACHE_RECOMM_CAR_LIST = "CACHE_RECOMM_CAR_LIST";
    //首页Banner图
    public static final String CACHE_RECOMM_BANNER = "CACHE_RECOMM_BANNER";

    /**
     * 保存首页搜索热词列表
     *
     * @param ctx
     * @param keywrodlist
     */
    public static void saveSearchHotKeyWords(Context ctx, ArrayList<String> keywrodlist) {
        ACache mACache = ACache.get(ctx);
        mACache.put(SEARCH_HOT_KEYWORDS_CACHE, keywrodlist);
    }

    /**
     * 获取搜索热词列表
     * @param ctx
     * @return
     */
    public static ArrayList<String> getSearchHotKeyWords(Context ctx) {
        ArrayList<String> mArrayList = null;
        ACache mACache = ACache.get(ctx);
        Object obj = mACache.getAsObject(SEARCH_HOT_KEYWORDS_CACHE);
        if (obj != null) {
            // The cast does not check element types; a wrongly typed element only fails when it is
            // used.
            mArrayList = (ArrayList<String>) obj;
        }
        return mArrayList;

    }

    public static void saveUUID(String UUIDValue) {

        // Writes only when external storage is mounted; otherwise the UUID is quietly not saved.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File mSdCardDirectory = Environment.getExternalStorageDirectory();
            // The same file name is opened by readUUID, so the two must stay in step.
            File mFile = new File(mSdCardDirectory, "chemaouuid.out");
            FileOutputStream stream = null;
            try {
                stream = new FileOutputStream(mFile);
                ObjectOutputStream oos = new ObjectOutputStream(stream);
                oos.writeObject(UUIDValue);
                // 关闭对象流以写出缓冲数据
                oos.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Closes the file stream even when an exception skipped oos.close().
                ACache.close(stream);
            }
        }

    }

    public static String readUUID() {
        String UUIDValue = null;
        // There is no mounted-state check here. A missing file raises FileNotFoundException, which
        // is caught, and null is returned.
        File mSdCardDirectory = Environment.getExternalStorageDirectory();
        File mFile = new File(mSdCardDirectory, "chemaouuid.out");
        FileInputStream stream = null;
        try {
            stream = new FileInputStream(mFile);
            ObjectInputStream ois = new ObjectInputStream(stream) {
                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                    // Only String may be deserialized from this file. Any other class aborts with
                    // InvalidClassException, which is caught below as an IOException and leaves
                    // the result null.
                    if (!String.class.getName().equals(desc.getName())) {
                        throw new InvalidClassException(desc.getName(), "unexpected class in uuid file");
                    }
                    return super.resolveClass(desc);
                }
            };
            UUIDValue = (String) ois.readObject();

            ois.close();
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (OptionalDataException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            ACache.close(stream);
        }
        return UUIDValue;
    }

    /**
     * 搜索页——保存最近搜索关键词
     * @param ctx
     * @param mkeywords
     */
    public static void saveKeywords(Context ctx, final String mkeywords) {
        ACache mACache = ACache.get(ctx);
        ArrayList<String> mlist;
            // When a list exists, the cache is read twice; the second read supplies the list that
            // is edited and saved.
            if (getKeywords(ctx) != null) {
                mlist = getKeywords(ctx);
            } else {
                mlist = new ArrayList<String>();
            }
        // Drops an earlier copy of the keyword, so a repeated search moves to the end instead of
        // being listed twice.
        for (int i = 0; i < mlist.size(); i++) {
            if (mlist.get(i).equals(mkeywords)) {
                mlist.remove(i);
            }
        }
        // Keeps at most ten keywords by dropping the oldest, at index 0. A new word added to a
        // full list of ten leaves it at ten. A repeat never reaches this case, because removing
        // its old copy already brought the size down to nine.
        if (mlist.size() == 10) {
            mlist.remove(0);
        }
        mlist.add(mkeywords);
        mACache.put(SEARCH_KEYWORDS_CACHE, mlist);
    }

    /**
     * 搜索页——获取最近关键词
     * @param ctx
     * @return
     */
    public static ArrayList<String> getKeywords(Context ctx) {
        ACache mACache = ACache.get(ctx);
        // Both branches replace this empty list, so callers get null, never an empty list, when
        // nothing is cached.
        ArrayList<String> list = new ArrayList<String>();
        Object mapObj = mACache.getAsObject(SEARCH_KEYWORDS_CACHE);
        if (mapObj == null) {
            list = null;
        } else {
            ArrayList<String> mlist = (ArrayList<String>) mapObj;
            list = mlist;
        }
        return list;
    }

    /**
     * 搜索页——清空最近搜索列表
     * @param ctx
     */
    public static void removeAllKeywords(Context ctx) {
        ACache mACache = ACache.get(ctx);
        mACache.remove(SEARCH_KEYWORDS_CACHE);
    }


    /***
     * 选中城市信息Cache
     *
     * @param ctx
     * @param citylist
     */
    public static void saveCity(Context ctx, ArrayList<RegionInfo> citylist) {
        ACache mACache = ACache.get(ctx);
        mACache.put(CHOOSE_CITY_CACHE, citylist);
    }

    public static ArrayList<RegionInfo> getCity(Context ctx) {
        ArrayList<RegionInfo> mArrayList = null;
        ACache mACache = ACache.get(ctx);
        Object obj = mACache.getAsObject(CHOOSE_CITY_CACHE);
        if (obj != null) {
            mArrayList = (ArrayList<RegionInfo>) obj;
        }
        return mArrayList;

    }

    /***
     * 选中城市ID Cache
     *
     * @param ctx
     * @param cityid
     */
    public static void saveCityId(Context ctx, String cityid) {
        ACache mACache = ACache.get(ctx);
        mACache.put(CITY_ID_CACHE, cityid);
    }

    public static String getCityId(Context ctx) {
        String cityId = null;
        ACache mACache = ACache.get(ctx);
        Object obj = mACache.getAsObject(CITY_ID_CACHE);
        if (obj != null) {
            cityId = (String) obj;
        }
        return cityId;

    }

    /***
     * 选中城市字母 Cache
     *
     * @param ctx
     * @param cityid
     */
    public static void saveCharacter(Context ctx, ArrayList<String> cityid) {
        ACache mACache = ACache.get(ctx);
        mACache.put(CITY_CHARACTER_CACHE, cityid);
    }

    public static ArrayList<String> getCharacter(Context ctx) {
        ArrayList<String> mArrayList = null;
        ACache mACache = ACache.get(ctx);
        Object obj = mACache.getAsObject(CITY_CHARACTER_CACHE);
        if (obj != null) {
            mArrayList = (ArrayList<String>) obj;
        }
        return mArrayList;
    }

    /**
     * 保存我的足迹
     * @param ctx
     * @param itemInfoVO
     */
    public static void saveBrowSingHis(Context ctx, ItemInfoVO itemInfoVO) {
        ACache mACache = ACache.get(ctx);
        LinkedHashMap<String, ItemInfoVO> map;
        // As with keywords, the cache is read twice and the second copy is edited and written
        // back.
        if (getBrowSingHis(ctx) != null) {
            map = getBrowSingHis(ctx);

        } else {
            map = new LinkedHashMap<String, ItemInfoVO>();
        }
        // LinkedHashMap keeps insertion order, and put on an existing key keeps that key's old
        // position. Removing first moves a revisited item to the end: visiting A, then B, then A
        // gives B, A. The map has no size limit.
        if (map.containsKey(itemInfoVO.getItemId().toString())) {
            map.remove(itemInfoVO.getItemId().toString());
        }
        map.put(itemInfoVO.getItemId().toString(), itemInfoVO);
        mACache.put(BROWSING_HIS_CACHE, map);
    }

    public static LinkedHashMap<String, ItemInfoVO> getBrowSingHis(Context ctx) {
        ACache mACache = ACache.get(ctx);
        // The empty map is always replaced, so an empty cache yields null.
        LinkedHashMap<String, ItemInfoVO> map = new LinkedHashMap<String, ItemInfoVO>();
        Object mapObj = mACache.getAsObject(BROWSING_HIS_CACHE);
        if (mapObj == null) {
            map = null;
        } else {
            LinkedHashMap<String, ItemInfoVO> mmap = (LinkedHashMap<String, ItemInfoVO>) mapObj;
            map = mmap;
        }
        return map;
    }

    /**
     * 清除我的足迹
     * @param ctx
     */
    public static void removeAllBrowSingHis(Context ctx) {
        ACache mACache = ACache.get(ctx);
        mACache.remove(BROWSING_HIS_CACHE);
    }
    /**
     * 缓存首页推荐
     **/
    public static void cacheRecommCarList(ArrayList<ItemSummaryVO> list, Context context) {
        ACache aCache = ACache.get(context);
        aCache.put(CACHE_RECOMM_CAR_LIST, list);
    }

    /**
     * 获取首页推荐列表
     **/
    public static ArrayList<ItemSummaryVO> getRecommCarList(Context context) {
        ArrayList<ItemSummaryVO> mArrayList = null;
        ACache mACache = ACache.get(context);
        Object obj = mACache.getAsObject(CACHE_RECOMM_CAR_LIST);
        if (obj != null) {
            mArrayList = (ArrayList<ItemSummaryVO>) obj;
        } else {
            mArrayList = null;
        }
        return mArrayList;
    }


    public static void clearCarList(Context context, String status) {
        ACache aCache = ACache.get(context);
        // The key removed is CACHE_RECOMM_CAR_LIST with status appended, e.g. status "1" removes
        // CACHE_RECOMM_CAR_LIST1.
        aCache.remove(CACHE_RECOMM_CAR_LIST + status);
    }

    /***
     * 缓存首页头部Banner图
     **/
    public static void cacheBanner(ArrayList<BannerBean> list, Context context) {
        ACache aCache = ACache.get(context);
        aCache.put(CACHE_RECOMM_BANNER, list);
    }

    /**
     * 获取首页Banner列表
     ***/
    public static ArrayList<BannerBean> getBanner(Context context) {
        ArrayList<BannerBean> mArrayList = null;
        ACache mACache = ACache.get(context);
        Object obj = mACache.getAsObject(CACHE_RECOMM_BANNER);
        if (obj != null) {
            mArrayList = (ArrayList<BannerBean>) obj;
        } else {
            mArrayList = null;
        }
        return mArrayList;
    }

    /**
     * 保存车辆详情
     * @param ctx
     * @param mCarDetailInfo
     */
    public static void saveCarDetailInfo(Context ctx, ItemInfoVO mCarDetailInfo,String saveKey) {
        ACache mACache = ACache.get(ctx);
        // saveKey serves both as the cache key and as the id in the index. A first save records it
        // in the index. A repeat save removes the old entry before put, so this path never adds a
        // duplicate id.
        if (!IsSavedTradid(ctx,saveKey)) {
            saveTradid(ctx, saveKey);
        }else {
            mACache.remove(saveKey);
        }
        mACache.put(saveKey, mCarDetailInfo);
    }


    /**
     * 获取车辆详情
     * @param ctx
     * @return
     */
    public static ItemInfoVO getCarDetailInfo(Context ctx,String saveKey) {
        ACache mACache = ACache.get(ctx);
        ItemInfoVO mCarDetailInfo = null;
        // Reads the cache twice: once to test for null and once to return the object.
        if (mACache.getAsObject(saveKey) == null) {
            mCarDetailInfo = null;
        } else {
            mCarDetailInfo = (ItemInfoVO) mACache.getAsObject(saveKey);
        }
        return mCarDetailInfo;
    }

    /**
     * 保存tradeId
     * @param ctx
     * @param tradeId
     */
    public static void saveTradid(Context ctx, String tradeId) {
        ACache mACache = ACache.get(ctx);
        ArrayList<String> tradeArr;
        // Appends without checking for duplicates; saveCarDetailInfo checks IsSavedTradid before
        // calling this.
        if (mACache.getAsObject(CAR_DEATIL_TRADEID_CACHE) == null) {
            tradeArr = new ArrayList<>();
            tradeArr.add(tradeId);
        } else {
            tradeArr = (ArrayList<String>) mACache.getAsObject(CAR_DEATIL_TRADEID_CACHE);
            tradeArr.add(tradeId);
        }
        mACache.put(CAR_DEATIL_TRADEID_CACHE, tradeArr);
    }

    /**
     * 移除指定tradeId
     * @param ctx
     * @param tradeId
     */
    public static void removeTradid(Context ctx, String tradeId) {
        ACache mACache = ACache.get(ctx);
        if (mACache.getAsObject(CAR_DEATIL_TRADEID_CACHE) != null) {
            ArrayList<String> tradeArr = (ArrayList<String>) mACache.getAsObject(CAR_DEATIL_TRADEID_CACHE);
            if (tradeArr != null && tradeArr.size() > 0) {
                    // ArrayList.remove(Object) drops only the first matching id, and the shortened
                    // list is written back.
                    tradeArr.remove(tradeId);
                    mACache.put(CAR_DEATIL_TRADEID_CACHE, tradeArr);
                }
            }
        }

    /**
     * 判断是否有缓存
     * @param ctx
     * @param tradeId
     * @return
     */
    public static boolean IsSavedTradid(Context ctx, String tradeId){
        ACache mACache=ACache.get(ctx);
        boolean isExist = false;
        if (mACache.getAsObject(CAR_DEATIL_TRADEID_CACHE) == null) {
            isExist = false;
        }else {
            ArrayList<String> tradeArr = (ArrayList<String>) mACache.getAsObject(CAR_DEATIL_TRADEID_CACHE);
           if(tradeArr!=null&&tradeArr.size()>0){
               // A linear scan that continues after a match; the result is true if any stored id
               // equals tradeId.
               for(String mstr:tradeArr){
                   if(mstr.equals(tradeId)){
                       isExist=true;
                   }
               }
           }
        }
        return isExist;
    }

    /**
     * 清空缓存
     * @param ctx
     * @param saveKey
     */
    public static void removeCarDetailInfo(Context ctx,String saveKey){
        ACache mACache=ACache.get(ctx);
        // Only keys recorded in the index are removed. A cached entry whose key is missing from
        // the index stays in the cache.
        if(IsSavedTradid(ctx,saveKey)){
            mACache.remove(saveKey);
            removeTradid(ctx, saveKey);
        }
    }

}
