package app.feed;

import D.p0;
import D.q0_2;
import D.r0_2;

import H.o0_2;

import S3.Unit;

import androidx.compose.foundation.layout.FillElement;

import com.dramaswipe.app.data.model.Promotion;

import components.HomeComponents;

import f4.Function4;

import g4.Intrinsics;

import java.util.List;

/**
 * Pager page showing one promotion banner with its title overlaid in a box layout.
 */
public final class PromotionPagerContent implements Function4 {
    public final List $promotions;
    public final float $spacing;

    public PromotionPagerContent(List promotions, float spacing) {
        this.$promotions = promotions;
        this.$spacing = spacing;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        w.PagerScope pagerScope = (w.PagerScope) obj;
        int page = ((Number) obj2).intValue();
        H.q_2 composer = (H.q_2) obj3;
        ((Number) obj4).intValue();
        Intrinsics.e(pagerScope, "$this$HorizontalPager");
        FillElement fillElement = androidx.compose.foundation.layout.d_2.a;
        q0.C_2 measurePolicy = s.n_2.e(T.a_2.k, false);
        int currentKeyHash = composer.P_3;
        o0_2 compositionLocals = composer.m();
        T.Modifier materialized = T.m_2.d(composer, fillElement);
        s0.j_2.i.getClass();
        s0.n_2 constructor = s0.i_2.b;
        // Opens the node group that the later p(true) closes; inserting creates the node,
        // otherwise the existing one is reused.
        composer.U();
        if (composer.O) {
            composer.l(constructor);
        } else {
            composer.d0();
        }
        H.d_2.T(composer, s0.i_2.e, measurePolicy);
        H.d_2.T(composer, s0.i_2.d, compositionLocals);
        s0.h_2 keyHashSetter = s0.i_2.f;
        // The key hash is written only on insertion or when it differs from the stored value.
        if (composer.O || !Intrinsics.a(composer.G(), currentKeyHash)) {
            A.k_2.s(currentKeyHash, composer, currentKeyHash, keyHashSetter);
        }
        H.d_2.T(composer, s0.i_2.c, materialized);
        androidx.compose.foundation.layout.b_2 boxScope = androidx.compose.foundation.layout.b_2.a;
        List promotions = this.$promotions;
        // page indexes promotions directly, so the pager page count must not exceed the list size.
        HomeComponents.PromotionBanner((Promotion) promotions.get(page), androidx.compose.foundation.layout.a_2.b(fillElement, this.$spacing), null, composer, 0, 4);
        String title = ((Promotion) promotions.get(page)).getTitle();
        long textColor = a0.t_2.c;
        A0.F_2 textStyle = ((q0_2) composer.k(r0_2.a)).h;
        // Title is aligned inside the box with 8 of padding and a 60% translucent background.
        T.Modifier aligned = boxScope.a(T.a_2.q);
        float padding = 8;
        p0.b(title,
                androidx.compose.foundation.layout.a_2.h(androidx.compose.foundation.a_2.b(a.a_2.i(androidx.compose.foundation.layout.a_2.g(aligned,
                padding), y.e_2.a(padding)), a0.t_2.b(0.6F, a0.t_2.b), a0.o_2.a_3), padding, 4), textColor, 0L, null, null, null, 0L, null,
                null, 0L, 0, false, 0, 0, null, textStyle, composer, 384, 0, 65528);
        // Closes the node group opened above; a mismatch corrupts the slot table.
        composer.p(true);
        return Unit.INSTANCE;
    }
}
