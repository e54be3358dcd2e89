/*
 * Parses the JSON profile reply. On a "SUCCESS" status, it copies the user's details into
 * ProfileActivity's text views. It then rebuilds the GST type and state spinners from the reply's
 * lists, selecting the values the reply names. Any other status is toasted with its description,
 * an unparsable reply gives a fixed error toast, and the loading state is turned off at the end.
 */
package app.recharge;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.cloud.sirimultirecharge.ProfileActivity;
import com.cloud.sirimultirecharge.R;

import org.json.JSONArray;
import org.json.JSONObject;
import com.android.volley.Response;

public class ProfileLoadCallback implements Response.Listener {
    public final ProfileActivity activity;

    public ProfileLoadCallback(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object obj) {
        String response = (String) obj;
        try {
            JSONObject jsonObject = new JSONObject(response);
            String Status = jsonObject.getString("Status");
            String StatusDescription = jsonObject.getString("StatusDescription");
            // getString throws if StatusType is missing, so a reply without it is handled as
            // unparsable by the outer catch.
            String StatusType = jsonObject.getString("StatusType");
            if (Status.equals("SUCCESS")) {
                // Failures while filling the views are caught here without any toast; views set
                // before the failing key keep their new values, and later ones keep their old
                // values.
                try {
                    ProfileActivity profileActivity = activity;
                    profileActivity.userIdText.setText(jsonObject.getString("UserID"));
                    activity.userNameText.setText(jsonObject.getString("UserName"));
                    activity.nameText.setText(jsonObject.getString("Name"));
                    activity.emailText.setText(jsonObject.getString("EMailID"));
                    activity.businessNameText.setText(jsonObject.getString("BusinessName"));
                    activity.aadhaarNumberText.setText(jsonObject.getString("AadhaarNumber"));
                    activity.panNumberText.setText(jsonObject.getString("PanNumber"));
                    activity.gstNumberText.setText(jsonObject.getString("GSTNumber"));
                    activity.addressText.setText(jsonObject.getString("Address"));
                    activity.pincodeText.setText(jsonObject.getString("Pincode"));
                    String GSTType = jsonObject.getString("GSTType");
                    String State = jsonObject.getString("State");
                    ProfileActivity profileActivity2 = activity;
                    JSONArray jsonArray =jsonObject.getJSONArray("GSTTypesList");

                    // The old list is cleared only when the reply has entries; an empty
                    // GSTTypesList keeps the earlier names and adds another "Select GST Type"
                    // after them.
                    if (jsonArray.length() > 0) {
                        profileActivity2.gstTypeNames.clear();
                    }
                    // The placeholder goes in first, so it takes position 0 and the reply's names
                    // start at position 1; for example, two types give a three-entry spinner.
                    profileActivity2.gstTypeNames.add("Select GST Type");
                    for (int i2 = 0; i2 < jsonArray.length(); i2++) {
                        JSONObject jsonObject2 = jsonArray.getJSONObject(i2);
                        profileActivity2.gstTypeNames.add(jsonObject2.getString("Name"));
                    }
                    // The adapter gets the names as a new array, so later changes to gstTypeNames
                    // do not reach this spinner until a new adapter is set.
                    ArrayAdapter arrayAdapter = new ArrayAdapter(profileActivity2.context, R.layout.circlerow,profileActivity2.gstTypeNames.toArray());
                    arrayAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
                    profileActivity2.gstTypeSpinner.setAdapter(arrayAdapter);
                    // getPosition returns -1 when the reply's GSTType is not in the list, and that
                    // value is passed to setSelection as it is.
                    profileActivity2.gstTypeSpinner.setSelection(arrayAdapter.getPosition(GSTType), true);

                    // The state spinner is built the same way, with "Select State" at position 0
                    // and the reply's State selected by its position.
                    JSONArray jsonArray2 = jsonObject.getJSONArray("StatesList");
                    if (jsonArray2.length() > 0) {
                        activity.stateNames.clear();
                    }
                    activity.stateNames.add("Select State");
                    for (int i3 = 0; i3 < jsonArray2.length(); i3++) {
                        JSONObject jsonObject3 = jsonArray2.getJSONObject(i3);
                        activity.stateNames.add(jsonObject3.getString("Name"));
                    }
                    ArrayAdapter arrayAdapter2 = new ArrayAdapter(activity.context, R.layout.circlerow,activity.stateNames.toArray());
                    arrayAdapter2.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
                    ProfileActivity profileActivity3 = activity;
                    profileActivity3.stateSpinner.setAdapter(arrayAdapter2);
                    profileActivity3.stateSpinner.setSelection(arrayAdapter2.getPosition(State), true);
                } catch (Exception e) {
                }
            } else {
                // A non-success status shows the server's description and leaves the views as they
                // were.
                ProfileActivity profileActivity4 = activity;
                Context context = profileActivity4.context;
                Toast.makeText(context, StatusDescription, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e2) {
            ProfileActivity profileActivity5 = activity;
            // Any failure before the inner try lands here, such as invalid JSON or a missing
            // Status, StatusDescription or StatusType key.
            Toast.makeText(profileActivity5.context, "Error Occured EX001", Toast.LENGTH_LONG).show();
        }
        // Reached after each path through the outer try, so the loading state ends whether or not
        // the profile loaded.
        activity.setLoading(false);
    }
}
