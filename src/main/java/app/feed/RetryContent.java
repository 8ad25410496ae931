package app.feed;

import S3.Unit;

import f4.Function2;

import screens.FeedScreens;

/**
 * Restart lambda that replays the Retry screen when its scope recomposes.
 */
public final class RetryContent implements Function2 {
    public final int $$changed;

    public RetryContent(int changed) {
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        H.q_2 composer = (H.q_2) obj;
        ((Integer) obj2).intValue();
        // Bit 1 forces the replay to treat its arguments as changed.
        FeedScreens.Retry(H.d_2.W(this.$$changed | 1), composer);
        return Unit.INSTANCE;
    }
}
