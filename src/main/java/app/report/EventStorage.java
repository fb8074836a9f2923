/*
 * Keeps exception records across process restarts. Each record's JSON goes into a file named by
 * its id, and a preference entry under the same id holds an index of the timestamps and thread ids
 * at which it occurred. Saving the same id again overwrites the file and adds a timestamp to the
 * index. takeEvents later drains the index entries, reads and deletes the matching files, and
 * attaches each index's timestamps to the returned record.
 */
package app.report;

import android.content.Context;
import android.content.SharedPreferences;

import app.stats.data.event.ExData;
import app.support.IoUtils;
import app.support.JsonUtils;
import app.support.PreferenceHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventStorage {
    public static class EventIndex {
        public String fileName;
        /**
         * Maps each occurrence time to the id of the thread that raised it; a second occurrence in
         * the same millisecond overwrites the first.
         */
        public Map<Long, Long> timestamps = new HashMap<Long, Long>();
    }

    public File dir;
    public SharedPreferences prefs;

    public EventStorage(Context context) {
        dir = new File(context.getFilesDir(), "exs");
        if (!dir.exists() || !dir.isDirectory()) {
            dir.mkdir();
        }
        prefs = PreferenceHelper.openPrefs(context, "SOGOUPLUS_EXS");
    }

    public List<ExData> takeEvents(int maxCount) {
        List<ExData> results = new ArrayList<ExData>();
        SharedPreferences.Editor editor = prefs.edit();
        // Every preference key is treated as an event id, and each visited key is removed whether
        // or not it yields an event.
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            String key = entry.getKey();
            EventIndex index = readIndex(key);
            // remove the index from sharedprefs
            editor.remove(key);
            // read event files
            if (index != null) {
                ExData ex = readEvent(index);
                // If the file is gone or cannot be read, a minimal record with type 6 and the id
                // is built so the occurrences in the index are still returned.
                if (ex == null) {
                    ex = new ExData();
                    ex.type = 6;
                    ex.id = key;
                }
                ex.extras = index.timestamps; // add extras
                results.add(ex);
                // maxCount counts down only for returned events, and keys after the break stay
                // stored for the next call. A maxCount of 0 or less never reaches zero here, so
                // every entry is taken.
                if (--maxCount == 0) {
                    // obtained enough events, quit
                    break;
                }
            }
        }
        // The removals are committed together after the loop, so an exception during the loop
        // leaves every index in place.
        editor.commit();
        return results;
    }

    /**
     * Keeps the event in its own file and, under its id, the index of when (and on which thread)
     * it happened; the same id again only adds to the index.
     */
    public void saveEvent(ExData ex, long threadId) {
        EventIndex index = prefs.contains(ex.id) ? readIndex(ex.id) : null;
        if (index == null) {
            index = new EventIndex();
            index.fileName = ex.id;
        }
        // Two crashes with the same id at times 100 and 250 leave one file and an index mapping
        // 100 and 250 to their thread ids.
        index.timestamps.put(ex.timestamp, threadId);
        try {
            IoUtils.writeBytesToFile(new File(dir, index.fileName), JsonUtils.toJson(ex).getBytes());
        } catch (Exception e) {
            // the index alone still reports the event
        }
        // The index is written with commit, which blocks until it is stored, so it survives even
        // if the process ends right after.
        prefs.edit().putString(ex.id, JsonUtils.toJson(index)).commit();
    }

    public final EventIndex readIndex(String id) {
        String data = prefs.getString(id, "");
        return JsonUtils.fromJson(data, EventIndex.class);
    }

    public final ExData readEvent(EventIndex index) {
        ExData ex = null;
        File f = null;
        try {
            f = new File(dir, index.fileName);
            String data = new String(IoUtils.readFileBytes(f));
            // The file is deleted as soon as it is read, so each record is returned at most once
            // even if parsing then fails.
            f.delete();
            ex = JsonUtils.fromJson(data, ExData.class);
        } catch (Exception e) {
            // ignore exception;
        }

        return ex;
    }
}
