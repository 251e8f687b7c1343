/*
 * A static list that activities join and leave through these methods. It holds strong references
 * until removeActivity is called, and an activity added twice is kept twice.
 */
package com.evmevik.ifengwan.ui.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages that show the login state.
 */
public class LoginActivityCollector {

    static List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }
}
