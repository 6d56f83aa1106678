/*
 * Keeps a static handle to the app object, set in onCreate, and a list of the activities passed to
 * addActivity, which exit finishes in the order they were added.
 */
package com.exam.superexamer;

import android.app.Activity;
import android.app.Application;

import java.util.LinkedList;
import java.util.List;

/* 记录打开的activity，退出程序时全部关闭 */
public class SysApplication extends Application {
	private static SysApplication instance = null;
	private List<Activity> activityList = new LinkedList<Activity>();

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public static SysApplication getInstance() {
		// Stays null until onCreate has run.
		return instance;
	}

	public void addActivity(Activity activity) {
		activityList.add(activity);
	}

	//关闭所有activity
	public void exit() {
		for (Activity activity : activityList) {
			activity.finish();
		}
		// Drops the finished activities so that a later exit does not finish them again.
		activityList.clear();
	}
}
