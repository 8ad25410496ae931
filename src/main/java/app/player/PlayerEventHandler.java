package app.player;

import androidx.lifecycle.ViewModelKt;
import f4.c_2;
import f4.f_2;
import g4.k_2;
import q4.B_2;
import s4.p_2;
import t4.W_2;
import v4.a_2;

/**
 * kind selects the handler: 0 is the playback tick on a PlayerViewModel, 1 forwards a value and 2
 * forwards a failure, both through the handler in an s4.i_2.
 */
public final class PlayerEventHandler extends g4.i_2 implements f_2 {
    public final int kind;

    public PlayerEventHandler(int kind, Object receiver, Class owner, String name, String sig, int flags, int handlerKind) {
        super(kind, flags, owner, receiver, name, sig);
        this.kind = handlerKind;
    }

    @Override
    public final Object e(Object p0, Object p1, Object p2) {
        switch (kind) {
            case 0: {
                long position = ((Number) p0).longValue();
                long duration = ((Number) p1).longValue();
                boolean playing = (Boolean) p2;
                PlayerViewModel vm = (PlayerViewModel) this.l;

                // Progress is saved at most once every five seconds.
                if (vm.recorded && System.currentTimeMillis() - vm.lastSaveMs >= 5000L) {
                    vm.lastSaveMs = System.currentTimeMillis();
                    B_2.s(ViewModelKt.getViewModelScope(vm), null, null,
                            new LoadPlayUrlCoroutine(vm, position, duration, null), 3);
                }

                W_2 flow;
                Object oldValue, newValue;
                // The read-copy-compare loop retries when another writer changed the state in
                // between, so concurrent updates to other fields are not lost.
                do {
                    flow = vm.mutableUiState;
                    oldValue = flow.getValue();
                    // Mask 130847 clears only bits 0x20, 0x40 and 0x80, so just playing,
                    // positionMs and durationMs change. The placeholder arguments for the other
                    // fields are ignored.
                    newValue = UiState.copy((UiState) oldValue, null, false, false, playing, position, duration,
                            0.0f, null, false, null, null, null, 0, null, 130847);
                } while (!flow.h(oldValue, newValue));

                return S3.o_2.a;
            }
            case 1: {
                Throwable e = (Throwable) p0;
                Object value = p1;
                W3.i_2 c = (W3.i_2) p2;
                S3.o_2 unit = S3.o_2.a;

                c_2 handler = ((s4.i_2) this.l).l;
                k_2.b(handler);
                a_2.a(handler, value, c);
                return unit;
            }
            default: {
                Throwable e = (Throwable) p0;
                Object failure = ((p_2) p1).a;
                W3.i_2 c = (W3.i_2) p2;
                S3.o_2 unit = S3.o_2.a;

                c_2 handler = ((s4.i_2) this.l).l;
                k_2.b(handler);

                // A value of type s4.o_2 is mapped to null before it is forwarded.
                Object exception = failure instanceof s4.o_2 ? null : failure;
                k_2.b(exception);
                a_2.a(handler, exception, c);
                return unit;
            }
        }
    }
}
