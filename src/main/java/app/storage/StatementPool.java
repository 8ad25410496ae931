/*
 * Keeps one lazily compiled SQLite statement for a given kind and lends it to one user at a time,
 * guarded by an atomic flag. Callers pair acquire with release in a finally block. When the shared
 * statement is busy, acquire compiles a fresh one. release tells the two apart by identity and
 * leaves the flag set only by the shared one.
 */
package app.storage;

import com.dramaswipe.app.data.db.AppDatabase;
import com.dramaswipe.app.data.db.AppDatabase_Impl;

import kotlin.Lazy;
import kotlin.LazyKt;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

public final class StatementPool {
   public final int kind;
   public final AppDatabase_Impl database;
   /**
    * True while the shared statement is lent out. compareAndSet lets exactly one caller claim it
    * at a time.
    */
   public final AtomicBoolean inUse;
   public final Lazy statement;

   public StatementPool(AppDatabase_Impl database, int kind) {
      this.kind = kind;
      this.database = database;
      this.inUse = new AtomicBoolean(false);
      // The shared statement is compiled on the first successful claim, not when the pool is
      // constructed.
      this.statement = LazyKt.lazy(() -> database.compileStatement(sql()));
   }

   // Hands out the shared statement while it is free, otherwise compiles a new one.
   public final SupportSQLiteStatement acquire() {
      AppDatabase database = this.database;
      database.assertNotMainThread();
      SupportSQLiteStatement value;
      if (this.inUse.compareAndSet(false, true)) {
         value = (SupportSQLiteStatement) this.statement.getValue();
      } else {
         String sql = this.sql();
         database.assertNotMainThread();
         // Refuses use from a coroutine context that inherited a suspending transaction while no
         // transaction is open, before the extra statement is compiled.
         if (!database.getOpenHelper().getWritableDatabase().inTransaction() && database.getSuspendingTransactionId().get() != null) {
            throw new IllegalStateException("Cannot access database on a different coroutine context inherited from a suspending transaction.");
         }

         value = database.getOpenHelper().getWritableDatabase().compileStatement(sql);
      }

      return value;
   }

   public final String sql() {
      // kind picks the SQL text. Every kind other than 0 to 4 gets the cached_config expiry
      // delete, which binds a cutoff sort_time and one record_key to keep.
      switch(this.kind) {
         case 0:
            return "INSERT OR REPLACE INTO `protected_records` (`bucket`,`record_key`,`payload`,`sort_time`) VALUES (?,?,?,?)";
         case 1:
            return "DELETE FROM protected_records WHERE bucket = ? AND record_key = ?";
         case 2:
            return "UPDATE protected_records SET payload = ? WHERE bucket = ? AND record_key = ?";
         case 3:
            return "DELETE FROM protected_records WHERE bucket = ?";
         case 4:
            return "DELETE FROM protected_records WHERE bucket = ? AND record_key NOT IN (SELECT record_key FROM protected_records WHERE bucket = ? ORDER BY sort_time DESC, rowid DESC LIMIT ?)";
         default:
            return "DELETE FROM protected_records WHERE bucket = 'cached_config' AND sort_time < ? AND record_key != ?";
      }
   }

   public final void release(SupportSQLiteStatement statement) {
      // Compared by identity, so a statement compiled under contention leaves the flag untouched.
      if (statement == this.statement.getValue()) {
         this.inUse.set(false);
      }

   }
}
