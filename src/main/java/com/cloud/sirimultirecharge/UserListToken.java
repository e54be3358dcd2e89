/*
 * Keeps the full generic type List<UserListItem> at runtime, so Gson can turn a JSON array into
 * typed items.
 */
package com.cloud.sirimultirecharge;

import java.util.List;
import com.google.gson.reflect.TypeToken;

/**
 * Gson type for a list of user list items
 */
public class UserListToken extends TypeToken<List<UserListItem>> {
    /**
     * The listener argument is not stored.
     */
    public UserListToken(UserListActivity.UserListResponseListener listener) {
        super();
    }
}
