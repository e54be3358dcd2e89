/*
 * Handles the server's notice board reply. The JSON string is parsed, and on a SUCCESS status Gson
 * turns the NoticeBoardList array into a list that backs a new adapter on the activity's
 * RecyclerView. Any other status leaves the list already on screen unchanged. Every path ends by
 * hiding the activity's progress bar.
 */
package com.cloud.sirimultirecharge;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import app.recharge.NotificationsRequest;

import org.json.JSONArray;
import org.json.JSONObject;
import com.android.volley.Response;

public class NoticeBoardResponseListener implements Response.Listener {

    public final NoticeBoardActivity activity; // Declare the owner instance as a final variable

    public NoticeBoardResponseListener(NoticeBoardActivity instance) {
        this.activity = instance;
    }

    @Override
    public void onResponse(Object response) {
        String apiResponse = (String) response;

        try {

            JSONObject resp = new JSONObject(apiResponse);

            // getString throws if any of the three keys is absent, so a reply missing Status,
            // StatusDescription or StatusType goes straight to the catch and shows the exception
            // text.
            String Status = resp.getString("Status");
            String StatusDescription = resp.getString("StatusDescription");
            String StatusType = resp.getString("StatusType");

            // The match is exact and case-sensitive, so a status such as "Success" is treated like
            // a failure and nothing is shown.
            if (Status.equals("SUCCESS")) {

                JSONArray usersettingDetailsListJsonArray = resp.getJSONArray("NoticeBoardList");

                // Create a Gson object
                Gson gson = new Gson();

                // Define the type of the List using TypeToken
                Type listType = new NotificationsRequest(this).getType();

                // Parse the JSONArray into a List of objects
                List parsedNoticeBoardList = gson.fromJson(usersettingDetailsListJsonArray.toString(), listType);

                // Create the adapter with the correct list
                NoticeBoardActivity.NoticeBoardAdapter adapter = activity.new NoticeBoardAdapter(
                        activity.context,
                        parsedNoticeBoardList // Use the parsed list
                );

                // A fresh adapter and layout manager are set on each successful reply, which
                // replaces whatever list was shown before.
                activity.recyclerView.setHasFixedSize(true);
                activity.recyclerView.setItemViewCacheSize(20);

                LinearLayoutManager layoutManager2 = new LinearLayoutManager(activity.context);
                activity.recyclerView.setLayoutManager(layoutManager2);

                activity.recyclerView.setAdapter(adapter);
            }


        } catch (Exception e) {
            Toast.makeText(activity.context, e.getMessage().toString(), Toast.LENGTH_LONG).show();
        }
        // This sits after the try, so the spinner goes away on success, on a non-SUCCESS status
        // and after an exception.
        activity.progressBar.setVisibility(View.GONE);
    }
}
