package app.announcement.ui;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;

import app.common.ComposeKit;
import com.dramaswipe.app.R;
import app.ui.UiComponents;
import app.theme.CardColors;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * Multipurpose Composable lambda; kind decides whether payload is a click callback, a list, card
 * colors or a composable.
 */
public final class FeedComposeLambda implements Function3 {
    public final int kind;
    public final Object payload;

    public FeedComposeLambda(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Each kind fixes both the argument types and the payload type. Kind 0 takes a Modifier
        // and a Function0, kind 1 a grid item scope and a List, and kind 2 a list item scope and
        // CardColors. Any other kind takes an AnimatedVisibilityScope and a Function2. A mismatch
        // fails with ClassCastException at the cast.
        switch (this.kind) {
            case 0: {
                Modifier modifier = (Modifier) obj;
                Composer composer = (Composer) obj2;
                ((Number) obj3).intValue();
                // A null receiver throws NullPointerException before any group is opened here.
                Intrinsics.checkNotNullParameter(modifier, "$this$composed");
                // The two replace groups opened here close in reverse order at the two
                // endReplaceGroup calls. Dropping either end leaves the composer's group stack
                // unbalanced.
                composer.startReplaceGroup(-1282453975);
                composer.startReplaceGroup(49397225);
                // The interaction source is created once and remembered, so press state survives
                // recomposition.
                Object state = composer.rememberedValue();
                if (state == Composer.Companion.getEmpty()) {
                    state = InteractionSourceKt.MutableInteractionSource();
                    composer.updateRememberedValue(state);
                }
                MutableInteractionSource interactionSource = (MutableInteractionSource) state;
                composer.endReplaceGroup();
                // The payload must be a Function0; it is run on every click.
                Modifier clickableModifier = ComposeKit.clickable(modifier, interactionSource, null,
                        (Function0) this.payload);
                composer.endReplaceGroup();
                return clickableModifier;
            }
            case 1: {
                LazyGridItemScope itemScope = (LazyGridItemScope) obj;
                Composer composer = (Composer) obj2;
                int changed = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(itemScope, "$this$item");
                // This skips only when bit 0 of changed is clear, bit 4 is set and the composer
                // allows skipping. With changed 16 the row is skipped; with 17 it is drawn.
                if ((changed & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    UiComponents.PromotionRow((List) this.payload, composer, 0);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                LazyItemScope itemScope = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                int changed = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(itemScope, "$this$item");
                if ((changed & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Kind 2: an empty-state message with vertical padding of 64, centred in the
                    // box and drawn in the muted text color.
                    Modifier modifier = ComposeKit.padding(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f),
                            0.0F, 64.0F);
                    MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
                    int compositeKeyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
                    ComposeUiNode.Companion.getClass();
                    Function0 constructor = ComposeUiNode.Companion.getConstructor();
                    // The box node is created while inserting and reused on later compositions.
                    // Its measure policy, composition locals, key hash and modifier are all set
                    // before the text child is emitted, and endNode closes the node.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    ComposeKit.set(composer, ComposeUiNode.Companion.getSetMeasurePolicy(), measurePolicy);
                    ComposeKit.set(composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap);
                    Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    // The key hash is written only on insertion or when it differs from the
                    // remembered value, so an unchanged hash costs no node update.
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), compositeKeyHash)) {
                        composer.updateRememberedValue(compositeKeyHash);
                        composer.apply(compositeKeyHash, setKeyHash);
                    }
                    ComposeKit.set(composer, ComposeUiNode.Companion.getSetModifier(), materialized);
                    CardColors cardColors = (CardColors) this.payload;
                    ComposeKit.Text(StringResources_androidKt.stringResource(R.string.list_empty, composer, 0), null, cardColors.mutedText, 0L, null, null,
                            null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
                    composer.endNode();
                }
                return Unit.INSTANCE;
            }
            default: {
                AnimatedVisibilityScope visibilityScope = (AnimatedVisibilityScope) obj;
                Composer composer = (Composer) obj2;
                ((Number) obj3).intValue();
                // Default kind: hands composition over to the wrapped composable, passing no
                // changed bits.
                Intrinsics.checkNotNullParameter(visibilityScope, "$this$AnimatedVisibility");
                // A value of 0 tells the callee that no arguments are known to be stable, so it
                // does not skip.
                ((Function2) this.payload).invoke(composer, 0);
                return Unit.INSTANCE;
            }
        }
    }
}
