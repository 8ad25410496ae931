package app.startup;

import android.content.Context;

import com.dramaswipe.app.data.model.Announcement;

import java.util.List;

import app.diagnostics.AppGraph;
import app.ui.UiComponents;

/**
 * Kind 0 starts a retry task at most once per launched flag; kind 1 opens the announcement link
 * when the list is empty, then always runs the callback.
 */
public final class AnnouncementAction implements f4.a_2 {
    public final int kind;

    public AnnouncementAction(v4.c_2 scope, H.d0_2 launchedState, AppGraph graph, Context context) {
        this.kind = 0;
        this.list = scope;
        this.announcement = launchedState;
        this.callback = graph;
        this.context = context;
    }

    public AnnouncementAction(List list, Announcement announcement, Context context, f4.a_2 callback) {
        this.kind = 1;
        this.list = list;
        this.announcement = announcement;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0: {
                H.d0_2 launchedState = (H.d0_2) this.announcement;
                // The flag is set before the task launches, so repeat calls while it stays true
                // start no second task.
                if (!(Boolean) launchedState.getValue()) {
                    launchedState.setValue(Boolean.TRUE);
                    AppGraph graph = (AppGraph) this.callback;
                    Context context = this.context;
                    RetryToastTask task = new RetryToastTask(launchedState, null, context, graph);
                    q4.B_2.s((v4.c_2) this.list, null, null, task, 3);
                } return S3.o_2.a;
            }
            default: {
                List items = (List) this.list;
                if (items.isEmpty()) {
                    Announcement announcement = (Announcement) this.announcement;
                    // A blank link is never opened, but the callback below still runs.
                    if (!o4.e_2.l0(announcement.getLink())) {
                        String link = announcement.getLink();
                        UiComponents.openLink(this.context, link);
                    }
                } ((f4.a_2) this.callback).a(); return S3.o_2.a;
            }
        }
    }

    public final Object list;
    public final Object announcement;
    public final Context context;
    public final Object callback;
}
