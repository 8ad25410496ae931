/*
 * Registered as Application.ActivityLifecycleCallbacks, it keeps sets of started and resumed
 * activities and derives app-level transitions from their sizes. The first start after none fires
 * the foreground listener, the last stop fires the background listener, and an empty resumed set
 * reports idle through the callback. Every callback also logs a diagnostic event with the set
 * counts. A handoff is opened by beginHandoff and closed by endHandoff on resume or when the last
 * activity stops, and each pause refreshes its start time.
 */
package app.diagnostics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import kotlin.Pair;
import app.share.BackgroundListener;
import app.share.ForegroundListener;
import app.session.IdleStateCallback;
import app.callbacks.UserLeaveHintLogger;
import androidx.activity.ComponentActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashSet;

/**
 * Tracks started and resumed activities to report foreground, background and idle transitions, and
 * to time an open handoff attempt from the pause and close it when the app resumes or stops.
 */
public final class HandoffLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    public final ForegroundListener foregroundListener;
    public final BackgroundListener backgroundListener;
    public final BackgroundListener secondaryListener;
    public final Function1 idleCallback;
    public final Function0 clock;
    /**
     * Activities between onActivityStarted and onActivityStopped; the set becoming empty marks the
     * app as gone to the background.
     */
    public final LinkedHashSet startedActivities = new LinkedHashSet();
    /**
     * Activities between resume and pause; the set becoming empty reports idle, and logLifecycle
     * reports membership in it.
     */
    public final LinkedHashSet resumedActivities = new LinkedHashSet();
    /**
     * True until the started set first goes from empty to non-empty, so the foreground listener
     * learns whether this is the first start.
     */
    public boolean firstStart = true;
    /**
     * Id of the open handoff attempt; the empty string means none is open, and endHandoff ignores
     * an empty id.
     */
    public String handoffId = "";
    // Set when the last started activity stopped because of a configuration change
    public boolean handoffActive;
    /**
     * Value of clock at the latest beginHandoff or touchHandoff.
     */
    public long handoffStartTime;

    public HandoffLifecycleTracker(
        ForegroundListener foregroundListener,
        BackgroundListener backgroundListener,
        BackgroundListener secondaryListener,
        IdleStateCallback idleCallback
    ) {
        this.foregroundListener = foregroundListener;
        this.backgroundListener = backgroundListener;
        this.secondaryListener = secondaryListener;
        this.idleCallback = idleCallback;
        this.clock = ElapsedRealtimeFunction.ELAPSED_REALTIME;
    }

    /**
     * Opens a handoff for the attempt, replacing any open one without logging its end.
     */
    public final void beginHandoff(String attemptId) {
        Intrinsics.checkNotNullParameter(attemptId, "id");
        this.handoffId = attemptId;
        this.handoffStartTime = ((Number) this.clock.invoke()).longValue();
        DiagnosticsStore.logEvent("wechat.handoff_begin", new Pair("attempt", attemptId));
    }

    public final void endHandoff(String attemptId, String reason) {
        // Closes only the open handoff: an empty id or one that differs from handoffId is ignored,
        // so a repeated call logs handoff_end once.
        if (!(attemptId.length() == 0) && Intrinsics.areEqual(this.handoffId, attemptId)) {
            DiagnosticsStore.logEvent(
                "wechat.handoff_end",
                new Pair("attempt", attemptId),
                new Pair("reason", reason)
            );
            this.handoffId = "";
        }
    }

    /**
     * Counts are read at call time, so callers that update the sets before logging (paused,
     * resumed, started) report the new sizes, and stopped reports the old ones.
     */
    public final void logLifecycle(String eventName, Activity activity) {
        DiagnosticsStore.logEvent(
            eventName,
            new Pair("activity", activity.getClass().getSimpleName()),
            new Pair("task", Integer.valueOf(activity.getTaskId())),
            new Pair("startedCount", Integer.valueOf(this.startedActivities.size())),
            new Pair("resumedCount", Integer.valueOf(this.resumedActivities.size())),
            new Pair("inResumedSet", Boolean.valueOf(this.resumedActivities.contains(activity))),
            new Pair("changingConfiguration", Boolean.valueOf(activity.isChangingConfigurations())),
            new Pair("finishing", Boolean.valueOf(activity.isFinishing()))
        );
    }

    /**
     * onActivityPaused passes handoffId itself, so there the time is always refreshed, even when
     * no handoff is open.
     */
    public final void touchHandoff(String attemptId) {
        if (Intrinsics.areEqual(this.handoffId, attemptId)) {
            this.handoffStartTime = ((Number) this.clock.invoke()).longValue();
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        logLifecycle("lifecycle.created", activity);
        // Each created activity gets a window focus listener and, if it is a ComponentActivity, a
        // user-leave-hint logger.
        activity.getWindow().getDecorView().getViewTreeObserver().addOnWindowFocusChangeListener(
            new WindowFocusListener(activity)
        );
        ComponentActivity listenerActivity = activity instanceof ComponentActivity
            ? (ComponentActivity) activity
            : null;
        if (listenerActivity != null) {
            listenerActivity.addOnUserLeaveHintListener(
                new UserLeaveHintLogger(this, 16, activity)
            );
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        logLifecycle("lifecycle.destroyed", activity);
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // A pause is when the app leaves for the handoff, so it restarts the open attempt's timer;
        // the resume or the app stopping closes it.
        touchHandoff(this.handoffId);
        // Removed before logging, so the paused event's resumedCount already excludes this
        // activity.
        this.resumedActivities.remove(activity);
        logLifecycle("lifecycle.paused", activity);
        // Idle is reported only when no activity remains resumed; switching activities pauses the
        // old one before resuming the next, so idle can be reported briefly in between.
        if (this.resumedActivities.isEmpty()) {
            this.idleCallback.invoke(Boolean.TRUE);
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Any resume closes the open handoff with reason activity_resumed before the activity is
        // recorded.
        endHandoff(this.handoffId, "activity_resumed");
        this.resumedActivities.add(activity);
        logLifecycle("lifecycle.resumed", activity);
        // Not-idle is reported on every resume, even when other activities were already resumed.
        this.idleCallback.invoke(Boolean.FALSE);
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(outState, "state");
        logLifecycle("lifecycle.save_state", activity);
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Foreground handling runs only on the step from no started activities to one.
        boolean wasEmpty = this.startedActivities.isEmpty();
        this.startedActivities.add(activity);
        logLifecycle("lifecycle.started", activity);
        if (wasEmpty) {
            // After a stop caused by a configuration change, the recreated activity's start is not
            // reported as a new foreground, and handoffActive is cleared either way.
            if (!this.handoffActive) {
                this.foregroundListener.onForeground(Boolean.valueOf(this.firstStart));
            }
            this.handoffActive = false;
            this.firstStart = false;
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        logLifecycle("lifecycle.stopped", activity);
        // remove returns false for an activity that was never seen starting, so such a stop
        // changes nothing.
        if (this.startedActivities.remove(activity)) {
            if (this.startedActivities.isEmpty()) {
                endHandoff(this.handoffId, "app_stopped");
                // Example: rotating the only activity stops it with isChangingConfigurations true,
                // so background is skipped and the following start skips foreground.
                this.handoffActive = activity.isChangingConfigurations();
                if (!this.handoffActive) {
                    this.backgroundListener.onBackground();
                }
            }
        }
    }
}
