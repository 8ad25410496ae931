/*
 * Applies one of four fixed column-adding schema migrations, chosen by variant, for the version
 * range passed to Room's Migration. Nothing ties the variant to the versions, so the caller must
 * pair them. Each ALTER adds a new column and fails if the column already exists, so one migration
 * can run only once against a given schema.
 */
package app.storage;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.Iterator;

import kotlin.collections.CollectionsKt;

/** 按 variant 执行对应版本区间的加列迁移。 */
public final class VersionMigration extends Migration {
    public final int variant;

    /**
     * startVersion and endVersion only register the range with Room; the work done is picked by
     * variant alone.
     */
    public VersionMigration(int startVersion, int endVersion, int variant) {
        super(startVersion, endVersion);
        this.variant = variant;
    }

    @Override
    public void migrate(SupportSQLiteDatabase sqliteDatabase) {
        switch (this.variant) {
            // Variant 0 adds format to both favorites and history, then source, category, position
            // and duration columns to history, then ten columns to local_state.
            case 0:
                Iterator it = CollectionsKt.listOf(new String[]{"favorites", "history"}).iterator();
                while (it.hasNext()) {
                    // SQLite requires a non-null default when adding a NOT NULL column, which is
                    // why each such column here carries one.
                    sqliteDatabase.execSQL("ALTER TABLE " + ((String) it.next()) + " ADD COLUMN format TEXT NOT NULL DEFAULT 'auto'");
                }
                Iterator it2 = CollectionsKt.listOf(new String[]{"source_id", "category_id"}).iterator();
                while (it2.hasNext()) {
                    sqliteDatabase.execSQL("ALTER TABLE history ADD COLUMN " + ((String) it2.next()) + " TEXT NOT NULL DEFAULT ''");
                }
                Iterator it3 = CollectionsKt.listOf(new String[]{"position_ms", "duration_ms"}).iterator();
                while (it3.hasNext()) {
                    sqliteDatabase.execSQL("ALTER TABLE history ADD COLUMN " + ((String) it3.next()) + " INTEGER NOT NULL DEFAULT 0");
                }
                Iterator it4 = CollectionsKt.listOf(new String[]{"trial_started_at", "home_share_at", "recommend_share_at", "library_share_at", "short_unlock_at", "member_opened_at", "short_cycle_started_at"}).iterator();
                while (it4.hasNext()) {
                    // These seven are nullable with a NULL default, so existing rows start with no
                    // value rather than 0.
                    sqliteDatabase.execSQL("ALTER TABLE local_state ADD COLUMN " + ((String) it4.next()) + " INTEGER DEFAULT NULL");
                }
                Iterator it5 = CollectionsKt.listOf(new String[]{"short_used_count", "short_share_count", "member_share_count"}).iterator();
                while (it5.hasNext()) {
                    sqliteDatabase.execSQL("ALTER TABLE local_state ADD COLUMN " + ((String) it5.next()) + " INTEGER NOT NULL DEFAULT 0");
                }
                break;
            // Variant 1 adds four text columns defaulting to '' and four integer columns
            // defaulting to 0.
            case 1:
                Iterator it6 = CollectionsKt.listOf(new String[]{"pending_share_id", "pending_share_scope", "pending_share_video", "pending_share_link"}).iterator();
                while (it6.hasNext()) {
                    sqliteDatabase.execSQL("ALTER TABLE local_state ADD COLUMN " + ((String) it6.next()) + " TEXT NOT NULL DEFAULT ''");
                }
                Iterator it7 = CollectionsKt.listOf(new String[]{"trial_used_count", "pending_share_started", "pending_share_wall", "pending_share_left"}).iterator();
                while (it7.hasNext()) {
                    sqliteDatabase.execSQL("ALTER TABLE local_state ADD COLUMN " + ((String) it7.next()) + " INTEGER NOT NULL DEFAULT 0");
                }
                // Clears trial_started_at on every row after the new columns exist; it assumes the
                // column was added by an earlier migration.
                sqliteDatabase.execSQL("UPDATE local_state SET trial_started_at = NULL");
                break;
            case 2:
                // Variant 2 adds one counter column.
                sqliteDatabase.execSQL("ALTER TABLE local_state ADD COLUMN watch_share_count INTEGER NOT NULL DEFAULT 0");
                break;
            // Any variant other than 0, 1 or 2 runs this branch.
            default:
                sqliteDatabase.execSQL("ALTER TABLE local_state ADD COLUMN member_expires_at INTEGER DEFAULT NULL");
                Iterator it8 = CollectionsKt.listOf(new String[]{"member_server_time", "member_server_elapsed", "member_server_uncertainty", "share_rejected"}).iterator();
                while (it8.hasNext()) {
                    sqliteDatabase.execSQL("ALTER TABLE local_state ADD COLUMN " + ((String) it8.next()) + " INTEGER NOT NULL DEFAULT 0");
                }
                // Unlike the other integer columns here, existing rows receive -1 rather than 0.
                sqliteDatabase.execSQL("ALTER TABLE local_state ADD COLUMN member_server_boot INTEGER NOT NULL DEFAULT -1");
                break;
        }
    }
}
