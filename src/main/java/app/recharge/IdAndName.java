/*
 * Plain holder pairing an int id with a name string; both fields are public and mutable.
 */
package app.recharge;

public class IdAndName {

    public int id;

    public String name;

    public IdAndName(int id, String name) {
        this.id = id;
        this.name = name;
    }

}
