package app.announcement.ui;

import D.TextKt;
import D.Typography;
import D.TypographyKt;

import H.ComposerImpl;
import H.o0_2;
import H.u0;

import T.Modifier;

import a0.Color;
import a0.SolidColor;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.BorderModifierNodeElement;
import androidx.compose.foundation.layout.SizeKt;

import f4.Function0;
import f4.Function1;
import f4.Function3;

import g4.Intrinsics;

import s3.CardColors;
import s3.Dimens;
import s3.LocalCardColors;

import y.RoundedCornerShape;
import y.RoundedCornerShapeKt;

/**
 * Shared composables for the announcement dialog and its buttons. maxWidth caps the card width in
 * dp.
 */
public abstract class CardComponents {
    public static final float maxWidth = 350;

    public static final void AnnouncementDialog(String title, String body, String imageUrl, CardColors colors,
            String actionLabel, Function0 onAction, String secondaryLabel, Function0 onSecondaryAction,
            Function0 onDismiss, boolean dismissible, boolean dismissOnBackPress, Integer rating, int ratingMax,
            boolean actionEnabled, Function3 action, ComposerImpl composer, int changed, int changed1, int defaults) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(body, "body");
        composer.startRestartGroup(-33099952);
        int dirty;
        // Each parameter owns a bit pair in the dirty masks. A value of 0 in the caller's pair
        // means "unknown", so the argument is compared here. Otherwise the caller's value is kept.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(title) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(body) ? 32 : 16;
        }
        // When bit 4 of defaults is set, the parameter takes its default, and its pair is marked
        // static, 0x180, without comparing.
        int imageUrlDefault = defaults & 4;
        if (imageUrlDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= composer.changed(imageUrl) ? 256 : 128;
        }
        // colors is never compared. Its pair is forced to 0x400, which is then cleared by the
        // ~0x1c00 mask, because the colors are read from LocalCardColors.
        if ((changed & 0xc00) == 0) {
            dirty |= 0x400;
        }
        int changedInstanceFlag = 16384;
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changed(actionLabel) ? 16384 : 8192;
        }
        if ((changed & 0x30000) == 0) {
            dirty |= composer.changedInstance(onAction) ? 131072 : 65536;
        }
        int secondaryLabelDefault = defaults & 0x40;
        if (secondaryLabelDefault != 0) {
            dirty |= 0x180000;
        } else if ((changed & 0x180000) == 0) {
            dirty |= composer.changed(secondaryLabel) ? 1048576 : 524288;
        }
        int secondaryActionDefault = defaults & 0x80;
        if (secondaryActionDefault != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0xc00000) == 0) {
            dirty |= composer.changedInstance(onSecondaryAction) ? 8388608 : 4194304;
        }
        if ((changed & 0x6000000) == 0) {
            dirty |= composer.changedInstance(onDismiss) ? 67108864 : 33554432;
        }
        if ((changed & 0x30000000) == 0) {
            dirty |= composer.changed(dismissible) ? 536870912 : 268435456;
        }
        int dirty1;
        if ((changed1 & 6) == 0) {
            // When defaults bit 0x400 is set, dismissOnBackPress is not compared. It later
            // inherits the value of dismissible.
            dirty1 = changed1 | ((defaults & 0x400) == 0 && composer.changed(dismissOnBackPress) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        int ratingDefault = defaults & 0x800;
        if (ratingDefault != 0) {
            dirty1 |= 0x30;
        } else if ((changed1 & 0x30) == 0) {
            dirty1 |= composer.changed(rating) ? 32 : 16;
        }
        int ratingMaxDefault = defaults & 0x1000;
        if (ratingMaxDefault != 0) {
            dirty1 |= 0x180;
        } else if ((changed1 & 0x180) == 0) {
            dirty1 |= composer.changed(ratingMax) ? 256 : 128;
        }
        int actionEnabledDefault = defaults & 0x2000;
        if (actionEnabledDefault != 0) {
            dirty1 |= 0xc00;
        } else if ((changed1 & 0xc00) == 0) {
            dirty1 |= composer.changed(actionEnabled) ? 2048 : 1024;
        }
        int actionDefault = defaults & 0x4000;
        if (actionDefault != 0) {
            dirty1 |= 0x6000;
        } else if ((changed1 & 0x6000) == 0) {
            dirty1 |= !composer.changedInstance(action) ? 8192 : changedInstanceFlag;
        }
        String resolvedImageUrl;
        CardColors resolvedColors;
        String resolvedSecondaryLabel;
        Function0 resolvedSecondaryAction;
        Integer resolvedRating;
        Function3 resolvedAction;
        // Skip only when every bit pair reports "unchanged", checked by the magic masks over both
        // dirty words, and the composer allows skipping.
        if ((dirty & 0x12492493) == 306783378 && (dirty1 & 0x2493) == 9362 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            resolvedImageUrl = imageUrl;
            resolvedColors = colors;
            resolvedSecondaryLabel = secondaryLabel;
            resolvedSecondaryAction = onSecondaryAction;
            resolvedRating = rating;
            resolvedAction = action;
        } else {
            composer.startDefaults();
            int changedTrue = 1;
            int dirtyDefaults;
            // Bit 1 of changed marks a restart where defaults were already resolved. In that case
            // the passed values are used as they are.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                dirtyDefaults = dirty & ~0x1c00;
                resolvedImageUrl = imageUrl;
                resolvedColors = colors;
                resolvedSecondaryLabel = secondaryLabel;
                resolvedSecondaryAction = onSecondaryAction;
                resolvedRating = rating;
                resolvedAction = action;
            } else {
                resolvedImageUrl = imageUrlDefault != 0 ? null : imageUrl;
                // The colors argument is ignored here and always replaced by LocalCardColors, even
                // when a value was passed.
                resolvedColors = (CardColors) composer.consume(LocalCardColors.current);
                dirtyDefaults = dirty & ~0x1c00;
                if (secondaryLabelDefault != 0) {
                    resolvedSecondaryLabel = null;
                } else {
                    resolvedSecondaryLabel = secondaryLabel;
                }
                if (secondaryActionDefault != 0) {
                    resolvedSecondaryAction = null;
                } else {
                    resolvedSecondaryAction = onSecondaryAction;
                }
                if ((defaults & 0x400) != 0) {
                    dismissOnBackPress = dismissible;
                }
                if (ratingDefault != 0) {
                    resolvedRating = null;
                } else {
                    resolvedRating = rating;
                }
                if (ratingMaxDefault != 0) {
                    // The default rating scale is 3 segments, and actionEnabled defaults to true.
                    ratingMax = 3;
                }
                if (actionEnabledDefault != 0) {
                    actionEnabled = true;
                }
                if (actionDefault != 0) {
                    resolvedAction = null;
                } else {
                    resolvedAction = action;
                }
            }
            composer.endDefaults();
            composer.startReplaceGroup(581871446);
            // The dismiss wrapper is rebuilt only when onDismiss's dirty pair reads "changed",
            // 0x4000000, or when nothing is remembered yet.
            int dismissChanged = (dirtyDefaults & 0xe000000) != 67108864 ? 0 : changedTrue;
            Object remembered = composer.rememberedValue();
            if (dismissChanged != 0 || remembered == H.m_2.a) {
                remembered = new ActionCallbackWrapper(onDismiss, 0);
                composer.updateRememberedValue(remembered);
            }
            Function0 onDismissRequest = (Function0) remembered;
            composer.end(false);
            // Back-press dismissal and outside-click dismissal are controlled separately.
            P0.o_2 properties = new P0.o_2(dismissOnBackPress, dismissible, false);
            ReleaseCard content;
            content = new ReleaseCard(resolvedColors, resolvedAction, resolvedImageUrl, title, body, resolvedRating,
                    ratingMax, actionLabel, resolvedSecondaryLabel, resolvedSecondaryAction, actionEnabled, onAction);
            i4.a_2.a(onDismissRequest, properties, P.g_2.b(1056267353, content, composer), composer, 384, 0);
        }
        u0 scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart lambda captures the resolved values, so a recomposition of this scope
            // alone replays the same defaults.
            scope.d = new AnnouncementBlockLambda(title, body, resolvedImageUrl, resolvedColors, actionLabel, onAction,
                    resolvedSecondaryLabel, resolvedSecondaryAction, onDismiss, dismissible, dismissOnBackPress,
                    resolvedRating, ratingMax, actionEnabled, resolvedAction, changed, changed1, defaults);
        }
    }

    /**
     * Gradient-filled button. When disabled, it is drawn at half alpha, and its click modifier is
     * replaced by semantics that mark it as not clickable.
     */
    public static final void PrimaryButton(String label, CardColors colors, Modifier modifier, boolean enabled, Function0 onClick, ComposerImpl composer, int changed) {
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(colors, "colors");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        composer.startRestartGroup(-504909450);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(label) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.changed(colors) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composer.changed(modifier) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= composer.changed(enabled) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            dirty |= composer.changedInstance(onClick) ? 16384 : 8192;
        }
        if ((dirty & 9363) == 9362 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier sized = SizeKt.b(modifier, Dimens.buttonHeight);
            float alpha;
            if (enabled) {
                alpha = 1.0f;
            } else {
                alpha = 0.5f;
            }
            // The graphics layer is added only when alpha is not 1, so enabled buttons avoid an
            // extra layer.
            Modifier backgroundModifier = BackgroundKt.a(a.a_2.i(alpha != 1.0f
                    ? androidx.compose.ui.graphics.a_2.b(sized, alpha, 0.0f, 0.0f, null, true, 126971) : sized,
                    RoundedCornerShapeKt.RoundedCornerShape(Dimens.buttonRadius)),
                    R1.b_2.s(T3.n_2.f0(new Color[]{new Color(colors.gradientStart), new Color(colors.gradientEnd)})));
            composer.startReplaceGroup(161748475);
            T.i_2 companion = T.i_2.a;
            Modifier clickModifier;
            if (enabled) {
                clickModifier = f3.a_2.m(companion, onClick);
            } else {
                composer.startReplaceGroup(161750738);
                Object rememberedValue = composer.rememberedValue();
                // The disabled semantics lambda captures nothing, so it is created once and
                // remembered without keys.
                if (rememberedValue == H.m_2.a) {
                    rememberedValue = new T2.c_2(9);
                    composer.updateRememberedValue(rememberedValue);
                }
                Function1 disabledSemantics = (Function1) rememberedValue;
                composer.end(false);
                clickModifier = y0.k_2.a(companion, false, disabledSemantics);
            }
            composer.end(false);
            Modifier boxModifier = backgroundModifier.then(clickModifier);
            q0.C_2 boxPolicy = s.n_2.e(T.a_2.o, false);
            int keyHash = composer.compoundKeyHash;
            o0_2 localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = T.m_2.d(composer, boxModifier);
            s0.j_2.i.getClass();
            s0.n_2 nodeConstructor = s0.i_2.b;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            H.d_2.T(composer, s0.i_2.e, boxPolicy);
            H.d_2.T(composer, s0.i_2.d, localMap);
            s0.h_2 setKeyHash = s0.i_2.f;
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                A.k_2.s(keyHash, composer, keyHash, setKeyHash);
            }
            H.d_2.T(composer, s0.i_2.c, materialized);
            TextKt.b(label, null, Color.c, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    A0.F_2.a(((Typography) composer.consume(TypographyKt.LocalTypography)).h, 0L, E0.l_2.n, null, 0L, 0L, null, null, 16777211), composer,
                    dirty & 0xe | 0x180, 0, 65530);
            composer.end(true);
        }
        u0 scope = composer.endRestartGroup();
        if (scope != null) {
            scope.d = new ToggleChipLambda(label, colors, modifier, enabled, onClick, changed);
        }
    }

    /**
     * Outlined button with a surface fill and a 1 dp stroke. It has no disabled state and is
     * always clickable.
     */
    public static final void SecondaryButton(String label, CardColors colors, Modifier modifier, Function0 onClick, ComposerImpl composer, int changed) {
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(colors, "colors");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        composer.startRestartGroup(1361516740);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(label) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.changed(colors) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composer.changed(modifier) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= composer.changedInstance(onClick) ? 2048 : 1024;
        }
        // 1170 means every one of the four bit pairs reports "unchanged".
        if ((dirty & 1171) == 1170 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            RoundedCornerShape shape = RoundedCornerShapeKt.RoundedCornerShape(Dimens.buttonRadius);
            Modifier clipped = a.a_2.i(SizeKt.b(modifier, Dimens.buttonHeight), shape);
            R1.b_2 rectangle = a0.o_2.a_3;
            Modifier background = BackgroundKt.b(clipped, colors.surfaceColor, rectangle);
            SolidColor stroke = new SolidColor(colors.strokeColor);
            Modifier clickable = f3.a_2.m(background.then(new BorderModifierNodeElement(1, stroke, shape)), onClick);
            q0.C_2 boxPolicy = s.n_2.e(T.a_2.o, false);
            int keyHash = composer.compoundKeyHash;
            o0_2 localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = T.m_2.d(composer, clickable);
            s0.j_2.i.getClass();
            s0.n_2 nodeConstructor = s0.i_2.b;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            H.d_2.T(composer, s0.i_2.e, boxPolicy);
            H.d_2.T(composer, s0.i_2.d, localMap);
            s0.h_2 setKeyHash = s0.i_2.f;
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                A.k_2.s(keyHash, composer, keyHash, setKeyHash);
            }
            H.d_2.T(composer, s0.i_2.c, materialized);
            A0.F_2 labelStyle = A0.F_2.a(((Typography) composer.consume(TypographyKt.LocalTypography)).h, 0L, E0.l_2.n, null, 0L, 0L, null, null, 16777211);
            TextKt.b(label, null, colors.textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle, composer, dirty & 0xe, 0,
                    65530);
            composer.end(true);
        }
        u0 scope = composer.endRestartGroup();
        if (scope != null) {
            scope.d = new ConfigEntry(label, colors, modifier, onClick, changed);
        }
    }
}
