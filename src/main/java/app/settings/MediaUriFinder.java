/*
 * Looks up the MediaStore row whose DATA column equals a file path, within the collection Uri
 * passed in. It returns that Uri with the row's _ID appended, or null when no row matches. The
 * three methods run the same query and differ only in how the path is given and which columns are
 * projected. Rows are sorted by _ID descending, so the highest matching _ID is chosen.
 */
package app.settings;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public class MediaUriFinder {

    /**
     * 查找文件的Uri
     */
    public static Uri findMediaUriByFile(Context context,
                               File picFile, Uri uri) {
        Uri mediaUri = null;
        // The path is bound as a selection argument, so quotes in it need no escaping.
        String SEL_BY_PICDATA = MediaStore.MediaColumns.DATA + " = ?";
        Cursor cursor = context.getContentResolver().query(
                uri, //指定查询那个媒体数据库
                new String[] { MediaStore.MediaColumns.DATA, MediaStore.MediaColumns._ID,
                        MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.DURATION }, //需要查询的字段
                SEL_BY_PICDATA, //可选的过滤语句
                new String[] { picFile.getAbsolutePath() },//如果第三个参数有?，则依此替换
                MediaStore.MediaColumns._ID + " DESC");

        // If several rows share the path, the first row under DESC order is used. An _ID of 57
        // yields the collection Uri followed by "/57".
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            String imgNo = CursorUtil.getIdString(cursor);
            mediaUri = Uri.withAppendedPath(uri, imgNo);
        }
        // The cursor is closed whether a match was found or not, before returning.
        cursor.close();
        return mediaUri;
    }

    /**
     * 查找文件的Uri
     */
    public static Uri findMediaUriByPath(Context context,
                                         String filePath, Uri uri) {
        Uri mediaUri = null;
        String SEL_BY_PICDATA = MediaStore.MediaColumns.DATA + " = ?";
        // This is the same query as findMediaUriByFile, but the path is passed as a string rather
        // than read from a File.
        Cursor cursor = context.getContentResolver().query(
                uri, //指定查询那个媒体数据库
                new String[] { MediaStore.MediaColumns.DATA, MediaStore.MediaColumns._ID,
                        MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.DURATION }, //需要查询的字段
                SEL_BY_PICDATA, //可选的过滤语句
                new String[] { filePath },//如果第三个参数有?，则依此替换
                MediaStore.MediaColumns._ID + " DESC");

        // The first row holds the highest _ID, and it becomes the last path segment.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            String imgNo = CursorUtil.getIdString(cursor);
            mediaUri = Uri.withAppendedPath(uri, imgNo);
        }
        cursor.close();
        return mediaUri;
    }

    /**
     * 根据文件的绝对路径，获取对应的图片图片Uri
     */
    public static Uri findImageUriByPath(Context context,
                                         String filePath, Uri uri) {
        Uri mediaUri = null;
        String SEL_BY_PICDATA = MediaStore.MediaColumns.DATA+" = ?";
        // DATA, _ID and SIZE are projected, but only _ID is read below.
        Cursor cursor = context.getContentResolver().query(
                uri, //指定查询那个媒体数据库
                new String[] { MediaStore.MediaColumns.DATA, MediaStore.MediaColumns._ID,
                        MediaStore.MediaColumns.SIZE}, //需要查询的字段
                SEL_BY_PICDATA, //可选的过滤语句
                new String[] { filePath },//如果第三个参数有?，则依此替换
                MediaStore.MediaColumns._ID + " DESC");

        // With no matching row, mediaUri stays null.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            String imgNo = CursorUtil.getIdString(cursor);
            mediaUri = Uri.withAppendedPath(uri, imgNo);
        }
        cursor.close();
        return mediaUri;
    }

}
