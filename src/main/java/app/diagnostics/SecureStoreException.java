package app.diagnostics;

/**
 * Fixed user-facing message, with the underlying exception kept as cause.
 */
public final class SecureStoreException extends IllegalStateException {
    public SecureStoreException(Exception cause) {
        super("本地数据暂时无法解密，请保留应用数据并重试", cause);
    }
}
