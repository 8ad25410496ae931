package app.storage;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.io.CloseableKt;

import org.json.JSONException;

/** 开启 secure_delete 后转交原回调；库损坏时直接报错，不做自动重建或恢复。 */
public final class CorruptionGuardCallback extends L2.a_2 {
    public final L2.a_2 delegate;

    public CorruptionGuardCallback(L2.a_2 delegateCallback, int version) {
        super(version, 0);
        this.delegate = delegateCallback;
    }

    @Override
    public void g(SupportSQLiteDatabase sqLiteDatabase) {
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
            CloseableKt.closeFinally(cursorQuery, failure);
        }
        this.delegate.g(sqLiteDatabase);
    }

    @Override
    public void h(SupportSQLiteDatabase sqLiteDatabase) {
        // Throws instead of delegating. The delegate's own handling for this callback never runs.
        throw new IllegalStateException("本地数据库损坏，请保留应用数据并重试");
    }

    @Override
    public void i(SupportSQLiteDatabase sqLiteDatabase) {
        this.delegate.i(sqLiteDatabase);
    }

    @Override
    public void l(SupportSQLiteDatabase sqLiteDatabase, int i, int i2) throws JSONException {
        this.delegate.l(sqLiteDatabase, i, i2);
    }

    @Override
    public void m(SupportSQLiteDatabase sqLiteDatabase) {
        this.delegate.m(sqLiteDatabase);
    }

    @Override
    public void n(SupportSQLiteDatabase sqLiteDatabase, int i, int i2) throws JSONException {
        this.delegate.n(sqLiteDatabase, i, i2);
    }
}
