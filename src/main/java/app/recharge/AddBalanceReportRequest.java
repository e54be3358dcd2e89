/*
 * Describes one add-balance report call as a Volley string request. The constructor hands the
 * method, URL and listeners to StringRequest and stores ten caller values. Volley calls getParams
 * when it builds a body for the request, and getParams turns those values into form fields.
 */
package app.recharge;

import com.cloud.sirimultirecharge.AddBalanceRequestActivity;

import java.util.HashMap;
import java.util.Map;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class AddBalanceReportRequest extends StringRequest {

    public final String userName;
    public final String passWord;
    public final String androidId;
    public final String orderId;
    public final String dmr;
    public final String amount;
    public final String fromBankDetails;
    public final String modesOfpayment;
    public final String toBankDetails;
    public final String referenceNumber;

    public AddBalanceReportRequest(AddBalanceRequestActivity activity, int method, String url, Response.Listener rl, Response.ErrorListener el, final String userName, final String passWord, final String androidId, final String orderId, final String dmr, final String amount, final String fromBankDetails, final String modesOfpayment, final String toBankDetails, final String referenceNumber) {

        super(method, url, rl, el);
        this.userName = userName;
        this.passWord = passWord;
        this.androidId = androidId;
        this.orderId = orderId;
        this.dmr = dmr;
        this.amount = amount;
        this.fromBankDetails = fromBankDetails;
        this.modesOfpayment = modesOfpayment;
        this.toBankDetails = toBankDetails;
        this.referenceNumber = referenceNumber;

    }

    @Override
    public Map<String, String> getParams() {

        // Each call builds a fresh map, so Volley or a caller may change it without touching the
        // stored fields; fifteen keys are sent in total.
        Map<String, String> params = new HashMap<>();
        params.put("username", this.userName);
        params.put("password", this.passWord);
        params.put("androidid", this.androidId);
        params.put("orderid", this.orderId);
        params.put("dmr", this.dmr);
        params.put("amount", this.amount);
        params.put("fbankdetails", this.fromBankDetails);
        params.put("modesofpayment", this.modesOfpayment);
        params.put("tbankdetails", this.toBankDetails);
        params.put("referencenumber", this.referenceNumber);
        // The report filters fromdate, todate, status and lastrecordid always go out empty and
        // reporttype is fixed at SHORT, so only the ten constructor values differ between calls.
        params.put("fromdate", "");
        params.put("todate", "");
        params.put("status", "");
        params.put("reporttype", "SHORT");
        params.put("lastrecordid", "");

        return params;
    }

}
