package app.feed3;

import H.d0_2;

import app.storage.LocalStateEntity;

/**
 * Coroutine that sets nextLoadTime once, when the entity, visibility and video id are all present
 * and the schedule has not run yet.
 */
public final class LoadScheduleCoroutine extends Y3.i_2 implements f4.e_2 {
    public final d0_2 pageState;
    public final d0_2 isVisible;
    public final d0_2 videoId;
    public final d0_2 scheduled;
    public final d0_2 nextLoadTime;

    public LoadScheduleCoroutine(d0_2 pageState, d0_2 isVisible, d0_2 videoId, d0_2 scheduled, d0_2 nextLoadTime, W3.d_2 continuation) {
        super(2, continuation);
        this.pageState = pageState;
        this.isVisible = isVisible;
        this.videoId = videoId;
        this.scheduled = scheduled;
        this.nextLoadTime = nextLoadTime;
    }

    @Override
    public final Object l(Object obj) {
        Long l2;
        X3.a_2 coroutineSingleton = X3.a_2.COROUTINE_SUSPENDED;
        I4.d_2.L(obj);
        // The scheduled check makes this a one-shot; after it runs, later runs do nothing until
        // scheduled is reset.
        if (this.pageState.getValue() != null && ((Boolean) this.isVisible.getValue()).booleanValue() && this.videoId.getValue() != null && !((Boolean) this.scheduled.getValue()).booleanValue()) {
            LocalStateEntity it = (LocalStateEntity) this.pageState.getValue();
            Long l3 = null;
            // If there is no opened time, nextLoadTime is set to null, but the schedule is still
            // marked as done.
            if ((it != null ? it.memberOpenedAt : null) != null) {
                if (it != null) {
                    l2 = it.memberExpiresAt;
                } else {
                    l2 = null;
                }
                // Without an expiry, fall back to the opened time plus 86400.
                if (l2 != null) {
                    l3 = Long.valueOf(it.memberExpiresAt.longValue());
                } else {
                    // Without an expiry, the time is the opened time plus 86400; for example, an
                    // opened time of 1000 gives 87400.
                    l3 = Long.valueOf(it.memberOpenedAt.longValue() + 86400);
                }
            }
            this.nextLoadTime.setValue(l3);
            this.scheduled.setValue(true);
        }
        return S3.o_2.a;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        return ((LoadScheduleCoroutine) j((W3.d_2) obj2, (q4.z_2) obj)).l(S3.o_2.a);
    }

    @Override
    public final W3.d_2 j(W3.d_2 continuation, Object obj) {
        // Each call builds a fresh instance that shares the same state holders.
        return new LoadScheduleCoroutine(this.pageState, this.isVisible, this.videoId, this.scheduled, this.nextLoadTime, continuation);
    }
}
