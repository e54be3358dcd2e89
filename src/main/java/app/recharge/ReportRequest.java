/*
 * Builds a Volley string request whose form body getParams fills from the twelve values stored at
 * construction. Every other key is sent as an empty string or a fixed value. The caller picks the
 * method, url, listener and error listener. Volley calls getParams when it builds the body, and
 * the constructor has set every field by then.
 */
package app.recharge;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * The report screens' request: the recharge parameter set with every operator type, so one
 * class serves the report lists and the recharge report's complaint.
 */
public class ReportRequest extends StringRequest {

    public final String username;
    public final String password;
    public final String androidId;
    public final String mobileNumber;
    public final String amount;
    public final String pinNumber;
    public final String operatorName;
    public final String circleName;
    public final String rechargeType;
    public final String requestType;
    public final String rechargeId;
    /**
     * Sent under the key compliantmessage.
     */
    public final String complaintMessage;

    /**
     * The context argument is unused.
     */
    public ReportRequest(Context context, int method, String url, Response.Listener listener, Response.ErrorListener errorlistener, String usrUsername, String usrPassword, String deviceId, String mobile, String usrAmount, String usrPinNumber, String usrOperator, String usrCircle, String usrRechargeType, String usrRequestType, String usrRechargeId, String usrComplaintMessage)
    {
        // The Context argument goes nowhere; only these four values reach StringRequest.
        super(method, url, listener, errorlistener);

        // The arguments after the error listener are taken in order: username, password, device
        // id, mobile, amount, pin, operator, circle, recharge type, request type, recharge id,
        // complaint message. For example, CompliantReportActivity passes its stored username and
        // password first and nine empty strings after the device id.
        username = usrUsername;
        password = usrPassword;
        androidId = deviceId;
        mobileNumber = mobile;
        amount = usrAmount;
        pinNumber = usrPinNumber;
        operatorName = usrOperator;
        circleName = usrCircle;
        rechargeType = usrRechargeType;
        requestType = usrRequestType;
        rechargeId = usrRechargeId;
        complaintMessage = usrComplaintMessage;
    }

    @Override
    public Map<String, String> getParams()
    {
        // A fresh map on each call, so the body always reflects the current field values.
        Map<String, String> map = new HashMap<>();
        map.put("username", username);
        map.put("password", password);
        map.put("androidid", androidId);
        map.put("mobilenumber", mobileNumber);
        map.put("landlinenumber", "");
        map.put("customermobilenumber", "");
        map.put("amount", amount);
        map.put("pinnumber", pinNumber);
        map.put("operatorname", operatorName);
        map.put("circlename", circleName);
        // Empty: the reports list every operator type.
        map.put("operatortype", "");
        map.put("rechargetype", rechargeType);
        map.put("requesttype", requestType);
        map.put("customername", "");
        map.put("billnumber", "");
        map.put("billdate", "");
        map.put("billperiod", "");
        map.put("duedate", "");
        map.put("dueamount", "");
        map.put("referenceid", "");
        map.put("billid", "");
        map.put("beneficiaryid", "");
        map.put("ifsc", "");
        map.put("mode", "");
        map.put("fromdate", "");
        map.put("todate", "");
        map.put("status", "");
        map.put("userid", "");
        // Fixed at SHORT for every request made through this class.
        map.put("reporttype", "SHORT");
        map.put("lastrecordid", "");
        map.put("rechargeid", rechargeId);
        map.put("compliantmessage", complaintMessage);
        return map;
    }
}
