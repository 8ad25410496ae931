/*
 * Draws one pill-shaped category tab inside a lazy list, tinted by whether its position equals the
 * shared selected-index State. The item builder in RowContentLambda supplies the tab list, colors,
 * selection State and onSelect callback, and Compose calls invoke once per position. Tapping the
 * tab runs a remembered IndexedCallback built from the position and onSelect. The Box node is
 * emitted inline, so every start call must stay paired with its end call.
 */
package app.feed;

import java.util.List;

import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.State;
import kotlin.Unit;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import app.common.ComposeKit;
import com.dramaswipe.app.data.model.CategoryTab;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import app.startup.IndexedCallback;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.ui.node.ComposeUiNode;
import app.theme.CardColors;
import app.theme.Dimens;

public final class CategoryTabItemLambda implements Function4 {
    public final CardColors colors;
    public final Function1 onSelect;
    public final State selectedIndex;
    public final List tabs;

    public CategoryTabItemLambda(State selectedIndex, Function1 onSelect, List tabs, CardColors colors) {
        this.colors = colors;
        this.onSelect = onSelect;
        this.selectedIndex = selectedIndex;
        this.tabs = tabs;
    }

    @Override
    public final Object invoke(Object itemScope, Object index, Object composerObject, Object changed) {
        int position = ((Number) index).intValue();
        Composer composer = (Composer) composerObject;
        int flags = ((Number) changed).intValue();
        // When the caller's bits 16 and 32 are both clear, the index's change state is unknown, so
        // it is compared here and recorded as 32 (changed) or 16 (same).
        if ((flags & 48) == 0) {
            flags |= composer.changed(position) ? 32 : 16;
        }

        // Masking with 145 and expecting 144 means bit 16 (position unchanged) and bit 128 are set
        // and bit 0 is clear; only then can the whole body be skipped.
        if ((flags & 145) == 144 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The State is read during composition, so a change of selection recomposes every
            // visible tab, and each one works out on its own whether it is now checked.
            final boolean isChecked = position == ((Number) this.selectedIndex.getValue()).intValue();
            Modifier base = Modifier.Companion;
            float spacing = Dimens.chipHeight;
            // The corner radius is half the chip height, which gives a pill: a 32 dp chip would
            // get 16 dp corners and fully round ends.
            Modifier modifier = ClipKt.clip(ComposeKit.height(base, spacing), ComposeKit.RoundedCornerShape(spacing / 2));
            CardColors colors = this.colors;
            modifier = ComposeKit.background(modifier, isChecked ? colors.accent : colors.surface, RectangleShapeKt.getRectangleShape());
            composer.startReplaceableGroup(-1020800998);
            Function1 onSelect = this.onSelect;
            // The callback is rebuilt when the position is flagged as changed (bits 112 equal 32)
            // or when a different onSelect instance is passed; otherwise the remembered one is
            // reused.
            boolean invalid = (flags & 112) == 32 | composer.changedInstance(onSelect);
            Object remembered = composer.rememberedValue();
            if (invalid || remembered == Composer.Companion.getEmpty()) {
                remembered = new IndexedCallback(position, 1, onSelect);
                composer.updateRememberedValue(remembered);
            }

            Function0 onClick = (Function0) remembered;
            composer.endReplaceableGroup();
            // The no-ripple click is applied before the padding, so the padding is part of the
            // clickable area.
            modifier = ComposeKit.padding(ComposeKit.noRippleClickable(modifier, onClick), 14, 0.0F);

            // Box layout node holding the tab title
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            // Inline Box emission: the key hash and the composition locals are read before the
            // node starts, so that they describe this call site.
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            // A node is created only on first insertion; later recompositions reuse the existing
            // node and update it through the setters below.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }

            ComposeKit.set(composer, ComposeUiNode.Companion.getSetMeasurePolicy(), measurePolicy);
            ComposeKit.set(composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), locals);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is written to the node only when it is new or differs from the
            // remembered value, which avoids redundant applies.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                composer.updateRememberedValue(keyHash); composer.apply(keyHash, setKeyHash);
            }

            ComposeKit.set(composer, ComposeUiNode.Companion.getSetModifier(), materialized);
            // The title uses white on the accent pill and secondaryText on the surface pill, in
            // the theme's labelLarge style; the position must be a valid index into tabs.
            ComposeKit.Text(((CategoryTab) this.tabs.get(position)).getTitle(), null, isChecked ? ComposeKit.white() : colors.secondaryText, 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, ((Typography) composer.consume(TypographyKt.getLocalTypography())).getLabelLarge(), composer, 0, 0, 65530);
            composer.endNode();
        }

        return Unit.INSTANCE;
    }
}
