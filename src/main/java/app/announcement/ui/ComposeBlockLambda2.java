package app.announcement.ui;

import D.p0;

import H.o0_2;

import app.common.ComposeKit;
import app.theme.CardColors;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * Multipurpose Composable lambda; kind decides whether payload is a click callback, a list, card
 * colors or a composable.
 */
public final class ComposeBlockLambda2 implements Function3 {
    public final int kind;
    public final Object payload;

    public ComposeBlockLambda2(int kind, Object obj) {
        this.kind = kind;
        this.payload = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0: {
                T.l_2 modifier = (T.l_2) obj;
                H.q_2 composer = (H.q_2) obj2;
                ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(modifier, "$this$composed");
                composer.Q(-1282453975);
                composer.Q(49397225);
                // The interaction source is created once and remembered, so press state survives
                // recomposition.
                Object state = composer.G();
                if (state == H.m_2.a) {
                    state = new r.j_2();
                    composer.a0(state);
                }
                r.j_2 interactionSource = (r.j_2) state;
                composer.p(false);
                // The payload must be a Function0; it is run on every click.
                T.l_2 clickableModifier = androidx.compose.foundation.a_2.d(modifier, interactionSource, null, false,
                        (Function0) this.payload, 28);
                composer.p(false);
                return clickableModifier;
            }
            case 1: {
                u.h_2 itemScope = (u.h_2) obj;
                H.q_2 composer = (H.q_2) obj2;
                int changed = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(itemScope, "$this$item");
                if ((changed & 0x11) == 16 && composer.x()) {
                    composer.L();
                } else {
                    ComposeKit.ItemColumn((List) this.payload, composer, 0);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                t.d_2 itemScope = (t.d_2) obj;
                H.q_2 composer = (H.q_2) obj2;
                int changed = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(itemScope, "$this$item");
                if ((changed & 0x11) == 16 && composer.x()) {
                    composer.L();
                } else {
                    // Kind 2: an empty-state message with vertical padding of 64, centred in the
                    // box and drawn in the muted text color.
                    T.l_2 modifier = androidx.compose.foundation.layout.a_2.i(androidx.compose.foundation.layout.d_2.a,
                            0.0F, 64, 1);
                    q0.C_2 measurePolicy = s.n_2.e(T.a_2.o, false);
                    int compositeKeyHash = composer.P_3;
                    o0_2 localMap = composer.m();
                    T.l_2 materialized = T.m_2.d(composer, modifier);
                    s0.j_2.i.getClass();
                    s0.n_2 constructor = s0.i_2.b;
                    composer.U();
                    if (composer.O) {
                        composer.l(constructor);
                    } else {
                        composer.d0();
                    }
                    H.d_2.T(composer, s0.i_2.e, measurePolicy);
                    H.d_2.T(composer, s0.i_2.d, localMap);
                    s0.h_2 setKeyHash = s0.i_2.f;
                    if (composer.O || !Intrinsics.areEqual(composer.G(), compositeKeyHash)) {
                        A.k_2.s(compositeKeyHash, composer, compositeKeyHash, setKeyHash);
                    }
                    H.d_2.T(composer, s0.i_2.c, materialized);
                    CardColors cardColors = (CardColors) this.payload;
                    p0.b(ComposeKit.stringResource(2131493038, composer), null, cardColors.mutedText, 0L, null, null,
                            null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
                    composer.p(true);
                }
                return Unit.INSTANCE;
            }
            default: {
                m.k_2 visibilityScope = (m.k_2) obj;
                H.q_2 composer = (H.q_2) obj2;
                ((Number) obj3).intValue();
                // Default kind: hands composition over to the wrapped composable, passing no
                // changed bits.
                Intrinsics.checkNotNullParameter(visibilityScope, "$this$AnimatedVisibility");
                // A value of 0 tells the callee that no arguments are known to be stable, so it
                // does not skip.
                Integer integer = 0;
                ((P.b_2) this.payload).g(composer, integer);
                return Unit.INSTANCE;
            }
        }
    }
}
