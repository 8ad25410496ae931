package app.announcement.ui;

import D.TextKt;
import D.Typography;
import D.TypographyKt;

import H.ComposerImpl;
import H.Y_2;
import H.o0_2;

import L0.Dp;

import T.Modifier;

import a0.Color;
import a0.SolidColor;

import android.content.res.Configuration;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.BorderModifierNodeElement;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.semantics.ClearAndSetSemanticsElement;

import f4.Function0;
import f4.Function1;
import f4.Function2;
import f4.Function3;

import g4.Intrinsics;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.layout.K_2;
import app.layout.L_2;
import app.layout.M_2;

import s3.CardColors;
import s3.Dimens;

import y.RoundedCornerShape;
import y.RoundedCornerShapeKt;

import S3.Unit;

/**
 * Body of the announcement dialog. The dialog calls it with the composer and a changed mask, and
 * it emits a column holding an optional image or icon, the title, the body, the rating segments
 * and a row of buttons.
 */
public final class ReleaseCard implements Function2 {
    public final CardColors colors;
    public final Function3 icon;
    public final String imageUrl;
    public final String title;
    public final String body;
    public final Integer rating;
    public final int ratingMax;
    public final String actionLabel;
    public final String secondaryLabel;
    public final Function0 secondaryAction;
    public final boolean actionEnabled;
    public final Function0 action;

