/*
 * Returns the tapped user's displayed name to whichever activity started ToUserListActivity, under
 * the extra key "result" with RESULT_OK, and then finishes the list activity.
 */
package com.cloud.sirimultirecharge;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public class UserSelectClickListener implements View.OnClickListener {

    public final ToUserListActivity.UserListAdapter userListAdapter;

    public final ToUserListActivity.UserListAdapter.UserViewHolder holder;

    public UserSelectClickListener(ToUserListActivity.UserListAdapter userListAdapter, ToUserListActivity.UserListAdapter.UserViewHolder holder) {
        this.userListAdapter = userListAdapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent();
        // The name is read from the holder's text view at click time, so a recycled holder returns
        // the name currently bound to it.
        intent.putExtra("result", holder.nameText.getText().toString());
        userListAdapter.activity.setResult(Activity.RESULT_OK, intent);
        userListAdapter.activity.finish();

    }

}
