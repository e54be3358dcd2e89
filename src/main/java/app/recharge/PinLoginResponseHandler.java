/*
 * Processes the PIN login reply using the MainActivity's view models. On success it refreshes the
 * caches in a fixed order: user details, then operators, circles, payment users, payment request
 * users, gallery images and menus. Each list is parsed item by item into its row class and
 * inserted through the matching view model. The PIN field is cleared and DashboardActivity started
 * only after all six lists succeed. A parse failure leaves the user on the current screen with a
 * toast.
 */
package app.recharge;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Toast;

import com.cloud.sirimultirecharge.DashboardActivity;
import com.cloud.sirimultirecharge.LoginActivity;
import com.cloud.sirimultirecharge.MainActivity;
import com.cloud.sirimultirecharge.PaymentUserList;

import org.json.JSONArray;
import org.json.JSONObject;
import com.android.volley.Response;

/**
 * Handles the login reply. On SUCCESS it replaces the cached user, operators, circles, payment
 * users, gallery and menu, then opens the dashboard. Other statuses show an update dialog, open
 * LoginActivity or show a toast.
 */
public class PinLoginResponseHandler implements Response.Listener {
    /**
     * Provides the context, one view model per cached table, the PIN field, startActivity and
     * setLoading.
     */
    public final MainActivity activity;
    /**
     * The reply carries no password, so the one typed in is stored in UserDetails alongside the
     * returned fields.
     */
    public final String lgPassword;

    public PinLoginResponseHandler(MainActivity activity, String lgPassword) {
        this.activity = activity;
        this.lgPassword = lgPassword;
    }

