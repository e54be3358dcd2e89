package app.recharge;

import com.cloud.sirimultirecharge.PaymentRequestResponseHandler;

import java.util.ArrayList;

// Type token describing a list of strings.
public class StringListType extends d6.a_2<ArrayList<String>> {
    /**
     * The argument is ignored; the extends clause fixes the described type.
     */
    public StringListType(PaymentRequestResponseHandler requestText) {

    }
}
