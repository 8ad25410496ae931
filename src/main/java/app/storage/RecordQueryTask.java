/*
 * Wraps reads of protected_records as Callables. Each kind runs the stored RoomSQLiteQuery through
 * the DAO's database, maps the cursor and closes it in finally. The query object is kept across
 * calls for kinds 1 and 2. Kinds 0 and the default release it at the end of call, so a task of
 * those kinds must be called only once.
 */
package app.storage;

import android.database.Cursor;

import com.dramaswipe.app.data.db.AppDatabase;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Read task selected by kind. 0 and 1 return the first ProtectedRecord or null. 2 returns every row as
 * a list. Any other kind returns the first column of the first row as a Long.
 */
public final class RecordQueryTask implements Callable {
   public final int kind;
   public final ProtectedRecordDao_Impl dao;
   /**
    * Built by the caller with its arguments already bound; this class only runs it and releases
    * it.
    */
   public final RoomSQLiteQuery query;

   public RecordQueryTask(ProtectedRecordDao_Impl dao, RoomSQLiteQuery query, int kind) {
      this.kind = kind;
      this.dao = dao;
      this.query = query;
   }

   @Override
   public final Object call() {
      switch(this.kind) {
         case 0: {
            AppDatabase database = this.dao.database;
            RoomSQLiteQuery query = this.query;
            ProtectedRecord item = null;
            // The null argument means no cancellation signal.
            Cursor cursor = database.query(query, null);
            try {
               // Column positions are looked up by name once, before any row is read. A result
               // that lacks one of these columns throws here.
               int bucketIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bucket");
               int keyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "record_key");
               int payloadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "payload");
               int sortTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sort_time");
               // Only the first row is read. Extra rows are ignored, and an empty result leaves
               // item null.
               if (cursor.moveToFirst()) {
                  String bucket = cursor.getString(bucketIndex);
                  String recordKey = cursor.getString(keyIndex);
                  byte[] payload = cursor.getBlob(payloadIndex);
                  long sortTime = cursor.getLong(sortTimeIndex);
                  item = new ProtectedRecord(bucket, recordKey, payload, sortTime);
               }
            } finally {
               cursor.close();
               // Released only after the cursor is closed, returning the query to Room's shared
               // pool.
               query.release();
            }

            return item;
         }
         case 1: {
            AppDatabase database = this.dao.database;
            RoomSQLiteQuery query = this.query;
            ProtectedRecord item = null;
            Cursor cursor = database.query(query, null);
            try {
               int bucketIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bucket");
               int keyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "record_key");
               int payloadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "payload");
               int sortTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sort_time");
               if (cursor.moveToFirst()) {
                  String bucket = cursor.getString(bucketIndex);
                  String recordKey = cursor.getString(keyIndex);
                  byte[] payload = cursor.getBlob(payloadIndex);
                  long sortTime = cursor.getLong(sortTimeIndex);
                  item = new ProtectedRecord(bucket, recordKey, payload, sortTime);
               }
            } finally {
               // Unlike kind 0, the query is not released here, so the same task can run again.
               cursor.close();
            }

            return item;
         }
         case 2: {
            Cursor cursor = this.dao.database.query(this.query, null);
            ArrayList<ProtectedRecord> list;
            try {
               int bucketIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bucket");
               int keyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "record_key");
               int payloadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "payload");
               int sortTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sort_time");
               // Presized to the row count. An empty result yields an empty list, never null.
               list = new ArrayList<>(cursor.getCount());
               while (cursor.moveToNext()) {
                  String bucket = cursor.getString(bucketIndex);
                  String recordKey = cursor.getString(keyIndex);
                  byte[] payload = cursor.getBlob(payloadIndex);
                  long sortTime = cursor.getLong(sortTimeIndex);
                  list.add(new ProtectedRecord(bucket, recordKey, payload, sortTime));
               }
            } finally {
               cursor.close();
            }

            return list;
         }
         default: {
            AppDatabase database = this.dao.database;
            RoomSQLiteQuery query = this.query;
            Cursor cursor = database.query(query, null);
            try {
               // With no row the result is 0, not null, so callers cannot tell an empty result
               // from a stored 0.
               return cursor.moveToFirst() ? Long.valueOf(cursor.getLong(0)) : Long.valueOf(0L);
            } finally {
               cursor.close();
               query.release();
            }
         }
      }
   }

   // Queries of kinds 1 and 2 stay usable across calls and are released here.
   @Override
   public void finalize() throws Throwable {
      // Kinds 0 and the default already released their query in call, so for them only the
      // superclass finalizer runs.
      switch(this.kind) {
         case 1:
            this.query.release();
            return;
         case 2:
            this.query.release();
            return;
         default:
            super.finalize();
            return;
      }
   }
}
