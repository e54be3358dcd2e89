/*
 * Click listener for one row that stores its position as the adapter's selected position and makes
 * the whole list rebind.
 */
package com.cloud.sirimultirecharge;

import android.view.View;

public class PaymentItemClickListener implements View.OnClickListener {
    public final EMSPayActivity.PaymentsAdapter adapter;
    public final Integer position;

    public PaymentItemClickListener(EMSPayActivity.PaymentsAdapter adapter, Integer position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.adapter.selectedPosition = this.position;
        // Rebinds every row, not just the clicked one, so rows can reflect the new
        // selectedPosition.
        this.adapter.notifyDataSetChanged();
    }
}
