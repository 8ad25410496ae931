/*
 * Provides five composable content bodies behind one Function3, chosen by kind: announcement
 * blocks inside a message dialog, a loading-or-error grid cell, a promotion card, and two home
 * section variants. The constructor's data and extra carry each body's inputs and are cast per
 * kind, so the caller must pair each kind with matching objects. Each invoke gets the receiver
 * scope, the Composer and the changed flags. It either skips the whole group or emits its nodes
 * and children, and always returns Unit.
 */
package app.announcement.ui;

import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.State;

import android.content.Context;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;

import app.common.ComposeKit;
import app.feed.TabFeed;
import app.screens.FeedScreens;
import app.startup.NavigationAction;
import app.theme.CardColors;
import app.theme.Dimens;
import components.HomeComponents;

import com.dramaswipe.app.R;
import com.dramaswipe.app.data.model.Promotion;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * kind selects the branch in invoke, and data and extra hold that branch's inputs. For example,
 * kind 0 takes a List and a Context, and kind 1 takes a TabFeed and a retry Function0.
 */
public final class ComposeContentLambda implements Function3 {
    public final int kind;
    public final Object data;
    public final Object extra;

    public ComposeContentLambda(Object data, int kind, Object extra) {
        this.kind = kind;
        this.data = data;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Any kind other than 0 to 3 falls to the default branch, which renders the second home
        // section variant.
        switch (this.kind) {
            case 0: {
                ColumnScope columnScope = (ColumnScope) obj;
                Composer composer = (Composer) obj2;
                int changed = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(columnScope, "$this$MessageDialog");
                // When the flags report nothing changed and the composer allows skipping, the
                // previous output is kept as is; otherwise the content is emitted again. The same
                // test opens every branch.
                if ((changed & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    composer.startReplaceGroup(-1392293776);
                    Context context = (Context) this.extra;
                    // The NavigationAction is rebuilt only on first composition or when a
                    // different Context instance arrives, so announcementBlocks gets a stable link
                    // callback across recompositions.
                    boolean contextChanged = composer.changedInstance(context);
                    Object remembered = composer.rememberedValue();
                    if (contextChanged || remembered == Composer.Companion.getEmpty()) {
                        remembered = new NavigationAction(context, 2);
                        composer.updateRememberedValue(remembered);
                    }
                    Function1 onOpenLink = (Function1) remembered;
                    composer.endReplaceGroup();
                    // Renders the List from data, with the remembered NavigationAction used as the
                    // callback for opened links.
                    AnnouncementComposables.announcementBlocks((List) this.data, onOpenLink, null, composer, 0, 4);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                LazyGridItemScope itemScope = (LazyGridItemScope) obj;
                Composer composer = (Composer) obj2;
                int changed = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(itemScope, "$this$item");
                if ((changed & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Kind 1 emits a full-width Box 180 units tall, aligned top start, as one lazy
                    // grid cell.
                    Modifier modifier = ComposeKit.height(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f),
                            180);
                    MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
                    int compositeKeyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
                    ComposeUiNode.Companion.getClass();
                    Function0 constructor = ComposeUiNode.Companion.getConstructor();
                    // Node emission follows the standard layout pattern: a new node is created
                    // only while inserting, and an existing one is reused otherwise. Measure
                    // policy, composition locals, key hash and modifier are then written to it.
                    // The key hash is applied only when inserting or when it differs from the
                    // remembered value, so an unchanged node is not rewritten.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    ComposeKit.set(composer, ComposeUiNode.Companion.getSetMeasurePolicy(), measurePolicy);
                    ComposeKit.set(composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap);
                    Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), compositeKeyHash)) {
                        composer.updateRememberedValue(compositeKeyHash);
                        composer.apply(compositeKeyHash, setKeyHash);
                    }
                    ComposeKit.set(composer, ComposeUiNode.Companion.getSetModifier(), materialized);
                    TabFeed tabFeed = (TabFeed) this.data;
                    // While the TabFeed is loading, only the placeholder shows. Once loading ends,
                    // Content gets the feed's error and the retry Function0 from extra. Each
                    // branch has its own replace group, so switching between them replaces the
                    // child instead of reusing it.
                    if (tabFeed.loading) {
                        composer.startReplaceGroup(417338443);
                        FeedScreens.LoadingPlaceholder(0, composer);
                    } else {
                        composer.startReplaceGroup(417339235);
                        FeedScreens.Content(tabFeed.error, true, (Function0) this.extra, composer, 48);
                    }
                    composer.endReplaceGroup();
                    // endNode closes the Box opened above and must pair with startReusableNode.
                    composer.endNode();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                ColumnScope columnScope = (ColumnScope) obj;
                Composer composer = (Composer) obj2;
                int changed = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(columnScope, "$this$Card");
                if ((changed & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Modifier companion = Modifier.Companion;
                    // This fillMaxWidth modifier is shared by the padded column and the title
                    // text.
                    Modifier fillMaxWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
                    float padding = 12;
                    // The inner column gets 12 units of padding, centers its children horizontally
                    // and spaces them 8 units apart.
                    Modifier paddedModifier = ComposeKit.padding(fillMaxWidth, padding);
                    Alignment.Horizontal alignment = Alignment.Companion.getCenterHorizontally();
                    float spacing = 8;
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(ComposeKit.spacedBy(spacing), alignment, composer, 54);
                    int compositeKeyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(composer, paddedModifier);
                    ComposeUiNode.Companion.getClass();
                    Function0 constructor = ComposeUiNode.Companion.getConstructor();
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    ComposeKit.set(composer, ComposeUiNode.Companion.getSetMeasurePolicy(), columnPolicy);
                    ComposeKit.set(composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap);
                    Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), compositeKeyHash)) {
                        composer.updateRememberedValue(compositeKeyHash);
                        composer.apply(compositeKeyHash, setKeyHash);
                    }
                    ComposeKit.set(composer, ComposeUiNode.Companion.getSetModifier(), materialized);
                    // For kind 2, extra must be the Promotion and data the CardColors.
                    Promotion promotion = (Promotion) this.extra;
                    String image = promotion.getImage();
                    ContentScale contentScale = ContentScale.Companion.getCrop();
                    Modifier sizedModifier = ComposeKit.size(companion, 40);
                    float cornerRadius = Dimens.cornerRadius;
                    // The promotion image is a 40-unit square clipped to the shared corner radius
                    // and cropped to fill. It sits over a rectangle in the card's image background
                    // color.
                    Modifier imageModifier = ClipKt.clip(sizedModifier, ComposeKit.RoundedCornerShape(cornerRadius));
                    // gradientColors is allocated here but filled only after the column node
                    // closes.
                    long[] gradientColors = new long[2];
                    CardColors cardColors = (CardColors) this.data;
                    Shape backgroundShape = RectangleShapeKt.getRectangleShape();
                    ComposeKit.asyncImage(image, null, ComposeKit.background(imageModifier, cardColors.imageBackground,
                            backgroundShape), contentScale, composer, 1572912);
                    String title = promotion.getTitle();
                    TextStyle titleStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getTitleMedium();
                    Object titleAlign = ComposeKit.textAlignCenter();
                    // The title fills the width and is centered, in the theme's titleMedium style
                    // and the card's title color.
                    ComposeKit.Text(title, fillMaxWidth, cardColors.titleText, 0L, null, null, null, 0L, null, titleAlign, 0L, 2,
                            false, 2, 0, null, titleStyle, composer, 48, 3120, 54776);
                    // Closing the column here makes the gradient banner below a sibling of the
                    // padded column in the Card, not a child of it.
                    composer.endNode();
                    // The banner modifier pads the bare Modifier with 12, 0, 12, 12, then fills
                    // the width and is clipped to the same corner radius as the image.
                    Modifier bannerModifier = ClipKt.clip(ComposeKit.padding(companion, padding, 0.0F,
                            padding, padding).then(fillMaxWidth), ComposeKit.RoundedCornerShape(cornerRadius));
                    gradientColors[0] = cardColors.gradientStart;
                    gradientColors[1] = cardColors.gradientEnd;
                    long[] blendedColors = new long[2];
                    // Each gradient color is faded and blended over the card background.
                    for (int i = 0; i < gradientColors.length; i++) {
                        // Over an opaque background, each channel ends up 75 percent gradient
                        // color and 25 percent background. For example, a channel of 200 over 40
                        // gives 0.75 × 200 + 0.25 × 40 = 160.
                        blendedColors[i] = ComposeKit.compositeOver(ComposeKit.copyAlpha(gradientColors[i], 0.75F), cardColors.background);
                    }
                    // The gradient is drawn inside the clip. The padding applied after it insets
                    // the label without shrinking the gradient.
                    Modifier gradientModifier = ComposeKit.padding(
                            BackgroundKt.background(bannerModifier, ComposeKit.horizontalGradient(blendedColors[0], blendedColors[1]), RectangleShapeKt.getRectangleShape(), 1.0f), 0.0F, spacing);
                    // The banner box centers its single child, the localized promotion label.
                    MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
                    int boxKeyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap boxLocalMap = composer.getCurrentCompositionLocalMap();
                    Modifier boxMaterialized = ComposedModifierKt.materializeModifier(composer, gradientModifier);
                    ComposeUiNode.Companion.getClass();
                    Function0 boxConstructor = ComposeUiNode.Companion.getConstructor();
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(boxConstructor);
                    } else {
                        composer.useNode();
                    }
                    ComposeKit.set(composer, ComposeUiNode.Companion.getSetMeasurePolicy(), boxPolicy);
                    ComposeKit.set(composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), boxLocalMap);
                    Function2 boxSetKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), boxKeyHash)) {
                        composer.updateRememberedValue(boxKeyHash);
                        composer.apply(boxKeyHash, boxSetKeyHash);
                    }
                    ComposeKit.set(composer, ComposeUiNode.Companion.getSetModifier(), boxMaterialized);
                    String label = StringResources_androidKt.stringResource(R.string.promotion_label, composer, 0);
                    TextStyle labelStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getLabelLarge();
                    // The label takes labelLarge and the theme's onPrimary color from the current
                    // composition locals, so it follows theme changes.
                    ComposeKit.Text(label, null, ComposeKit.onPrimary((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme())), 0L, null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, labelStyle, composer, 0, 0, 65530);
                    composer.endNode();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                LazyItemScope itemScope = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                int changed = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(itemScope, "$this$item");
                if ((changed & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Reading the State during composition subscribes this item, so it recomposes
                    // when the visibility value changes.
                    boolean visible = (Boolean) ((State) this.extra).getValue();
                    // Kind 3 casts data to ArrayList and passes 0.0 with flags 0 and 4. The
                    // default branch casts to List and passes 4.5 with flags 384 and 0, so the two
                    // variants differ only in these arguments.
                    HomeComponents.HomeSection((ArrayList) this.data, visible, 0.0F, composer, 0, 4);
                }
                return Unit.INSTANCE;
            }
            default: {
                LazyItemScope itemScope = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                int changed = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(itemScope, "$this$item");
                if ((changed & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    boolean visible = (Boolean) ((State) this.extra).getValue();
                    HomeComponents.HomeSection((List) this.data, visible, 4.5F, composer, 384, 0);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
