package app.diagnostics;

import android.util.AtomicFile;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.io.File;

import org.json.JSONObject;

/**
 * Closes an attempt's report: stores its outcome and appends the flow.end event. Kind 1 is the
 * only kind the app builds.
 */
public final class AttemptOutcomeTask implements Function0 {
    public final String id;
    public final int kind;
    public final String outcome;

    public AttemptOutcomeTask(String id, int kind, String outcome) {
        this.id = id;
        this.kind = kind;
        this.outcome = outcome;
    }

    @Override
    public final Object invoke() {
        try {
            // The report file is named after the attempt id, for example "abc.json".
            AtomicFile file = new AtomicFile(new File(DiagnosticsStore.logDirectory, this.id.concat(".json")));
            JSONObject report = DiagnosticsStore.readSavedReport(file);
            // An attempt whose report was never opened has nothing to close.
            if (report != null) {
                // The outcome field and the flow.end event are both set before the single write.
                report.put("outcome", this.outcome);
                DiagnosticsStore.appendEvent(report, DiagnosticsStore.buildEvent("flow.end", new Pair[]{new Pair("outcome", this.outcome)}));
                DiagnosticsStore.writeAndPrune(file, report);
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Any failure, checked or not, reaches the caller unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as JSONException without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
