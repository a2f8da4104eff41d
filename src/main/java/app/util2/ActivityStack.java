/*
 * Holds one process-wide list of activities, created lazily by the holder class. getActivities
 * returns the live list, so callers add and remove entries directly.
 */
package app.util2;

import android.app.Activity;

import java.util.ArrayList;

public class ActivityStack {

	private ActivityStack(){}

	private static final class InstanceHolder {
		static ActivityStack instance = new ActivityStack();
	}

	public static ActivityStack getInstance(){
		return InstanceHolder.instance;
	}

	private ArrayList<Activity> activities = new ArrayList<>();

	public ArrayList<Activity> getActivities() {
		return activities;
	}

}
