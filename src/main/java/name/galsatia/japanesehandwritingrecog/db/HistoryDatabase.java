/*
 * An SQLite store of looked-up entries in a single table. insertEntry stamps each row with the
 * current time. loadEntries pages backward by id, newest first, and deleteEntry removes one row by
 * id. To get the next, older page, pass the last id of the current page as lastId.
 */
package name.galsatia.japanesehandwritingrecog.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import name.galsatia.japanesehandwritingrecog.model.DictionaryEntry;

/**
 * The saved lookups. Ids grow with each insert, so newest first is descending id.
 */
public class HistoryDatabase extends SQLiteOpenHelper {
    private static final String TABLE = "history";

    public HistoryDatabase(Context context) {
        // The database file is history.db, version 1. onCreate makes the table the first time the
        // database is opened.
        super(context, "history.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT never reuses an id after a delete, so id order stays insert order and
        // paging with "id < lastId" stays stable.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, kanji TEXT, "
                + "reading TEXT, meaning TEXT, category TEXT, timestamp INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Stores the entry with the current time in milliseconds.
     */
    public void insertEntry(DictionaryEntry entry) {
        ContentValues values = new ContentValues();
        values.put("kanji", entry.kanji);
        values.put("reading", entry.reading);
        values.put("meaning", entry.meaning);
        values.put("category", entry.category);
        // The time is milliseconds since the epoch. Any id or timestamp already in the entry is
        // ignored on insert.
        values.put("timestamp", System.currentTimeMillis());
        // SQLiteDatabase.insert returns -1 on failure instead of throwing, and the return value is
        // dropped here.
        getWritableDatabase().insert(TABLE, null, values);
    }

    /**
     * At most max entries, newest first: the newest when lastId is 0, else those older than lastId.
     */
    public List<DictionaryEntry> loadEntries(int max, long lastId) {
        // lastId 0 marks the first page, since AUTOINCREMENT ids start at 1. Example with ids 1 to
        // 150 and max 100: the first call returns 150 down to 51, and passing 51 then returns 50
        // down to 1.
        Cursor cursor = getReadableDatabase().query(TABLE, null,
                lastId == 0 ? null : "id < ?",
                lastId == 0 ? null : new String[]{String.valueOf(lastId)},
                null, null, "id DESC", String.valueOf(max));
        List<DictionaryEntry> entries = new ArrayList<DictionaryEntry>();
        while (cursor.moveToNext()) {
            DictionaryEntry entry = new DictionaryEntry();
            // getColumnIndexOrThrow throws if the table lacks a column, rather than reading a
            // wrong index.
            entry.id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
            entry.kanji = cursor.getString(cursor.getColumnIndexOrThrow("kanji"));
            entry.reading = cursor.getString(cursor.getColumnIndexOrThrow("reading"));
            entry.meaning = cursor.getString(cursor.getColumnIndexOrThrow("meaning"));
            entry.category = cursor.getString(cursor.getColumnIndexOrThrow("category"));
            entry.timestamp = cursor.getLong(cursor.getColumnIndexOrThrow("timestamp"));
            entries.add(entry);
        }
        // The cursor is closed only after every row has been copied into the list.
        cursor.close();
        return entries;
    }

    public void deleteEntry(long id) {
        // Deleting an id that does not exist removes nothing and raises no error.
        getWritableDatabase().delete(TABLE, "id = ?", new String[]{String.valueOf(id)});
    }
}
