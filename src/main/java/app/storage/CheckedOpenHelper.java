package app.storage;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.dramaswipe.app.DramaSwipeApp;

import kotlin.io.CloseableKt;
import kotlin.text.Charsets;

import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;

/** 首次取库前用 SQLite 文件头识别整库加密的旧测试数据；识别到时只报错，不删除原文件。 */
public final class CheckedOpenHelper implements SupportSQLiteOpenHelper {
    public final SupportSQLiteOpenHelper delegate;
    public final DramaSwipeApp context;
    public final SupportSQLiteOpenHelper.Configuration databaseConfig;
    public boolean checked;

    public CheckedOpenHelper(SupportSQLiteOpenHelper delegate, DramaSwipeApp context, SupportSQLiteOpenHelper.Configuration databaseConfig) {
        this.delegate = delegate;
        this.context = context;
        this.databaseConfig = databaseConfig;
    }

    @Override
    public SupportSQLiteDatabase getWritableDatabase() {
        try {
            if (!checked) {
                String name = databaseConfig.name;
                if (name == null) {
                    throw new IllegalArgumentException("Required value was null.");
                }
                File file = context.getDatabasePath(name);
                if (file.isFile() && file.length() > 0) {
                    boolean plaintext;
                    byte[] head = new byte[16];
                    FileInputStream input = new FileInputStream(file);
                    Throwable th = null;
                    try {
                        plaintext = input.read(head) == 16
                                && Arrays.equals(head, "SQLite format 3\u0000".getBytes(Charsets.UTF_8));
                    } catch (Throwable t) {
                        th = t;
                        throw th;
                    } finally {
                        CloseableKt.closeFinally(input, th);
                    }
                    if (!plaintext) {
                        throw new EncryptedDatabaseException("检测到整库加密测试版数据，原文件已保留；请先导出或清除测试数据后再试");
                    }
                }
                checked = true;
            }
            return delegate.getWritableDatabase();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public SupportSQLiteDatabase getReadableDatabase() {
        return getWritableDatabase();
    }

    @Override
    public String getDatabaseName() {
        return delegate.getDatabaseName();
    }

    @Override
    public void close() {
        delegate.close();
    }

    @Override
    public void setWriteAheadLoggingEnabled(boolean enabled) {
        delegate.setWriteAheadLoggingEnabled(enabled);
    }

    // 原样抛出受检异常，无需在方法签名中声明
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
