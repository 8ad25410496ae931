package app.feed;

import java.util.List;

import A.Outlines;
import D.TextDefaults;
import D.TextKt;
import D.TextStyles;
import H.ComposeUtils;
import H.Composer;
import H.CompositionLocalMap;
import H.EmptySlot;
import H.HomeState;
import S3.Unit;
import T.Alignment;
import T.ComposedModifierKt;
import T.Modifier;
import T.ModifierCompanion;
import a.ClipKt;
import a0.RectangleShapeKt;
import a0.TextColors;
import com.dramaswipe.app.data.model.CategoryTab;
import f3.PagerScreen;
import f4.Function0;
import f4.Function1;
import f4.Function4;
import g4.Intrinsics;
import app.startup.IndexCallbackLambda;
import q0.MeasurePolicy;
import app.layout.BoxKt;
import app.modifier.ComposeNodeFactory;
import app.modifier.CompositeKeyHashSetter;
import app.modifier.NodeConstructor;
import s3.CardColors;
import s3.CardDefaults;
import y.RoundedCornerShapeKt;

/**
 * Draws one category tab: a clipped, padded box whose background and text colour depend on whether
 * this position is the selected index.
 */
public final class CategoryTabItemLambda implements Function4 {
    public final CardColors colors;
    public final Function1 onSelect;
    public final HomeState selectedIndex;
    public final List tabs;

    public CategoryTabItemLambda(HomeState selectedIndex, Function1 onSelect, List tabs, CardColors colors) {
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
        // When the caller has not decided whether the index changed (bits 0x30 clear), this checks
        // it: 32 means changed, 16 means unchanged.
        if ((flags & 48) == 0) {
            flags |= composer.changed(position) ? 32 : 16;
        }

        // Skipping is allowed only when the index is known unchanged and no forced bit is set; 145
        // masks bits 0x80, 0x10 and 0x01.
        if ((flags & 145) == 144 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The selected index is read from state here, so a change of selection recomposes only
            // this item.
            final boolean isChecked = position == ((Number) this.selectedIndex.getValue()).intValue();
            ModifierCompanion base = ModifierCompanion.INSTANCE;
            float spacing = CardDefaults.spacing;
            // The corner radius is half the spacing; for example, a spacing of 8 gives a radius of
            // 4.
            Modifier modifier = ClipKt.clip(androidx.compose.foundation.layout.d_2.b(base, spacing), RoundedCornerShapeKt.RoundedCornerShape(spacing / 2));
            CardColors colors = this.colors;
            modifier = androidx.compose.foundation.a_2.b(modifier, isChecked ? colors.accent : colors.surface, RectangleShapeKt.RectangleShape);
            composer.startReplaceableGroup(-1020800998);
            Function1 onSelect = this.onSelect;
            // The click lambda is rebuilt when the position changed or the callback instance
            // changed, so it never holds a stale index.
            boolean invalid = (flags & 112) == 32 | composer.changedInstance(onSelect);
            Object remembered = composer.rememberedValue();
            if (invalid || remembered == EmptySlot.VALUE) {
                remembered = new IndexCallbackLambda(position, 1, onSelect);
                composer.updateRememberedValue(remembered);
            }

            Function0 onClick = (Function0) remembered;
            // This closes the replaceable group opened before the remember, and it must stay
            // balanced with it.
            composer.end(false);
            modifier = androidx.compose.foundation.layout.a_2.i(PagerScreen.clickable(modifier, onClick), 14, 0.0F, 2);

            // Box layout node holding the tab title
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.o, false);
            int keyHash = composer.compoundKeyHash;
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
            NodeConstructor constructor = ComposeNodeFactory.constructor;
            // The Box node is created when inserting and reused otherwise, and the setters below
            // must run in both cases.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }

            ComposeUtils.set(composer, ComposeNodeFactory.setMeasurePolicy, measurePolicy);
            ComposeUtils.set(composer, ComposeNodeFactory.setCompositionLocalMap, locals);
            CompositeKeyHashSetter setKeyHash = ComposeNodeFactory.setCompositeKeyHash;
            // The key hash is written only when inserting or when the stored value differs, which
            // avoids redundant updates.
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                Outlines.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash);
            }

            ComposeUtils.set(composer, ComposeNodeFactory.setModifier, materialized);
            // This throws if position is outside tabs, so tabs must match the interval size.
            TextKt.Text(((CategoryTab) this.tabs.get(position)).getTitle(), null, isChecked ? TextColors.primary : colors.secondaryText, 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, ((TextStyles) composer.consume(TextDefaults.LocalTextStyle)).labelStyle, composer, 0, 0, 65530);
            // This closes the reusable node started above.
            composer.end(true);
        }

        return Unit.INSTANCE;
    }
}
