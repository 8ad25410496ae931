package app.announcement.ui;

import androidx.compose.ui.res.StringResources_androidKt;
import D.p0;
import D.q0_2;
import D.r0_2;

import H.V0_2;
import H.o0_2;

import android.content.Context;

import androidx.compose.foundation.layout.FillElement;

import app.common.ComposeKit;
import app.feed.TabFeed;
import app.screens.FeedScreens;
import app.startup.NavigationAction;
import app.theme.CardColors;
import app.theme.Dimens;

import com.dramaswipe.app.data.model.Promotion;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * Composable body shared by several call sites; kind selects the layout and fixes the types of
 * data and extra.
 */
public final class ComposeContentLambda implements Function3 {
    public final int kind;
    public final Object data;
    public final Object extra;

    public ComposeContentLambda(Object obj, int kind, Object obj2) {
        this.kind = kind;
        this.data = obj;
        this.extra = obj2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0: {
                s.w_2 columnScope = (s.w_2) obj;
                H.q_2 composer = (H.q_2) obj2;
                int changed = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(columnScope, "$this$MessageDialog");
                // A changed mask of 0x11 equal to 16 means nothing changed, so the group is
                // skipped while the composer allows skipping.
                if ((changed & 0x11) == 16 && composer.x()) {
                    composer.L();
                } else {
                    composer.Q(-1392293776);
                    Context context = (Context) this.extra;
                    boolean contextChanged = composer.h(context);
                    Object remembered = composer.G();
                    // The NavigationAction is rebuilt only when the context changes, so the link
                    // handler stays stable across recompositions.
                    if (contextChanged || remembered == H.m_2.a) {
                        remembered = new NavigationAction(context, 2);
                        composer.a0(remembered);
                    }
                    Function1 function1 = (Function1) remembered;
                    composer.p(false);
                    AnnouncementComposables.renderAnnouncementBlocks((List) this.data, function1, null, composer, 0, 4);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                u.h_2 itemScope = (u.h_2) obj;
                H.q_2 composer = (H.q_2) obj2;
                int changed = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(itemScope, "$this$item");
                if ((changed & 0x11) == 16 && composer.x()) {
                    composer.L();
                } else {
                    // Kind 1: a box of height 180 holds either the feed placeholder or its
                    // content.
                    T.l_2 modifier = androidx.compose.foundation.layout.d_2.b(androidx.compose.foundation.layout.d_2.a,
                            180);
                    q0.C_2 measurePolicy = s.n_2.e(T.a_2.k, false);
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
                    // The key hash is written only on first insert or when it differs from the
                    // stored one, which avoids redundant node updates.
                    if (composer.O || !Intrinsics.areEqual(composer.G(), compositeKeyHash)) {
                        A.k_2.s(compositeKeyHash, composer, compositeKeyHash, setKeyHash);
                    }
                    H.d_2.T(composer, s0.i_2.c, materialized);
                    TabFeed tabFeed = (TabFeed) this.data;
                    // While loading, only the placeholder is shown, and items are not read.
                    if (tabFeed.loading) {
                        composer.Q(417338443);
                        FeedScreens.Placeholder(0, composer);
                    } else {
                        composer.Q(417339235);
                        FeedScreens.Content(tabFeed.items, true, (Function0) this.extra, composer, 48);
                    }
                    // The first call closes the branch group opened above; the second closes the
                    // box node.
                    composer.p(false);
                    composer.p(true);
                }
                return Unit.INSTANCE;
            }
            // Kind 2: promotion card, a column of a 40-square image and a title of up to 2 lines,
            // then a gradient banner with a label.
            case 2: {
                s.w_2 columnScope = (s.w_2) obj;
                H.q_2 composer = (H.q_2) obj2;
                int changed = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(columnScope, "$this$Card");
                if ((changed & 0x11) == 16 && composer.x()) {
                    composer.L();
                } else {
                    T.i_2 companion = T.i_2.a;
                    FillElement fillMaxWidth = androidx.compose.foundation.layout.d_2.a;
                    float padding = 12;
                    T.l_2 paddedModifier = androidx.compose.foundation.layout.a_2.g(fillMaxWidth, padding);
                    T.b_2 alignment = T.a_2.w;
                    float spacing = 8;
                    // Children are spaced 8 apart inside 12 of padding on all sides.
                    s.v_2 columnPolicy = s.t_2.a(s.i_2.g(spacing), alignment, composer, 54);
                    int compositeKeyHash = composer.P_3;
                    o0_2 localMap = composer.m();
                    T.l_2 materialized = T.m_2.d(composer, paddedModifier);
                    s0.j_2.i.getClass();
                    s0.n_2 constructor = s0.i_2.b;
                    composer.U();
                    if (composer.O) {
                        composer.l(constructor);
                    } else {
                        composer.d0();
                    }
                    H.d_2.T(composer, s0.i_2.e, columnPolicy);
                    H.d_2.T(composer, s0.i_2.d, localMap);
                    s0.h_2 setKeyHash = s0.i_2.f;
                    if (composer.O || !Intrinsics.areEqual(composer.G(), compositeKeyHash)) {
                        A.k_2.s(compositeKeyHash, composer, compositeKeyHash, setKeyHash);
                    }
                    H.d_2.T(composer, s0.i_2.c, materialized);
                    Promotion promotion = (Promotion) this.extra;
                    String image = promotion.getImage();
                    q0.F_2 contentScale = q0.i_2.b;
                    T.l_2 sizedModifier = androidx.compose.foundation.layout.d_2.e(companion, 40);
                    float cornerRadius = Dimens.cornerRadius;
                    T.l_2 imageModifier = a.a_2.i(sizedModifier, y.e_2.a(cornerRadius));
                    a0.t_2[] gradientColors = new a0.t_2[2];
                    CardColors cardColors = (CardColors) this.data;
                    R1.b_2 backgroundShape = a0.o_2.a_3;
                    T2.z_2.b(image, null, androidx.compose.foundation.a_2.b(imageModifier, cardColors.imageBackground,
                            backgroundShape), contentScale, composer, 1572912);
                    String title = promotion.getTitle();
                    A0.F_2 titleStyle = ((q0_2) composer.k(r0_2.a)).h;
                    K0.f_2 titleAlign = new K0.f_2(3);
                    p0.b(title, fillMaxWidth, cardColors.titleText, 0L, null, null, null, 0L, null, titleAlign, 0L, 2,
                            false, 2, 0, null, titleStyle, composer, 48, 3120, 54776);
                    // This closes the column before the banner, so the banner is a sibling of the
                    // column rather than a child of it.
                    composer.p(true);
                    // The banner gets padding on the left, right and bottom only, with no top
                    // padding, since the column's spacing already separates it.
                    T.l_2 bannerModifier = a.a_2.i(androidx.compose.foundation.layout.a_2.k(companion, padding, 0.0F,
                            padding, padding, 2).e(fillMaxWidth), y.e_2.a(cornerRadius));
                    gradientColors[0] = new a0.t_2(cardColors.gradientStart);
                    gradientColors[1] = new a0.t_2(cardColors.gradientEnd);
                    Iterable iterable = T3.n_2.f0(gradientColors);
                    ArrayList list = new ArrayList<>(T3.o_2.l0(iterable));
                    // Each gradient color is faded and blended over the card background.
                    for (a0.t_2 color : (Iterable<a0.t_2>) iterable) {
                        // Each color is set to 0.75 alpha and then composited over the card
                        // background, giving an opaque color; for example half-strength red over
                        // white becomes a light red.
                        long blended = a0.o_2.j(a0.t_2.b(0.75F, color.a_3), cardColors.background);
                        list.add(new a0.t_2(blended));
                    }
                    T.l_2 gradientModifier = androidx.compose.foundation.layout.a_2.i(
                            androidx.compose.foundation.a_2.a(bannerModifier, R1.b_2.s(list)), 0.0F, spacing, 1);
                    q0.C_2 boxPolicy = s.n_2.e(T.a_2.o, false);
                    int boxKeyHash = composer.P_3;
                    o0_2 boxLocalMap = composer.m();
                    T.l_2 boxMaterialized = T.m_2.d(composer, gradientModifier);
                    s0.j_2.i.getClass();
                    s0.n_2 boxConstructor = s0.i_2.b;
                    composer.U();
                    if (composer.O) {
                        composer.l(boxConstructor);
                    } else {
                        composer.d0();
                    }
                    H.d_2.T(composer, s0.i_2.e, boxPolicy);
                    H.d_2.T(composer, s0.i_2.d, boxLocalMap);
                    s0.h_2 boxSetKeyHash = s0.i_2.f;
                    if (composer.O || !Intrinsics.areEqual(composer.G(), boxKeyHash)) {
                        A.k_2.s(boxKeyHash, composer, boxKeyHash, boxSetKeyHash);
                    }
                    H.d_2.T(composer, s0.i_2.c, boxMaterialized);
                    String label = StringResources_androidKt.stringResource(2131493039, composer, 0);
                    A0.F_2 labelStyle = ((q0_2) composer.k(r0_2.a)).m;
                    p0.b(label, null, ((D.q_2) composer.k(D.s_2.a)).b, 0L, null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, labelStyle, composer, 0, 0, 65530);
                    composer.p(true);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                t.d_2 itemScope = (t.d_2) obj;
                H.q_2 composer = (H.q_2) obj2;
                int changed = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(itemScope, "$this$item");
                if ((changed & 0x11) == 16 && composer.x()) {
                    composer.L();
                } else {
                    // Kinds 3 and default read visibility from the State at composition time, so
                    // any change recomposes just this item.
                    boolean visible = (Boolean) ((V0_2) this.extra).getValue();
                    ComposeKit.ItemStrip((ArrayList) this.data, visible, 0.0F, composer, 0, 4);
                }
                return Unit.INSTANCE;
            }
            default: {
                t.d_2 itemScope = (t.d_2) obj;
                H.q_2 composer = (H.q_2) obj2;
                int changed = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(itemScope, "$this$item");
                if ((changed & 0x11) == 16 && composer.x()) {
                    composer.L();
                } else {
                    boolean visible = (Boolean) ((V0_2) this.extra).getValue();
                    // The default kind differs from kind 3 only by item spacing 4.5 and its flag
                    // arguments.
                    ComposeKit.ItemStrip((List) this.data, visible, 4.5F, composer, 384, 0);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
