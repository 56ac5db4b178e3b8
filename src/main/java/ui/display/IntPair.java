/*
 * A mutable pair of public ints, both starting at zero.
 */
package ui.display;

public class IntPair {
    public int first;
    public int second;

    public IntPair() {
        first = 0;
        second = 0;
    }

}
