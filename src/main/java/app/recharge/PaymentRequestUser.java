/*
 * Holds one entry of the login reply's PaymentRequestUserList, stored through userViewModel. It
 * has the same five fields as PaymentUserList.
 */
package app.recharge;

/**
 * One row of paymentrequestuserlist_table.
 */
public class PaymentRequestUser {

    public int id;

    public String name;

    public String userId;

    public String userName;

    public String userType;

    public PaymentRequestUser(int id, String name, String userId, String userName, String userType) {
        this.id = id;
        this.name = name;
        this.userId = userId;
        this.userName = userName;
        this.userType = userType;
    }

}
