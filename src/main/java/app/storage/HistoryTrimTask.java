/*
 * Trims the history bucket. It binds "history" twice and a keep count of 100 to the DAO's trim
 * statement, whose three parameters match the bucket-trim SQL in StatementPool: every history row
 * outside the 100 newest by sort_time, then rowid, is deleted. The delete runs in one transaction,
 * and the statement goes back to its pool afterwards.
 */
package app.storage;

import com.dramaswipe.app.data.db.AppDatabase;

import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class HistoryTrimTask implements Callable {
   public final ProtectedRecordDao_Impl dao;

   public HistoryTrimTask(ProtectedRecordDao_Impl dao) {
      this.dao = dao;
   }

   @Override
   public final Object call() {
      ProtectedRecordDao_Impl dao = this.dao;
      AppDatabase database = dao.database;
      StatementPool pool = dao.trimPool;
      SupportSQLiteStatement statement = pool.acquire();
      statement.bindString(1, "history");
      statement.bindString(2, "history");
      statement.bindLong(3, 100L);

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
