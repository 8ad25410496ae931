package app.storage;

import com.dramaswipe.app.data.db.AppDatabase;

import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.io.Serializable;
import java.util.concurrent.Callable;

/**
 * kind is fixed by the constructor used. A String value selects kind 0 and deleteRecordPool, while a
 * byte array selects kind 1 and updatePayloadPool.
 */
public final class RecordDeleteOrUpdateTask implements Callable {
   /**
    * 0 means delete and 1 means payload update. call() takes the update branch for any kind other
    * than 0.
    */
   public final int kind;
   public final ProtectedRecordDao_Impl dao;
   public final String key;
   /**
    * Serializable is used so one field can hold either the String or the byte array. call() casts
    * it back by kind.
    */
   public final Serializable value;

   public RecordDeleteOrUpdateTask(ProtectedRecordDao_Impl dao, String key, String value) {
      this.kind = 0;
      this.dao = dao;
      this.key = key;
      this.value = value;
   }

   public RecordDeleteOrUpdateTask(ProtectedRecordDao_Impl dao, byte[] value, String key) {
      this.kind = 1;
      this.dao = dao;
      this.value = value;
      this.key = key;
   }

   @Override
   public final Object call() {
      ProtectedRecordDao_Impl dao;
      AppDatabase database;
      StatementPool pool;
      SupportSQLiteStatement statement;
      if (this.kind != 0) {
         dao = this.dao;
         database = dao.database;
         pool = dao.updatePayloadPool;
         // Each acquired statement is released in the finally below, even when the transaction
         // throws.
         statement = pool.acquire();
         // Bound as payload, then bucket "history", then key. This matches the parameter order of
         // the payload UPDATE statement.
         statement.bindBlob(1, (byte[]) this.value);
         statement.bindString(2, "history");
         // The payload's record key is bound last, after the fixed bucket.
         statement.bindString(3, this.key);

         try {
            database.beginTransaction();
            try {
               statement.executeUpdateDelete();
               database.setTransactionSuccessful();
            } finally {
               database.endTransaction();
            }
         } finally {
            // The statement goes back to the pool whether or not the update succeeded.
            pool.release(statement);
         }

         return Unit.INSTANCE;
      } else {
         dao = this.dao;
         database = dao.database;
         pool = dao.deleteRecordPool;
         statement = pool.acquire();
         // Key goes to index 1 and value to index 2. Both must follow the parameter order of the
         // statement held by deleteRecordPool.
         statement.bindString(1, this.key);
         // A value that is not a String fails this cast. Only the String constructor produces kind
         // 0.
         statement.bindString(2, (String) this.value);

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
   }
}
