/*
 * Read-only name and value pair filled by reflection; UserSettingsAdapter shows Name in the header
 * column and Value beside it.
 */
package com.cloud.sirimultirecharge;

/**
 * One setting of the server's UserSettingDetailsList; field names are the JSON keys.
 */
public class UserSettingItem {
    private String Name;
    private String Value;

    public String getName() {
        return Name;
    }

    public String getValue() {
        return Value;
    }
}
