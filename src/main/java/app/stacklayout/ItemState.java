package app.stacklayout;

/**
 * What a PageEffect sets on one item of a stack.
 */
public class ItemState {

    public float scale = 1f;
}
