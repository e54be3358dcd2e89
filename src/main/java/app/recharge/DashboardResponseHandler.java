/*
 * Handles the dashboard's server reply by parsing the JSON. On a full success it stores the
 * session user, replaces each cached list (operators, circles, payment users, payment-request
 * users, gallery images and menu) through the activity's view models, then updates the labels and
 * reloads the menu and banners. Any parse error or missing key ends in a "Login Error" toast, and
 * the progress bar is hidden on every path.
 */
package app.recharge;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.cloud.sirimultirecharge.DashboardActivity;
import com.cloud.sirimultirecharge.PaymentUserList;

import org.json.JSONArray;
import org.json.JSONObject;
import com.android.volley.Response;

public class DashboardResponseHandler implements Response.Listener {

    public final DashboardActivity activity;
    public final String androidId;
    public final ProgressBar progressBar;

    @Override
    public void onResponse(Object o) {
        // Volley hands over the raw body as an Object, and the cast assumes a string request. A
        // ClassCastException here is caught below like any parse error.
        String response = (String) o;
        try {
            JSONObject jsonObj = new JSONObject(response);
            // getString throws when a key is absent, so all three status fields must be present
            // before any branch runs.
            String s = jsonObj.getString("Status");
            String s1 = jsonObj.getString("StatusDescription");
            String s2 = jsonObj.getString("StatusType");

            // Only Status SUCCESS with StatusDescription SUCCESS changes state. SUCCESS with OTP
            // or any other description just hides the progress bar.
            if(s.equals("SUCCESS")) {
                if(s1.equals("OTP"))
                {
                    // an OTP answer needs no handling here
                }
                else if(s1.equals("SUCCESS"))
                {
                    String Name = jsonObj.getString("Name");
                    String UserID = jsonObj.getString("UserID");
                    String UserName = jsonObj.getString("UserName");
                    String MPin = jsonObj.getString("MPin");
                    String UserType = jsonObj.getString("UserType");
                    // Balances are read as numbers, so a non-numeric value throws here, before
                    // anything has been stored.
                    Double Balance = jsonObj.getDouble("Balance");
                    Double DMRBalance = jsonObj.getDouble("DMRBalance");
                    String Notification = jsonObj.getString("Notification");
                    // The stored session carries androidId in the third position and the balances
                    // as strings, so 1234.5 becomes "1234.5".
                    UserDetails session = new UserDetails(UserID, UserName, androidId, MPin, Name, UserType, String.valueOf(Balance), String.valueOf(DMRBalance), Notification);
                    // deleteAll is wrapped so that a failure there cannot stop the new session
                    // from being inserted.
                    try
                    {
                        activity.userViewModel.deleteAll();
                    }
                    catch (Exception ex){}
                    activity.userViewModel.insert(session);

                    activity.nameText.setText(Name + " - " + UserID);
                    // Formats with two decimals in the default locale, so 1234.5 shows as
                    // ₹1234.50.
                    activity.balanceText.setText("₹" + String.format("%.2f", Balance));
                    activity.notificationText.setText(Notification);

                    JSONArray OperatorsList = jsonObj.getJSONArray("OperatorsList");
                    // Old operators are cleared only when the reply has some, so an empty array
                    // keeps the previous cache instead of wiping it. The same rule applies to each
                    // list below.
                    if(OperatorsList.length()>0)
                    {
                        activity.pageViewModel.deleteAll();
                    }
                    // Each element must have every key read below. A missing key throws mid-loop,
                    // which keeps the rows inserted so far and skips all later lists and UI
                    // reloads.
                    for (int i=0;i<OperatorsList.length();i++)
                    {
                        JSONObject dt = OperatorsList.getJSONObject(i);
                        int ID=dt.getInt("ID");
                        String name=dt.getString("Name");
                        String OperatorType=dt.getString("OperatorType");
                        String RechargeType=dt.getString("RechargeType");
                        boolean RCType=dt.getBoolean("RCType");
                        String ImageURL=dt.getString("ImageURL");
                        String InputSetup=dt.getString("InputSetup");
                        OperatorItem info = new OperatorItem(ID, name, OperatorType, RechargeType, RCType, ImageURL, InputSetup);
                        activity.pageViewModel.insert(info);
                    }

                    JSONArray CirclesList = jsonObj.getJSONArray("CirclesList");
                    if(CirclesList.length()>0)
                    {
                        activity.homeViewModel.deleteAll();
                    }
                    for (int i=0;i<CirclesList.length();i++)
                    {
                        JSONObject dt = CirclesList.getJSONObject(i);
                        int ID=dt.getInt("ID");
                        String name=dt.getString("Name");
                        // Only ID and Name are kept for a circle.
                        IdAndName circles = new IdAndName(ID, name);
                        activity.homeViewModel.insert(circles);
                    }

                    JSONArray PaymentUserList = jsonObj.getJSONArray("PaymentUserList");
                    if(PaymentUserList.length()>0)
                    {
                        activity.walletViewModel.deleteAll();
                    }
                    for (int i=0;i<PaymentUserList.length();i++)
                    {
                        JSONObject dt = PaymentUserList.getJSONObject(i);
                        int ID=dt.getInt("ID");
                        String name=dt.getString("Name");
                        String userID=dt.getString("UserID");
                        String userName=dt.getString("UserName");
                        String userType=dt.getString("UserType");
                        // The local JSONArray named PaymentUserList shares its name with the
                        // imported class. Both uses on this line are type contexts, so they
                        // resolve to the class.
                        PaymentUserList user = new PaymentUserList(ID, name,userID,userName,userType);
                        activity.walletViewModel.insert(user);
                    }

                    JSONArray PaymentRequestUserList = jsonObj.getJSONArray("PaymentRequestUserList");
                    if(PaymentRequestUserList.length()>0)
                    {
                        activity.loginViewModel.deleteAll();
                    }
                    for (int i=0;i<PaymentRequestUserList.length();i++)
                    {
                        JSONObject dt = PaymentRequestUserList.getJSONObject(i);
                        int ID=dt.getInt("ID");
                        String name=dt.getString("Name");
                        String userID=dt.getString("UserID");
                        String userName=dt.getString("UserName");
                        String userType=dt.getString("UserType");
                        PaymentRequestUser payList = new PaymentRequestUser(ID, name,userID,userName,userType);
                        activity.loginViewModel.insert(payList);
                    }

                    JSONArray ImageGalleryList = jsonObj.getJSONArray("ImageGalleryList");
                    if(ImageGalleryList.length()>0)
                    {
                        activity.bannerViewModel.deleteAll();
                    }
                    for (int i=0;i<ImageGalleryList.length();i++)
                    {
                        JSONObject dt = ImageGalleryList.getJSONObject(i);
                        int ID=dt.getInt("ID");
                        String name=dt.getString("Name");
                        String description=dt.getString("Description");
                        String imageURL=dt.getString("ImageURL");
                        String action=dt.getString("Action");
                        String target=dt.getString("Target");
                        ImageGalleryItem imageGallery = new ImageGalleryItem(ID, name,description,imageURL,action,target);
                        activity.bannerViewModel.insert(imageGallery);
                    }

                    JSONArray MenuList = jsonObj.getJSONArray("MenuList");
                    if(MenuList.length()>0)
                    {
                        activity.menuViewModel.deleteAll();
                    }
                    for (int i=0;i<MenuList.length();i++)
                    {
                        JSONObject dt = MenuList.getJSONObject(i);
                        int ID=dt.getInt("ID");
                        String name=dt.getString("Name");
                        // The JSON Title value fills CacheItem's third argument, the slot where
                        // ImageGalleryItem received Description.
                        String description=dt.getString("Title");
                        String imageURL=dt.getString("ImageURL");
                        CacheItem menuList = new CacheItem(ID, name,description,imageURL);
                        activity.menuViewModel.insert(menuList);
                    }

                    // Reached only after every list was parsed, so a parse failure anywhere above
                    // leaves the slider timer running and the menu and banners unreloaded.
                    activity.sliderTimer.cancel();
                    activity.loadMenu();
                    activity.loadBanners();
                }
            }
            else
            {
                // Any Status other than SUCCESS lands here with a fixed message, and the server's
                // StatusDescription is not shown.
                Toast toast = Toast.makeText(activity.activityContext, "Login Failed", Toast.LENGTH_SHORT);
                toast.show();
            }
        }
        catch(Exception e)
        {
            Toast toast = Toast.makeText(activity.activityContext, "Login Error", Toast.LENGTH_LONG);
            toast.show();
        }
        // Runs after both the success path and the catch, so the indicator is hidden however the
        // reply ended.
        progressBar.setVisibility(View.GONE);
    }

    /**
     * The progress bar is passed in rather than read from the activity, so the caller decides
     * which indicator this reply hides.
     */
    public DashboardResponseHandler(DashboardActivity usrActivity, String usrAndroidId, ProgressBar loginProgressBar) {
        activity = usrActivity;
        androidId = usrAndroidId;
        progressBar = loginProgressBar;
    }
}
