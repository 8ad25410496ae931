package app.player;

import D.j0_2;
import H.q_2;
import T.i_2;
import S3.o_2;
import androidx.compose.foundation.layout.d_2;
import app.pager.PagerScreen;
import app.theme.Dimens;
import f4.f_2;
import g4.k_2;

public final class PlayerContentSlot implements f_2 {
    public static final PlayerContentSlot INSTANCE = new PlayerContentSlot();

    /**
     * p0 is the inner layout scope, p1 the composer and p2 the change flags.
     */
    @Override
    public final Object e(Object p0, Object p1, Object p2) {
        j0_2 inner = (j0_2) p0;
        q_2 composer = (q_2) p1;
        int flags = ((Number) p2).intValue();
        k_2.e(inner, "it");
        // When the flags equal 16 under mask 0x11 and the composer check passes, L is called
        // instead of emitting the pager content again.
        if ((flags & 0x11) == 16 && composer.x()) {
            composer.L();
        } else {
            // The pager content is laid out with Dimens.Medium padding applied to the modifier.
            PagerScreen.Content(composer, d_2.e(i_2.a, Dimens.Medium));
        }
        return o_2.a;
    }
}
