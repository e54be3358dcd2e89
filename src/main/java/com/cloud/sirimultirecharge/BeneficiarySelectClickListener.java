/*
 * Fills the money transfer form from a tapped beneficiary row. The item's id goes into the
 * activity's beneficiarySearchText, and the row's displayed account number fills both the account
 * and confirm inputs. Bank, IFSC and name are copied as well. Focus then moves to the amount field
 * and the beneficiary dialog closes.
 */
package com.cloud.sirimultirecharge;

import android.view.View;

/**
 * Handles beneficiary selection click
 */
public class BeneficiarySelectClickListener implements View.OnClickListener {
    public final MoneyTransferActivity.BeneficiaryAdapter holder;
    public final Integer position;
    public final MoneyTransferActivity.BeneficiaryAdapter.BeneficiaryViewHolder itemHolder;

    public BeneficiarySelectClickListener(MoneyTransferActivity.BeneficiaryAdapter holder, Integer position, MoneyTransferActivity.BeneficiaryAdapter.BeneficiaryViewHolder itemHolder) {
        this.holder = holder;
        this.position = position;
        this.itemHolder = itemHolder;
    }

    @Override
    public void onClick(View v) {
        // position is looked up in filteredBeneficiaries, not in the full beneficiaries list, so
        // it matches the row as filtered at the time of the tap.
        holder.activity.beneficiarySearchText = holder.filteredBeneficiaries.get(position).getId();
        holder.activity.accountNumberInput.setText(itemHolder.accountNumberView.getText().toString());
        holder.activity.confirmAccountInput.setText(itemHolder.accountNumberView.getText().toString());
        holder.activity.bankNameInput.setText(itemHolder.bankNameView.getText().toString());
        holder.activity.ifscInput.setText(itemHolder.ifscView.getText().toString());
        holder.activity.beneficiaryNameInput.setText(itemHolder.nameView.getText().toString());
        holder.activity.amountInput.setFocusable(true);
        holder.activity.amountInput.setFocusableInTouchMode(true);
        holder.activity.amountInput.requestFocus();
        holder.activity.beneficiaryDialog.dismiss();
    }
}
