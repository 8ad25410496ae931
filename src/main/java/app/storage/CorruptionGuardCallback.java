package app.storage;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import kotlin.io.CloseableKt;

/** 开启 secure_delete 后转交原回调；库损坏时直接报错，不做自动重建或恢复。 */
public final class CorruptionGuardCallback extends SupportSQLiteOpenHelper.Callback {
    /**
     * Receives every lifecycle call except onCorruption, which this class handles itself.
     */
    public final SupportSQLiteOpenHelper.Callback delegate;

    /**
     * Only the version given here reaches the base class; the delegate's own version is not
     * consulted.
     */
    public CorruptionGuardCallback(SupportSQLiteOpenHelper.Callback delegateCallback, int version) {
        super(version);
        this.delegate = delegateCallback;
    }

    @Override
    public void onConfigure(SupportSQLiteDatabase sqLiteDatabase) {
        Cursor cursorQuery = sqLiteDatabase.query("PRAGMA secure_delete=ON");
        Throwable failure = null;
        try {
            if (!cursorQuery.moveToFirst()) {
                throw new IllegalStateException("Check failed.");
            }
        } catch (Throwable t) {
            failure = t;
            throw t;
        } finally {
            // Closes the cursor on both paths, attaching a close error to the original failure
            // rather than replacing it.
            CloseableKt.closeFinally(cursorQuery, failure);
        }
        this.delegate.onConfigure(sqLiteDatabase);
    }

    @Override
    public void onCorruption(SupportSQLiteDatabase sqLiteDatabase) {
        // Throwing replaces the base Callback's default corruption handling, which deletes
        // database files, so the file stays in place.
        throw new IllegalStateException("本地数据库损坏，请保留应用数据并重试");
    }

    @Override
    public void onCreate(SupportSQLiteDatabase sqLiteDatabase) {
        this.delegate.onCreate(sqLiteDatabase);
    }

    @Override
    public void onDowngrade(SupportSQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        this.delegate.onDowngrade(sqLiteDatabase, oldVersion, newVersion);
    }

    @Override
    public void onOpen(SupportSQLiteDatabase sqLiteDatabase) {
        this.delegate.onOpen(sqLiteDatabase);
    }

    @Override
    public void onUpgrade(SupportSQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        this.delegate.onUpgrade(sqLiteDatabase, oldVersion, newVersion);
    }
}
