/*
 * Plain holder for one user row, filled in column order by the constructor. The constructor never
 * sets a, so it stays 0 until a caller assigns it. CompliantReportActivity sends c and d as the
 * request's username and password.
 */
package app.recharge;

/**
 * The logged-in user, the one row of user_table. The fields hold the columns in table order:
 * a id, b userid, c username, d password, e mpin, f name, g usertype, h balance, i dmrbalance,
 * j notification.
 */
public class UserDetails {

    public int a;

    public String b;

    public String c;

    public String d;

    public String e;

    public String f;

    public String g;

    public String h;

    public String i;

    public String j;

    public UserDetails(String userid, String username, String password, String mpin, String name,
                       String usertype, String balance, String dmrbalance, String notification) {
        this.b = userid;
        this.c = username;
        this.d = password;
        this.e = mpin;
        this.f = name;
        this.g = usertype;
        this.h = balance;
        this.i = dmrbalance;
        this.j = notification;
    }

}
