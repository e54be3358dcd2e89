/*
 * Closes the user-list screen when a row is clicked, handing that row's resultView text back to
 * the activity that started it.
 */
package com.cloud.sirimultirecharge;

import android.content.Intent;
import android.view.View;

/**
 * Handles user selection click
 */
public class UserListSelectClickListener implements View.OnClickListener {
    /**
     * The adapter, used only to reach its activity for setResult and finish.
     */
    public final UserListActivity.UserListAdapter holder;
    /**
     * The clicked row's holder; resultView is read at click time, so the result is whatever the
     * row shows then.
     */
    public final UserListActivity.UserListAdapter.UserViewHolder itemHolder;

    public UserListSelectClickListener(UserListActivity.UserListAdapter holder, UserListActivity.UserListAdapter.UserViewHolder itemHolder) {
        this.holder = holder;
        this.itemHolder = itemHolder;
    }

    @Override
    public void onClick(View v) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("result", itemHolder.resultView.getText().toString());
        // -1 is Activity.RESULT_OK. The caller receives the row's resultView text under the
        // "result" extra.
        holder.activity.setResult(-1, resultIntent);
        // Called after setResult so the result is the one delivered to the caller.
        holder.activity.finish();
    }
}
