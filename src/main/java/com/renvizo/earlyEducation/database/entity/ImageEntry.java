/*
 * Image record used when picking and publishing pictures. It builds entries from a media store
 * cursor, grouped by album name and sorted newest first. It round-trips entries through a JSON
 * string and turns an uploaded entry into a file bean. id2 holds the media id, which this class
 * sets while never setting the inherited id. timestampId joins a caller-supplied timestamp with
 * that media id.
 */
package com.renvizo.earlyEducation.database.entity;

import android.database.Cursor;
import android.provider.MediaStore;

import com.renvizo.earlyEducation.codes.ui.activity.timeline.publish.SimpleFileBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import kt.api.tools.utils.CheckUtils;
import kt.api.ui.Logger.ktlog;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/**
 * Entry of image
 */
public class ImageEntry extends AbstractEntity {

    /**
     * Sorts by timeStamp in descending order. Returning the sign of the long difference avoids
     * casting it to int, so large gaps cannot wrap. Example: lhs 100 and rhs 200 give diff 100,
     * which returns +1, so rhs sorts first.
     */
    private static Comparator<ImageEntry> newestFirst = new Comparator<ImageEntry>() {
        @Override
        public int compare(ImageEntry lhs, ImageEntry rhs) {
            long diff = rhs.timeStamp - lhs.timeStamp;
            if (diff > 0) return +1;
            else if (diff < 0) return -1;
            return 0;
        }
    };

    public ImageEntry() {

    }

    /**
     * Builds an entry for a plain file path. id2 is -1 because there is no media id, and
     * originalPath stays null.
     */
    public ImageEntry(String path) {
        id2 = -1;
        actualPath = path;
    }


    /**
     * 图片的id
     */
    public long id2;

    /**
     * 原图的路径
     */
    public String originalPath;

    /**
     * 裁切/缩放过的图片的路径
     */
    public String actualPath;


    /**
     * 图片在服务器上面的路径
     */
    public String filePath;



    /**
     * 图片旋转角度
     */
    public int rotation;


    /**
     * 照片的过滤器索引
     */
    public int filterIndex;

    /**
     * Set from the media store DATE_ADDED column by groupByBucket. It is not written to or read
     * from JSON.
     */
    public long timeStamp;


    /**
     * 时间戳_id
     */
    public String timestampId;

    /**
     * id2 as text, which is "-1" for entries built from a path.
     */
    public String idText() {
        return "" + id2;
    }


    /**
     * Reads the JSON that toJson writes, and missing keys become 0 or an empty string. On
     * malformed input it logs and still returns a blank entry rather than null. timeStamp and
     * filePath are never restored.
     */
    public static ImageEntry fromJson(String json) {
        ImageEntry entry = new ImageEntry();
        try {
            JSONObject jsonObject = new JSONObject(json);
            entry.id2 = jsonObject.optLong("id");
            // optString turns a JSON null into text, so an explicit null is checked first to keep
            // originalPath null.
            entry.originalPath = jsonObject.opt("originalPath") == JSONObject.NULL ? null : jsonObject.optString("originalPath");
            entry.actualPath = jsonObject.optString("actualPath");
            entry.rotation = jsonObject.optInt("rotation");
            entry.filterIndex = jsonObject.optInt("filterIndex");
            entry.timestampId = jsonObject.optString("timestampId");
        } catch (JSONException e) {
            ktlog.debug("Failed to parse string to Json: " + json);
            e.printStackTrace();
        }
        return entry;
    }

    /**
     * Writes id2 under "id", along with exactly the fields fromJson reads. A null originalPath
     * becomes JSON null, which fromJson maps back to null. Returns null if the stringer throws.
     */
    public String toJson() {
        try {
            JSONStringer stringer = new JSONStringer();
            stringer.object()
                    .key("id").value(id2)
                    .key("originalPath").value(originalPath)
                    .key("actualPath").value(actualPath)
                    .key("rotation").value(rotation)
                    .key("filterIndex").value(filterIndex)
                    .key("timestampId").value(timestampId)
                    .endObject();
            return stringer.toString();
        } catch (JSONException e) {
            ktlog.debug("Failed to convert an ImageEntry to json: " + this.toString());
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Produces one entry per string, in order. A string that fails to parse still yields a blank
     * entry, so the output size always equals the input size.
     */
    public static List<ImageEntry> fromJsonList(List<String> strings) {
        List<ImageEntry> entries = new ArrayList<>();
        for (String json : strings) {
            ImageEntry entry = ImageEntry.fromJson(json);
            entries.add(entry);

        }
        return entries;
    }


    /**
     * Each row must provide the _ID, DATA, BUCKET_DISPLAY_NAME and DATE_ADDED columns. Returns
     * null for a null cursor and an empty map for a cursor with no rows. Otherwise it maps each
     * album name to its entries, newest first.
     */
    public static HashMap<String, LinkedList<ImageEntry>> groupByBucket(Cursor cursor, long timestamp) {
        if (cursor == null) {
            ktlog.error("cursor is null");
            return null;
        }
        HashMap<String, LinkedList<ImageEntry>> buckets = new HashMap<>();
        ImageEntry entry;
        if (cursor.moveToFirst()) {
            while (true) {
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
                String bucket_display_name = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                long add_time = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.DATE_ADDED));
                LinkedList<ImageEntry> bucket;
                if (buckets.containsKey(bucket_display_name)) {
                    // Removing the list and putting it back under the same name leaves one list
                    // per album, with the same effect as a plain get.
                    bucket = buckets.remove(bucket_display_name);
                } else {
                    bucket = new LinkedList<ImageEntry>();
                }
                entry = new ImageEntry();
                entry.id2 = id;
                entry.originalPath = path;
                entry.actualPath = path;
                entry.timeStamp = add_time;
                // Example: timestamp 5000 and media id 42 give "5000_42".
                entry.timestampId = timestamp + "_" + id;
                bucket.add(entry);
                buckets.put(bucket_display_name, bucket);

                // Runs until moveToNext fails, so every row from the first onward is read exactly
                // once.
                if (!cursor.moveToNext()) {
                    break;
                }
            }

            // Sorting happens once, after all rows are read, rather than on each insert.
            for (String key : buckets.keySet()) {
                Collections.sort(buckets.get(key), newestFirst);
            }
        }


        return buckets;
    }

    /**
     * Builds a multi-line, CRLF-separated dump, which is used in toJson's failure log.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(this.getClass().getName());
        builder.append("\r\n");
        builder.append("{\r\n");
        builder.append("id: ").append(id2);
        builder.append(", \r\n");
        builder.append("originalPath: ").append(originalPath);
        builder.append(", \r\n");
        builder.append("actualPath: ").append(actualPath);
        builder.append(", \r\n");
        builder.append("rotation: ").append(rotation);
        builder.append(", \r\n");
        builder.append("filterIndex: ").append(filterIndex);
        builder.append(", \r\n");
        builder.append("timeStamp:").append(timeStamp);
        builder.append("\r\n");
        builder.append("timestampId:").append(timestampId);
        builder.append("\r\n");
        builder.append("}");
        return builder.toString();
    }

    /**
     * Only an entry with a server path in filePath yields a bean, typed 'i'. Otherwise the method
     * returns null.
     */
    public SimpleFileBean toFileBean() {

        if (!CheckUtils.isEmpty(filePath)) {
            SimpleFileBean fileBean = new SimpleFileBean();
            fileBean.type = 'i';
            fileBean.url = filePath;
            return fileBean;
        }
        return null;
    }


}
