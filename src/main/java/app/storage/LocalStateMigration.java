/*
 * Rebuilds local_state around a new three-column table, copying saved values out of the renamed
 * old table before dropping it. The start version is kept because it decides whether one column is
 * copied or left NULL.
 */
package app.storage;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.dramaswipe.app.data.db.AppDatabase;

/**
 * 重建 local_state：旧表改名为 legacy_state，新建表并复制保留的列，补齐新列后从旧表搬值，最后删除旧表。
 */
public final class LocalStateMigration extends Migration {
    public final int fromVersion;

    public LocalStateMigration(int startVersion) {
        // The end version is always 4, whatever the start version.
        super(startVersion, 4);
        this.fromVersion = startVersion;
    }

    @Override
    public void migrate(SupportSQLiteDatabase sqliteDatabase) {
        sqliteDatabase.execSQL("ALTER TABLE local_state RENAME TO legacy_state");
        sqliteDatabase.execSQL("CREATE TABLE local_state (singleton_id INTEGER NOT NULL PRIMARY KEY, device_id TEXT NOT NULL, watch_video_count INTEGER NOT NULL)");
        // device_id is filled with an empty string for every copied row; old rows carry no value
        // into it.
        sqliteDatabase.execSQL("INSERT INTO local_state SELECT singleton_id, '', watch_video_count FROM legacy_state");
        // Must run between the INSERT and the UPDATE: the UPDATE sets columns that the CREATE
        // above does not define.
        AppDatabase.legacyMigration.migrate(sqliteDatabase);
        // Each subquery has no WHERE, so it yields a value from the first row of legacy_state.
        // short_unlock_at is copied only when starting from version 2; every other start version
        // sets it to NULL.
        sqliteDatabase.execSQL("UPDATE local_state SET trial_started_at = (SELECT last_free_try_at_epoch_seconds FROM legacy_state),\n                    home_share_at = (SELECT home_share_at_epoch_seconds FROM legacy_state),\n                    recommend_share_at = (SELECT recommendation_share_at_epoch_seconds FROM legacy_state),\n                    library_share_at = (SELECT library_share_at_epoch_seconds FROM legacy_state),\n                    member_share_count = (SELECT member_share_count FROM legacy_state),\n                    member_opened_at = (SELECT member_opened_at_epoch_seconds FROM legacy_state),\n                    short_cycle_started_at = (SELECT short_cycle_started_at_epoch_seconds FROM legacy_state),\n                    short_used_count = (SELECT short_used_count FROM legacy_state),\n                    short_unlock_at = (SELECT " + (this.fromVersion == 2 ? "short_unlock_at_epoch_seconds" : "NULL") + " FROM legacy_state)");
        // Must come last, because the UPDATE above reads from legacy_state.
        sqliteDatabase.execSQL("DROP TABLE legacy_state");
    }
}
