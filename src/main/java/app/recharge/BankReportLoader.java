package app.recharge;

import com.cloud.sirimultirecharge.BankReportItem;

import java.util.List;

// Type token for parsing a list of bank report items.
public class BankReportLoader extends d6.a_2<List<BankReportItem>> {

    /**
     * The argument is not kept. Only the superclass's generic type matters.
     */
    public BankReportLoader(MoneyTransferDialogHelper context) {
    }
}
