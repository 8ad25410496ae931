/*
 * Plain value holder with non-null key and payload and a long storedAt; equality, hashing and
 * toString cover all three fields.
 */
package app.storage;

import kotlin.jvm.internal.Intrinsics;

/** 按 key 缓存的响应体及其写入时间。 */
public final class CachedBodyEntity {
    public final String key;
    public final String payload;
    public final long storedAt;

    public CachedBodyEntity(String key, String payload, long storedAt) {
        // Null key or payload fails here with Kotlin's null-parameter exception, so the fields are
        // never null afterwards.
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(payload, "payload");
        this.key = key;
        this.payload = payload;
        this.storedAt = storedAt;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CachedBodyEntity)) {
            return false;
        }
        CachedBodyEntity cachedBodyEntity = (CachedBodyEntity) other;
        return Intrinsics.areEqual(this.key, cachedBodyEntity.key)
                && Intrinsics.areEqual(this.payload, cachedBodyEntity.payload)
                && this.storedAt == cachedBodyEntity.storedAt;
    }

    public int hashCode() {
        // Computes (key*31 + payload)*31 + Long.hashCode(storedAt); key "a", payload "b", storedAt
        // 0 give (97*31+98)*31 = 96255.
        return Long.hashCode(this.storedAt) + (this.payload.hashCode() + this.key.hashCode() * 31) * 31;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("CachedBodyEntity(key=");
        sb.append(this.key);
        sb.append(", payload=");
        sb.append(this.payload);
        sb.append(", storedAt=");
        return sb.append(this.storedAt).append(")").toString();
    }
}
