package adapters;

import app.player.PlayerViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Bound references to the player view model's no-argument actions (PlayerScreenContent), one per
 * id: 11 toggleFavorite, 12 unlockPlayback, 13 onPlaybackStarted, 14 toggleChrome, 15 hideChrome,
 * 16 closeMenu, 17 toggleLock.
 */
public final class PlayerActionReference extends FunctionReferenceImpl implements Function0 {
    /**
     * Chooses the action invoke runs. Only 11 to 17 are handled; any other id throws
     * IllegalStateException on each call, not at construction.
     */
    public final int id;

    public PlayerActionReference(int arity, Object receiver, Class owner, String name, String sig, int flags, int id) {
        super(arity, receiver, owner, name, sig, flags);
        this.id = id;
    }

    @Override
    public final Object invoke() {
        // The bound receiver must be a PlayerViewModel, or this cast fails before the id is
        // checked.
        PlayerViewModel vm = (PlayerViewModel) this.receiver;
        switch (this.id) {
            case 11:
                vm.toggleFavorite();
                break;
            case 12:
                vm.unlockPlayback();
                break;
            case 13:
                vm.onPlaybackStarted();
                break;
            case 14:
                vm.toggleChrome();
                break;
            case 15:
                vm.hideChrome();
                break;
            case 16:
                vm.closeMenu();
                break;
            case 17:
                vm.toggleLock();
                break;
            default:
                throw new IllegalStateException("no player action " + this.id);
        }
        // Every action returns Unit.
        return Unit.INSTANCE;
    }
}
