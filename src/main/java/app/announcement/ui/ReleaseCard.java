/*
 * Renders the announcement card inside the dialog from values fixed at construction. The card is a
 * fixed-width column with a gradient fill and a border, and it scrolls vertically. From top to
 * bottom it may emit an image or custom content, the title, the body, a segmented rating bar and a
 * button row, each guarded by its own null or empty check. AnnouncementDialog builds a fresh
 * instance on each of its recompositions. Each conditional section sits in its own replace group,
 * so remembered values stay aligned when sections appear or vanish.
 */
package app.announcement.ui;

import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

import android.content.res.Configuration;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.common.ComposeKit;
import com.dramaswipe.app.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import app.theme.CardColors;
import app.theme.Dimens;

import kotlin.Unit;

/**
 * Body of the announcement dialog. The dialog calls it with the composer and a changed mask, and
 * it emits a column holding an optional image or content, the title, the body, the rating segments
 * and a row of buttons.
 */
public final class ReleaseCard implements Function2 {
    public final CardColors colors;
    /**
     * Holds AnnouncementDialog's action parameter. When non-null, it is invoked with the column
     * scope and takes the place of both the image and the body text.
     */
    public final Function3 content;
    public final String imageUrl;
    public final String title;
    public final String body;
    /**
     * When null, the rating bar and its spacer are left out entirely.
     */
    public final Integer rating;
    /**
     * Raw segment count; it is clamped to 1..100 only when the bar is drawn.
     */
    public final int ratingMax;
    /**
     * When null, the whole button row is left out, including the secondary button.
     */
    public final String actionLabel;
    public final String secondaryLabel;
    public final Function0 secondaryAction;
    public final boolean actionEnabled;
    /**
     * Holds AnnouncementDialog's onAction. It is wrapped in a remembered ActionCallbackWrapper and
     * passed as the primary button's onClick.
     */
    public final Function0 action;

