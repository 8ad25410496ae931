package app.feed3;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine started when a new item begins loading: fetches its playback session and applies it
 * (updatePlaybackStateSuspend).
 */
public final class PlaybackStartJob extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * 0 before the step, 1 once updatePlaybackStateSuspend has been called; any other value throws
     * below.
     */
    public int label;
    public final int index;
    public final String videoId;
    public final MutableState fetcher;
    public final MutableState currentId;
    public final MutableState result;
    public final MutableState loading;
    public final MutableState playingId;
    public final MutableState completed;
    public final MutableState canSave;
    public final MutableState isDone;
    public final MutableState holder;
    public final MutableState error;

    public PlaybackStartJob(int index, String videoId, MutableState fetcher, MutableState currentId, MutableState result, MutableState loading, MutableState playingId, MutableState completed, MutableState canSave, MutableState isDone, MutableState holder, MutableState error, Continuation continuation) {
        super(2, continuation);
        this.index = index;
        this.videoId = videoId;
        this.fetcher = fetcher;
        this.currentId = currentId;
        this.result = result;
        this.loading = loading;
        this.playingId = playingId;
        this.completed = completed;
        this.canSave = canSave;
        this.isDone = isDone;
        this.holder = holder;
        this.error = error;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke builds a fresh instance with label 0 and runs it immediately.
        return ((PlaybackStartJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The states are shared references, so every run writes to the same MutableStates.
        return new PlaybackStartJob(this.index, this.videoId, this.fetcher, this.currentId, this.result, this.loading, this.playingId, this.completed, this.canSave, this.isDone, this.holder, this.error, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(obj);
                // Set before the call, so a resumption after suspending enters case 1.
                this.label = 1;
                // If the call suspends, the marker is passed up and the job resumes later in case
                // 1 with the call's outcome.
                if (UpdatePlaybackStateSuspendKt.updatePlaybackStateSuspend(this.index, this.videoId, this.fetcher, this.currentId, this.result, this.loading, this.playingId, this.completed, this.canSave, this.isDone, this.holder, this.error, this) == coroutineSingletons) {
                    return coroutineSingletons;
                }
                break;
            case 1:
                // A failure of updatePlaybackStateSuspend is rethrown here on resumption.
                ResultKt.throwOnFailure(obj);
                break;
            default:
                // Reached when resumed after finishing, or when resumed before invoke started it.
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
