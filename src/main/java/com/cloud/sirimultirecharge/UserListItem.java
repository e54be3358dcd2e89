/*
 * Read-only data holder: nothing here sets the fields, so they get values only by reflection, as
 * Gson does through UserListToken, and stay null when a key is absent.
 */
package com.cloud.sirimultirecharge;

/**
 * One user of the server's UserList (the users under the logged-in one); field names are the
 * JSON keys.
 */
public class UserListItem {
    private String UserID;
    private String UserName;
    private String Name;
    private String UserType;

    public String getUserID() {
        return UserID;
    }

    public String getUserName() {
        return UserName;
    }

    public String getName() {
        return Name;
    }

    public String getUserType() {
        return UserType;
    }
}
