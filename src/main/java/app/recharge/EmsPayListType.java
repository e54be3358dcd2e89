/*
 * Gson type token for List<PaymentReportItem>. Its getType() gives Gson the element type, so a
 * JSON array parses into payment report items.
 */
package app.recharge;

import com.cloud.sirimultirecharge.EMSPayResponseHandler;
import com.cloud.sirimultirecharge.PaymentReportItem;

import java.util.List;
import com.google.gson.reflect.TypeToken;

public class EmsPayListType extends TypeToken<List<PaymentReportItem>> {
    /**
     * The argument is unused. The subclass only carries its generic List type.
     */
    public EmsPayListType(EMSPayResponseHandler emsPayResponseHandler) {
    }
}
