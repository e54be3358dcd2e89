package app.recharge;

import com.cloud.sirimultirecharge.BeneficiaryReportItem;

import java.util.List;

// Type token for parsing a list of beneficiary report items.
public class BeneficiaryReportLoader extends d6.a_2<List<BeneficiaryReportItem>> {

    /**
     * The argument is not kept. Only the superclass's generic type matters.
     */
    public BeneficiaryReportLoader(MoneyTransferDialogHelper context) {
    }
}
