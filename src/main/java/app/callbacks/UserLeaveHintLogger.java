package app.callbacks;

import android.app.Activity;

import app.diagnostics.HandoffLifecycleTracker;

/**
 * Activity callback bucket chosen by kind; kind 16 (the only one the app builds) logs the user
 * leaving the activity (onUserLeaveHint).
 */
public final class UserLeaveHintLogger implements Runnable {
    public final HandoffLifecycleTracker tracker;
    public final int kind;
    public final Activity activity;

    public UserLeaveHintLogger(HandoffLifecycleTracker tracker, int kind, Activity activity) {
        this.tracker = tracker;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // kind is never read, so an instance logs user_leave_hint whatever kind it was built with.
        this.tracker.logLifecycle("lifecycle.user_leave_hint", this.activity);
    }
}
