/*
 * Immutable startup state for a failed start. It holds a message and a storage-recovery flag, and
 * equality covers both fields, so two failures with the same text and flag compare equal and hash
 * alike.
 */
package app.startup;

import kotlin.jvm.internal.Intrinsics;

public final class FailedState implements StartupState {
    public final String message;
    public final boolean storageRecovery;

    public FailedState(String message, boolean storageRecovery) {
        this.message = message;
        this.storageRecovery = storageRecovery;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FailedState)) {
            return false;
        }
        FailedState failedState = (FailedState) obj;
        return Intrinsics.areEqual(this.message, failedState.message) && this.storageRecovery == failedState.storageRecovery;
    }

    public final int hashCode() {
        // Multiplies the message hash by 31 and adds the flag's hash. Unlike equals, which
        // compares through areEqual, this needs a non-null message.
        return Boolean.hashCode(this.storageRecovery) + (this.message.hashCode() * 31);
    }

    public final String toString() {
        return "Failed(message=" + this.message + ", storageRecovery=" + this.storageRecovery + ")";
    }
}
