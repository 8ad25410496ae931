/*
 * Runs one of two actions chosen by kind, which the constructor used fixes. Kind 0 starts a
 * RetryToastTask coroutine in the given scope, but only when a shared boolean state is false, and
 * sets that state to true first. Kind 1 opens an announcement's link when a list is empty and then
 * always runs a callback. The four fields are reused with different types per kind, so each branch
 * casts them back.
 */
package app.startup;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import com.dramaswipe.app.data.model.Announcement;

import java.util.List;

import app.diagnostics.AppGraph;
import app.links.LinkOpener;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class AnnouncementAction implements Function0 {
    public final int kind;

    /**
     * For kind 0, the scope is kept in list, the launch flag in announcement and the graph in
     * callback.
     */
    public AnnouncementAction(CoroutineScope scope, MutableState launchedState, AppGraph graph, Context context) {
        this.kind = 0;
        this.list = scope;
        this.announcement = launchedState;
        this.callback = graph;
        this.context = context;
    }

    /**
     * For kind 1, each field holds the value its name suggests.
     */
    public AnnouncementAction(List list, Announcement announcement, Context context, Function0 callback) {
        this.kind = 1;
        this.list = list;
        this.announcement = announcement;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                MutableState launchedState = (MutableState) this.announcement;
                // The flag is set before launching, so another invoke while it is still true
                // launches nothing; the task receives the same state object.
                if (!(Boolean) launchedState.getValue()) {
                    launchedState.setValue(Boolean.TRUE);
                    AppGraph graph = (AppGraph) this.callback;
                    Context context = this.context;
                    RetryToastTask task = new RetryToastTask(launchedState, context, graph);
                    BuildersKt.launch((CoroutineScope) this.list, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> task.run(continuation));
                } return Unit.INSTANCE;
            }
            default: {
                List items = (List) this.list;
                // A non-empty list skips the link, and so does a blank or whitespace-only link;
                // the callback below runs in every case.
                if (items.isEmpty()) {
                    Announcement announcement = (Announcement) this.announcement;
                    if (!StringsKt.isBlank(announcement.getLink())) {
                        String link = announcement.getLink();
                        LinkOpener.open(this.context, link);
                    }
                } ((Function0) this.callback).invoke(); return Unit.INSTANCE;
            }
        }
    }

    public final Object list;
    public final Object announcement;
    public final Context context;
    public final Object callback;
}
