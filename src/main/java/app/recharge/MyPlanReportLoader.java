package app.recharge;

import com.cloud.sirimultirecharge.MyPlanReportItem;
import com.cloud.sirimultirecharge.MyPlanResponseListener;

import java.util.List;

/**
 * The listener argument is not stored; only the no-argument super constructor runs.
 */
public class MyPlanReportLoader extends d6.a_2<List<MyPlanReportItem>> {
    public MyPlanReportLoader(MyPlanResponseListener fragment) {
        super();
    }
}
