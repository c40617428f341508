/*
 * Keeps a static registry of live activities and finishes them singly, by exact class, or in bulk.
 * Activities are added and removed through the static methods. The copy-on-write list lets every
 * loop here iterate a snapshot, so finishing or removing entries mid-loop does not disturb the
 * iteration.
 */
package com.rennoria.enzo.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ActivityManager {

    private static List<Activity> activities = new CopyOnWriteArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static void finishTopActivity(Class<? extends Activity> clazz) {
        // The top is the most recently added entry. On an empty list get(-1) throws, so at least
        // one activity must be registered.
        Activity top = activities.get(activities.size() - 1);
        if (top.getClass().equals(clazz))
            if (activities.remove(top))
                top.finish();
    }

    public static void finishAllActivities() {
        // Finishes each entry but leaves it in the list; removal relies on removeActivity.
        for (Activity activity : activities) {
            activity.finish();
        }
    }

    public static synchronized void finishActivity(Activity activity) {
        activities.remove(activity);
        activity.finish();
    }

    public static void finishAllActivitiesExceptOneActivity(Class<? extends Activity> activity) {

        // Compares exact classes, so subclasses of the kept class are finished too.
        for (Activity act : activities) {
            if (!act.getClass().equals(activity)) {
                act.finish();
            }
        }
    }

    /**
     * Collects the matches and prunes the list once with removeAll after all of them have been
     * finished.
     */
    public static void finishActivities(List<Class<? extends Activity>> finishActivities) {
        List<Activity> removeActivities = new ArrayList<>();
        for (Class<? extends Activity> actClazz : finishActivities) {
            Iterator<Activity> iter = activities.iterator();
            while (iter.hasNext()) {
                Activity act = iter.next();
                if (act.getClass().equals(actClazz)) {
                    removeActivities.add(act);
                    act.finish();
                }
            }
        }
        activities.removeAll(removeActivities);
    }
}
