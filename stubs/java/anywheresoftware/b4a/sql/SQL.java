// Stand-in for the Basic4Android SQL library (anywheresoftware.b4a.sql.SQL + CursorWrapper): SQLite through
// android.database.sqlite, with an asynchronous batch that raises <event>_NonQueryComplete(success).
package anywheresoftware.b4a.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import java.util.ArrayList;

public class SQL {
    private SQLiteDatabase db;
    private final ArrayList<Object[]> batch = new ArrayList<>();

    public void Initialize(String dir, String file, boolean createIfNeeded) {
        db = SQLiteDatabase.openDatabase(new java.io.File(dir, file).getPath(), null, SQLiteDatabase.OPEN_READWRITE
                | SQLiteDatabase.NO_LOCALIZED_COLLATORS | (createIfNeeded ? SQLiteDatabase.CREATE_IF_NECESSARY : 0));
    }

    public boolean IsInitialized() { return db != null && db.isOpen(); }

    private static Object[] args(List l) { return l == null || l.getObject() == null ? new Object[0] : l.getObject().toArray(); }

    public void ExecNonQuery(String sql) { db.execSQL(sql); }

    public void ExecNonQuery2(String sql, List args) { db.execSQL(sql, args(args)); }

    public Cursor ExecQuery(String sql) { return db.rawQuery(sql, null); }

    public Cursor ExecQuery2(String sql, String[] args) { return db.rawQuery(sql, args); }

    /** The first column of the first row as a string, null when there is no row. */
    public String ExecQuerySingleResult(String sql) { return ExecQuerySingleResult2(sql, null); }

    public String ExecQuerySingleResult2(String sql, String[] args) {
        try (Cursor c = db.rawQuery(sql, args)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    public void BeginTransaction() { db.beginTransaction(); }
    public void TransactionSuccessful() { db.setTransactionSuccessful(); }
    public void EndTransaction() { db.endTransaction(); }

    public void AddNonQueryToBatch(String sql, List args) {
        synchronized (batch) { batch.add(new Object[] {sql, args(args)}); }
    }

    /** Runs the queued statements in one transaction on a background thread; the result arrives on the main thread. */
    public void ExecNonQueryBatch(final BA ba, final String eventName) {
        final ArrayList<Object[]> work;
        synchronized (batch) { work = new ArrayList<>(batch); batch.clear(); }
        new Thread(() -> {
            boolean ok = true;
            try {
                db.beginTransaction();
                try {
                    for (Object[] s : work) db.execSQL((String) s[0], (Object[]) s[1]);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            } catch (RuntimeException e) {
                ok = false;
                BA.LogInfo("SQL batch failed: " + e);
            }
            final boolean success = ok;
            BA.handler.post(() -> ba.raiseEvent(SQL.this, eventName.toLowerCase(BA.cul) + "_nonquerycomplete", success));
        }, "sql-batch").start();
    }

    public static class CursorWrapper extends AbsObjectWrapper<Cursor> {
        public int getRowCount() { return getObject().getCount(); }
        public void setPosition(int row) { getObject().moveToPosition(row); }
        public String GetString(String column) { return getObject().getString(getObject().getColumnIndexOrThrow(column)); }
        public int GetInt(String column) { return getObject().getInt(getObject().getColumnIndexOrThrow(column)); }
        public long GetLong(String column) { return getObject().getLong(getObject().getColumnIndexOrThrow(column)); }
        public void Close() { getObject().close(); }
    }
}
