/*
 * Coroutine body that deletes an attempt's saved JSON report from DiagnosticsStore.logDirectory
 * and drops the attempt from DiagnosticsStore.uploadedSequences, but only when the report is
 * finished and still at the given sequence. create copies attemptId and sequence into a fresh
 * instance, and invoke runs that instance's invokeSuspend with Unit.
 */
package app.diagnostics;

import android.util.AtomicFile;

import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;

import java.io.File;

import org.json.JSONObject;

/**
 * Removes the saved report for an attempt and its entry in uploadedSequences.
 */
public final class DeleteSnapshot extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String attemptId;
    public final int sequence;

    public DeleteSnapshot(String attemptId, int sequence, Continuation continuation) {
        super(2, continuation);
        this.attemptId = attemptId;
        this.sequence = sequence;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((DeleteSnapshot) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);

    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new DeleteSnapshot(this.attemptId, this.sequence, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The report file is named after the attempt, so attempt "a1" maps to a1.json.
        AtomicFile atomicFile = new AtomicFile(new File(DiagnosticsStore.logDirectory, this.attemptId.concat(".json")));
        JSONObject report = DiagnosticsStore.readSavedReport(atomicFile);
        // Only a finished report that is still at the expected sequence is removed
        if (report != null && report.optInt("sequence") == this.sequence && SetsKt.setOf(new String[]{"accepted", "rejected", "cancelled"}).contains(report.optString("outcome"))) {
            atomicFile.delete();
            DiagnosticsStore.uploadedSequences.remove(this.attemptId);
        }
        return Unit.INSTANCE;
    }
}
