package app.feed;

import H.V0_2;

import S3.Unit;

import androidx.compose.foundation.layout.FillElement;

import components.HomeComponents;

import f4.Function1;
import f4.Function3;

import g4.Intrinsics;

import theme.AppColors;
import theme.Dimens;

import java.util.ArrayList;
import java.util.List;

/**
 * Content of the pull-to-refresh box: a full-size lazy list whose builder is remembered across
 * recompositions.
 */
public final class PullRefreshContent implements Function3 {
    public final t.A_2 $state;
    public final ArrayList $carouselItems;
    public final ArrayList $rowItems;
    public final List $gridItems;
    public final AppColors $colors;
    public final V0_2 $theme;

    public PullRefreshContent(t.A_2 state, ArrayList carouselItems, ArrayList rowItems, List gridItems, AppColors colors, V0_2 theme) {
        this.$state = state;
        this.$carouselItems = carouselItems;
        this.$rowItems = rowItems;
        this.$gridItems = gridItems;
        this.$colors = colors;
        this.$theme = theme;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        s.r_2 boxScope = (s.r_2) obj;
        H.q_2 composer = (H.q_2) obj2;
        int changed = ((Number) obj3).intValue();
        Intrinsics.e(boxScope, "$this$PullToRefreshBox");
        // Skips work when no inputs changed and the composer allows skipping.
        if ((changed & 17) == 16 && composer.x()) {
            composer.L();
        } else {
            float horizontal = Dimens.contentPadding;
            // Vertical padding 12 above and below; horizontal padding comes from the theme
            // dimension.
            float vertical = 12;
            app.layout.G_2 contentPadding = new app.layout.G_2(horizontal, vertical, horizontal, vertical);
            s.d_2 defaultArrangement = s.i_2.a;
            s.f_2 arrangement = s.i_2.g(Dimens.itemSpacing);
            FillElement fillElement = androidx.compose.foundation.layout.d_2.b;
            composer.Q(825803992);
            ArrayList carouselItems = this.$carouselItems;
            boolean carouselChanged = composer.h(carouselItems);
            ArrayList rowItems = this.$rowItems;
            // Lists are compared by identity, so mutating a list in place will not rebuild the
            // builder.
            boolean itemsChanged = carouselChanged | composer.h(rowItems) | composer.h(this.$gridItems);
            AppColors colors = this.$colors;
            boolean anyChanged = itemsChanged | composer.f(colors);
            Object content = composer.G();
            if (anyChanged || content == H.m_2.a) {
                content = new LazyFeedContent(carouselItems, rowItems, this.$gridItems, this.$theme, colors);
                composer.a0(content);
            }
            Function1 listContent = (Function1) content;
            composer.p(false);
            // The flag values tell LazyColumn which parameters are defaulted and which are stable.
            HomeComponents.LazyColumn(fillElement, this.$state, contentPadding, false, arrangement, null, null, false, listContent, composer, 24966, 232);
        }
        return Unit.INSTANCE;
    }
}
