/*
 * Holds one contact card: an int ID plus title, body and image URL strings, set by the constructor
 * and read through getters. ContactActivity's adapter reads every value except the ID.
 */
package com.cloud.sirimultirecharge;

public class ContactReportItem {
    private int ID;

    private String Title;
    private String Body;
    private String ImageURL;


    public String getTitle() {
        return this.Title;
    }

    public String getBody() {
        return this.Body;
    }

    public int getID() {
        return this.ID;
    }

    public String getImageURL() {
        return this.ImageURL;
    }

    public ContactReportItem(int id, String title, String body,
                        String imageURL) {

        this.ID = id;
        this.Title = title;
        this.Body = body;

        this.ImageURL = imageURL;
    }

}
