package app.recharge;

import com.cloud.sirimultirecharge.BankReportItem;

import java.util.List;
import com.google.gson.reflect.TypeToken;

// Type token for parsing a list of bank report items.
public class BankListType extends TypeToken<List<BankReportItem>> {

    /**
     * The argument is not kept. Only the superclass's generic type matters.
     */
    public BankListType(MoneyTransferSenderResponseListener context) {
    }
}
