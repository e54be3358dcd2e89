package app.recharge;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Sends the chosen plan's displayed amount, rupee sign included (e.g. "₹199"), as the "result"
 * extra with RESULT_OK through reportFragment.getActivity(), then finishes that same object.
 */
public class PlanSelectListener implements View.OnClickListener {
    public final ReportFragment.PlanReportAdapter planAdapter;
    public final ReportFragment.PlanReportAdapter.PlanViewHolder holder;

    public PlanSelectListener(ReportFragment.PlanReportAdapter planAdapter,
                              ReportFragment.PlanReportAdapter.PlanViewHolder holder){
        this.planAdapter = planAdapter;
        this.holder=holder;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("result", holder.rs.getText().toString());
        planAdapter.reportFragment.getActivity().setResult(Activity.RESULT_OK, intent);
        planAdapter.reportFragment.getActivity().finish();

    }
}