    /**
     * Any exception, such as a non-String response or a missing key, ends in the "Login Error"
     * toast. setLoading(false) sits after the catch, so loading is cleared on every path.
     */
    @Override
    public void onResponse(Object responseObject) {
        // This cast sits before the try, so a non-String response is not caught by the handler
        // below.
        String response = (String) responseObject;
        try{
            JSONObject jObject=new JSONObject(response);
            // Status picks the branch. StatusDescription is both the extra success check and the
            // text shown in the dialog and toast.
            String Status=jObject.getString("Status");
            String StatusDescription=jObject.getString("StatusDescription");
            // StatusType is read only so that a reply without it fails as a whole. AppLink must
            // also be present, even when Status is not VERSIONERROR.
            jObject.getString("StatusType");
            String AppLink = jObject.getString("AppLink");
            if(Status.equals("SUCCESS"))
            {
                // If Status is SUCCESS but the description differs, nothing is shown and only the
                // loading state is cleared.
                if(StatusDescription.equals("SUCCESS"))
                {
                    // All eight user keys are read before anything is deleted, so a missing one
                    // throws with the cached user still intact.
                    String Name=jObject.getString("Name");
                    String UserID=jObject.getString("UserID");
                    String UserName=jObject.getString("UserName");
                    String MPin=jObject.getString("MPin");
                    String UserType=jObject.getString("UserType");
                    String Balance=jObject.getString("Balance");
                    String DMRBalance=jObject.getString("DMRBalance");
                    String Notification=jObject.getString("Notification");


                    // Argument order is UserID, UserName, password, MPin, Name, UserType, Balance,
                    // DMRBalance, Notification. The balances stay strings as received.
                    UserDetails userDetails=new UserDetails(UserID,UserName,lgPassword,MPin,Name,UserType,Balance,DMRBalance,Notification);
                    // A failure to clear the old user is ignored, so the new one is still
                    // inserted.
                    try
                    {
                        activity.viewModel.deleteAll();
                    }
                    catch(Exception ex)
                    {

                    }
                    activity.viewModel.insert(userDetails);

                    // Every list key must exist, even when empty, or getJSONArray throws. A table
                    // is cleared only when its new list has items, so an empty list keeps the
                    // cached rows.
                    JSONArray jsonArray=jObject.getJSONArray("OperatorsList");
                    if(jsonArray.length()>0)
                    {
                        // OperatorViewModel.deleteAll and insert each start a task and return at
                        // once, so this loop does not wait for the table to empty.
                        activity.operatorViewModel.deleteAll();
                    }
                    // If any item throws, earlier tables have already been replaced and later ones
                    // are untouched. The dashboard is then not opened.
                    for(int i=0;i < jsonArray.length();i++)
                    {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // The server's ID is stored as the row id, so a repeated ID within one
                        // list reaches the table as a duplicate.
                        int partID=jsonObject.getInt("ID");
                        String Name1=jsonObject.getString("Name");
                        String OperatorType=jsonObject.getString("OperatorType");
                        String RechargeType=jsonObject.getString("RechargeType");
                        // getBoolean also accepts the strings "true" and "false". Any other value
                        // aborts the login.
                        boolean RCType=jsonObject.getBoolean("RCType");
                        String ImageURL=jsonObject.getString("ImageURL");
                        String InputSetup=jsonObject.getString("InputSetup");

                        OperatorItem operatorItem = new OperatorItem(partID,Name1,OperatorType,
                                RechargeType,RCType,ImageURL,InputSetup);
                        activity.operatorViewModel.insert(operatorItem);
                    }

                    // Handled like OperatorsList: cleared only when non-empty, then filled with
                    // one IdAndName per entry.
                    JSONArray jsonArray1=jObject.getJSONArray("CirclesList");
                    if(jsonArray1.length()>0) {
                        activity.circleViewModel.deleteAll();
                    }
                    for(int i=0;i < jsonArray1.length();i++)
                    {
                        JSONObject jsonObject = jsonArray1.getJSONObject(i);
                        int ID1=jsonObject.getInt("ID");
                        String Name2=jsonObject.getString("Name");
                        // Circles keep only ID and Name.
                        IdAndName circle = new IdAndName(ID1,Name2);
                        activity.circleViewModel.insert(circle);
                    }

                    JSONArray jsonArray2=jObject.getJSONArray("PaymentUserList");
                    if(jsonArray2.length()>0){
                        activity.paymentUserViewModel.deleteAll();
                    }
                    for(int i=0;i < jsonArray2.length();i++)
                    {
                        JSONObject jsonObject = jsonArray2.getJSONObject(i);
                        int ID1=jsonObject.getInt("ID");
                        String Name2=jsonObject.getString("Name");
                        String Userid=jsonObject.getString("UserID");
                        String UserName2=jsonObject.getString("UserName");
                        String UserType2=jsonObject.getString("UserType");
                        // PaymentUserList and PaymentRequestUser are built from the same five keys
                        // but go to different view models.
                        PaymentUserList paymentUserList = new PaymentUserList(ID1,Name2,Userid,UserName2,UserType2);
                        activity.paymentUserViewModel.insert(paymentUserList);
                    }

                    JSONArray jsonArray3=jObject.getJSONArray("PaymentRequestUserList");
                    if(jsonArray3.length()>0){
                        activity.userViewModel.deleteAll();
                    }
                    for(int i=0;i < jsonArray3.length();i++)
                    {
                        JSONObject jsonObject = jsonArray3.getJSONObject(i);
                        int ID1=jsonObject.getInt("ID");
                        String Name2=jsonObject.getString("Name");
                        String Userid=jsonObject.getString("UserID");
                        String UserName2=jsonObject.getString("UserName");
                        String UserType2=jsonObject.getString("UserType");
                        PaymentRequestUser paymentUserList = new PaymentRequestUser(ID1,Name2,Userid,UserName2,UserType2);
                        // Payment request users are written through userViewModel.
                        activity.userViewModel.insert(paymentUserList);
                    }

                    JSONArray jsonArray4=jObject.getJSONArray("ImageGalleryList");
                    if(jsonArray4.length()>0) {
                        activity.requestViewModel.deleteAll();
                    }
                    for(int i=0;i < jsonArray4.length();i++)
                    {
                        JSONObject jsonObject = jsonArray4.getJSONObject(i);
                        int ID=jsonObject.getInt("ID");
                        String Name2=jsonObject.getString("Name");
                        String Description=jsonObject.getString("Description");
                        String imageUrl=jsonObject.getString("ImageURL");
                        String Action=jsonObject.getString("Action");
                        String Target=jsonObject.getString("Target");
                        // Gallery rows are written through requestViewModel. Action and Target are
                        // stored as received.
                        ImageGalleryItem imgGallery=new ImageGalleryItem(ID,Name2,Description,imageUrl,Action,Target);
                        activity.requestViewModel.insert(imgGallery);
                    }

                    JSONArray jsonArray5=jObject.getJSONArray("MenuList");
                    if(jsonArray5.length()>0) {
                        activity.cacheViewModel.deleteAll();
                    }
                    for(int i=0;i < jsonArray5.length();i++)
                    {
                        JSONObject jsonObject = jsonArray5.getJSONObject(i);
                        int ID=jsonObject.getInt("ID");
                        String Name2=jsonObject.getString("Name");
                        String Title=jsonObject.getString("Title");
                        String imImageURL=jsonObject.getString("ImageURL");
                        // Menu rows are written through cacheViewModel as CacheItem, keeping ID,
                        // Name, Title and ImageURL.
                        CacheItem cacheItem=new CacheItem(ID,Name2,Title,imImageURL);
                        activity.cacheViewModel.insert(cacheItem);
                    }

                    // The PIN field is emptied before leaving, so the entered PIN does not stay in
                    // it.
                    activity.pinInput.setText("");
                    // This handler does not finish MainActivity, so it stays beneath the
                    // dashboard.
                    Intent intent = new Intent(activity.context, DashboardActivity.class);
                    activity.startActivity(intent);
                }
            }
            else if(Status.equals("VERSIONERROR"))
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
                builder.setTitle("New Update");
                // The server's description becomes the update message shown to the user.
                String dialogMessage = StatusDescription;
                builder.setMessage(dialogMessage);
                // The dialog is not cancelable, so it closes only through OK. That button's
                // listener receives AppLink.
                builder.setCancelable(false);
                // ViewUrlClickListener receives this handler and the AppLink read above.
                builder.setPositiveButton("OK",new ViewUrlClickListener(this, AppLink));

                AlertDialog alertDialog = builder.create();

                alertDialog.show();
            } else if (Status.equals("LOGINOTP")) {
                // On LOGINOTP the stored user is removed before LoginActivity opens, and a failure
                // here is ignored.
                try{
                    activity.viewModel.deleteAll();
                }
                catch(Exception ex)
                {

                }

                // Started with no extras, so LoginActivity gets nothing from this reply.
                Intent intent = new Intent(activity.context, LoginActivity.class);
                activity.startActivity(intent);
            }
            else
            {
                // Any other Status shows the server's description as it is.
                Toast.makeText(activity.context, StatusDescription, Toast.LENGTH_LONG).show();
            }

        }
        catch(Exception ex)
        {
            // The message is fixed, so neither the exception nor any server text is shown.
            Toast.makeText(activity.context, "Login Error", Toast.LENGTH_LONG).show();
        }
        // Sits after the catch, so loading is cleared on every branch and after caught errors.
        activity.setLoading(false);
    }

}
