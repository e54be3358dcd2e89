package app.recharge;

import com.cloud.sirimultirecharge.ContactReportItem;
import com.cloud.sirimultirecharge.ContactResponseHandler;

import java.util.List;

// Captures the generic list type for parsing contact reports.
public class ContactReportLoader extends d6.a_2<List<ContactReportItem>> {
    /**
     * Instances hold no state; only the subclass's type argument matters.
     */
    public ContactReportLoader(ContactResponseHandler handler) {
    }
}
