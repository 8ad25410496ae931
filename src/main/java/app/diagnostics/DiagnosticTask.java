/*
 * A Function0 that performs one of several unrelated deferred actions, chosen by tag and fed
 * through three untyped slots. Tag 0 records a diagnostic event either in the in-memory buffer or
 * in the attempt's saved report. Tag 1 opens or restores an attempt's report and drains the buffer
 * into it. Tags 2 and 3 launch coroutines, and tags 4, 5 and the default run callbacks or start a
 * share. Any throwable is rethrown unchanged through sneakyThrow.
 */
package app.diagnostics;

import android.content.Context;
import android.os.Build;
import android.util.AtomicFile;

import app.announcement.ui.ShareCloser;
import app.feed.TabFeed;
import app.feed.VideoEntry;
import app.maintenance.LibraryViewModel;
import app.maintenance.ReleaseChecker;
import app.startup.ActionHandler;
import com.dramaswipe.app.data.model.Announcement;
import com.dramaswipe.app.data.model.VideoItem;
import com.dramaswipe.app.ui.player.PlayerActivity;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.ArrayDeque;
import app.common.DeviceInfo;
import app.share.ShareStart;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import app.links.LinkOpener;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.ViewModelKt;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DiagnosticTask implements Function0 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int tag;

    /**
     * Tag 0 constructor: the event name goes in second, the event in third and the attempt id in
     * first, and an empty attempt id sends the event to the buffer.
     */
    public DiagnosticTask(String eventName, JSONObject event, String attemptId) {
        this.tag = 0;
        this.second = eventName;
        this.third = event;
        this.first = attemptId;
    }

    /**
     * General constructor whose parameters put second before first, so each caller must place its
     * values to match the casts that invoke makes for that tag.
     */
    public DiagnosticTask(Object second, Object first, Object third, int tag) {
        this.tag = tag;
        this.second = second;
        this.first = first;
        this.third = third;
    }

    /**
     * Tag 5 constructor; invoke passes text as the last argument of ShareStart.offerShare together
     * with the literal "player".
     */
    public DiagnosticTask(PlayerActivity playerActivity, VideoItem videoItem, String text) {
        this.tag = 5;
        this.first = playerActivity;
        this.third = videoItem;
        this.second = text;
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.tag) {
                case 0:
                    String eventName = (String) this.second;
                    JSONObject event = (JSONObject) this.third;
                    String attemptId = (String) this.first;
                    // The latest process.start event is kept so that tag 1 can append it to each
                    // report it opens or restores.
                    if (eventName.equals("process.start")) {
                        DiagnosticsStore.processStartEvent = event;
                    }
                    if (attemptId.length() == 0) {
                        // Without an attempt the event waits in a buffer holding at most 30 entries
                        ArrayDeque buffer = DiagnosticsStore.eventBuffer;
                        // Drops the oldest entry when full, so the 31st event evicts the first.
                        if (buffer.size() == 30) {
                            buffer.removeFirst();
                        }
                        buffer.addLast(event);
                    } else {
                        AtomicFile file = new AtomicFile(new File(DiagnosticsStore.logDirectory, attemptId.concat(".json")));
                        // If the attempt has no saved report, the event is discarded rather than
                        // buffered.
                        JSONObject report = DiagnosticsStore.readSavedReport(file);
                        if (report != null) {
                            DiagnosticsStore.appendEvent(report, event);
                            DiagnosticsStore.writeAndPrune(file, report);
                        }
                    }
                    return Unit.INSTANCE;
                case 1:
                    String id = (String) this.second;
                    String deviceId = (String) this.first;
                    String scope = (String) this.third;
                    // Tag 1: the report is restored from id.json when present, otherwise created
                    // fresh with outcome pending, sequence 0 and an empty events array.
                    AtomicFile reportFile = new AtomicFile(new File(DiagnosticsStore.logDirectory, id.concat(".json")));
                    JSONObject savedReport = DiagnosticsStore.readSavedReport(reportFile);
                    if (savedReport == null) {
                        // The OS release and the app version are each cut to at most 32
                        // characters.
                        savedReport = new JSONObject().put("id", id).put("deviceId", deviceId).put("scope", scope).put("deviceModel", DeviceInfo.model()).put("osVersion", StringsKt.take(Build.VERSION.RELEASE, 32)).put("appVersion", StringsKt.take("1.0.0", 32)).put("outcome", "pending").put("sequence", 0).put("events", new JSONArray());
                    }
                    JSONObject sessionEvent = DiagnosticsStore.processStartEvent;
                    if (sessionEvent != null) {
                        DiagnosticsStore.appendEvent(savedReport, sessionEvent);
                    }
                    // Buffered process.start entries are skipped because processStartEvent was
                    // already appended above, which avoids writing it twice.
                    ArrayDeque bufferedEvents = DiagnosticsStore.eventBuffer;
                    ArrayList pendingEvents = new ArrayList();
                    for (Object item : bufferedEvents) {
                        if (!Intrinsics.areEqual(((JSONObject) item).optString("event"), "process.start")) {
                            pendingEvents.add(item);
                        }
                    }
                    Iterator iterator = pendingEvents.iterator();
                    while (iterator.hasNext()) {
                        DiagnosticsStore.appendEvent(savedReport, (JSONObject) iterator.next());
                    }
                    // Clearing after the copy keeps a later attempt from receiving the same
                    // buffered events again.
                    DiagnosticsStore.eventBuffer.clear();
                    // The flow.begin_or_restore marker is appended last, after the session event
                    // and the buffered events.
                    DiagnosticsStore.appendEvent(savedReport, DiagnosticsStore.buildEvent("flow.begin_or_restore", new Pair[0]));
                    DiagnosticsStore.writeAndPrune(reportFile, savedReport);
                    return Unit.INSTANCE;
                case 2:
                    // Tag 2: first is a Context and third a Function1, and ReleaseChecker runs in
                    // the view model's scope, so it is cancelled when the view model is cleared.
                    ActionHandler actionHandler = new ActionHandler((Context) this.first, 1, (Function1) this.third);
                    LibraryViewModel libraryViewModel = (LibraryViewModel) this.second;
                    BuildersKt.launch(ViewModelKt.getViewModelScope(libraryViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReleaseChecker(libraryViewModel, actionHandler, null));
                    return Unit.INSTANCE;
                case 3:
                    AppGraph appGraph = (AppGraph) this.second;
                    // Tag 3 runs ShareCloser in the app-wide scope from AppGraph, with the
                    // callback taken from first and the Context from third.
                    BuildersKt.launch(appGraph.getAppScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShareCloser(appGraph, (Function0) this.first, (Context) this.third, null));
                    return Unit.INSTANCE;
                case 4:
                    Function2 function2 = (Function2) this.second;
                    VideoEntry videoEntry = (VideoEntry) this.first;
                    // Tag 4 passes the entry's item and the whole tab's video list to the
                    // callback.
                    function2.invoke(videoEntry.item, ((TabFeed) this.third).videos);
                    return Unit.INSTANCE;
                case 5:
                    ShareStart.offerShare((PlayerActivity) this.first, (VideoItem) this.third, "player", (String) this.second);
                    return Unit.INSTANCE;
                default:
                    Announcement announcement = (Announcement) this.second;
                    // Default: an announcement with no blocks but a non-blank link opens that
                    // link, and the callback in third runs in every case.
                    if (announcement.getBlocks().isEmpty() && !StringsKt.isBlank(announcement.getLink())) {
                        LinkOpener.open((Context) this.first, announcement.getLink());
                    }
                    ((Function0) this.third).invoke();
                    return Unit.INSTANCE;
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws, and the throw keyword only lets invoke end without a
            // return value.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as JSONException without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast does nothing at runtime and the original throwable propagates
        // with its own type.
        throw (T) thrown;
    }
}
