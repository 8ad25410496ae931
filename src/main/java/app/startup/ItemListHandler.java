/*
 * Packs four two-argument functions chosen by kind, with source holding each one's state. Kind 0
 * forwards a chosen video and its playlist, and kind 1 sizes lazy grid cells. Kind 2 adds drag
 * amounts to a shared float. The default folds over a coroutine context to check that a flow
 * emission comes from the collector's own coroutine. Kinds 0 and 2 return Unit, kind 1 returns a
 * span, and the fold returns a running count.
 */
package app.startup;

import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope;
import androidx.compose.ui.input.pointer.PointerInputChange;

import com.dramaswipe.app.data.model.VideoItem;

import java.util.List;

import app.common.ComposeKit;
import app.feed.ListItem;
import app.feed.VideoEntry;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.internal.SafeCollector;
import kotlinx.coroutines.internal.ScopeCoroutine;

public final class ItemListHandler implements Function2 {
    public final int kind;

    public ItemListHandler(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 0:
                VideoItem item = (VideoItem) first;
                List playlist = (List) second;
                // Both arguments are null-checked before the Function2 in source receives them.
                Intrinsics.checkNotNullParameter(item, "item");
                Intrinsics.checkNotNullParameter(playlist, "playlist");
                ((Function2) this.source).invoke(item, playlist);
                return Unit.INSTANCE;
            case 1:
                LazyGridItemSpanScope scope = (LazyGridItemSpanScope) first;
                int index = (Integer) second;
                Intrinsics.checkNotNullParameter(scope, "$this$items");
                // source must be the list the grid iterates. A VideoEntry takes one cell and any
                // other entry spans the whole line, so with three columns a header takes all
                // three. An index outside the list throws.
                return ComposeKit.gridItemSpan(((ListItem) ((List) this.source).get(index)) instanceof VideoEntry ? 1 : scope.getMaxLineSpan());
            case 2:
                PointerInputChange dragScope = (PointerInputChange) first;
                float heightIncrement = (Float) second;
                ((Ref.FloatRef) this.source).element += heightIncrement;
                return Unit.INSTANCE;
            default:
                // Works as a fold step over the emission context: each element is looked up by its
                // key in the collector's context, and each match adds one to the count.
                int accumulatedCount = (Integer) first;
                CoroutineContext.Element emissionElement = (CoroutineContext.Element) second;
                CoroutineContext.Key emissionKey = emissionElement.getKey();
                CoroutineContext.Element detectedElement = ((SafeCollector) this.source).collectContext.get(emissionKey);
                // For the Job key, the emitting job is walked up towards the collector's job
                // before the two are compared.
                if (emissionKey == Job.Key) {
                    Job detectedChild = (Job) detectedElement;
                    Job emissionParent = (Job) emissionElement;
                    // climb through scope coroutines until the collector's job or a non-scope job is reached
                    while (emissionParent != null && emissionParent != detectedChild && (emissionParent instanceof ScopeCoroutine)) {
                        ChildHandle handle = ((ScopeCoroutine) emissionParent).getParentHandle$kotlinx_coroutines_core();
                        // A missing parent handle ends the walk with null, which matches only when
                        // the collector has no job either.
                        emissionParent = handle != null ? handle.getParent() : null;
                    }
                    if (emissionParent != detectedChild) {
                        throw new IllegalStateException(("Flow invariant is violated:\n" + "\t\tEmission from another coroutine is detected.\n" + "\t\tChild of " + emissionParent + ", expected child of " + detectedChild + ".\n" + "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" + "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
                    }
                    // A job match adds one only when the collector actually has a job, so a
                    // collector without a job leaves the count unchanged.
                    return detectedChild != null ? accumulatedCount + 1 : accumulatedCount;
                }
                // Any other element must be the very same instance; a difference returns
                // Integer.MIN_VALUE instead of a count. Example: a collector with job J and
                // dispatcher D, emitting from J on D, folds 0 to 1 to 2.
                return emissionElement != detectedElement ? Integer.MIN_VALUE : accumulatedCount + 1;
        }
    }

    public final Object source;
}
