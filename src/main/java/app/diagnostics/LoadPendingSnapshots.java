/*
 * Coroutine body that reads every file from DiagnosticsStore.listPendingFiles and returns, as an
 * ArrayList, only the readable reports whose sequence is above 0. create builds a fresh instance,
 * and invoke runs its invokeSuspend with Unit.
 */
package app.diagnostics;

import android.util.AtomicFile;
import android.util.Log;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

public final class LoadPendingSnapshots extends SuspendLambda implements Function2<Object, Object, Object> {
    public LoadPendingSnapshots(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LoadPendingSnapshots) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new LoadPendingSnapshots(2, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Iterable pendingFiles = DiagnosticsStore.listPendingFiles();
        ArrayList reports = new ArrayList();
        for (Object entry : pendingFiles) {
            File file = (File) entry;
            JSONObject report = null;
            try {
                // A failed read skips only that file: a SecureStoreException is logged as an error
                // and any other Exception as a warning, and neither deletes the file here.
                report = DiagnosticsStore.readSavedReport(new AtomicFile(file));
            } catch (SecureStoreException e) {
                Log.e("ShareDiagnostics", "Protected diagnostic is unreadable; file preserved");
            } catch (Exception e) {
                Log.w("ShareDiagnostics", "Unreadable diagnostic snapshot");
            }
            if (report != null) {
                reports.add(report);
            }
        }
        ArrayList startedReports = new ArrayList();
        for (Object candidate : reports) {
            // optInt yields 0 for a missing sequence, so reports still at the initial 0 that
            // DiagnosticTask tag 1 writes are dropped.
            if (((JSONObject) candidate).optInt("sequence") > 0) {
                startedReports.add(candidate);
            }
        }
        return startedReports;
    }
}
