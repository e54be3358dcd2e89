/*
 * Reads replies from the payment screen's server calls and writes them into PaymentActivity. The
 * reply's StatusType picks the work: PAYMENT shows the result sheet and reloads the payments list,
 * PAYMENTUSERDETAILS fills in name, balance and discount, and PAYMENTLIST only reloads the list. A
 * failure inside a case only sets a flag, which raises one EX002 sheet after the switch, while a
 * reply that cannot be read at all raises EX003. dmrFlag, fixed at construction, decides which
 * balance fields are shown, and every path ends by clearing the activity's loading state.
 */
package com.cloud.sirimultirecharge;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import app.recharge.PaymentReportTypeToken;
import app.recharge.PaymentListTypeToken;

import org.json.JSONArray;
import org.json.JSONObject;
import com.android.volley.Response;

public class PaymentResponseListener implements Response.Listener
{

    public final PaymentActivity activity; // Declare the owner instance as a final variable
    /**
     * Compared against the exact string "true"; any other value, including "TRUE", selects the
     * normal balance and discount fields.
     */
    public final String dmrFlag;

    public PaymentResponseListener(PaymentActivity instance, String dmrFlag) {
        this.activity = instance;
        this.dmrFlag = dmrFlag;
    }
    @Override
    public void onResponse(Object response)
    {

        String apiResponse = (String) response;

        try
        {
            JSONObject resp = new JSONObject(apiResponse);

            // If Status, StatusDescription or StatusType is missing, getString throws, which lands
            // in the outer catch and shows EX003.
            String Status = resp.getString("Status");
            String StatusDescription = resp.getString("StatusDescription");
            String StatusType = resp.getString("StatusType");

            if (Status.equals("SUCCESS")) {

                // Collects a failure from whichever case runs, so the EX002 sheet is shown once,
                // after the switch.
                boolean error=false;

                // A StatusType other than the three below runs no case, leaves error false and
                // shows nothing.
                switch (StatusType)
                {
                    case "PAYMENT":
                    {

                        // The sheet is shown before the list is parsed, so if parsing then fails
                        // the user sees both this sheet and the EX002 sheet.
                        PaymentActivity.displayBottomSheet(activity,"PAYMENT RESPONSE",StatusDescription,false);

                        try {

                            // A missing PaymentsList or a Gson parse failure is caught below and
                            // only sets error, and setAdapter is never reached, so the previous
                            // list stays on screen.
                            JSONArray paymentListJsonArray = resp.getJSONArray("PaymentsList");

                            // Create a Gson object
                            Gson gson = new Gson();

                            // Define the type of the List using TypeToken
                            Type listType = new PaymentReportTypeToken(this).getType();

                            // Parse the JSONArray into a List of objects
                            List parsedPaymentList = gson.fromJson(paymentListJsonArray.toString(), listType);

                            // Create the adapter with the correct list
                            PaymentActivity.PaymentAdapter adapter = activity.new PaymentAdapter(
                                    activity.context,
                                    parsedPaymentList // Use the parsed list
                            );

                            activity.recyclerView.setHasFixedSize(true);
                            activity.recyclerView.setItemViewCacheSize(20);

                            LinearLayoutManager layoutManager2 = new LinearLayoutManager(activity.context);
                            activity.recyclerView.setLayoutManager(layoutManager2);

                            activity.recyclerView.setAdapter(adapter);

                        } catch (Exception ex) {

                            error=true;
                        }


                        break;
                    }
                    case "PAYMENTUSERDETAILS":
                    {

                        try {

                            // A missing Name throws before any field changes, but a missing
                            // balance key throws after Name has already been set.
                            activity.nameText.setText(resp.getString("Name"));

                            if(dmrFlag.equals("true")) {

                                activity.balanceText.setText(resp.getString("DMRBalance"));

                                // DMR mode shows a fixed discount of "0" instead of reading
                                // FundTransferDiscount.
                                activity.discountText.setText("0");
                            }
                            else
                            {

                                activity.balanceText.setText(resp.getString("Balance"));

                                activity.discountText.setText(resp.getString("FundTransferDiscount"));

                            }
                        }catch (Exception ex){ error=true;}

                        break;
                    }

                    case "PAYMENTLIST":
                    {

                        try {

                            // Same steps as the PAYMENT case, but with PaymentListTypeToken and no
                            // result sheet first.
                            JSONArray paymentListJsonArray = resp.getJSONArray("PaymentsList");

                            // Create a Gson object
                            Gson gson = new Gson();

                            // Define the type of the List using TypeToken
                            Type listType = new PaymentListTypeToken(this).getType();

                            // Parse the JSONArray into a List of objects
                            List parsedPaymentList = gson.fromJson(paymentListJsonArray.toString(), listType);

                            // Create the adapter with the correct list
                            PaymentActivity.PaymentAdapter adapter = activity.new PaymentAdapter(
                                    activity.context,
                                    parsedPaymentList // Use the parsed list
                            );

                            activity.recyclerView.setHasFixedSize(true);
                            activity.recyclerView.setItemViewCacheSize(20);

                            LinearLayoutManager layoutManager2 = new LinearLayoutManager(activity.context);
                            activity.recyclerView.setLayoutManager(layoutManager2);

                            activity.recyclerView.setAdapter(adapter);

                        } catch (Exception ex) { error=true; }

                        break;
                    }
                }

                if(error)
                {
                    PaymentActivity.displayBottomSheet(activity,"ERROR","Error Occured EX002",true);
                }

            } else {

                // Only a failed user-details reply clears the fields, so the name and balance from
                // an earlier lookup are not left showing.
                if (StatusType.equals("PAYMENTUSERDETAILS"))
                {
                    activity.nameText.setText("");
                    activity.balanceText.setText("");
                    activity.discountText.setText("0");
                }

               PaymentActivity.displayBottomSheet(activity,"PAYMENT RESPONSE",StatusDescription,true);
            }
        } catch (Exception e) {

            PaymentActivity.displayBottomSheet(activity,"ERROR","Error Occured EX003",true);
        }

        // Runs after success, after a server failure and after the EX003 path alike, since all of
        // them are handled inside the try or its catch.
        activity.setLoading(false);

    }
}