    public ReleaseCard(CardColors colors, Function3 content, String imageUrl, String title, String body, Integer rating,
            int ratingMax, String actionLabel, String secondaryLabel, Function0 secondaryAction, boolean actionEnabled,
            Function0 action) {
        this.colors = colors;
        this.content = content;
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
        Composer composer = (Composer) composerObject;
        // Bit 0 forces a run and bit 1 marks an unchanged call. Only the value 2 (unchanged and
        // not forced) combined with a skipping composer lets the whole card be skipped.
        if ((((Number) changedObject).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            float radius = Dimens.radius;
            Shape shape = ComposeKit.RoundedCornerShape(radius);
            // Card width is the screen width minus margins, capped at maxWidth.
            float screenWidth = (float) ((Configuration) composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration())).screenWidthDp - 40;
            float maxWidth = CardComponents.maxWidth;
            // For example, screenWidthDp 360 gives 320, which is below 350 and kept. screenWidthDp
            // 411 gives 371, which is capped to 350.
            float cardWidth = Float.compare(screenWidth, maxWidth) > 0 ? maxWidth : screenWidth;
            Modifier companion = Modifier.Companion;
            // Width, clip, background and border all use the same rounded shape, so fill and
            // outline line up at the corners.
            Modifier clipped = ClipKt.clip(ComposeKit.width(Modifier.Companion, cardWidth), shape);
            CardColors colors = this.colors;
            long backgroundStart = colors.backgroundStart;
            // A vertical gradient stretches from the top down to the bottom edge of whatever
            // height the card measures to.
            Brush gradient = ComposeKit.verticalGradient(backgroundStart, colors.backgroundEnd);
            Modifier background = BackgroundKt.background(clipped, gradient, RectangleShapeKt.getRectangleShape(), 1.0f);
            long border = colors.borderColor;
            // The border sits before verticalScroll, so it stays on the card edge while content
            // taller than the dialog scrolls inside it. The scroll state starts at 0 and is
            // remembered across recompositions.
            Modifier scrollable = ScrollKt.verticalScroll(ComposeKit.border(background, 1, border, shape), ScrollKt.rememberScrollState(0, composer, 0, 1), true, null, false);
            float padding = 20;
            // The padding comes after verticalScroll, so it pads the scrolled content and moves
            // with it; the fixed frame is not padded.
            Modifier padded = ComposeKit.padding(scrollable, padding, 24, padding, padding);
            Alignment.Horizontal centerHorizontally = Alignment.Companion.getCenterHorizontally();
            // Children are stacked from the top and centered horizontally.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), centerHorizontally, composer, 48);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, padded);
            ComposeUiNode.Companion.getClass();
            Function0 nodeConstructor = ComposeUiNode.Companion.getConstructor();
            // The column's layout node is emitted directly: it is created on insert and reused
            // otherwise. Its measure policy, locals, key hash and modifier are then applied.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeKit.set(composer, setMeasurePolicy, columnPolicy);
            Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeKit.set(composer, setLocalMap, localMap);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                composer.updateRememberedValue(keyHash);
                composer.apply(keyHash, setKeyHash);
            }
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeKit.set(composer, setModifier, materialized);
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            composer.startReplaceGroup(-838693905);
            Function3 content = this.content;
            // The image is shown only when no content is given, and the URL must be non-null and pass
            // the isBlank check. The 16 dp spacer is emitted only together with the image.
            if (content == null) {
                String imageUrl = this.imageUrl;
                if (imageUrl != null && !StringsKt.isBlank(imageUrl)) {
                    ContentScale contentScale = ContentScale.Companion.getFit();
                    // The image fills the width, is capped at 220 in height, scales with Fit and
                    // is clipped with the card radius.
                    ComposeKit.asyncImage(imageUrl, null,
                            ClipKt.clip(ComposeKit.heightInMax(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), 220), ComposeKit.RoundedCornerShape(radius)),
                            contentScale, composer, 1572912);
                    SpacerKt.Spacer(ComposeKit.height(companion, 16), composer, 0);
                }
            }
            composer.endReplaceGroup();
            composer.startReplaceGroup(-838677713);
            String title = this.title;
            // title is non-null because AnnouncementDialog checks it, so only an empty title hides
            // the text.
            if (title.length() > 0) {
                long titleColor = ComposeKit.white();
                TextStyle titleStyle = ComposeKit.withFontWeight(((Typography) composer.consume(TypographyKt.getLocalTypography())).getTitleLarge(), FontWeight.Companion.getSemiBold());
                ComposeKit.Text(title, null, titleColor, 0L, null, null, null, 0L, null, ComposeKit.textAlignCenter(), 0L, 0, false, 0, 0, null, titleStyle, composer, 384,
                        0, 65018);
            }
            composer.endReplaceGroup();
            CardColors cardColors = this.colors;
            // Custom content replaces the body text completely. When content is present, body is
            // never shown.
            if (content != null) {
                // Custom content, body text and empty body each open a group under their own key,
                // so switching between them replaces the right slots.
                composer.startReplaceGroup(-228873811);
                SpacerKt.Spacer(ComposeKit.height(companion, padding), composer, 0);
                // Invoking the content with the column scope lets it use column-specific
                // modifiers.
                content.invoke(columnScope, composer, 6);
                composer.endReplaceGroup();
            } else {
                String body = this.body;
                // For example, body "" with null content emits nothing, not even the 20 spacer.
                if (body.length() > 0) {
                    composer.startReplaceGroup(-228749439);
                    SpacerKt.Spacer(ComposeKit.height(companion, padding), composer, 0);
                    long bodyColor = cardColors.subtitleColor;
                    TextStyle bodyStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodyLarge();
                    ComposeKit.Text(body, SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), bodyColor, 0L, null, null, null, 0L, null, ComposeKit.textAlignCenter(),
                            0L, 0, false, 0, 0, null, bodyStyle, composer, 48, 0, 65016);
                    composer.endReplaceGroup();
                } else {
                    // An empty group still marks the no-body case, so the structure differs from
                    // the body case by key only.
                    composer.startReplaceGroup(-228407323);
                    composer.endReplaceGroup();
                }
            }
            composer.startReplaceGroup(-838650553);
            Alignment.Vertical top = Alignment.Companion.getTop();
            Object empty = Composer.Companion.getEmpty();
            Integer rating = this.rating;
            if (rating != null) {
                Object[] formatArgs = new Object[2];
                // For example, ratingMax 0 gives total 1, and rating 5 with ratingMax 3 gives
                // filled 3. A negative rating gives filled 0.
                int total = RangesKt.coerceIn(ratingMax, 1, 100);
                int filled = RangesKt.coerceIn(rating.intValue(), 0, total);
                SpacerKt.Spacer(ComposeKit.height(companion, 16), composer, 0);
                formatArgs[0] = filled;
                formatArgs[1] = total;
                // The description is read from the release_rating string resource, with filled and
                // total as its format arguments.
                String description = StringResources_androidKt.stringResource(R.string.release_rating, formatArgs, composer, 0);
                Arrangement.HorizontalOrVertical spacing = ComposeKit.spacedBy(8);
                Modifier fillWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
                composer.startReplaceGroup(-838636594);
                // The semantics lambda is rebuilt only when description, filled or total changes;
                // otherwise the cached one is reused.
                boolean changed = composer.changed(description) | composer.changed(filled) | composer.changed(total);
                Object remembered = composer.rememberedValue();
                if (changed || remembered == empty) {
                    remembered = new SemanticsDescriptionLambda(description, filled, total);
                    composer.updateRememberedValue(remembered);
                }
                Function1 semantics = (Function1) remembered;
                composer.endReplaceGroup();
                // clearAndSetSemantics drops the segments' own semantics, so accessibility
                // services see the bar as one element.
                Modifier segmentsModifier = SemanticsModifierKt.clearAndSetSemantics(fillWidth, semantics);
                // The row gets spacing of 8 between segments. It reuses the node constructor and
                // setter objects already taken for the column, since they come from the same
                // ComposeUiNode companion.
                MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(spacing, top, composer, 6);
                int rowKeyHash = composer.getCompoundKeyHash();
                CompositionLocalMap rowLocalMap = composer.getCurrentCompositionLocalMap();
                Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, segmentsModifier);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeConstructor);
                } else {
                    composer.useNode();
                }
                ComposeKit.set(composer, setMeasurePolicy, rowPolicy);
                ComposeKit.set(composer, setLocalMap, rowLocalMap);
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowKeyHash)) {
                    composer.updateRememberedValue(rowKeyHash);
                    composer.apply(rowKeyHash, setKeyHash);
                }
                ComposeKit.set(composer, setModifier, rowModifier);
                composer.startReplaceGroup(1155434385);
                // One segment per step, the first "filled" ones highlighted.
                for (int i = 0; i < total; i++) {
                    // Each segment has weight 1 with fill, so all segments share the row width
                    // equally; each is 4 high with corners of radius 2.
                    Modifier segment = ClipKt.clip(ComposeKit.height(RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0f, true), 4), ComposeKit.RoundedCornerShape(2));
                    long segmentColor;
                    // For example, filled 2 of total 3 colors segments 0 and 1 with gradientStart
                    // and segment 2 with ratingEmpty.
                    if (i < filled) {
                        segmentColor = cardColors.gradientStart;
                    } else {
                        segmentColor = cardColors.ratingEmpty;
                    }
                    BoxKt.Box(ComposeKit.background(segment, segmentColor, RectangleShapeKt.getRectangleShape()), composer, 0);
                }
                composer.endReplaceGroup();
                composer.endNode();
            }
            composer.endReplaceGroup();
            composer.startReplaceGroup(-838619492);
            String actionLabel = this.actionLabel;
            // The row, its 28 spacer and the primary button depend on actionLabel alone. The
            // secondary button further needs secondaryLabel.
            if (actionLabel != null) {
                SpacerKt.Spacer(ComposeKit.height(companion, 28), composer, 0);
                MeasurePolicy buttonsPolicy = RowKt.rowMeasurePolicy(ComposeKit.spacedBy(12), top, composer, 6);
                int buttonsKeyHash = composer.getCompoundKeyHash();
                CompositionLocalMap buttonsLocalMap = composer.getCurrentCompositionLocalMap();
                Modifier buttonsModifier = ComposedModifierKt.materializeModifier(composer, companion);
                ComposeUiNode.Companion.getClass();
                Function0 buttonsConstructor = ComposeUiNode.Companion.getConstructor();
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(buttonsConstructor);
                } else {
                    composer.useNode();
                }
                ComposeKit.set(composer, ComposeUiNode.Companion.getSetMeasurePolicy(), buttonsPolicy);
                ComposeKit.set(composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), buttonsLocalMap);
                Function2 buttonsKeyHashSetter = ComposeUiNode.Companion.getSetCompositeKeyHash();
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), buttonsKeyHash)) {
                    composer.updateRememberedValue(buttonsKeyHash);
                    composer.apply(buttonsKeyHash, buttonsKeyHashSetter);
                }
                ComposeKit.set(composer, ComposeUiNode.Companion.getSetModifier(), buttonsModifier);
                composer.startReplaceGroup(1155449106);
                String secondaryLabel = this.secondaryLabel;
                if (secondaryLabel != null) {
                    // Both buttons carry weight 1, so when both are present they share the row
                    // width equally.
                    Modifier secondaryModifier = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0f, true);
                    composer.startReplaceGroup(1155452649);
                    Function0 secondaryAction = this.secondaryAction;
                    // The wrapper is rebuilt only when secondaryAction compares as changed or
                    // nothing has been remembered yet.
                    boolean secondaryChanged = composer.changed(secondaryAction);
                    Object rememberedSecondary = composer.rememberedValue();
                    if (secondaryChanged || rememberedSecondary == empty) {
                        rememberedSecondary = new ActionCallbackWrapper(secondaryAction, 1);
                        composer.updateRememberedValue(rememberedSecondary);
                    }
                    Function0 onSecondaryClick = (Function0) rememberedSecondary;
                    composer.endReplaceGroup();
                    CardComponents.SecondaryButton(secondaryLabel, cardColors, secondaryModifier, onSecondaryClick, composer, 0);
                }
                composer.endReplaceGroup();
                Modifier primaryModifier = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0f, true);
                composer.startReplaceGroup(1155459091);
                Function0 action = this.action;
                // The primary wrapper follows the same rule, keyed on action, with its own index
                // 2.
                boolean actionChanged = composer.changed(action);
                Object rememberedAction = composer.rememberedValue();
                if (actionChanged || rememberedAction == empty) {
                    rememberedAction = new ActionCallbackWrapper(action, 2);
                    composer.updateRememberedValue(rememberedAction);
                }
                Function0 onPrimaryClick = (Function0) rememberedAction;
                composer.endReplaceGroup();
                // Passing changed 0 leaves every slot uncertain, so PrimaryButton compares each
                // argument itself before deciding to skip.
                CardComponents.PrimaryButton(actionLabel, cardColors, primaryModifier, actionEnabled, onPrimaryClick, composer, 0);
                composer.endNode();
            }
            composer.endReplaceGroup();
            // This closes the column node opened at the top; every nested section has already
            // closed its own node.
            composer.endNode();
        }
        return Unit.INSTANCE;
    }
}
