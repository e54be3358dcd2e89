/*
 * Click handler on a beneficiary row. It asks MoneyTransferActivity.removeBeneficiary to delete
 * the tapped entry, then closes the beneficiary dialog. The entry is found in the adapter's
 * filtered list by position, but the index passed on is that same object's index in the activity's
 * full beneficiaries list. So a search can make the two differ: filtered position 0 may be index 3
 * in the full list.
 */
package com.cloud.sirimultirecharge;

import android.view.View;

/**
 * Handles beneficiary delete click
 */
public class BeneficiaryDeleteClickListener implements View.OnClickListener {
    public final MoneyTransferActivity.BeneficiaryAdapter holder;
    /**
     * An index into filteredBeneficiaries, not into activity.beneficiaries.
     */
    public final Integer position;

    public BeneficiaryDeleteClickListener(MoneyTransferActivity.BeneficiaryAdapter holder, Integer position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Stored before the call because the activity field is passed to it below. The position
        // comes from the filtered list.
        holder.activity.beneficiarySearchText = holder.filteredBeneficiaries.get(position).getId();
        MoneyTransferActivity activity = holder.activity;
        // The empty string and deleteBeneficiaryUrl are the last two arguments; the id stored just
        // above goes in as the search-text argument.
        MoneyTransferActivity.removeBeneficiary(activity,
                activity.agentId,
                holder.activity.agentToken,
                holder.activity.deviceId,
                activity.beneficiaries.indexOf(holder.filteredBeneficiaries.get(position)),
                holder.activity.bankSearchText,
                holder.activity.beneficiarySearchText,
                "",
                MoneyTransferActivity.deleteBeneficiaryUrl);
        // The picker closes once the call has been made.
        holder.activity.beneficiaryDialog.dismiss();
    }
}
