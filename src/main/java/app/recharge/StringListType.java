package app.recharge;

import com.cloud.sirimultirecharge.PaymentRequestResponseHandler;

import java.util.ArrayList;
import com.google.gson.reflect.TypeToken;

// Type token describing a list of strings.
public class StringListType extends TypeToken<ArrayList<String>> {
    /**
     * The argument is ignored; the extends clause fixes the described type.
     */
    public StringListType(PaymentRequestResponseHandler requestText) {

    }
}
