/*
 * Startup state carrying a seconds count, with equality and hash based on that count alone. The
 * view model creates it with 0 both initially and on every refresh.
 */
package app.startup;

public final class LoadingState implements StartupState {
    public final int seconds;

    public LoadingState(int seconds) {
        this.seconds = seconds;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof LoadingState) && this.seconds == ((LoadingState) obj).seconds;
    }

    public final int hashCode() {
        return Integer.hashCode(this.seconds);
    }

    public final String toString() {
        return "Loading(seconds=" + this.seconds + ")";
    }
}
