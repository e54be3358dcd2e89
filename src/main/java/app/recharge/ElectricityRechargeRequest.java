/*
 * A Volley string request that posts an electricity bill payment form. The constructor stores the
 * caller's login, bill and customer values, and getParams turns them into the form body. It adds
 * fixed values for the operator, recharge and report types and empty strings for fields this
 * request does not fill. Volley calls getParams when it builds the body of a POST or PUT, so the
 * stored values must be set before the request is queued, and each key must match what the server
 * expects.
 */
package app.recharge;

import com.cloud.sirimultirecharge.ElectricityRechargeActivity;

import java.util.HashMap;
import java.util.Map;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class ElectricityRechargeRequest extends StringRequest {
    /**
     * Set once in the constructor; getParams reads them each time Volley asks for the body.
     */
    public final  String amount, androidId, billDate, billId, billNumber, billPeriod, complaintMessage, customerMobile, customerName, dueAmount, dueDate, mobileNumber, operatorName, password,
            pin, referenceId, rechargeId, requestType, username;

    public ElectricityRechargeRequest(ElectricityRechargeActivity electricityRechargeActivity, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener, String username, String password, String androidId, String operatorName, String requestType, String mobileNumber, String customerMobile, String amount, String pin, String customerName, String billNumber, String billDate, String billPeriod, String dueDate, String dueAmount, String referenceId, String billId, String rechargeId, String complaintMessage) {
        // The method, url and both listeners go to StringRequest, which passes the reply or error
        // to them; the activity argument is not stored.
        super(method, url, responseListener, errorListener);
        this.username = username;
        this.password = password;
        this.androidId = androidId;
        this.operatorName = operatorName;
        this.requestType = requestType;
        this.mobileNumber = mobileNumber;
        this.customerMobile = customerMobile;
        this.amount = amount;
        this.pin = pin;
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

    @Override
    public Map<String, String> getParams() {
        HashMap hashMap = new HashMap();
        hashMap.put("username",this.username);
        hashMap.put("password",this.password);
        hashMap.put("androidid",this.androidId);
        hashMap.put("operatorname",this.operatorName);
        // Fields with no value for an electricity payment are still sent as empty strings, so
        // every body carries the same set of keys.
        hashMap.put("circlename","");
        // operatortype and rechargetype are fixed, so this class only sends electricity recharges;
        // requesttype from the caller is the only type field that varies.
        hashMap.put("operatortype","ELECTRICITY");
        hashMap.put("rechargetype","RECHARGE");
        hashMap.put("requesttype",this.requestType);
        hashMap.put("mobilenumber",this.mobileNumber);
        hashMap.put("landlinenumber","");
        hashMap.put("customermobilenumber",this.customerMobile);
        hashMap.put("amount",this.amount);
        hashMap.put("pinnumber",this.pin);
        hashMap.put("customername",this.customerName);
        hashMap.put("billnumber",this.billNumber);
        hashMap.put("billdate",this.billDate);
        hashMap.put("billperiod",this.billPeriod);
        hashMap.put("duedate",this.dueDate);
        hashMap.put("dueamount",this.dueAmount);
        hashMap.put("referenceid",this.referenceId);
        hashMap.put("billid",this.billId);
        hashMap.put("beneficiaryid","");
        hashMap.put("ifsc","");
        hashMap.put("mode","");
        hashMap.put("fromdate","");
        hashMap.put("todate","");
        hashMap.put("status","");
        hashMap.put("userid","");
        hashMap.put("reporttype","SHORT");
        hashMap.put("lastrecordid","");
        hashMap.put("rechargeid",this.rechargeId);
        hashMap.put("compliantmessage",this.complaintMessage);
        return hashMap;
    }
}
