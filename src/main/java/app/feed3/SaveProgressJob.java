package app.feed3;

import app.diagnostics.AppGraph;

import com.dramaswipe.app.data.model.VideoItem;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine that stores the position reached in the item the pager left (saveWatchProgress).
 */
public final class SaveProgressJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public int label;
    public final AppGraph graph;
    public final VideoItem video;
    /**
     * Position and duration are milliseconds, as saveWatchProgress names its parameters.
     */
    public final long position;
    public final long duration;

    public SaveProgressJob(AppGraph graph, VideoItem video, long position, long duration, Continuation continuation) {
        super(2, continuation);
        this.graph = graph;
        this.video = video;
        this.position = position;
        this.duration = duration;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke runs a fresh instance starting at label 0.
        return ((SaveProgressJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SaveProgressJob(this.graph, this.video, this.position, this.duration, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(obj);
                // Set before the call, so a resumption enters case 1 instead of saving twice.
                this.label = 1;
                // If saving suspends, the marker is passed up; otherwise the job completes in this
                // call.
                if (SaveWatchProgressKt.saveWatchProgress(this.graph, this.video, this.position, this.duration, this) == coroutineSingletons) {
                    return coroutineSingletons;
                }
                break;
            case 1:
                // A failed save is rethrown here, so the launching scope sees the error.
                ResultKt.throwOnFailure(obj);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
