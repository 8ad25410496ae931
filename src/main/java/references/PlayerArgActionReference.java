package references;

import app.player.AspectRatio;
import app.player.ControlKind;
import app.player.PlayerViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Bound references to the player view model's one-argument actions (PlayerScreenContent), one per
 * id: 22 selectTab, 23 setSpeed, 24 setRatio, 25 openMenu.
 */
public final class PlayerArgActionReference extends FunctionReferenceImpl implements Function1 {
    public final int id;

    /**
     * The id is not checked here. An unknown id fails only when the reference is invoked.
     */
    public PlayerArgActionReference(int arity, Object receiver, Class owner, String name, String sig, int flags, int id) {
        super(arity, receiver, owner, name, sig, flags);
        this.id = id;
    }

    @Override
    public final Object invoke(Object arg) {
        // The receiver must be a PlayerViewModel, otherwise the cast throws on every call.
        PlayerViewModel vm = (PlayerViewModel) this.receiver;
        switch (this.id) {
            case 22:
                // Number arguments are narrowed, so a fractional tab index is truncated.
                vm.selectTab(((Number) arg).intValue());
                break;
            case 23:
                vm.setSpeed(((Number) arg).floatValue());
                break;
            case 24:
                // Arguments of the wrong type throw ClassCastException before the view model is
                // called.
                vm.setRatio((AspectRatio) arg);
                break;
            case 25:
                vm.openMenu((ControlKind) arg);
                break;
            default:
                // Unknown ids throw instead of quietly doing nothing.
                throw new IllegalStateException("no player action " + this.id);
        }
        return Unit.INSTANCE;
    }
}
