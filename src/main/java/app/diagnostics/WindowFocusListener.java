package app.diagnostics;

import android.app.Activity;
import android.view.ViewTreeObserver;

import java.util.concurrent.ExecutorService;

public final class WindowFocusListener implements ViewTreeObserver.OnWindowFocusChangeListener {
    public final Activity activity;

    public WindowFocusListener(Activity activity) {
        this.activity = activity;
    }

    @Override // android.view.ViewTreeObserver.OnWindowFocusChangeListener
    public final void onWindowFocusChanged(boolean hasFocus) {
        ExecutorService executorService = DiagnosticsStore.writerExecutor;
        DiagnosticsStore.logEvent("window.focus", new S3.h_2[]{new S3.h_2("activity", this.activity.getClass().getSimpleName()), new S3.h_2("focused", Boolean.valueOf(hasFocus))});
    }
}
