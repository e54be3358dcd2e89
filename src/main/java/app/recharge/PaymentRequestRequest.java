/*
 * Volley string request that carries a payment request's credentials, device id, user id, amount,
 * bank details, payment mode and reference number. It supplies these as form parameters when
 * Volley builds the request body. The constructor only stores the values, and the response and
 * errors go to the listeners passed to the parent StringRequest.
 */
package app.recharge;

import com.cloud.sirimultirecharge.PaymentRequestActivity;

import java.util.HashMap;
import java.util.Map;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * An API request for a payment request on the
 * {@link PaymentRequestActivity}.
 * <p>
 * This is a simple container class to hold all the required data, in order to send it off in a
 * request to the REST endpoint that is handled.
 *
 */
public class PaymentRequestRequest extends StringRequest {

    public final String androidId;
    public final String username;
    public final String password;
    public final String userId;
    public final String fromBankDetails;
    public final String amount;
    public final String modesOfPayment;
    public final String toBankDetails;
    public final String referenceNumber;
    public final String dmr;

    public PaymentRequestRequest(PaymentRequestActivity activity, int method, String url, Response.Listener listener,
                                 Response.ErrorListener errorListener, String username, String password, String androidId,
                                 String userId, String dmr, String amount, String fromBankDetails,
                                 String modesOfPayment, String toBankDetails, String referenceNumber) {
        // Method, url and listeners are handed to StringRequest, which delivers the response to
        // the listener as a String.
        super(method, url, listener, errorListener);
        this.androidId = androidId;
        this.username = username;
        this.password = password;
        this.userId = userId;
        this.dmr = dmr;
        this.amount = amount;
        this.fromBankDetails = fromBankDetails;
        this.modesOfPayment = modesOfPayment;
        this.toBankDetails = toBankDetails;
        this.referenceNumber = referenceNumber;
    }

    @Override
    public Map<String, String> getParams() {
        // Volley calls getParams when it encodes the body of a POST or PUT request, and a new map
        // is built from the stored fields on each call.
        HashMap<String, String> hashMap = new HashMap<>();

        hashMap.put("username", this.username);
        hashMap.put("password", this.password);
        hashMap.put("androidid", this.androidId);
        hashMap.put("userid", this.userId);
        hashMap.put("dmr", this.dmr);
        hashMap.put("amount", this.amount);
        // Some keys are shortened on the wire: fromBankDetails is sent as fbankdetails and
        // toBankDetails as tbankdetails.
        hashMap.put("fbankdetails", this.fromBankDetails);
        hashMap.put("modesofpayment", this.modesOfPayment);
        hashMap.put("tbankdetails", this.toBankDetails);
        hashMap.put("referencenumber", this.referenceNumber);
        // These keys come from no field: the date range, status and last record id are always sent
        // blank, and the report type is always SHORT.
        hashMap.put("fromdate", "");
        hashMap.put("todate", "");
        hashMap.put("status", "");
        hashMap.put("reporttype", "SHORT");
        hashMap.put("lastrecordid", "");

        return hashMap;
    }
}
