/*
 * Carries a beneficiary OTP check for the money-transfer screen as a Volley string request. The
 * constructor keeps the login credentials, device id, sender and beneficiary ids and the OTP, and
 * getParams turns them into six form fields.
 */
package app.recharge;

import com.cloud.sirimultirecharge.MoneyTransferActivity;

import java.util.HashMap;
import java.util.Map;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class BeneficiaryOtpRequest extends StringRequest {

    public final String username;
    public final String password;
    public final String androidId;
    public final String senderApiId;
    public final String beneficiaryApiId;
    public final String beneficiaryOtp;

    public BeneficiaryOtpRequest(MoneyTransferActivity activity, int method, String url, Response.Listener rl, Response.ErrorListener el, final String username, final String password, final String androidId, final String senderApiId, final String beneficiaryApiId, final String beneficiaryOtp) {
        super(method, url, rl, el);
        this.username = username;
        this.password = password;
        this.androidId = androidId;
        this.senderApiId = senderApiId;
        this.beneficiaryApiId = beneficiaryApiId;
        this.beneficiaryOtp = beneficiaryOtp;
    }

    @Override
    public Map<String, String> getParams() {

        // Each key is sent exactly as written, so changing any spelling, such as senderapisid or
        // beneficiaryapibid, changes the parameter the endpoint receives.
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        params.put("androidid", androidId);
        params.put("senderapisid" , this.senderApiId);
        params.put("beneficiaryapibid" , this.beneficiaryApiId);
        params.put("beneficiaryotp" , this.beneficiaryOtp);

        return params;
    }

}
