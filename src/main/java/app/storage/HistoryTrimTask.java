package app.storage;

import com.dramaswipe.app.data.db.AppDatabase;

import kotlin.Unit;
import sqlite.SqliteStatement;

import java.util.concurrent.Callable;

/**
 * Binds the bucket "history" twice plus a limit of 100. The result is that only the 100 newest
 * history rows remain, provided trimPool holds the three-parameter trim statement.
 */
public final class HistoryTrimTask implements Callable {
   public final HistoryDao dao;

   public HistoryTrimTask(HistoryDao dao) {
      this.dao = dao;
   }

   @Override
   public final Object call() {
      HistoryDao dao = this.dao;
      AppDatabase database = dao.database;
      StatementPool pool = dao.trimPool;
      SqliteStatement statement = pool.acquire();
      statement.bindString("history", 1);
      statement.bindString("history", 2);
      // The limit is bound as the third parameter, so changing the number of rows kept needs only
      // this value.
      statement.bindLong(100L, 3);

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
