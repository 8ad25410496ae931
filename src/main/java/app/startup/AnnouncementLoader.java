/*
 * Chooses the announcement for the visible tab and writes it into the view model's shared state
 * flow, or calls dismissNotice for tabs outside 0 and 1. invoke makes a fresh copy through create
 * and runs its body at once, without suspending. The tab value is read when the body runs, not
 * when the coroutine is built.
 */
package app.startup;

import androidx.compose.runtime.MutableIntState;

import com.dramaswipe.app.data.model.Announcement;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Loads the announcement for the current tab unless it was dismissed. Tabs other than 0 and 1
 * dismiss the notice when not promotion-only.
 */
public final class AnnouncementLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public AnnouncementLoader(boolean promotionOnly, StartupViewModel viewModel, MutableIntState tabState, Continuation completion) {
        super(2, completion);
        this.promotionOnly = promotionOnly;
        this.viewModel = viewModel;
        this.tabState = tabState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Announcement shown;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // With promotionOnly set the tab value is ignored. With it unset, tab 2 goes to
        // dismissNotice.
        if (this.promotionOnly || this.tabState.getIntValue() == 0 || this.tabState.getIntValue() == 1) {
            // A promotion-only run or tab 0 uses "home"; tab 1 uses "recommend".
            String tab = (this.promotionOnly || this.tabState.getIntValue() == 0) ? "home" : "recommend";
            // A null from the repository leaves shown null, so the state is still written, now
            // with no announcement.
            Announcement real = this.viewModel.graph.adRepository.announcementFor(tab);
            // A notice whose id is in dismissedNotices becomes null here, so once dismissed it
            // stays hidden even though the repository still returns it.
            if (real != null && this.viewModel.dismissedNotices.contains(real.getId())) {
                shown = null;
            } else { shown = real; }
            MutableStateFlow flow;
            Object current;
            // retry until the state update is applied without a concurrent change
            do {
                flow = this.viewModel.state;
                current = flow.getValue();
            } while (!flow.compareAndSet(current, UiState.copy((UiState) current, null, shown, null, 5)));
        } else {
            this.viewModel.dismissNotice();
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        // create returns a new instance bound to the completion, and that instance's body runs
        // synchronously with Unit as its input.
        AnnouncementLoader coroutine = (AnnouncementLoader) create(coroutineScope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new AnnouncementLoader(this.promotionOnly, this.viewModel, this.tabState, completion);
    }

    public final boolean promotionOnly;
    public final StartupViewModel viewModel;
    public final MutableIntState tabState;
}
