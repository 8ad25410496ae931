/*
 * Packs three unrelated three-argument callbacks into one Function3 class, choosing the behavior
 * by kind and acting on the receiver bound through FunctionReferenceImpl. Kind 0 reads the
 * arguments as position, duration and a playing flag. It launches SaveProgressCoroutine under a
 * five-second throttle and writes those three values into the PlayerViewModel's state. The other
 * kinds cast the receiver to a BufferedChannel and hand an element to its onUndeliveredElement
 * handler with the given context.
 */
package app.player;

import androidx.lifecycle.ViewModelKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.common.ComposeKit;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.internal.OnUndeliveredElementKt;

/**
 * kind selects the handler: 0 is the playback tick on a PlayerViewModel, 1 forwards a value and 2
 * forwards a failure, both through the handler in a BufferedChannel.
 */
public final class PlayerEventHandler extends kotlin.jvm.internal.FunctionReferenceImpl implements Function3 {
    public final int kind;

    /**
     * The first six arguments go unchanged to FunctionReferenceImpl. The receiver passed here is
     * what invoke later casts, so it must be a PlayerViewModel for kind 0 and a BufferedChannel
     * otherwise.
     */
    public PlayerEventHandler(int arity, Object receiver, Class owner, String name, String sig, int flags, int kind) {
        super(arity, receiver, owner, name, sig, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        switch (kind) {
            case 0: {
                // An argument of another type throws ClassCastException, and a null p2 throws when
                // it is unboxed.
                long position = ((Number) p0).longValue();
                long duration = ((Number) p1).longValue();
                boolean playing = (Boolean) p2;
                PlayerViewModel vm = (PlayerViewModel) this.receiver;

                // Progress is saved at most once every five seconds.
                if (vm.recorded && System.currentTimeMillis() - vm.lastSaveMs >= 5000L) {
                    // lastSaveMs is set before the launch, so ticks that arrive during the save do
                    // not start another one. With lastSaveMs at 10000, a tick at 14999 is skipped
                    // and one at 15000 saves. No save starts while recorded is false.
                    vm.lastSaveMs = System.currentTimeMillis();
                    BuildersKt.launch(ViewModelKt.getViewModelScope(vm), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            new SaveProgressCoroutine(vm, position, duration, null));
                }

                MutableStateFlow flow;
                Object oldValue, newValue;
                // If another writer replaces the state between the read and compareAndSet, the
                // copy is rebuilt from the newer value, so that writer's change survives.
                do {
                    flow = vm.mutableUiState;
                    oldValue = flow.getValue();
                    // Mask 130847 is 0x1FFFF minus 0xE0, so only the bits for playing, positionMs
                    // and durationMs are clear. Just those three fields take the new values, and
                    // the null and zero arguments are ignored.
                    newValue = UiState.copy((UiState) oldValue, null, false, false, playing, position, duration,
                            0.0f, null, false, null, null, null, 0, null, 130847);
                } while (!flow.compareAndSet(oldValue, newValue));

                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                Throwable e = (Throwable) p0;
                kotlin.coroutines.CoroutineContext context = (kotlin.coroutines.CoroutineContext) p2;

                Function1 handler = ((kotlinx.coroutines.channels.BufferedChannel) this.receiver).onUndeliveredElement;
                Intrinsics.checkNotNull(handler);
                OnUndeliveredElementKt.callUndeliveredElement(handler, p1, context);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                Throwable e = (Throwable) p0;
                Object failure = ComposeKit.channelResultGetOrNull(p1);
                kotlin.coroutines.CoroutineContext context = (kotlin.coroutines.CoroutineContext) p2;

                Function1 handler = ((kotlinx.coroutines.channels.BufferedChannel) this.receiver).onUndeliveredElement;
                Intrinsics.checkNotNull(handler);

                // A ChannelResult.Failed value is mapped to null before it is forwarded.
                Object exception = failure instanceof kotlinx.coroutines.channels.ChannelResult.Failed ? null : failure;
                // A null here, including one mapped from ChannelResult.Failed, makes this check
                // throw instead of calling the handler.
                Intrinsics.checkNotNull(exception);
                OnUndeliveredElementKt.callUndeliveredElement(handler, exception, context);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
