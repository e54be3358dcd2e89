/*
 * Plain data holder for one operator. PinLoginResponseHandler builds it from an OperatorsList
 * entry and stores it through OperatorViewModel. All fields are public and mutable.
 */
package app.recharge;

/**
 * One row of operator_table: an operator the user can recharge, with its type and the JSON that
 * sets up its input fields.
 */
public class OperatorItem {

    public int id;

    public String name;

    public String operatorType;

    public String rechargeType;

    /**
     * Set from the RCType boolean in the login reply.
     */
    public boolean rcType;

    public String imageUrl;

    /**
     * Kept as the raw string from the reply, unparsed here.
     */
    public String inputSetup;

    public OperatorItem(int id, String name, String operatorType, String rechargeType,
                        boolean rcType, String imageUrl, String inputSetup) {
        this.id = id;
        this.name = name;
        this.operatorType = operatorType;
        this.rechargeType = rechargeType;
        this.rcType = rcType;
        this.imageUrl = imageUrl;
        this.inputSetup = inputSetup;
    }

}
