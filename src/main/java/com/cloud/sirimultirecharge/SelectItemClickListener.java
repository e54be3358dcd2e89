/*
 * Marks a payment request row as expanded: a click stores its position in the adapter's single
 * expandedPosition and redraws every row, so clicking the same row again keeps it expanded.
 */
package com.cloud.sirimultirecharge;

import android.view.View;

public class SelectItemClickListener implements View.OnClickListener
{
    public final AddBalanceRequestActivity.PaymentRequestAdapter adapter; // Declare the adapter instance as a final variable
    public final Integer position;

    public SelectItemClickListener(AddBalanceRequestActivity.PaymentRequestAdapter adapter,Integer position)
    {
        this.adapter = adapter;
        this.position=position;
    }

    @Override
    public void onClick(View v)
    {

        adapter.expandedPosition=position;
        adapter.notifyDataSetChanged();
    }
}
