/*
 * Loads the user settings list. The reply string is parsed as JSON, and a non-SUCCESS Status shows
 * StatusDescription in a short toast. A SUCCESS reply has its UserSettingDetailsList turned by
 * Gson into a new adapter on the activity's RecyclerView. The progress bar is hidden on every path
 * once the reply is handled.
 */
package com.cloud.sirimultirecharge;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import app.recharge.UserSettingListToken;

import org.json.JSONArray;
import org.json.JSONObject;
import com.android.volley.Response;

public class UserSettingsResponseListener implements Response.Listener
{
    public final UserSettingstActivity activity; // Declare the owner instance as a final variable


    public UserSettingsResponseListener(UserSettingstActivity instance)
    {
        this.activity = instance;
    }

    @Override
    public void onResponse(Object response)
    {
        String apiResponse = (String) response;

        try {

            JSONObject resp = new JSONObject(apiResponse);

            // Missing keys make getString throw, which ends in the EX001 toast.
            String Status = resp.getString("Status");
            String StatusDescription = resp.getString("StatusDescription");
            String StatusType = resp.getString("StatusType");

            if (!Status.equals("SUCCESS")) {

                Toast.makeText(activity.context, StatusDescription, Toast.LENGTH_SHORT).show();

            } else {
                // Failures here, such as a missing UserSettingDetailsList, are dropped without a
                // message and leave the previous list shown; only the outer catch reports EX001.
                try {

                    JSONArray usersettingDetailsListJsonArray = resp.getJSONArray("UserSettingDetailsList");

                    // Create a Gson object
                    Gson gson = new Gson();

                    // Define the type of the List using TypeToken
                    Type listType = new UserSettingListToken(this).getType();

                    // Parse the JSONArray into a List of objects
                    List parsedUserSettingDetailsList = gson.fromJson(usersettingDetailsListJsonArray.toString(), listType);

                    // Create the adapter with the correct list
                    UserSettingstActivity.UserSettingsAdapter adapter = activity.new UserSettingsAdapter(
                            activity.context,
                            parsedUserSettingDetailsList // Use the parsed list
                    );

		    // A new layout manager and adapter replace the old ones on each successful reply.
		    activity.recyclerView.setHasFixedSize(true);
		    activity.recyclerView.setItemViewCacheSize(20);

		    LinearLayoutManager layoutManager2 = new LinearLayoutManager(activity.context);
		    activity.recyclerView.setLayoutManager(layoutManager2);

                    activity.recyclerView.setAdapter(adapter);

                }catch (Exception ex){  }
            }
        } catch (Exception e) {
           Toast.makeText(activity.context, "Error Occured EX001", Toast.LENGTH_LONG).show();
        }

        // Outside the try, so it also runs after the EX001 toast.
        activity.progressBar.setVisibility(View.GONE);
    }
}
