package app.storage

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.data.ProtectedRecordsMigration
import app.diagnostics.SecureStoreException
import com.dramaswipe.app.data.db.AppDatabase
import keystore.AndroidKeyStoreStandIn
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProtectedRecordStoreTest {
    private val app: Context = ApplicationProvider.getApplicationContext()
    private var database: AppDatabase? = null

    @Before
    fun installKeystore() {
        AndroidKeyStoreStandIn.install()
        AndroidKeyStoreStandIn.forgetKeys()
    }

    @After
    fun close() {
        // Null when a test never opened the database.
        database?.close()
    }

    /** Opens the database the way AppGraph does. */
    private fun store(): AppCache {
        // Every migration is listed, so the older-schema test runs the full chain up to protected
        // records.
        val db = Room.databaseBuilder(app, AppDatabase::class.java, "dramaswipe-business.db")
            .addMigrations(
                AppDatabase.FIRST_MIGRATION,
                AppDatabase.SECOND_MIGRATION,
                AppDatabase.THIRD_MIGRATION,
                AppDatabase.FOURTH_MIGRATION,
                AppDatabase.FIFTH_MIGRATION,
                AppDatabase.SIXTH_MIGRATION,
                ProtectedRecordsMigration(app),
            )
            .build()
        database = db
        return db.cacheMetricsDao()
    }

    /**
     * Fills every field, with nulls at some, so the round trip covers both.
     */
    private fun state(deviceId: String, watched: Long) = LocalStateEntity(
        1, deviceId, watched, 2, 1, "attempt", "home", "video", "https://share", 10, 20, 30,
        null, 40, null, null, 50, 60, 3, 4, 5, 70, null, 80, 90, 1, 7, true,
    )

    @Test
    fun favouriteIsSavedReadListedAndRemoved() = runBlocking {
        val cache = store()
        val first = FavoriteEntity(100, "https://cdn/1.m3u8", "One", "https://img/1.jpg", "v1", "c1", "hls")
        val second = FavoriteEntity(200, "https://cdn/2.mp4", null, null, null, null, "mp4")
        cache.save(first)
        cache.save(second)
        assertTrue(cache.contains(first.playbackUrl))
        // The later save, with the larger first value (200), is listed first.
        assertEquals(listOf(second, first), cache.observeFavorites().first())
        cache.delete(first.playbackUrl)
        assertFalse(cache.contains(first.playbackUrl))
        assertEquals(listOf(second), cache.observeFavorites().first())
    }

    @Test
    fun historyKeepsPositionAndOnlyTheNewestHundred() = runBlocking {
        val cache = store()
        val url = "https://cdn/first.m3u8"
        cache.save(HistoryEntity(url, "First", null, 10, "v0", "c0", 0, 0, "hls"))
        // Progress changes position and duration but keeps lastPlayedAt at 10.
        cache.markProgress(url, 1_500, 60_000)
        val updated = cache.get(url)!!
        assertEquals(1_500L, updated.positionMs)
        assertEquals(60_000L, updated.durationMs)
        assertEquals(10L, updated.lastPlayedAt)
        // 100 newer entries (lastPlayedAt 11 to 110) push the first, at 10, past the limit of 100.
        for (i in 1..100) {
            cache.save(HistoryEntity("https://cdn/$i.m3u8", "Episode $i", null, 10L + i, "v$i", "c", 0, 0, "hls"))
        }
        val history = cache.observeHistory().first()
        assertEquals(100, history.size)
        assertEquals("https://cdn/100.m3u8", history.first().playbackUrl)
        assertNull(cache.get(url))
    }

    @Test
    fun localStateIsSavedAndReadBack() = runBlocking {
        val cache = store()
        assertNull(cache.read())
        val saved = state("device-1", 3)
        cache.save(saved)
        assertEquals(saved, cache.read())
        assertEquals(saved, cache.observe().first())
    }

    @Test
    fun cachedBodiesAreReadAndStaleOnesPruned() = runBlocking {
        val cache = store()
        cache.put(CachedBodyEntity("categories", "[{\"id\":\"c1\"}]", 5))
        assertEquals(CachedBodyEntity("categories", "[{\"id\":\"c1\"}]", 5), cache.lookup("categories"))
        for (i in 0 until 102) {
            cache.put(CachedBodyEntity("home:$i", "{\"page\":$i}", 1_000L + i))
        }
        cache.trimStale()
        assertNotNull(cache.lookup("categories"))
        // 102 home pages trim to 100 by dropping the two oldest; categories stays although its
        // stamp of 5 is older than all of them.
        assertNull(cache.lookup("home:0"))
        assertNull(cache.lookup("home:1"))
        assertEquals("{\"page\":2}", cache.lookup("home:2")!!.payload)
        assertNotNull(cache.lookup("home:101"))
    }

    @Test
    fun alteredPayloadFailsToDecrypt() {
        val cache = store()
        runBlocking { cache.save(state("device-1", 3)) }
        // Raw SQL past the DAO, to change the stored bytes directly.
        val db = database!!.openHelper.writableDatabase
        val payload = db.query("SELECT payload FROM protected_records WHERE bucket = 'local_state'").use {
            it.moveToFirst()
            it.getBlob(0)
        }
        // One bit of the last byte is flipped: the read must throw rather than return altered
        // data.
        payload[payload.size - 1] = (payload[payload.size - 1].toInt() xor 1).toByte()
        db.execSQL("UPDATE protected_records SET payload = ? WHERE bucket = 'local_state'", arrayOf<Any>(payload))
        assertThrows(SecureStoreException::class.java) { runBlocking { cache.read() } }
    }

    @Test
    fun olderDatabaseIsMigratedIntoProtectedRecords() = runBlocking {
        val file = app.getDatabasePath("dramaswipe-business.db")
        file.parentFile!!.mkdirs()
        // A version 2 file with the old plain tables and none of the later columns.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { old ->
            old.execSQL("CREATE TABLE favorites (playback_url TEXT NOT NULL PRIMARY KEY, title TEXT, thumbnail_url TEXT, favorited_at_epoch_seconds INTEGER NOT NULL)")
            old.execSQL("CREATE TABLE history (playback_url TEXT NOT NULL PRIMARY KEY, title TEXT, thumbnail_url TEXT, last_played_at_epoch_seconds INTEGER NOT NULL)")
            old.execSQL("CREATE TABLE local_state (singleton_id INTEGER NOT NULL PRIMARY KEY, device_id TEXT NOT NULL, watch_video_count INTEGER NOT NULL, last_free_try_at_epoch_seconds INTEGER, home_share_at_epoch_seconds INTEGER, recommendation_share_at_epoch_seconds INTEGER, library_share_at_epoch_seconds INTEGER, member_share_count INTEGER NOT NULL, member_opened_at_epoch_seconds INTEGER, short_cycle_started_at_epoch_seconds INTEGER, short_used_count INTEGER NOT NULL, short_unlock_at_epoch_seconds INTEGER)")
            old.execSQL("INSERT INTO favorites VALUES ('https://cdn/fav.mp4', 'Fav', NULL, 111)")
            old.execSQL("INSERT INTO history VALUES ('https://cdn/seen.m3u8', 'Seen', 'https://img/seen.jpg', 222)")
            old.execSQL("INSERT INTO local_state VALUES (1, 'old-device', 7, 1000, 2000, NULL, NULL, 2, 3000, 4000, 5, 6000)")
            old.version = 2
        }
        val cache = store()
        assertTrue(cache.contains("https://cdn/fav.mp4"))
        // Columns the old table lacked come back as null ids and "auto" as the format.
        assertEquals(FavoriteEntity(111, "https://cdn/fav.mp4", "Fav", null, null, null, "auto"), cache.observeFavorites().first().single())
        // History's missing ids come back empty, its position and duration 0.
        assertEquals(HistoryEntity("https://cdn/seen.m3u8", "Seen", "https://img/seen.jpg", 222, "", "", 0, 0, "auto"), cache.get("https://cdn/seen.m3u8"))
        val state = cache.read()!!
        assertEquals(7L, state.watchVideoCount)
        assertEquals(2000L, state.homeShareAt)
        assertEquals(6000L, state.shortUnlockAt)
        assertNull(state.trialStartedAt)
        // −1 for a field the old schema had no column for, unlike the null of trialStartedAt.
        assertEquals(-1, state.memberServerBoot)
        val db = database!!.openHelper.writableDatabase
        // The plain tables are dropped once their rows are moved, and the migration leaves no row
        // in its own bucket.
        db.query("SELECT name FROM sqlite_master WHERE type = 'table' AND name IN ('favorites', 'history', 'local_state')").use { assertEquals(0, it.count) }
        db.query("SELECT 1 FROM protected_records WHERE bucket = 'migration'").use { assertEquals(0, it.count) }
    }

    @Test
    fun databaseOpensWithSecureDeleteAndRefusesANonSqliteFile() {
        val cache = store()
        runBlocking { cache.warmUp() }
        // 1 means secure_delete is on.
        database!!.openHelper.writableDatabase.query("PRAGMA secure_delete").use {
            it.moveToFirst()
            assertEquals(1, it.getInt(0))
        }
        database!!.close()
        val file = app.getDatabasePath("dramaswipe-business.db")
        file.delete()
        // 64 bytes of 7: no SQLite header.
        file.writeBytes(ByteArray(64) { 7 })
        val reopened = store()
        assertThrows(EncryptedDatabaseException::class.java) { runBlocking { reopened.warmUp() } }
        // The unreadable file is left as it was found, neither deleted nor recreated.
        assertEquals(64L, file.length())
    }

    @Test
    fun recordsStayClosedWhenTheKeystoreKeyIsGoneAndTheKeyringIsKept() {
        val cache = store()
        runBlocking { cache.save(state("device-1", 3)) }
        database!!.close()
        val keyring = java.io.File(app.noBackupFilesDir, "data-protection/keys.v1")
        val sealed = keyring.readBytes()
        // The keystore key is gone while the keyring file stays in place.
        AndroidKeyStoreStandIn.forgetKeys()
        val reopened = store()
        assertThrows(SecureStoreException::class.java) { runBlocking { reopened.read() } }
        // The keyring file's bytes are unchanged after the failed read.
        assertTrue(sealed.contentEquals(keyring.readBytes()))
    }
}
