/*
 * Builds the announcement dialog and the two button styles it uses. AnnouncementDialog works out
 * which arguments changed and fills in defaults for the ones left out. It then caches a wrapper
 * around the dismiss callback and hands a new ReleaseCard to the platform Dialog as its window
 * content; ReleaseCard in turn calls PrimaryButton and SecondaryButton. Each function follows the
 * Compose restart protocol: it opens a restart group and folds the caller's changed mask and
 * composer comparisons into a dirty mask. It skips its body when no argument changed, then hands
 * the restart scope a lambda object built from the same arguments.
 */
package app.announcement.ui;

import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.AlphaKt;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.window.AndroidDialog_androidKt;
import androidx.compose.ui.window.DialogProperties;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.BoxKt;

import app.common.ComposeKit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

import app.theme.CardColors;
import app.theme.Dimens;
import app.theme.LocalCardColors;

public abstract class CardComponents {
    /**
     * Upper bound on the card width. ReleaseCard compares it with screenWidthDp minus 40, so it is
     * measured in dp.
     */
    public static final float maxWidth = 350;

    /**
     * Shows the announcement in a dialog; title and body must be non-null. changed and changed1
     * hold three bits per parameter after a low force bit: ten slots in changed and five in
     * changed1. defaults has one bit per parameter position that the caller left out. For example,
     * bit 11 (0x800) is rating and bit 12 (0x1000) is ratingMax.
     */
    public static final void AnnouncementDialog(String title, String body, String imageUrl, CardColors colors,
            String actionLabel, Function0 onAction, String secondaryLabel, Function0 onSecondaryAction,
            Function0 onDismiss, boolean dismissible, boolean dismissOnBackPress, Integer rating, int ratingMax,
            boolean actionEnabled, Function3 action, Composer composer, int changed, int changed1, int defaults) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(body, "body");
        composer.startRestartGroup(-33099952);
        int dirty;
        // In each slot, 4 (binary 100) records a value that differs from the last composition and
        // 2 records one that is the same. When the caller has already filled a slot, its verdict
        // is kept and no comparison is made.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(title) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(body) ? 32 : 16;
        }
        // A defaulted parameter gets both low bits of its slot set, marking it static. The skip
        // test below only looks at the lower bit, so a static slot never blocks skipping.
        int imageUrlDefault = defaults & 4;
        if (imageUrlDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= composer.changed(imageUrl) ? 256 : 128;
        }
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
            // dismissOnBackPress is compared only when it was actually passed. When it is
            // defaulted the slot gets 2 (same), because its value is derived from dismissible
            // further down.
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
        // The masks select bit 0 and the lower bit of every slot, and each expected value is its
        // mask minus bit 0. The body is therefore skipped only when no recomposition is forced and
        // all fifteen parameters report same or static, and only if the composer allows skipping.
        if ((dirty & 0x12492493) == 306783378 && (dirty1 & 0x2493) == 9362 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            // On a skip the incoming values are kept as they are, so the restart lambda at the end
            // still captures real arguments.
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
            // Bit 0 of changed forces this call. If the composer says its defaults are still
            // valid, the defaults group is skipped and the arguments are used as passed.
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
                // Defaults resolve as follows: imageUrl, secondaryLabel, onSecondaryAction, rating
                // and action become null, and ratingMax becomes 3. For example, defaults = 0x1800
                // leaves resolvedRating null and ratingMax 3, and every other argument passes
                // through.
                resolvedImageUrl = imageUrlDefault != 0 ? null : imageUrl;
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
                    // When left out, back-press dismissal follows dismissible, so one flag
                    // controls both ways of closing.
                    dismissOnBackPress = dismissible;
                }
                if (ratingDefault != 0) {
                    resolvedRating = null;
                } else {
                    resolvedRating = rating;
                }
                if (ratingMaxDefault != 0) {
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
            // This replace group holds only the cached dismiss wrapper, so its slot stays in the
            // same place on every recomposition.
            composer.startReplaceGroup(581871446);
            // The onDismiss slot spans bits 25 to 27. It equals 0x4000000 (value 2, different)
            // only when the instance comparison above found a new callback. A same or static
            // onDismiss therefore reuses the cached wrapper unless nothing has been remembered
            // yet.
            int dismissChanged = (dirtyDefaults & 0xe000000) != 67108864 ? 0 : changedTrue;
            Object remembered = composer.rememberedValue();
            if (dismissChanged != 0 || remembered == Composer.Companion.getEmpty()) {
                remembered = new ActionCallbackWrapper(onDismiss, 0);
                composer.updateRememberedValue(remembered);
            }
            Function0 onDismissRequest = (Function0) remembered;
            composer.endReplaceGroup();
            // The arguments are, in order, dismissOnBackPress, dismiss on outside click (fed by
            // dismissible) and usePlatformDefaultWidth. Setting the last one false lets the card's
            // own computed width decide the dialog size.
            DialogProperties properties = new DialogProperties(dismissOnBackPress, dismissible, false);
            ReleaseCard content;
            // The parameter names shift here: the dialog's action becomes ReleaseCard's content,
            // and onAction becomes its action.
            content = new ReleaseCard(resolvedColors, resolvedAction, resolvedImageUrl, title, body, resolvedRating,
                    ratingMax, actionLabel, resolvedSecondaryLabel, resolvedSecondaryAction, actionEnabled, onAction);
            // The new ReleaseCard is wrapped in a remembered composable lambda under a fixed key.
            // Dialog then composes that lambda as its window content.
            AndroidDialog_androidKt.Dialog(onDismissRequest, properties, (Function2) ComposableLambdaKt.rememberComposableLambda(1056267353, true, content, composer, 54), composer, 384, 0);
        }
        // A null scope means the runtime has nothing to restart, so no lambda is registered.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new AnnouncementDialogLambda(title, body, resolvedImageUrl, resolvedColors, actionLabel, onAction,
                    resolvedSecondaryLabel, resolvedSecondaryAction, onDismiss, dismissible, dismissOnBackPress,
                    resolvedRating, ratingMax, actionEnabled, resolvedAction, changed, changed1, defaults));
        }
    }

    /**
     * Draws a fixed-height button with a rounded gradient and a centered semibold white label.
     * When enabled is false, the button is drawn at half opacity and gets disabled semantics
     * instead of a click handler. The changed mask uses the same three-bit slots, one for each of
     * the five parameters.
     */
    public static final void PrimaryButton(String label, CardColors colors, Modifier modifier, boolean enabled, Function0 onClick, Composer composer, int changed) {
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
        // The mask 9363 (0x2493) selects bit 0 and the lower bit of each of the five slots. The
        // body is skipped only when every argument reports same and nothing forces recomposition.
        if ((dirty & 9363) == 9362 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier sized = ComposeKit.height(modifier, Dimens.buttonHeight);
            float alpha;
            // For example, enabled = false gives alpha 0.5, which adds an alpha layer. With
            // enabled = true the alpha step is left out of the chain entirely.
            if (enabled) {
                alpha = 1.0f;
            } else {
                alpha = 0.5f;
            }
            // Alpha comes first in the chain, so the half opacity also covers the clip, the
            // gradient and the label drawn inside the box. The background uses a rectangle because
            // the preceding clip already rounds the corners.
            Modifier backgroundModifier = BackgroundKt.background(ClipKt.clip(alpha != 1.0f
                    ? AlphaKt.alpha(sized, alpha) : sized,
                    ComposeKit.RoundedCornerShape(Dimens.buttonRadius)),
                    ComposeKit.horizontalGradient(colors.gradientStart, colors.gradientEnd), RectangleShapeKt.getRectangleShape(), 1.0f);
            // The enabled and disabled branches share this group. The nested group below keeps the
            // remembered semantics slot tied to the disabled branch only.
            composer.startReplaceGroup(161748475);
            Modifier companion = Modifier.Companion;
            Modifier clickModifier;
            if (enabled) {
                clickModifier = ComposeKit.clickable(companion, onClick);
            } else {
                composer.startReplaceGroup(161750738);
                // The semantics lambda captures nothing, so it is built once and reused for as
                // long as this slot exists.
                Object rememberedValue = composer.rememberedValue();
                if (rememberedValue == Composer.Companion.getEmpty()) {
                    rememberedValue = (Function1<SemanticsPropertyReceiver, Unit>) receiver -> { SemanticsPropertiesKt.disabled(receiver); return Unit.INSTANCE; };
                    composer.updateRememberedValue(rememberedValue);
                }
                Function1 disabledSemantics = (Function1) rememberedValue;
                composer.endReplaceGroup();
                // mergeDescendants is false. The disabled flag is added to this node's semantics
                // instead of merging its children.
                clickModifier = SemanticsModifierKt.semantics(companion, false, disabledSemantics);
            }
            composer.endReplaceGroup();
            // The click or semantics modifier comes after the background, so it covers the same
            // rounded, sized area.
            Modifier boxModifier = backgroundModifier.then(clickModifier);
            // A Box policy centers the single label child. propagateMinConstraints is false, so
            // the label keeps its own size.
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, boxModifier);
            ComposeUiNode.Companion.getClass();
            Function0 nodeConstructor = ComposeUiNode.Companion.getConstructor();
            // A layout node is created on first composition and reused afterwards; after that, the
            // measure policy, locals, key hash and modifier are set on it.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            ComposeKit.set(composer, ComposeUiNode.Companion.getSetMeasurePolicy(), boxPolicy);
            ComposeKit.set(composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The compound key hash is pushed to the node only when it is new or differs from the
            // remembered one, which avoids redundant node updates.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                composer.updateRememberedValue(keyHash);
                composer.apply(keyHash, setKeyHash);
            }
            ComposeKit.set(composer, ComposeUiNode.Companion.getSetModifier(), materialized);
            // dirty & 0xe forwards the label's change bits, so the text call can skip when the
            // label is unchanged.
            ComposeKit.Text(label, null, ComposeKit.white(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    ComposeKit.withFontWeight(((Typography) composer.consume(TypographyKt.getLocalTypography())).getTitleMedium(), FontWeight.Companion.getSemiBold()), composer,
                    dirty & 0xe | 0x180, 0, 65530);
            composer.endNode();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new PrimaryButtonLambda(label, colors, modifier, enabled, onClick, changed));
        }
    }

    /**
     * Draws an outlined button with the same height and corner radius as PrimaryButton. It has a
     * flat surfaceColor fill, a 1-wide strokeColor border in the same rounded shape, and a
     * semibold label in textColor. It has no enabled flag and always attaches onClick.
     */
    public static final void SecondaryButton(String label, CardColors colors, Modifier modifier, Function0 onClick, Composer composer, int changed) {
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
        // 1171 (0x493) selects bit 0 and the lower bits of the four parameter slots. The body is
        // skipped only when all four report same and nothing forces recomposition.
        if ((dirty & 1171) == 1170 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Shape shape = ComposeKit.RoundedCornerShape(Dimens.buttonRadius);
            // Clipping before the background makes the fill follow the rounded shape. The border
            // is given the shape directly so its outline matches.
            Modifier clipped = ClipKt.clip(ComposeKit.height(modifier, Dimens.buttonHeight), shape);
            Shape rectangle = RectangleShapeKt.getRectangleShape();
            Modifier background = ComposeKit.background(clipped, colors.surfaceColor, rectangle);
            long stroke = colors.strokeColor;
            // The click handler is added last, so it covers the full bordered area.
            Modifier clickable = ComposeKit.clickable(ComposeKit.border(background, 1, stroke, shape), onClick);
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, clickable);
            ComposeUiNode.Companion.getClass();
            Function0 nodeConstructor = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            ComposeKit.set(composer, ComposeUiNode.Companion.getSetMeasurePolicy(), boxPolicy);
            ComposeKit.set(composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                composer.updateRememberedValue(keyHash);
                composer.apply(keyHash, setKeyHash);
            }
            ComposeKit.set(composer, ComposeUiNode.Companion.getSetModifier(), materialized);
            TextStyle labelStyle = ComposeKit.withFontWeight(((Typography) composer.consume(TypographyKt.getLocalTypography())).getTitleMedium(), FontWeight.Companion.getSemiBold());
            ComposeKit.Text(label, null, colors.textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle, composer, dirty & 0xe, 0,
                    65530);
            composer.endNode();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ComposeBlockLambda(label, colors, modifier, onClick, changed));
        }
    }
}
