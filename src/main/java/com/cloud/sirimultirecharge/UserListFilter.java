/*
 * Narrows the user list screen's entries to those matching the search text in any of four fields,
 * ignoring case. performFiltering builds the matching list. publishResults, called by Android on
 * the main thread, puts it into the adapter's filteredUsers and refreshes the view.
 */
package com.cloud.sirimultirecharge;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

public class UserListFilter extends Filter {
    public final UserListActivity.UserListAdapter adapter;

    public UserListFilter(UserListActivity.UserListAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence charSequence) {
        String query = charSequence.toString();
        List<UserListItem> filteredList;

        // With an empty query the result is the adapter's users list object itself, so both
        // adapter fields then refer to the same list.
        if (query.isEmpty()) {
            filteredList = this.adapter.users;
        } else {
            filteredList = new ArrayList<>();
            for (UserListItem item : this.adapter.users) {
                // A user is kept when user ID, user name, name or user type contains the query;
                // for example "dist" matches a user type of "Distributor" as well as any name
                // containing those letters.
                if (item.getUserID().toLowerCase().contains(query.toLowerCase()) ||
                        item.getUserName().toLowerCase().contains(query.toLowerCase()) ||
                        item.getName().toLowerCase().contains(query.toLowerCase()) ||
                        item.getUserType().toLowerCase().contains(query.toLowerCase())) {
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
