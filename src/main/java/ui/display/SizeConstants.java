/*
 * Named integer size values ranging from tinySize at 50 up to xLargeSize at 130.
 */
package ui.display;

public class SizeConstants {

    public static final int smallSize=70;
    public static final int largeSize=100;
    public static final int mediumSize=91;
    public static final int xLargeSize=130;
    public static final int tinySize=50;



}
