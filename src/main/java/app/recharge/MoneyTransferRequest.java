/*
 * Volley string request that posts a money transfer call as form fields. The constructor stores
 * the caller's strings and the activity. getParams combines them with fixed values: MONEYTRANSFER
 * as both operator name and operator type, and SHORT as the report type. Bill, landline, date,
 * status and user fields are sent as empty strings.
 */
package app.recharge;

import com.cloud.sirimultirecharge.MoneyTransferActivity;

import java.util.HashMap;
import java.util.Map;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class MoneyTransferRequest extends StringRequest {

    public final MoneyTransferActivity activity;
    public final String username, password, androidId, mobileNumber, customerMobile, amount, pinNumber, customerName, requestType, rechargeType, ifsc, mode, bankName, rechargeId, complaintMessage;

    /**
     * Parameter order is not the field order: rechargeType comes before requestType, and
     * customerName, bankName, ifsc and mode follow them. Callers must pass the arguments in
     * exactly this order.
     */
    public MoneyTransferRequest(MoneyTransferActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String username, String password, String androidId, String mobileNumber, String customerMobile, String amount, String pinNumber, String rechargeType, String requestType, String customerName, String bankName, String ifsc, String mode, String rechargeId, String complaintMessage) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.username = username;
        this.password = password;
        this.androidId = androidId;
        this.mobileNumber = mobileNumber;
        this.customerMobile = customerMobile;
        this.amount = amount;
        this.pinNumber = pinNumber;
        this.rechargeType = rechargeType;
        this.requestType = requestType;
        this.customerName = customerName;
        this.bankName = bankName;
        this.ifsc = ifsc;
        this.mode = mode;
        this.rechargeId = rechargeId;
        this.complaintMessage = complaintMessage;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("username", username);
        hashMap.put("password", password);
        hashMap.put("androidid", androidId);
        hashMap.put("mobilenumber", mobileNumber);
        hashMap.put("landlinenumber", "");
        hashMap.put("customermobilenumber", customerMobile);
        hashMap.put("amount", amount);
        hashMap.put("pinnumber", pinNumber);
        hashMap.put("operatorname", "MONEYTRANSFER");
        hashMap.put("circlename", "");
        hashMap.put("operatortype", "MONEYTRANSFER");
        // Unlike the broadband and postpaid requests, rechargetype comes from the caller rather
        // than being fixed to RECHARGE.
        hashMap.put("rechargetype", rechargeType);
        hashMap.put("requesttype", requestType);
        hashMap.put("customername", customerName);
        hashMap.put("billnumber", "");
        hashMap.put("billdate", "");
        hashMap.put("billperiod", "");
        hashMap.put("duedate", "");
        hashMap.put("dueamount", "");
        hashMap.put("referenceid", "");
        hashMap.put("billid", "");
        // The beneficiary ID is read from the activity's beneficiarySearchText when Volley builds
        // the body. It therefore reflects that field at send time, not at construction.
        hashMap.put("beneficiaryid", activity.beneficiarySearchText);
        // Of the requests here, only this one sends a bankname entry.
        hashMap.put("bankname", bankName);
        hashMap.put("ifsc", ifsc);
        hashMap.put("mode", mode);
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