    public ReleaseCard(CardColors colors, Function3 icon, String imageUrl, String title, String body, Integer rating,
            int ratingMax, String actionLabel, String secondaryLabel, Function0 secondaryAction, boolean actionEnabled,
            Function0 action) {
        this.colors = colors;
        this.icon = icon;
        this.imageUrl = imageUrl;
        this.title = title;
        this.body = body;
        this.rating = rating;
        this.ratingMax = ratingMax;
        this.actionLabel = actionLabel;
        this.secondaryLabel = secondaryLabel;
        this.secondaryAction = secondaryAction;
        this.actionEnabled = actionEnabled;
        this.action = action;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        ComposerImpl composer = (ComposerImpl) composerObject;
        // The low two bits equal to 2 mean no input changed. Only then, and only while the
        // composer is skipping, is the whole column reused unchanged.
        if ((((Number) changedObject).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            float radius = Dimens.radius;
            RoundedCornerShape shape = RoundedCornerShapeKt.RoundedCornerShape(radius);
            // Card width is the screen width minus margins, capped at maxWidth.
            float screenWidth = (float) ((Configuration) composer.consume(AndroidCompositionLocals_androidKt.LocalConfiguration)).screenWidthDp - 40;
            Dp availableWidth = new Dp(screenWidth);
            float maxWidth = CardComponents.maxWidth;
            Dp maxWidthDp = new Dp(maxWidth);
            // The width is the smaller of the available width and maxWidth. With maxWidth 350, a
            // 360 dp screen width gives a 350 dp card, while a 300 dp screen width gives 300.
            Dp cardWidth = availableWidth.compareTo(maxWidthDp) > 0 ? maxWidthDp : availableWidth;
            T.i_2 companion = T.i_2.a;
            Modifier clipped = a.a_2.i(SizeKt.g(cardWidth.value), shape);
            Color[] gradientColors = new Color[2];
            CardColors colors = this.colors;
            long backgroundStart = colors.backgroundStart;
            gradientColors[0] = new Color(backgroundStart);
            gradientColors[1] = new Color(colors.backgroundEnd);
            List gradient = T3.n_2.f0(gradientColors);
            long gradientStartOffset = a.a_2.b(0.0F, 0.0F);
            // An end offset with an infinite y stretches the vertical gradient down to the bottom
            // edge of whatever height the card measures to.
            long gradientEndOffset = a.a_2.b(0.0F, Float.POSITIVE_INFINITY);
            Modifier background = BackgroundKt.a(clipped, new a0.B_2(gradient, gradientStartOffset, gradientEndOffset, 0));
            SolidColor border = new SolidColor(colors.borderColor);
            Modifier scrollable = f3.a_2.Q(background.then(new BorderModifierNodeElement(1, border, shape)), f3.a_2.E(composer));
            float padding = 20;
            Modifier padded = PaddingKt.j(scrollable, padding, 24, padding, padding);
            T.b_2 centerHorizontally = T.a_2.w;
            s.v_2 columnPolicy = s.t_2.a(s.i_2.b, centerHorizontally, composer, 48);
            int keyHash = composer.compoundKeyHash;
            o0_2 localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = T.m_2.d(composer, padded);
            s0.j_2.i.getClass();
            s0.n_2 nodeConstructor = s0.i_2.b;
            // Node emission pattern: create the node on first insertion, otherwise reuse it. The
            // setters must run in order, as measure policy, locals, key hash and modifier.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            s0.h_2 setMeasurePolicy = s0.i_2.e;
            H.d_2.T(composer, setMeasurePolicy, columnPolicy);
            s0.h_2 setLocalMap = s0.i_2.d;
            H.d_2.T(composer, setLocalMap, localMap);
            s0.h_2 setKeyHash = s0.i_2.f;
            // The key hash is written only when inserting or when the remembered hash differs.
            // This avoids touching the node on every recomposition.
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                A.k_2.s(keyHash, composer, keyHash, setKeyHash);
            }
            s0.h_2 setModifier = s0.i_2.c;
            H.d_2.T(composer, setModifier, materialized);
            s.w_2 columnScope = s.w_2.a;
            // Each optional section sits in its own replace group with a fixed key. Showing or
            // hiding one section therefore does not shift the slots of the sections after it.
            composer.startReplaceGroup(-838693905);
            Function3 icon = this.icon;
            // The image is shown only when no icon is given, and the URL must be non-null and pass
            // the o4.e_2.l0 check. The 16 dp spacer is emitted only together with the image.
            if (icon == null) {
                String imageUrl = this.imageUrl;
                if (imageUrl != null && !o4.e_2.l0(imageUrl)) {
                    q0.F_2 contentScale = q0.i_2.c;
                    T2.z_2.b(imageUrl, null,
                            a.a_2.i(SizeKt.c(SizeKt.a, 0.0F, 220, 1), RoundedCornerShapeKt.RoundedCornerShape(radius)),
                            contentScale, composer, 1572912);
                    f3.a_2.e(composer, SizeKt.b(companion, 16));
                }
            }
            composer.end(false);
            composer.startReplaceGroup(-838677713);
            String title = this.title;
            // An empty title emits no text but still opens and closes its group, which keeps the
            // group structure stable.
            if (title.length() > 0) {
                long titleColor = Color.c;
                A0.F_2 titleStyle = A0.F_2.a(((Typography) composer.consume(TypographyKt.LocalTypography)).g, 0L, E0.l_2.n, null, 0L, 0L, null, null, 16777211);
                TextKt.b(title, null, titleColor, 0L, null, null, null, 0L, null, new K0.f_2(3), 0L, 0, false, 0, 0, null, titleStyle, composer, 384,
                        0, 65018);
            }
            composer.end(false);
            CardColors cardColors = this.colors;
            // A custom icon replaces the body text completely. When an icon is present, body is
            // never shown.
            if (icon != null) {
                composer.startReplaceGroup(-228873811);
                f3.a_2.e(composer, SizeKt.b(companion, padding));
                icon.invoke(columnScope, composer, 6);
                composer.end(false);
            } else {
                String body = this.body;
                if (body.length() > 0) {
                    composer.startReplaceGroup(-228749439);
                    f3.a_2.e(composer, SizeKt.b(companion, padding));
                    long bodyColor = cardColors.subtitleColor;
                    A0.F_2 bodyStyle = ((Typography) composer.consume(TypographyKt.LocalTypography)).j;
                    TextKt.b(body, SizeKt.a, bodyColor, 0L, null, null, null, 0L, null, new K0.f_2(3),
                            0L, 0, false, 0, 0, null, bodyStyle, composer, 48, 0, 65016);
                    composer.end(false);
                } else {
                    composer.startReplaceGroup(-228407323);
                    composer.end(false);
                }
            }
            composer.startReplaceGroup(-838650553);
            T.c_2 centerVertically = T.a_2.t;
            Y_2 empty = H.m_2.a;
            Integer rating = this.rating;
            if (rating != null) {
                Object[] formatArgs = new Object[2];
                // total is clamped to 1..100 and filled to 0..total. For example, ratingMax 0 with
                // rating 5 gives total 1 and filled 1, and rating -2 gives filled 0.
                int total = f3.e_2.n(ratingMax, 1, 100);
                int filled = f3.e_2.n(rating, 0, total);
                f3.a_2.e(composer, SizeKt.b(companion, 16));
                formatArgs[0] = filled;
                formatArgs[1] = total;
                String description = h1.j_2.I(2131492998, formatArgs, composer);
                s.f_2 spacing = s.i_2.g(8);
                Modifier fillWidth = SizeKt.a;
                composer.startReplaceGroup(-838636594);
                // The semantics lambda is rebuilt only when the description text or either count
                // changes, and is otherwise taken from the remembered slot.
                boolean changed = composer.changed(description) | composer.changed(filled) | composer.changed(total);
                Object remembered = composer.rememberedValue();
                if (changed || remembered == empty) {
                    remembered = new FavoriteEntry(description, filled, total);
                    composer.updateRememberedValue(remembered);
                }
                Function1 semantics = (Function1) remembered;
                composer.end(false);
                AtomicInteger lastIdentifier = y0.k_2.a;
                // Clearing the children's semantics lets the whole segment row be read out as the
                // single formatted description instead of one item per segment.
                Modifier segmentsModifier = fillWidth.then(new ClearAndSetSemanticsElement(semantics));
                L_2 rowPolicy = K_2.a(spacing, centerVertically, composer, 6);
                int rowKeyHash = composer.compoundKeyHash;
                o0_2 rowLocalMap = composer.getCurrentCompositionLocalMap();
                Modifier rowModifier = T.m_2.d(composer, segmentsModifier);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(nodeConstructor);
                } else {
                    composer.useNode();
                }
                H.d_2.T(composer, setMeasurePolicy, rowPolicy);
                H.d_2.T(composer, setLocalMap, rowLocalMap);
                if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), rowKeyHash)) {
                    A.k_2.s(rowKeyHash, composer, rowKeyHash, setKeyHash);
                }
                H.d_2.T(composer, setModifier, rowModifier);
                composer.startReplaceGroup(1155434385);
                // One segment per step, the first "filled" ones highlighted.
                for (int i = 0; i < total; i++) {
                    Modifier segment = a.a_2.i(SizeKt.b(M_2.a(), 4), RoundedCornerShapeKt.RoundedCornerShape(2));
                    long segmentColor;
                    if (i < filled) {
                        segmentColor = cardColors.gradientStart;
                    } else {
                        segmentColor = cardColors.ratingEmpty;
                    }
                    s.n_2.a(BackgroundKt.b(segment, segmentColor, a0.o_2.a_3), composer, 0);
                }
                composer.end(false);
                composer.end(true);
            }
            composer.end(false);
            composer.startReplaceGroup(-838619492);
            String actionLabel = this.actionLabel;
            // The button row exists only with a primary label. A secondary label without a primary
            // one is never shown.
            if (actionLabel != null) {
                f3.a_2.e(composer, SizeKt.b(companion, 28));
                L_2 buttonsPolicy = K_2.a(s.i_2.g(12), centerVertically, composer, 6);
                int buttonsKeyHash = composer.compoundKeyHash;
                o0_2 buttonsLocalMap = composer.getCurrentCompositionLocalMap();
                Modifier buttonsModifier = T.m_2.d(composer, companion);
                s0.j_2.i.getClass();
                s0.n_2 buttonsConstructor = s0.i_2.b;
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(buttonsConstructor);
                } else {
                    composer.useNode();
                }
                H.d_2.T(composer, s0.i_2.e, buttonsPolicy);
                H.d_2.T(composer, s0.i_2.d, buttonsLocalMap);
                s0.h_2 buttonsKeyHashSetter = s0.i_2.f;
                if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), buttonsKeyHash)) {
                    A.k_2.s(buttonsKeyHash, composer, buttonsKeyHash, buttonsKeyHashSetter);
                }
                H.d_2.T(composer, s0.i_2.c, buttonsModifier);
                composer.startReplaceGroup(1155449106);
                String secondaryLabel = this.secondaryLabel;
                if (secondaryLabel != null) {
                    Modifier secondaryModifier = M_2.a();
                    composer.startReplaceGroup(1155452649);
                    Function0 secondaryAction = this.secondaryAction;
                    boolean secondaryChanged = composer.changed(secondaryAction);
                    Object rememberedSecondary = composer.rememberedValue();
                    // The click wrapper is remembered and replaced only when the callback instance
                    // changes, so the button sees a stable lambda across recompositions.
                    if (secondaryChanged || rememberedSecondary == empty) {
                        rememberedSecondary = new ActionCallbackWrapper(secondaryAction, 1);
                        composer.updateRememberedValue(rememberedSecondary);
                    }
                    Function0 onSecondaryClick = (Function0) rememberedSecondary;
                    composer.end(false);
                    CardComponents.SecondaryButton(secondaryLabel, cardColors, secondaryModifier, onSecondaryClick, composer, 0);
                }
                composer.end(false);
                Modifier primaryModifier = M_2.a();
                composer.startReplaceGroup(1155459091);
                Function0 action = this.action;
                boolean actionChanged = composer.changed(action);
                Object rememberedAction = composer.rememberedValue();
                if (actionChanged || rememberedAction == empty) {
                    rememberedAction = new ActionCallbackWrapper(action, 2);
                    composer.updateRememberedValue(rememberedAction);
                }
                Function0 onPrimaryClick = (Function0) rememberedAction;
                composer.end(false);
                CardComponents.PrimaryButton(actionLabel, cardColors, primaryModifier, actionEnabled, onPrimaryClick, composer, 0);
                composer.end(true);
            }
            composer.end(false);
            composer.end(true);
        }
        return Unit.INSTANCE;
    }
}
