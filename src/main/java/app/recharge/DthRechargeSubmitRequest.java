/*
 * Sends a DTH request that carries amount, PIN, operator, circle and recharge details as one large
 * form. The constructor keeps twelve caller values and passes method, URL and listeners to
 * StringRequest. Volley then calls getParams to encode the body. That method spreads the values
 * over a fixed key set and fills the rest with blanks, so the server always receives every key.
 */
package app.recharge;

import com.cloud.sirimultirecharge.DTHRechargeActivity;

import java.util.HashMap;
import java.util.Map;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class DthRechargeSubmitRequest extends StringRequest {
    /**
     * All twelve are stored as given, with no check or trimming.
     */
    public final String amount;
    public final String androidId;
    public final String circleName;
    public final String complaintMessage;
    public final String mobileNumber;
    public final String operatorName;
    public final String password;
    /**
     * Sent under the key pinnumber.
     */
    public final String pin;
    public final String rechargeId;
    public final String rechargeType;
    public final String requestType;
    public final String username;

    /**
     * Twelve String arguments follow errorListener in a fixed order. Swapping two still compiles,
     * so callers must match it exactly. The activity argument is not kept.
     */
    public DthRechargeSubmitRequest(DTHRechargeActivity dTHRechargeActivity, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener, String username, String password, String androidId, String mobileNumber, String amount, String pin, String operatorName, String circleName, String rechargeType, String requestType, String rechargeId, String complaintMessage) {
        super(method, url, responseListener, errorListener);
        this.username = username;
        this.password = password;
        this.androidId = androidId;
        this.mobileNumber = mobileNumber;
        this.amount = amount;
        this.pin = pin;
        this.operatorName = operatorName;
        this.circleName = circleName;
        this.rechargeType = rechargeType;
        this.requestType = requestType;
        this.rechargeId = rechargeId;
        this.complaintMessage = complaintMessage;
    }

    @Override
    public Map<String, String> getParams() {
        // Each call builds a new map holding every key. Keys this request does not use are set to
        // empty strings, and the key text, including "compliantmessage", must stay exactly as
        // written.
        HashMap hashMap = new HashMap();
        hashMap.put("username",this.username);
        hashMap.put("password",this.password);
        hashMap.put("androidid",this.androidId);
        hashMap.put("mobilenumber",this.mobileNumber);
        // Both number keys other than mobilenumber are always blank, so the customer number goes
        // only as mobilenumber.
        hashMap.put("landlinenumber","");
        hashMap.put("customermobilenumber","");
        hashMap.put("amount",this.amount);
        hashMap.put("pinnumber",this.pin);
        hashMap.put("operatorname",this.operatorName);
        hashMap.put("circlename",this.circleName);
        // operatortype is always "DTH", whatever the arguments.
        hashMap.put("operatortype","DTH");
        hashMap.put("rechargetype",this.rechargeType);
        hashMap.put("requesttype",this.requestType);
        // From here to lastrecordid, every value is blank or fixed, so only the stored fields vary
        // between requests.
        hashMap.put("customername", "");
        hashMap.put("billnumber","");
        hashMap.put("billdate","");
        hashMap.put("billperiod","");
        hashMap.put("duedate","");
        hashMap.put("dueamount","");
        hashMap.put("referenceid","");
        hashMap.put("billid","");
        hashMap.put("beneficiaryid","");
        hashMap.put("ifsc","");
        hashMap.put("mode", "");
        hashMap.put("fromdate", "");
        hashMap.put("todate", "");
        hashMap.put("status", "");
        hashMap.put("userid", "");
        // reporttype is always "SHORT".
        hashMap.put("reporttype","SHORT");
        hashMap.put("lastrecordid","");
        // Both come from the constructor, so callers with nothing to send must still pass a value
        // for each.
        hashMap.put("rechargeid",this.rechargeId);
        hashMap.put("compliantmessage",this.complaintMessage);
        return hashMap;
    }
}
