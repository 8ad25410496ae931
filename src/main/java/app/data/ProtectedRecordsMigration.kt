package app.data

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.diagnostics.SecureStore
import app.storage.ProtectedRecordStore
import org.json.JSONObject

/**
 * Version 7 to 8: moves the plain favorites, history and local_state tables into
 * protected_records, each row sealed as the JSON of its columns, then drops them. A marker row in
 * the 'migration' bucket makes ProtectedRecordStore vacuum the freed plaintext pages on first use.
 */
class ProtectedRecordsMigration(private val app: Context) : Migration(7, 8) {
    /**
     * Every row is sealed and copied before any plain table is dropped, all within the migration's
     * transaction.
     */
    override fun migrate(db: SupportSQLiteDatabase) {
        val protection = SecureStore(app)
        // Key material must be loaded before the first row is hashed or sealed.
        protection.loadKeyMaterial(true)
        // The primary key on (bucket, record_key) makes a repeated key replace the earlier row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `protected_records` (`bucket` TEXT NOT NULL, `record_key` TEXT NOT NULL, `payload` BLOB NOT NULL, `sort_time` INTEGER NOT NULL, PRIMARY KEY(`bucket`, `record_key`))")
        moveTable(db, protection, "favorites", "playback_url", "favorited_at_epoch_seconds")
        moveTable(db, protection, "history", "playback_url", "last_played_at_epoch_seconds")
        moveTable(db, protection, "local_state", "singleton_id", null)
        // The drops come only after all three tables have been copied.
        db.execSQL("DROP TABLE favorites")
        db.execSQL("DROP TABLE history")
        db.execSQL("DROP TABLE local_state")
        // The payload is empty and sort_time is 0 because only the marker row's presence matters.
        db.insert("protected_records", SQLiteDatabase.CONFLICT_REPLACE, ContentValues().apply {
            put("bucket", "migration")
            put("record_key", "plain-tables")
            put("payload", ByteArray(0))
            put("sort_time", 0L)
        })
    }

    private fun moveTable(db: SupportSQLiteDatabase, protection: SecureStore, table: String, keyColumn: String, sortColumn: String?) {
        db.query("SELECT * FROM $table").use { cursor ->
            while (cursor.moveToNext()) {
                val row = JSONObject()
                for (i in 0 until cursor.columnCount) {
                    // Integers stay longs and nulls become JSON null. Every other column type is
                    // read through getString.
                    row.put(cursor.getColumnName(i), when (cursor.getType(i)) {
                        Cursor.FIELD_TYPE_NULL -> JSONObject.NULL
                        Cursor.FIELD_TYPE_INTEGER -> cursor.getLong(i)
                        else -> cursor.getString(i)
                    })
                }
                // Rows are keyed by an HMAC over the table and the key column's value, so the same
                // value always maps to the same record_key.
                val lookupHash = protection.computeHmac(table, row.get(keyColumn).toString())
                // The payload is sealed under a key bound to this bucket and hash.
                val payload = protection.encrypt(ProtectedRecordStore.keyFor(table, lookupHash), row.toString().toByteArray(Charsets.UTF_8))
                db.insert("protected_records", SQLiteDatabase.CONFLICT_REPLACE, ContentValues().apply {
                    put("bucket", table)
                    put("record_key", lookupHash)
                    put("payload", payload)
                    // local_state has no sort column and gets 0. For the other tables the column
                    // must hold an integer for getLong to succeed.
                    put("sort_time", sortColumn?.let { row.getLong(it) } ?: 0L)
                })
            }
        }
    }
}
