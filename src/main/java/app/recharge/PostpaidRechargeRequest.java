/*
 * Volley string request that posts a postpaid bill or recharge call as form fields. The
 * constructor stores the caller's strings, and getParams adds fixed values: operator type
 * POSTPAID, recharge type RECHARGE and report type SHORT. Circle, landline, beneficiary, IFSC,
 * mode, date, status and user fields are sent as empty strings.
 */
package app.recharge;

import com.cloud.sirimultirecharge.PostpaidRechargeActivity;

import java.util.HashMap;
import java.util.Map;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class PostpaidRechargeRequest extends StringRequest {

    public final String username, password, androidId, mobileNumber, customerMobile, amount, pinNumber, customerName, requestType, operatorName;
    public final String billNumber, billDate, billPeriod, dueDate, billId, dueAmount, referenceId;
    public final String rechargeId, complaintMessage;

    /**
     * The order is the broadband request's without landlineNumber. operatorName and requestType
     * come first, then mobile, customer mobile, amount, PIN, name and the bill fields, with
     * dueAmount before referenceId and billId. rechargeId and complaintMessage come last.
     */
    public PostpaidRechargeRequest(PostpaidRechargeActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String username, String password, String androidId, String operatorName, String requestType, String mobileNumber, String customerMobile, String amount, String pinNumber, String customerName, String billNumber, String billDate, String billPeriod, String dueDate, String dueAmount, String referenceId, String billId, String rechargeId, String complaintMessage) {
        super(method, url, listener, errorListener);
        this.username = username;
        this.password = password;
        this.androidId = androidId;
        this.operatorName = operatorName;
        this.requestType = requestType;
        this.mobileNumber = mobileNumber;
        this.customerMobile = customerMobile;
        this.amount = amount;
        this.pinNumber = pinNumber;
        this.customerName = customerName;
        this.billNumber = billNumber;
        this.billDate = billDate;
        this.billPeriod = billPeriod;
        this.dueDate = dueDate;
        this.dueAmount = dueAmount;
        this.referenceId = referenceId;
        this.billId = billId;
        this.rechargeId = rechargeId;
        this.complaintMessage = complaintMessage;
    }

    /**
     * The map is rebuilt from the final fields on every call, so repeated calls by Volley produce
     * the same body.
     */
    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("username", username);
        hashMap.put("password", password);
        hashMap.put("androidid", androidId);
        hashMap.put("operatorname", operatorName);
        hashMap.put("circlename", "");
        hashMap.put("operatortype", "POSTPAID");
        hashMap.put("rechargetype", "RECHARGE");
        hashMap.put("requesttype", requestType);
        hashMap.put("mobilenumber", mobileNumber);
        // landlinenumber is always empty here; only the broadband request fills it.
        hashMap.put("landlinenumber", "");
        hashMap.put("customermobilenumber", customerMobile);
        hashMap.put("amount", amount);
        hashMap.put("pinnumber", pinNumber);
        hashMap.put("customername", customerName);
        hashMap.put("billnumber", billNumber);
        hashMap.put("billdate", billDate);
        hashMap.put("billperiod", billPeriod);
        hashMap.put("duedate", dueDate);
        hashMap.put("dueamount", dueAmount);
        hashMap.put("referenceid", referenceId);
        hashMap.put("billid", billId);
        hashMap.put("beneficiaryid", "");
        hashMap.put("ifsc", "");
        hashMap.put("mode", "");
        hashMap.put("fromdate", "");
        hashMap.put("todate", "");
        hashMap.put("status", "");
        hashMap.put("userid", "");
        hashMap.put("reporttype", "SHORT");
        hashMap.put("lastrecordid", "");
        hashMap.put("rechargeid", rechargeId);
        hashMap.put("compliantmessage", complaintMessage);
        return hashMap;
    }

}
