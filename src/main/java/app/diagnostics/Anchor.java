/*
 * Immutable value holding a server time, an elapsed-time reading, a boot count and an uncertainty.
 * Equality, hashing and toString cover all four fields, so instances with equal values are
 * interchangeable as map keys.
 */
package app.diagnostics;

public final class Anchor {
    public final int bootCount;
    public final long elapsedMillis;
    public final long serverMillis;
    public final long uncertaintyMillis;

    /**
     * Arguments are ordered server, elapsed, boot count, uncertainty, which differs from the field
     * declaration order.
     */
    public Anchor(long serverMillis, long elapsedMillis, int bootCount, long uncertaintyMillis) {
        this.serverMillis = serverMillis;
        this.elapsedMillis = elapsedMillis;
        this.bootCount = bootCount;
        this.uncertaintyMillis = uncertaintyMillis;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Anchor)) {
            return false;
        }
        Anchor anchor = (Anchor) obj;
        return this.serverMillis == anchor.serverMillis && this.elapsedMillis == anchor.elapsedMillis && this.bootCount == anchor.bootCount && this.uncertaintyMillis == anchor.uncertaintyMillis;
    }

    @Override
    public final int hashCode() {
        // Equals the usual ((server*31 + elapsed)*31 + bootCount)*31 + uncertainty fold, written
        // inside out.
        return Long.hashCode(this.uncertaintyMillis) + (Integer.hashCode(this.bootCount) + ((Long.hashCode(this.elapsedMillis) + (Long.hashCode(this.serverMillis) * 31)) * 31)) * 31;
    }

    @Override
    public final String toString() {
        return "Anchor(serverMillis=" + this.serverMillis + ", elapsedMillis=" + this.elapsedMillis + ", bootCount=" + this.bootCount + ", uncertaintyMillis=" + this.uncertaintyMillis
                + ")";
    }
}
