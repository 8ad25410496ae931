/*
 * Deletes expired records in one write: it takes a statement from the DAO's expire pool, binds a
 * cutoff time and a key to keep, runs the delete inside a database transaction and hands the
 * statement back. The nested finally blocks end the transaction first and then release the
 * statement, even when the delete throws.
 */
package app.storage;

import com.dramaswipe.app.data.db.AppDatabase;

import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class ExpireRecordTask implements Callable {
   public final ProtectedRecordDao_Impl dao;
   public final long olderThan;
   public final String keptKey;

   public ExpireRecordTask(ProtectedRecordDao_Impl dao, long olderThan, String keptKey) {
      this.dao = dao;
      this.olderThan = olderThan;
      this.keptKey = keptKey;
   }

   @Override
   public final Object call() {
      ProtectedRecordDao_Impl dao = this.dao;
      AppDatabase database = dao.database;
      StatementPool pool = dao.expirePool;
      SupportSQLiteStatement statement = pool.acquire();
      statement.bindLong(1, this.olderThan);
      statement.bindString(2, this.keptKey);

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
