package app.recharge;

import com.cloud.sirimultirecharge.ContactReportItem;
import com.cloud.sirimultirecharge.ContactResponseHandler;

import java.util.List;
import com.google.gson.reflect.TypeToken;

// Captures the generic list type for parsing contact reports.
public class ContactReportListToken extends TypeToken<List<ContactReportItem>> {
    /**
     * Instances hold no state; only the subclass's type argument matters.
     */
    public ContactReportListToken(ContactResponseHandler handler) {
    }
}
