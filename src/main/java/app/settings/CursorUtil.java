/*
 * Reads typed values from a cursor's current row by column name. Each lookup goes through
 * getColumnIndexOrThrow, so a missing column throws IllegalArgumentException.
 */
package app.settings;

import android.database.Cursor;
import android.provider.MediaStore;

public class CursorUtil {
    
    /**
     * 获取指定int类型的列
     */
    public static int getIntColumn(Cursor cursor,String columnName) {
        return cursor.getInt(
                cursor.getColumnIndexOrThrow(columnName));
    }

    /**
     * The _ID is read as a long and turned into its decimal string, so 42 becomes "42".
     */
    public static String getIdString(Cursor cursor) {
        return cursor.getLong(
                cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID))+"";
    }

    /**
     * Passes the column's int value to NumberFormatter.format.
     */
    public static String getFormattedColumn(Cursor cursor, String columnName) {
        return NumberFormatter.format(getIntColumn(cursor, columnName));
    }

    /**
     * Zero and negative values both count as false.
     */
    public static boolean isPositiveColumn(Cursor cursor, String columnName) {
        return getIntColumn(cursor, columnName) > 0;
    }
}
