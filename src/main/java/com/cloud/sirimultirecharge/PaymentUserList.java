/*
 * An immutable value for one stored payee. All five fields are set once in the constructor and are
 * only read through the getters.
 */
package com.cloud.sirimultirecharge;

/**
 * One row of paymentuserlist_table: a user that payments can be sent to.
 */
public class PaymentUserList {

    private final int id;

    private final String name;

    private final String userid;

    private final String username;

    private final String usertype;

    /**
     * Arguments are taken in the order id, name, userid, username, usertype. Swapping the four
     * strings still compiles because they share a type.
     */
    public PaymentUserList(int id, String name, String userid, String username, String usertype) {
        this.id = id;
        this.name = name;
        this.userid = userid;
        this.username = username;
        this.usertype = usertype;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public String getUsertype() {
        return usertype;
    }

}
