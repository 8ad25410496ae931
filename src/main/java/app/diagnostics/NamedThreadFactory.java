/*
 * Thread factory whose kind picks the thread: kind 0 gives a daemon thread named
 * share-diagnostics, and any other kind a plain thread named ExoPlayer:AudioTrackReleaseThread.
 */
package app.diagnostics;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final int kind;

    public NamedThreadFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (this.kind) {
            case 0:
                Thread thread = new Thread(runnable, "share-diagnostics");
                thread.setDaemon(true);
                return thread;
            default:
                return new Thread(runnable, "ExoPlayer:AudioTrackReleaseThread");
        }
    }
}
