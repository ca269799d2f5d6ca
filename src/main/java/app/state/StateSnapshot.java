package app.state;

/**
 * Holds a flat set of public, mutable text, count, amount and flag fields, and a fresh instance
 * starts with no null field because each text is empty and each number zero.
 */
public final class StateSnapshot implements Cloneable {
    public String textA = "";
    public String textB = "";
    public String textC = "";
    public String textD = "";
    public String textE = "";
    public String textF = "";
    public String textG = "";
    public String textH = "";
    public String textI = "";
    public int countA = 0;
    public String textJ = "";
    public long amountA = 0L;
    public int countB = 0;
    public boolean flagA = false;
    public String textK = "";
    public String textL = "";
    public String textM = "";
    public long amountB = 0L;
    public int countC = 0;

    /**
     * Adds no setup of its own; the field initializers above give every field its starting value.
     */
    public StateSnapshot() {
    }
}
