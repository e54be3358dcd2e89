/*
 * Handles the text reply of a Volley request for contacts. The reply is parsed as JSON; on a
 * "SUCCESS" status the "ContactDetailsList" array is turned into contact items with Gson and set
 * on the activity's RecyclerView through a new adapter. Any other status shows the server's
 * description in a short toast, and a parse failure shows an error toast. The activity's progress
 * bar is hidden afterwards on both paths.
 */
package com.cloud.sirimultirecharge;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.recharge.ContactReportListToken;
import app.recharge.ErrorToaster;
import com.android.volley.Response;

public class ContactResponseHandler implements Response.Listener {

	/** Declaring Fields **/

	public final ContactActivity activity;

	/** Constructor **/

	public ContactResponseHandler(ContactActivity a) {
		activity = a;
	}

	/** Interface Methods **/

	@Override public void onResponse (final Object response) {
		// Precondition: the response is a String; the cast sits outside the try, so any other type
		// does not reach the error toast.
		String string = (String)response;
		try {
			JSONObject jsonObject = new JSONObject(string);
			// getString throws if "Status" or "StatusDescription" is missing, which ends in the
			// outer catch and the long error toast.
			String statusString = jsonObject.getString("Status");
			String messageString = jsonObject.getString("StatusDescription");
			switch(statusString){
				case "SUCCESS":
					try {
						JSONArray wrapper = jsonObject.getJSONArray("ContactDetailsList");
						Gson gson = new Gson();
						Type tokenType = new ContactReportListToken(this).getType();
						List<ContactReportItem> contactListItems = gson.fromJson(wrapper.toString(), tokenType);
						// ContactAdapter is an inner class, so it must be created through the
						// activity instance.
						ContactActivity.ContactAdapter contactAdapter = activity.new ContactAdapter(activity.context, contactListItems);
						activity.recyclerView.setHasFixedSize(true);
						activity.recyclerView.setItemViewCacheSize(20);
						activity.recyclerView.setLayoutManager(new LinearLayoutManager(activity.context));
						activity.recyclerView.setAdapter(contactAdapter);
					} catch (Exception exception) {
					}
					break;
				default:
					Toast.makeText(activity.context, messageString, Toast.LENGTH_SHORT).show();
			}
		} catch (Exception exception) {
			ErrorToaster.showError(exception, new StringBuilder("Error"), activity.context, Toast.LENGTH_LONG);
		}
		activity.progressBar.setVisibility(View.GONE);
	}
}
