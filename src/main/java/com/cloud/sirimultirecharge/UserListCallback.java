package com.cloud.sirimultirecharge;

import java.util.List;

/**
 * Gson type for a list of user list items
 */
public class UserListCallback extends d6.a_2<List<UserListItem>> {
    /**
     * The listener argument is not stored.
     */
    public UserListCallback(UserListActivity.UserListResponseListener listener) {
        super();
    }
}
