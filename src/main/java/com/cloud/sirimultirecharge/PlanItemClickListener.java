/*
 * Holds the plan adapter and one row's view holder. A click reads the plan at the holder's current
 * position, writes its price into the broadband activity's amount field, clears any error there
 * and closes the plan dialog.
 */
package com.cloud.sirimultirecharge;

import android.view.View;

/**
 * A tapped plan of the broadband plan dialog: its price becomes the amount and the dialog closes.
 */
public class PlanItemClickListener implements View.OnClickListener {
    public final BroadbandRechargeActivity.MyPlanAdapter adapter;
    public final BroadbandRechargeActivity.MyPlanAdapter.MyPlanViewHolder holder;

    public PlanItemClickListener(BroadbandRechargeActivity.MyPlanAdapter adapter, BroadbandRechargeActivity.MyPlanAdapter.MyPlanViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The adapter is built on the activity as its context.
        BroadbandRechargeActivity activity = (BroadbandRechargeActivity) adapter.context;
        // The position is read when the click happens, not when the listener is built, so it
        // follows the holder after it is rebound.
        MyPlanReportItem plan = adapter.planItems.get(holder.getAdapterPosition());
        BroadbandRechargeActivity.getAmountInput(activity).setText(plan.getPrice());
        // Clears any error left on the amount field, which now holds a value.
        BroadbandRechargeActivity.getAmountInput(activity).setError(null);
        activity.planDialog.dismiss();
    }
}
