package app.recharge;

import com.cloud.sirimultirecharge.BeneficiaryReportItem;

import java.util.List;
import com.google.gson.reflect.TypeToken;

// Type token for parsing a list of beneficiary report items.
public class BeneficiaryListType extends TypeToken<List<BeneficiaryReportItem>> {

    /**
     * The argument is not kept. Only the superclass's generic type matters.
     */
    public BeneficiaryListType(MoneyTransferSenderResponseListener context) {
    }
}
