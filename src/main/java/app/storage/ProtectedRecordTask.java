/*
 * Wraps one write against the protected_records table as a Callable that returns Unit, choosing
 * the branch by kind. argument is cast to the type that branch needs: a String, an ArrayList of
 * keys or a ProtectedRecord. A mismatch throws ClassCastException. Pooled statements go back to
 * their pool in finally blocks, and each write commits only if setTransactionSuccessful is reached
 * before endTransaction.
 */
package app.storage;

import com.dramaswipe.app.data.db.AppDatabase;

import kotlin.Unit;
import kotlin.io.CloseableKt;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.StringUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Runs one of three writes selected by kind. 0 deletes by a single bound string using deleteBucketPool.
 * 1 prunes the cached_config bucket against a key list. Any other kind inserts a ProtectedRecord
 * through insertPool.
 */
public final class ProtectedRecordTask implements Callable {
   public final int kind;
   public final ProtectedRecordDao_Impl dao;
   /**
    * Untyped input whose expected type depends on kind.
    */
   public final Object argument;

   public ProtectedRecordTask(ProtectedRecordDao_Impl dao, Object argument, int kind) {
      this.kind = kind;
      this.dao = dao;
      this.argument = argument;
   }

   @Override
   public final Object call() {
      switch(this.kind) {
         case 0: {
            ProtectedRecordDao_Impl dao = this.dao;
            StatementPool pool = dao.deleteBucketPool;
            AppDatabase database = dao.database;
            SupportSQLiteStatement statement = pool.acquire();
            statement.bindString(1, (String) this.argument);
            try {
               database.beginTransaction();
               try {
                  statement.executeUpdateDelete();
                  database.setTransactionSuccessful();
               } finally {
                  database.endTransaction();
               }
            } finally {
               pool.release(statement);
            }

            return Unit.INSTANCE;
         }
         case 1: {
            StringBuilder builder = new StringBuilder();
            // Keeps every listed key plus the 100 newest other cached_config rows, by sort_time
            // then rowid, and deletes the rest of that bucket. Example: keys [a, b] give two
            // placeholder groups "?,?", filled with a and b at indices 1–2 and again at 3–4.
            builder.append("DELETE FROM protected_records WHERE bucket = ");
            builder.append("'cached_config'");
            builder.append(" AND record_key NOT IN (");
            ArrayList<String> keys = (ArrayList<String>) this.argument;
            int size = keys.size();
            StringUtil.appendPlaceholders(builder, size);
            builder.append(") AND record_key NOT IN (");
            builder.append("SELECT record_key FROM protected_records WHERE bucket = ");
            builder.append("'cached_config'");
            builder.append(" AND record_key NOT IN (");
            StringUtil.appendPlaceholders(builder, keys.size());
            builder.append(") ORDER BY sort_time DESC, rowid DESC LIMIT 100");
            builder.append(')');
            String sql = builder.toString();
            AppDatabase database = this.dao.database;
            database.assertNotMainThread();
            // Room's guard: when no transaction is open but this thread carries a suspending
            // transaction id, the call came from another coroutine context and is refused.
            if (!database.getOpenHelper().getWritableDatabase().inTransaction() && database.getSuspendingTransactionId().get() != null) {
               throw new IllegalStateException("Cannot access database on a different coroutine context inherited from a suspending transaction.");
            }

            SupportSQLiteStatement statement = database.getOpenHelper().getWritableDatabase().compileStatement(sql);
            // The key list is bound twice: once per placeholder group.
            int index = 1;
            for (String key : keys) {
               statement.bindString(index, key);
               index++;
            }
            // The second group starts right after the first, so with two keys it begins at index
            // 3.
            int secondIndex = size + 1;
            for (String key : keys) {
               statement.bindString(secondIndex, key);
               secondIndex++;
            }

            database.beginTransaction();
            try {
               statement.executeUpdateDelete();
               database.setTransactionSuccessful();
            } finally {
               database.endTransaction();
               // Compiled for this call alone, so it is closed here rather than returned to a pool.
               CloseableKt.closeFinally(statement, null);
            }

            return Unit.INSTANCE;
         }
         default: {
            ProtectedRecordDao_Impl dao = this.dao;
            AppDatabase database = dao.database;
            // The transaction opens before the statement is acquired. The release runs in the
            // inner finally, so the statement goes back to the pool even if the insert throws. In
            // that case setTransactionSuccessful is skipped and endTransaction rolls the insert
            // back.
            database.beginTransaction();

            try {
               StatementPool pool = dao.insertPool;
               ProtectedRecord item = (ProtectedRecord) this.argument;
               SupportSQLiteStatement statement = pool.acquire();
               try {
                  // Binding order matches the column order bucket, record_key, payload, sort_time.
                  statement.bindString(1, item.bucket);
                  statement.bindString(2, item.recordKey);
                  statement.bindBlob(3, item.payload);
                  statement.bindLong(4, item.sortTime);
                  statement.executeInsert();
               } finally {
                  pool.release(statement);
               }

               database.setTransactionSuccessful();
            } finally {
               database.endTransaction();
            }

            return Unit.INSTANCE;
         }
      }
   }
}
