/*
 * Makes itself a static instance in onCreate, opens one preferences file and one SQLite database
 * with two tables, and records live activities through lifecycle callbacks. Other code reaches
 * storage through getInstance. insertData and the private query map the two entity classes to
 * their tables by hand, column by column, so a schema change must be made in the table creation,
 * the writes and the reads together. Preference getters return an empty string or 0 when a key is
 * unset.
 */
package com.selvobex.turntabledecision;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;

import com.selvobex.turntabledecision.Enity.Turntable_Item;
import com.selvobex.turntabledecision.Enity.Turntable_Item01;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Holds the app's storage: settings in SharedPreferences, saved wheels (Turntable_Item) and the
 * option rows of the wheel being edited (Turntable_Item01) in SQLite. It also keeps the open
 * activities, so exit can close them all.
 */
public class TurntableDecisionApplication extends Application {

    /**
     * Set in onCreate; before that getInstance returns null and getContext throws a
     * NullPointerException.
     */
    private static TurntableDecisionApplication instance;

    /**
     * Holds the activities created and not yet destroyed, in creation order.
     */
    private final List<Activity> activities = new ArrayList<>();
    private SharedPreferences preferences;
    private SQLiteDatabase db;

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    public static TurntableDecisionApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        preferences = getSharedPreferences("turntable", MODE_PRIVATE);
        // getWritableDatabase opens or creates the file at once, during app start, and the
        // connection stays open for the process; the helper's onCreate runs only when the file
        // does not exist yet.
        db = new SQLiteOpenHelper(this, "turntable.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Column names must match the ones insertData writes and query reads by name;
                // AUTOINCREMENT ids start at 1 and are not reused after deletes.
                db.execSQL("CREATE TABLE turntable_item (id INTEGER PRIMARY KEY AUTOINCREMENT, alias_name TEXT, data TEXT, data01 TEXT, time TEXT, type TEXT)");
                db.execSQL("CREATE TABLE turntable_item01 (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, num TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
        // Registered in onCreate, before any activity is created, so each activity of the process
        // lands in the list.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    @Override
    public void onTerminate() {
        db.close();
        super.onTerminate();
    }

    /** Closes every open activity. */
    public void exit() {
        // A copy is walked so that removals made by onActivityDestroyed cannot disturb the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    public void setStringData(String key, String value) {
        // apply writes to disk in the background, but getStringData sees the new value at once.
        preferences.edit().putString(key, value).apply();
    }

    public String getStringData(String key) {
        return preferences.getString(key, "");
    }

    public void setLongData(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public long getLongData(String key) {
        // With no "defaultid" stored this is 0, and since AUTOINCREMENT ids start at 1,
        // Query_Default then finds no row and returns null.
        return preferences.getLong(key, 0);
    }

    /** The wheel whose id is stored as "defaultid", or null. */
    public Turntable_Item Query_Default() {
        List<Turntable_Item> items = query(Turntable_Item.class, "id = ?", String.valueOf(getLongData("defaultid")));
        return items.isEmpty() ? null : items.get(0);
    }

    /**
     * Writes a Turntable_Item or Turntable_Item01 and returns its row id. An object without an id
     * is inserted and gets the new id, so a later call updates the same row. Updating a row that
     * was deleted meanwhile throws, and the row stays deleted.
     */
    public Long insertData(Object object) {
        ContentValues values = new ContentValues();
        String table;
        Long id;
        if (object instanceof Turntable_Item) {
            Turntable_Item item = (Turntable_Item) object;
            table = "turntable_item";
            id = item.getId();
            values.put("alias_name", item.getAlias_name());
            values.put("data", item.getData());
            values.put("data01", item.getData01());
            values.put("time", item.getTime());
            values.put("type", item.getType());
        } else {
            Turntable_Item01 item01 = (Turntable_Item01) object;
            table = "turntable_item01";
            id = item01.getId();
            values.put("title", item01.getTitle());
            values.put("num", item01.getNum());
        }
        // The UPDATE's row count serves as the existence check, and every column is overwritten,
        // nulls included.
        if (id != null) {
            if (db.update(table, values, "id = ?", new String[]{String.valueOf(id)}) == 0) {
                throw new IllegalStateException(table + " " + id + " was deleted");
            }
            return id;
        }
        // insertOrThrow raises an SQLException instead of returning -1, so the id set on the
        // object below is always a real row id.
        id = db.insertOrThrow(table, null, values);
        if (object instanceof Turntable_Item) {
            ((Turntable_Item) object).setId(id);
        } else {
            ((Turntable_Item01) object).setId(id);
        }
        return id;
    }

    public <T> List<T> queryAll(Class<T> type) {
        return query(type, null);
    }

    /** The wheels of one type. */
    public List<Turntable_Item> Query_type(String type) {
        return query(Turntable_Item.class, "type = ?", type);
    }

    /**
     * Each item goes through insertData on its own, with no transaction: items with an id are
     * updated and others inserted, and an item whose row was deleted throws and stops the loop
     * with earlier items already written.
     */
    public void Update_list01(List<Turntable_Item> items) {
        for (Turntable_Item item : items) {
            insertData(item);
        }
    }

    public void deleteData(Turntable_Item item) {
        // A null id becomes the text "null", which matches no row, so nothing is deleted.
        db.delete("turntable_item", "id = ?", new String[]{String.valueOf(item.getId())});
    }

    /** Deletes one option row. */
    public void deleteById(Long id) {
        db.delete("turntable_item01", "id = ?", new String[]{String.valueOf(id)});
    }

    /** Deletes the wheels with these ids. */
    public void deleteById(Set<Long> ids) {
        // One delete per id; ids with no row delete nothing.
        for (Long id : ids) {
            db.delete("turntable_item", "id = ?", new String[]{String.valueOf(id)});
        }
    }

    /** Deletes every option row. */
    public void deleteAll() {
        // Removes all option rows; AUTOINCREMENT keeps counting, so rows added later get new ids.
        db.delete("turntable_item01", null, null);
    }

    @SuppressWarnings("unchecked")
    private <T> List<T> query(Class<T> type, String where, String... args) {
        List<T> list = new ArrayList<>();
        // Any class other than Turntable_Item reads the option table as Turntable_Item01 objects.
        boolean wheel = type == Turntable_Item.class;
        // Rows come ordered by id, oldest first; args are passed only with a where clause, so
        // queryAll sends none. The cursor is closed even when a read throws.
        try (Cursor cursor = db.query(wheel ? "turntable_item" : "turntable_item01", null, where,
                where == null ? null : args, null, null, "id")) {
            while (cursor.moveToNext()) {
                if (wheel) {
                    Turntable_Item item = new Turntable_Item();
                    // getColumnIndexOrThrow throws if the table lacks the column, so a schema
                    // mismatch fails here rather than yielding nulls.
                    item.setId(cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                    item.setAlias_name(cursor.getString(cursor.getColumnIndexOrThrow("alias_name")));
                    item.setData(cursor.getString(cursor.getColumnIndexOrThrow("data")));
                    item.setData01(cursor.getString(cursor.getColumnIndexOrThrow("data01")));
                    item.setTime(cursor.getString(cursor.getColumnIndexOrThrow("time")));
                    item.setType(cursor.getString(cursor.getColumnIndexOrThrow("type")));
                    list.add((T) item);
                } else {
                    Turntable_Item01 item01 = new Turntable_Item01();
                    item01.setId(cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                    item01.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("title")));
                    item01.setNum(cursor.getString(cursor.getColumnIndexOrThrow("num")));
                    list.add((T) item01);
                }
            }
        }
        return list;
    }
}
