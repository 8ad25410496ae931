/*
 * Renders one page of a promotion pager: a full-width Box holding that promotion's banner, sized
 * by aspectRatio, with its title overlaid at the bottom start on a translucent black, rounded
 * backdrop. The Box node is emitted by hand through the Composer. The node group opened before the
 * children must therefore be closed with endNode after them.
 */
package app.feed;

import androidx.compose.foundation.layout.AspectRatioKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.pager.PagerScope;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;

import app.common.ComposeKit;

import kotlin.Unit;

import com.dramaswipe.app.data.model.Promotion;

import components.HomeComponents;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PromotionPagerContent implements Function4 {
    public final List promotions;
    public final float aspectRatio;

    public PromotionPagerContent(List promotions, float aspectRatio) {
        this.promotions = promotions;
        this.aspectRatio = aspectRatio;
    }

    @Override
    public final Object invoke(Object scope, Object index, Object composerObject, Object changed) {
        PagerScope pagerScope = (PagerScope) scope;
        // The page index selects the promotion; promotions.get throws if the pager shows more
        // pages than the list holds.
        int page = ((Number) index).intValue();
        Composer composer = (Composer) composerObject;
        ((Number) changed).intValue();
        Intrinsics.checkNotNullParameter(pagerScope, "$this$HorizontalPager");
        Modifier fillElement = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
        // Children are placed at the top start unless they align themselves, as the title does.
        MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
        // The compound key hash and the current composition locals are read before the node is
        // opened, and both are written into it below.
        int currentKeyHash = composer.getCompoundKeyHash();
        CompositionLocalMap compositionLocals = composer.getCurrentCompositionLocalMap();
        Modifier materialized = ComposedModifierKt.materializeModifier(composer, fillElement);
        ComposeUiNode.Companion.getClass();
        Function0 constructor = ComposeUiNode.Companion.getConstructor();
        // Opens the node group that the later composer.endNode() closes; inserting creates the node,
        // otherwise the existing one is reused.
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(constructor);
        } else {
            composer.useNode();
        }
        ComposeKit.set(composer, ComposeUiNode.Companion.getSetMeasurePolicy(), measurePolicy);
        ComposeKit.set(composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), compositionLocals);
        Function2 keyHashSetter = ComposeUiNode.Companion.getSetCompositeKeyHash();
        // The key hash is written only when the node is inserted or the hash differs from the
        // remembered one, so an unchanged hash is not applied again on recomposition.
        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), currentKeyHash)) {
            composer.updateRememberedValue(currentKeyHash); composer.apply(currentKeyHash, keyHashSetter);
        }
        ComposeKit.set(composer, ComposeUiNode.Companion.getSetModifier(), materialized);
        BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
        List promotions = this.promotions;
        // The banner modifier builds on the full-width one, so its height follows aspectRatio: a
        // 360-wide page with ratio 2 gives a banner 180 high.
        HomeComponents.PromotionBanner((Promotion) promotions.get(page), AspectRatioKt.aspectRatio(fillElement, this.aspectRatio, false), null, composer, 0, 4);
        String title = ((Promotion) promotions.get(page)).getTitle();
        long textColor = ComposeKit.white();
        TextStyle textStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getTitleMedium();
        Modifier aligned = boxScope.align(Modifier.Companion, Alignment.Companion.getBottomStart());
        // The value 8 serves as both the outer padding and the corner radius of the title
        // backdrop.
        float padding = 8;
        // The clip comes before the background, so the rectangular 60% black fill is cut to the
        // rounded shape; the final padding of 8 and 4 spaces the text inside it.
        ComposeKit.Text(title,
                ComposeKit.padding(ComposeKit.background(ClipKt.clip(ComposeKit.padding(aligned,
                padding), ComposeKit.RoundedCornerShape(padding)), ComposeKit.copyAlpha(ComposeKit.black(), 0.6F), RectangleShapeKt.getRectangleShape()), padding, 4), textColor, 0L, null, null, null, 0L, null,
                null, 0L, 0, false, 0, 0, null, textStyle, composer, 384, 0, 65528);
        composer.endNode();
        return Unit.INSTANCE;
    }
}
