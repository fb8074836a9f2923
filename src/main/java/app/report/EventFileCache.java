/*
 * Keeps batches of events as files in a directory under the app's files dir, named sce_ plus a
 * millisecond timestamp, and mirrors them in an in-memory list ordered oldest first. Loading sorts
 * the existing files by name and deletes the oldest beyond the count limit. Saving either merges
 * new events into the newest file while it stays under the size limit or starts a new file, then
 * trims again. Readers take the head item and hand it back through releaseItem, which deletes its
 * file. The list is guarded by this object's lock in its synchronized methods.
 */
package app.report;

import android.content.Context;

import app.stats.data.Event;
import app.support.IoUtils;
import app.support.JsonUtils;
import app.support.LogUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class EventFileCache {
    public File cacheDir;
    /**
     * Default cap on the number of files kept; the oldest beyond it are deleted.
     */
    public int maxFileCount = 10; // 10
    /**
     * Size limit in bytes (1 MiB, 1,048,576) below which a save may merge into the newest file.
     */
    public int maxFileSize = 1 * 0x100000; // 1m
    public List<CacheItem> cacheItems;

    public FilenameFilter fileFilter = new FilenameFilter() {
        @Override
        public boolean accept(File dir, String filename) {
            return filename.startsWith("sce_");
        }
    };

    public EventFileCache(Context context, String parent) {
        this(context, parent, 10, 1 * 0x100000);
    }

    public EventFileCache(Context context, String parent, int maxFileCount,
                          int fileSize) {
        // mkdir creates only this one directory level inside the files dir.
        cacheDir = new File(context.getFilesDir(), parent);
        if (!cacheDir.exists() || !cacheDir.isDirectory()) {
            cacheDir.mkdir();
        }

        // maxFileCount must be set before loadCacheItems, which trims to it; maxFileSize is set
        // afterwards and is not used during loading.
        this.maxFileCount = maxFileCount;
        cacheItems = loadCacheItems();
        this.maxFileSize = fileSize;
    }

    public final List<CacheItem> loadCacheItems() {
        List<CacheItem> ret = new ArrayList<CacheItem>();
        // listFiles returns null if the directory cannot be read, and the check below treats that
        // as no files.
        File[] files = cacheDir.listFiles(fileFilter);

        if (files != null && files.length > 0) {
            for (File f : files) {
                ret.add(new CacheItem(f));
            }
            // make sure old files are pushed at the head of list
            // finalName to compare
            Collections.sort(ret, new Comparator<CacheItem>() {
                public int compareItems(CacheItem lhs,
                                        CacheItem rhs) {
                    // Names compare as upper-cased text. Since they are sce_ plus a timestamp,
                    // sce_1000.dat sorts before sce_2000.dat, which keeps time order while the
                    // timestamps have the same number of digits.
                    return lhs.getFileName().toUpperCase().compareTo(rhs.getFileName().toUpperCase());
                }
                @Override
                public int compare(CacheItem lhs, CacheItem rhs) {
                    return compareItems(lhs, rhs);
                }
            });

            // delete old files if there are too many files in the cache folder
            while (ret.size() > maxFileCount) {
                // With maxFileCount 10 and 13 files, the three oldest are deleted from disk and
                // from the list.
                ret.get(0).file.delete();
                ret.remove(0);
            }
        }

        LogUtils.logDebug("CacheManager", "load " + ret.size() + " cached event files");
        return ret;
    }

    /**
     * Returns the oldest item without removing it; removal happens through releaseItem.
     */
    public synchronized CacheItem getFirstItem() {
        if (cacheItems.isEmpty()) {
            return null;
        }
        return cacheItems.get(0);
    }

    /**
     * 将事件数据写入缓存文件，可与最后一个缓存文件合并
     */
    public synchronized boolean saveEvents(byte[] encryptBytes, List<Event> events) {
        boolean res = false;

        if (encryptBytes == null || encryptBytes.length == 0) {
            // Nothing to write counts as a successful save.
            return true;
        }

        File f;
        // A fresh name from the current time, kept unless the save merges into the newest file.
        String finalName = String.format(Locale.US, "%s%d.dat", "sce_", System.currentTimeMillis());
        res = true;
        List<Event> totalEvents = null;
        CacheItem nextCacheItem = null;
        int size = cacheItems.size();

        if (size > 0) {
            // get last cached event
            CacheItem lastCacheItem = cacheItems.get(size - 1);
            // loadData also fills lastCacheItem.events from the file's JSON, which the check below
            // depends on.
            byte[] lastData = lastCacheItem.loadData();

            if (lastCacheItem.events != null && lastCacheItem.events.size() > 0){

                // The limit is checked against the stored bytes plus the new bytes. With a
                // 1,048,576 limit, 600,000 plus 300,000 reuses the file, while 800,000 plus
                // 300,000 starts a new one.
                if (lastData != null && (lastData.length + encryptBytes.length) < maxFileSize) {
                    // merge event with last cached file
                    finalName = lastCacheItem.file.getName();

                    totalEvents = new ArrayList<Event>();
                    totalEvents.addAll(lastCacheItem.events);
                    totalEvents.addAll(events);

                    // The merged file is rewritten as plain Gson JSON of all old and new events,
                    // replacing the bytes passed in.
                    encryptBytes =  new Gson().toJson(totalEvents).getBytes();
                    nextCacheItem = lastCacheItem;
                }
            }
        }

        LogUtils.logError("CacheManager", " save file path" + finalName);
        f = new File(cacheDir, finalName);

        try {
            // A merge rewrites the newest file in place under its existing name.
            IoUtils.writeBytesToFile(f, encryptBytes);
        } catch (Exception e) {
            res = false;
            LogUtils.logErrorWithThrowable("CacheManager", "error save file " + f.getAbsolutePath(),
                    e);
        }

        // On success the list is brought in line with disk: a merge updates the reused item, and
        // otherwise a new item is appended at the tail as the newest.
        if (res) {
            if (nextCacheItem != null) {
                nextCacheItem.data = encryptBytes;
                nextCacheItem.events = totalEvents;
                nextCacheItem.file = f;
                LogUtils.logDebug("CacheManager", "save event to exist file " + finalName + ", total cache count: "
                        + cacheItems.size() + "cacheItem is=" + nextCacheItem);
            } else {
                CacheItem cacheItem = new CacheItem(f, encryptBytes);
                // Copies the events so that later changes to the caller's list do not alter the
                // cached item.
                cacheItem.events = new ArrayList<Event>(events);
                cacheItems.add(cacheItem);
                LogUtils.logDebug("CacheManager", "save event to " + finalName + ", total cache count: "
                        + cacheItems.size());
            }

            int deleteBeforSaveCount = cacheItems.size();
            // delete old files if there are too many files in the cache folder
            try {
                // Trims from the head, so the oldest files go first; a limit of 5 with 6 items
                // deletes exactly one.
                if (deleteBeforSaveCount > maxFileCount) {
                    do {
                        cacheItems.get(0).file.delete();
                        cacheItems.remove(0);
                    } while (cacheItems.size() > maxFileCount);

                    LogUtils.logDebug("CacheManager", "save event delete file size=" + deleteBeforSaveCount);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return res;
    }

    /**
     * Deletes the file and drops the item from the list. remove finds it by absolute path through
     * CacheItem.equals, so a different instance for the same file also works.
     */
    public synchronized void releaseItem(CacheItem cacheItem) {
        try {
            cacheItem.file.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
        cacheItems.remove(cacheItem);
        LogUtils.logDebug("CacheManager", "release event " + cacheItem.file.getName()
                + ", cached:" + cacheItems.size());
    }

    /**
     * One cached file, whose raw bytes and parsed events are filled in on demand.
     */
    public static class CacheItem {
        public File file;
        public List<Event> events;
        public byte[] data;

        public CacheItem(File f) {
            file = f;
        }

        public CacheItem(File f, byte[] d) {
            file = f;
            data = d;
        }

        /**
         * Reads the file on the first call and parses it as a JSON list of events; later calls
         * return the held bytes without touching disk.
         */
        public synchronized byte[] loadData() {
            if (data == null) {
                try {
                    data = IoUtils.readFileBytes(file);
                } catch (Exception e) {
                    LogUtils.logErrorWithThrowable("CacheManager", "error read file "
                            + file.getAbsolutePath(), e);
                }
                try {
                    events = JsonUtils.fromJsonType(new String(data), new TypeToken<List<Event>>(){}.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            LogUtils.logInfo("CacheManager", "getData size " + (data == null ? 0 : data.length)+"event size" + ( events == null ? 0 : events.size()));
            return data;
        }

        public String getFileName() {
            return file != null ? file.getName() : "?";
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof CacheItem) {
                // Two items are equal when their files have the same absolute path.
                return file.getAbsolutePath().equals(((CacheItem)obj).file.getAbsolutePath());
            } else {
                return super.equals(obj);
            }
        }

        @Override
        public String toString(){
            return "CacheItem finalName =" + getFileName() ;
        }
    }
}
