package app.storage;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dramaswipe.app.data.db.AppDatabase;
import com.dramaswipe.app.data.db.AppDatabase_Impl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/** Room's implementation of ProtectedRecordDao: each call runs one of the generated tasks. */
public final class ProtectedRecordDao_Impl implements ProtectedRecordDao {
   public final AppDatabase database;
   public final StatementPool insertPool;
   public final StatementPool deleteRecordPool;
   public final StatementPool updatePayloadPool;
   public final StatementPool deleteBucketPool;
   public final StatementPool trimPool;
   public final StatementPool expirePool;

   /**
    * The constructor builds one StatementPool per pooled write. The tasks pick a pool by field, so
    * each pool must stay paired with the statement whose bind order its task follows.
    */
   public ProtectedRecordDao_Impl(AppDatabase_Impl database) {
      this.database = database;
      this.insertPool = new StatementPool(database, 0);
      this.deleteRecordPool = new StatementPool(database, 1);
      this.updatePayloadPool = new StatementPool(database, 2);
      this.deleteBucketPool = new StatementPool(database, 3);
      this.trimPool = new StatementPool(database, 4);
      this.expirePool = new StatementPool(database, 5);
   }

   @Override
   public Object save(ProtectedRecord record, Continuation<? super Unit> continuation) {
      // With inTransaction true, Room runs the task inside a transaction on its writer, off the
      // caller's thread.
      return CoroutinesRoom.execute(database, true, new ProtectedRecordTask(this, record, 2), continuation);
   }

   @Override
   public Object deleteRecord(String bucket, String recordKey, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(database, true, new RecordDeleteOrUpdateTask(this, bucket, recordKey), continuation);
   }

   @Override
   public Object update(byte[] payload, String recordKey, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(database, true, new RecordDeleteOrUpdateTask(this, payload, recordKey), continuation);
   }

   @Override
   public Object deleteBucket(String bucket, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(database, true, new ProtectedRecordTask(this, bucket, 0), continuation);
   }

   @Override
   public Object trimHistory(Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(database, true, new HistoryTrimTask(this), continuation);
   }

   @Override
   public Object pruneCachedConfig(List<String> keptKeys, Continuation<? super Unit> continuation) {
      // The list is copied, so changes the caller makes later don't reach the task while it waits
      // to run.
      return CoroutinesRoom.execute(database, true, new ProtectedRecordTask(this, new ArrayList<>(keptKeys), 1), continuation);
   }

   @Override
   public Object expireCachedConfig(long olderThan, String keptKey, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(database, true, new ExpireRecordTask(this, olderThan, keptKey), continuation);
   }

   @Override
   public Object deleteRecords(List<String> recordKeys, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
         @Override
         public Unit call() {
            // The IN list needs one placeholder per key. The statement is therefore compiled fresh
            // on each call instead of being pooled.
            StringBuilder builder = StringUtil.newStringBuilder();
            builder.append("DELETE FROM protected_records WHERE record_key IN (");
            StringUtil.appendPlaceholders(builder, recordKeys.size());
            builder.append(")");
            SupportSQLiteStatement statement = database.compileStatement(builder.toString());
            // SQLite bind indexes start at 1.
            int index = 1;
            for (String key : recordKeys) {
               statement.bindString(index, key);
               index++;
            }
            return executeInTransaction(statement);
         }
      }, continuation);
   }

   @Override
   public Object touchRecord(long sortTime, String recordKey, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
         @Override
         public Unit call() {
            // Not pooled, so a new statement is compiled on each call.
            SupportSQLiteStatement statement = database.compileStatement("UPDATE protected_records SET sort_time = ? WHERE record_key = ?");
            statement.bindLong(1, sortTime);
            statement.bindString(2, recordKey);
            return executeInTransaction(statement);
         }
      }, continuation);
   }

   /**
    * One statement per transaction. If executeUpdateDelete throws, setTransactionSuccessful is
    * skipped and endTransaction rolls the change back.
    */
   private Unit executeInTransaction(SupportSQLiteStatement statement) {
      database.beginTransaction();
      try {
         statement.executeUpdateDelete();
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
      }
      return Unit.INSTANCE;
   }

   @Override
   public Object findRecord(String bucket, String recordKey, Continuation<? super ProtectedRecord> continuation) {
      // Reads pass inTransaction false and a cancellation signal, so cancelling the coroutine can
      // abort the query.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM protected_records WHERE bucket = ? AND record_key = ?", 2);
      query.bindString(1, bucket);
      query.bindString(2, recordKey);
      CancellationSignal signal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(database, false, signal, new RecordQueryTask(this, query, 0), continuation);
   }

   @Override
   public Flow<ProtectedRecord> observeRecord(String bucket, String recordKey) {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM protected_records WHERE bucket = ? AND record_key = ?", 2);
      query.bindString(1, bucket);
      query.bindString(2, recordKey);
      // The flow runs the query again whenever any row of protected_records changes, not only the
      // matching one.
      return CoroutinesRoom.createFlow(database, false, new String[]{"protected_records"}, new RecordQueryTask(this, query, 1));
   }

   @Override
   public Flow<List<ProtectedRecord>> observeBucket(String bucket) {
      // rowid breaks ties, so records with equal sort_time keep a stable order across emissions.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM protected_records WHERE bucket = ? ORDER BY sort_time DESC, rowid DESC", 1);
      query.bindString(1, bucket);
      return CoroutinesRoom.createFlow(database, false, new String[]{"protected_records"}, new RecordQueryTask(this, query, 2));
   }

   @Override
   public Object cachedConfigSize(Continuation<? super Long> continuation) {
      // The bucket is a literal, so the query has no arguments to bind.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM protected_records WHERE bucket = 'cached_config'", 0);
      CancellationSignal signal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(database, false, signal, new RecordQueryTask(this, query, 3), continuation);
   }
}
