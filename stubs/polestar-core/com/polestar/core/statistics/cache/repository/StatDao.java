/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: reads and writes cached statistics events.
   An event is pending, then taken into an upload batch (upload_enable), then uploaded (upload_success)
   and cleaned up. */
package com.polestar.core.statistics.cache.repository;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class StatDao {

    private final StatDatabase database;

    StatDao(StatDatabase database) {
        this.database = database;
    }

    private SupportSQLiteDatabase db() {
        return database.getOpenHelper().getWritableDatabase();
    }

    public void insert(Stat stat) {
        ContentValues values = new ContentValues();
        values.put("session_id", stat.sessionId);
        values.put("event_name", stat.eventName);
        values.put("content", stat.content);
        values.put("stat_cache_time", stat.statCacheTime);
        values.put("upload_enable", stat.uploadEnable ? 1 : 0);
        values.put("upload_success", stat.uploadSuccess ? 1 : 0);
        stat.id = db().insert(StatDatabase.TABLE, SQLiteDatabase.CONFLICT_REPLACE, values);
    }

    /** The events not yet taken into a batch. */
    public List<Stat> queryAll() {
        List<Stat> stats = new ArrayList<>();
        try (Cursor cursor = db().query("SELECT id, session_id, event_name, content, stat_cache_time, upload_enable,"
                + " upload_success FROM " + StatDatabase.TABLE + " WHERE upload_enable = ? ORDER BY id", new Object[]{0})) {
            while (cursor.moveToNext()) {
                Stat stat = new Stat();
                stat.id = cursor.getLong(0);
                stat.sessionId = cursor.getString(1);
                stat.eventName = cursor.getString(2);
                stat.content = cursor.getString(3);
                stat.statCacheTime = cursor.getLong(4);
                stat.uploadEnable = cursor.getInt(5) != 0;
                stat.uploadSuccess = cursor.getInt(6) != 0;
                stats.add(stat);
            }
        }
        return stats;
    }

    public int count() {
        try (Cursor cursor = db().query("SELECT COUNT(*) FROM " + StatDatabase.TABLE + " WHERE upload_enable = ?",
                new Object[]{0})) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    /** Takes the pending events of these sessions into the upload batch. */
    public void markBySessionIds(List<String> sessionIds) {
        ContentValues values = new ContentValues();
        values.put("upload_enable", 1);
        for (String sessionId : sessionIds) {
            db().update(StatDatabase.TABLE, SQLiteDatabase.CONFLICT_NONE, values,
                    "session_id = ? AND upload_enable = 0", new Object[]{sessionId});
        }
    }

    /** Marks the batched events with these names as uploaded. */
    public void update(List<String> eventNames) {
        ContentValues values = new ContentValues();
        values.put("upload_success", 1);
        for (String eventName : eventNames) {
            db().update(StatDatabase.TABLE, SQLiteDatabase.CONFLICT_NONE, values,
                    "event_name = ? AND upload_enable = 1", new Object[]{eventName});
        }
    }

    /** Puts batched events that were not uploaded back to pending. */
    public void reset() {
        ContentValues values = new ContentValues();
        values.put("upload_enable", 0);
        db().update(StatDatabase.TABLE, SQLiteDatabase.CONFLICT_NONE, values,
                "upload_enable = 1 AND upload_success = 0", null);
    }

    /** Removes uploaded events. */
    public void cleanUp() {
        db().delete(StatDatabase.TABLE, "upload_success = ?", new Object[]{1});
    }
}
