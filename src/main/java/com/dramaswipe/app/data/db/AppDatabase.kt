package com.dramaswipe.app.data.db

import android.content.Context
import androidx.room.DatabaseConfiguration
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import app.diagnostics.SecureStore
import app.storage.AppCache
import app.storage.ProtectedRecordDao
import app.storage.LocalStateMigration
import app.storage.ProtectedRecordStore
import app.storage.VersionMigration

/**
 * The app's local database (`dramaswipe-business.db`, schema version 8): one table,
 * `protected_records`, holding local state, favourites, watch history and cached server bodies,
 * each payload sealed by SecureStore.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun historyDao(): ProtectedRecordDao

    private lateinit var context: Context

    /**
     * Captures the context Room opened with. The store needs it, so it must not be touched before
     * init runs.
     */
    override fun init(configuration: DatabaseConfiguration) {
        super.init(configuration)
        context = configuration.context
    }

    /**
     * Lazy because context is set only in init. All four accessors below return this one instance.
     */
    private val store: AppCache by lazy { AppCache(ProtectedRecordStore(this, SecureStore(context))) }

    // Local state, favourites, history and cached bodies are all kept by the one store.
    fun statusCodeDao(): AppCache = store

    fun cacheMetricsDao(): AppCache = store

    fun homeResponseIntegrity(): AppCache = store

    fun cacheEntryDao(): AppCache = store

    /** Opens the database and checks that its records open with this installation's keys. */
    suspend fun warmUp() = store.warmUp()

    /**
     * Chain 1→4, 4→5, 5→6, 6→7, plus LocalStateMigration(2) and (3). The migration for a version
     * step must be registered, or Room cannot open an older file.
     */
    companion object {
        /** From version 1 (the three-column local_state) to 4; LocalStateMigration reuses it. */
        @JvmField
        val FIRST_MIGRATION: Migration = VersionMigration(1, 4, 0)

        @JvmField
        val legacyMigration: Migration = FIRST_MIGRATION

        @JvmField
        val SECOND_MIGRATION: Migration = LocalStateMigration(2)

        @JvmField
        val THIRD_MIGRATION: Migration = LocalStateMigration(3)

        @JvmField
        val FOURTH_MIGRATION: Migration = VersionMigration(4, 5, 1)

        @JvmField
        val FIFTH_MIGRATION: Migration = VersionMigration(5, 6, 2)

        @JvmField
        val SIXTH_MIGRATION: Migration = VersionMigration(6, 7, 3)
    }
}
