package com.dramaswipe.app

import android.app.Application
import android.os.SystemClock
import app.diagnostics.AppGraph
import app.diagnostics.DiagnosticsStore
import app.diagnostics.HandoffLifecycleTracker
import app.diagnostics.DiagnosticsUploadTask
import app.session.IdleStateCallback
import app.share.BackgroundListener
import app.share.ForegroundListener
import kotlinx.coroutines.launch

/**
 * The application. It sets up the share diagnostics store and tracks activities for share
 * handoffs at once; the one [AppGraph] (the database opens through it, CheckedOpenHelper) is
 * built when first asked for, and starts the diagnostics upload loop.
 */
class DramaSwipeApp : Application() {
    private lateinit var shareActivities: HandoffLifecycleTracker

    /**
     * Lazy, and it reads shareActivities, so onCreate must have run before the first call;
     * otherwise the lateinit read throws.
     */
    private val graph by lazy {
        AppGraph(this).also { graph ->
            graph.shareActivities = shareActivities
            // Launched once, when the graph is built, on the diagnostics writer dispatcher.
            graph.appScope.launch(DiagnosticsStore.writerDispatcher) { DiagnosticsUploadTask(graph.apiService)() }
        }
    }

    override fun onCreate() {
        super.onCreate()
        DiagnosticsStore.init(this)
        val foreground = ForegroundListener(this, SystemClock.elapsedRealtime())
        shareActivities = HandoffLifecycleTracker(foreground, BackgroundListener(this, foreground), BackgroundListener(this, foreground), IdleStateCallback())
        // Registered in onCreate, so the first activity of the process is tracked too.
        registerActivityLifecycleCallbacks(shareActivities)
    }

    fun appGraph(): AppGraph = graph

    /**
     * Returns the same graph as appGraph.
     */
    fun components(): AppGraph = graph
}
