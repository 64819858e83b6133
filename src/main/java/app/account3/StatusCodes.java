/*
 * Fills a static int table with 1, 2 and 3 once, when the class loads.
 */
package app.account3;

public abstract class StatusCodes {
    public static final int[] statusValues;

    static {
        int[] values = new int[p.l_2.h(3).length];
        values[0] = 1;
        values[1] = 2;
        values[2] = 3;
        statusValues = values;
    }
}
