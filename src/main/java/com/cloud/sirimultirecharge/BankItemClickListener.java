/*
 * Fills the money transfer form from a tapped bank row. It copies the row's bank name and IFSC
 * text into the activity's inputs, moves focus to the beneficiary name field and closes the bank
 * picker dialog.
 */
package com.cloud.sirimultirecharge;

import android.view.View;

/**
 * Handles bank selection click
 */
public class BankItemClickListener implements View.OnClickListener {
    public final MoneyTransferActivity.BankAdapter holder;
    public final MoneyTransferActivity.BankAdapter.BankViewHolder itemHolder;

    public BankItemClickListener(MoneyTransferActivity.BankAdapter holder, MoneyTransferActivity.BankAdapter.BankViewHolder itemHolder) {
        this.holder = holder;
        this.itemHolder = itemHolder;
    }

    @Override
    public void onClick(View v) {
        // Values come from the row's visible text views, not from the underlying bank item.
        holder.activity.bankNameInput.setText(itemHolder.bankNameView.getText().toString());
        holder.activity.ifscInput.setText(itemHolder.ifscView.getText().toString());
        holder.activity.beneficiaryNameInput.setFocusable(true);
        holder.activity.beneficiaryNameInput.setFocusableInTouchMode(true);
        holder.activity.beneficiaryNameInput.requestFocus();
        holder.activity.bankDialog.dismiss();
    }
}
