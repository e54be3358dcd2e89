/*
 * Opens the screen behind a tapped dashboard menu entry. The entry's name is used as an activity
 * class name within the app's package. "Exit" instead finishes this activity, starts MainActivity
 * and moves the task to the back. Any exception, including a context that is not an Activity, is
 * ignored.
 */
package com.cloud.sirimultirecharge;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public class DashboardMenuClickListener implements View.OnClickListener {

	/** Declaring Fields **/

	public final DashboardActivity.MenuAdapter adapter;
	public final Integer position;

	/** Constructor **/

	public DashboardMenuClickListener(DashboardActivity.MenuAdapter a, Integer p) {
		adapter = a;
		position = p;
	}

	/** Interface Methods **/

	@Override public void onClick (View view) {
		try {
			if (adapter.items.get(position).name.equals("Exit")) {
				((Activity)adapter.context).finish();
				Intent intent = new Intent(adapter.context, MainActivity.class);
				adapter.context.startActivity(intent);
				((Activity)adapter.context).moveTaskToBack(true);
			} else {
				// For an entry named Profile, the class loaded is the package name followed by
				// ".Profile"; an unknown name makes Class.forName throw and the tap does nothing.
				Intent i = new Intent(adapter.context, Class.forName(adapter.activity.activityContext.getPackageName() + "." + adapter.items.get(position).name.toString()));
				adapter.context.startActivity(i);
			}
		} catch (Exception exception) {
		}
	}
}
