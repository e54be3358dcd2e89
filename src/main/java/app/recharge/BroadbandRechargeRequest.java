/*
 * Volley string request that posts a broadband bill or recharge call as form fields. The
 * constructor only stores the caller's strings. Volley calls getParams when it builds the body,
 * and getParams merges those strings with fixed values: operator type BROADBAND, recharge type
 * RECHARGE and report type SHORT. The money transfer and report fields are sent as empty strings.
 */
package app.recharge;

import com.cloud.sirimultirecharge.BroadbandRechargeActivity;

import java.util.HashMap;
import java.util.Map;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class BroadbandRechargeRequest extends StringRequest {

    public final String username, password, androidId, mobileNumber, landlineNumber, customerMobile, amount, pinNumber, customerName, requestType, operatorName;
    public final String billNumber, billDate, billPeriod, dueDate, billId, dueAmount, referenceId;
    public final String rechargeId, complaintMessage;

    /**
     * Argument order differs from the field order. operatorName and requestType come before the
     * numbers, and dueAmount comes before referenceId and billId. Callers pass positionally, so
     * they must follow this exact order.
     */
    public BroadbandRechargeRequest(BroadbandRechargeActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String username, String password, String androidId, String operatorName, String requestType, String mobileNumber, String landlineNumber, String customerMobile, String amount, String pinNumber, String customerName, String billNumber, String billDate, String billPeriod, String dueDate, String dueAmount, String referenceId, String billId, String rechargeId, String complaintMessage) {
        super(method, url, listener, errorListener);
        this.username = username;
        this.password = password;
        this.androidId = androidId;
        this.operatorName = operatorName;
        this.requestType = requestType;
        this.mobileNumber = mobileNumber;
        this.landlineNumber = landlineNumber;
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
     * Volley uses this map as the form body of a POST. The map is rebuilt from the final fields on
     * each call. Volley URL-encodes every entry, so a null field would make body encoding fail;
     * callers should pass empty strings instead.
     */
    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("username", username);
        hashMap.put("password", password);
        hashMap.put("androidid", androidId);
        hashMap.put("operatorname", operatorName);
        // These fixed entries mark the request as a broadband recharge whatever requestType the
        // caller passed.
        hashMap.put("circlename", "");
        hashMap.put("operatortype", "BROADBAND");
        hashMap.put("rechargetype", "RECHARGE");
        hashMap.put("requesttype", requestType);
        hashMap.put("mobilenumber", mobileNumber);
        // The landline number comes from the constructor here, while the postpaid request always
        // sends it empty.
        hashMap.put("landlinenumber", landlineNumber);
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
        // Beneficiary, IFSC, mode, date, status and user fields are always empty strings, and
        // reporttype is always SHORT.
        hashMap.put("beneficiaryid", "");
        hashMap.put("ifsc", "");
        hashMap.put("mode", "");
        hashMap.put("fromdate", "");
        hashMap.put("todate", "");
        hashMap.put("status", "");
        hashMap.put("userid", "");
        hashMap.put("reporttype", "SHORT");
        hashMap.put("lastrecordid", "");
        // rechargeid and the complaint text are forwarded exactly as the caller gave them.
        hashMap.put("rechargeid", rechargeId);
        hashMap.put("compliantmessage", complaintMessage);
        return hashMap;
    }

}
