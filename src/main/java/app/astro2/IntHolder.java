/*
 * Holds one public, mutable int that any code holding this object may read or change.
 */
package app.astro2;

public class IntHolder {

    /**
     * Leaves value at the Java default of 0.
     */
    public IntHolder() {
    }

    public IntHolder(int val) {
        value = val;
    }

    public int value;
}
