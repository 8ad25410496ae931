/*
 * Logs a window.focus event through DiagnosticsStore each time the activity's window gains or
 * loses focus, tagged with the activity's simple class name and the new focus state.
 */
package app.diagnostics;

import android.app.Activity;
import android.view.ViewTreeObserver;

import kotlin.Pair;

public final class WindowFocusListener implements ViewTreeObserver.OnWindowFocusChangeListener {
    public final Activity activity;

    public WindowFocusListener(Activity activity) {
        this.activity = activity;
    }

    @Override // android.view.ViewTreeObserver.OnWindowFocusChangeListener
    public final void onWindowFocusChanged(boolean hasFocus) {
        DiagnosticsStore.logEvent("window.focus", new Pair[]{new Pair("activity", this.activity.getClass().getSimpleName()), new Pair("focused", Boolean.valueOf(hasFocus))});
    }
}
