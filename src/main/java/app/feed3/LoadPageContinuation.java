package app.feed3;

import com.dramaswipe.app.data.model.VideoItem;

/**
 * Saved state for a suspended loadVideoAt call; the fields hold locals that must survive between
 * resumptions.
 */
public final class LoadPageContinuation extends Y3.c_2 {
    public PlayerViewModel viewModel;
    public VideoItem item;
    public int index;
    public Object result;
    public int resultState;
    public final PlayerViewModel owner;

    public LoadPageContinuation(final PlayerViewModel owner, final Y3.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object l(final Object result) {
        this.result = result;
        // Setting the top bit marks this as a resumption, so loadVideoAt continues from its saved
        // state instead of starting over.
        this.resultState |= Integer.MIN_VALUE;
        return this.owner.loadVideoAt(0, this);
    }
}
