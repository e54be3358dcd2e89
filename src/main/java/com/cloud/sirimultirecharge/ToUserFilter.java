/*
 * Narrows a payment user list to users matching the search text in any of four fields, ignoring
 * case. performFiltering builds the matching list. publishResults, run by Android on the main
 * thread, assigns it to the adapter's filteredUsers and refreshes the view.
 */
package com.cloud.sirimultirecharge;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

public class ToUserFilter extends Filter {
    public final ToUserListActivity.UserListAdapter adapter;

    public ToUserFilter(ToUserListActivity.UserListAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence charSequence) {
        String query = charSequence.toString();
        List<PaymentUserList> filteredList;

        // An empty query hands back the adapter's users list object itself, so filteredUsers and
        // users then share one list.
        if (query.isEmpty()) {
            filteredList = this.adapter.users;
        } else {
            filteredList = new ArrayList<>();
            for (PaymentUserList item : this.adapter.users) {
                // A user is kept when userid, username, name or usertype contains the query as a
                // substring; for example "ret" keeps any user whose type or name includes those
                // letters in any case.
                if (item.getUserid().toLowerCase().contains(query.toLowerCase()) ||
                        item.getUsername().toLowerCase().contains(query.toLowerCase()) ||
                        item.getName().toLowerCase().contains(query.toLowerCase()) ||
                        item.getUsertype().toLowerCase().contains(query.toLowerCase())) {
                    filteredList.add(item);
                }
            }
        }

        FilterResults filterResults = new FilterResults();
        filterResults.values = filteredList;
        return filterResults;
    }

    @Override
    public void publishResults(CharSequence charSequence, FilterResults filterResults) {
        this.adapter.filteredUsers = (List) filterResults.values;
        this.adapter.notifyDataSetChanged();
    }
}
