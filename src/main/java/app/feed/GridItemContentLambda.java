/*
 * Composes one row of the home feed grid by looking up the ListItem at the given index and
 * choosing a composable for its concrete type. Section headers, video cards, promotion banners and
 * the two footer markers each get their own replaceable group, so slot data from one row type is
 * never reused for another. The video click handler is remembered and rebuilt only when its inputs
 * change. GridItemsLambda builds this alongside the key and span lambdas, which index the same
 * list.
 */
package app.feed;

import java.util.List;

import androidx.compose.runtime.Composer;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import androidx.compose.ui.Modifier;
import com.dramaswipe.app.data.model.VideoItem;
import app.screens.FeedScreens;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import app.ui.UiComponents;
import components.FeedComponents;
import app.diagnostics.DiagnosticTask;

public final class GridItemContentLambda implements Function4 {
    public final List items;
    public final Function2 onItemAction;
    public final TabFeed feedState;

    public GridItemContentLambda(List items, Function2 onItemAction, TabFeed feedState) {
        this.items = items;
        this.onItemAction = onItemAction;
        this.feedState = feedState;
    }

    @Override
    public final Object invoke(Object itemScope, Object index, Object composerObject, Object changed) {
        int position = ((Number) index).intValue();
        Composer composer = (Composer) composerObject;
        int flags = ((Number) changed).intValue();
        // Bits 16 and 32 carry the index's change state; when the caller leaves both clear, the
        // index is compared here.
        if ((flags & 48) == 0) {
            flags |= composer.changed(position) ? 32 : 16;
        }

        // Skipping needs bit 16 (index same), bit 128 and a clear bit 0, and the composer must
        // also be in a state that allows skipping.
        if ((flags & 145) == 144 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The index comes from the grid interval sized to this list, so it lies within items
            // as long as the list is not swapped between measuring and composing.
            ListItem row = (ListItem) this.items.get(position);
            if (row instanceof SectionItem) {
                composer.startReplaceableGroup(-1986869551);
                UiComponents.SectionHeader(((SectionItem) row).title, (Modifier) null, composer, 0);
                composer.endReplaceableGroup();
            } else if (row instanceof VideoEntry) {
                composer.startReplaceableGroup(-1986867339);
                VideoItem item = ((VideoEntry) row).item;
                composer.startReplaceableGroup(-1986866719);
                Function2 onItemAction = this.onItemAction;
                // Each changed call records its input in the slot table, so all three checks must
                // run on every composition; non-short-circuit OR is used so none of them is
                // skipped.
                boolean invalid = composer.changedInstance(onItemAction) | composer.changed(row);
                TabFeed feed = this.feedState;
                boolean invalidAll = invalid | composer.changed(feed);
                Object remembered = composer.rememberedValue();
                if (invalidAll || remembered == Composer.Companion.getEmpty()) {
                    remembered = new DiagnosticTask(onItemAction, (VideoEntry) row, feed, 4);
                    composer.updateRememberedValue(remembered);
                }

                Function0 onClick = (Function0) remembered;
                composer.endReplaceableGroup();
                // VideoCard receives the underlying VideoItem, while the click handler is built
                // from the whole VideoEntry row and the feed state.
                FeedComponents.VideoCard(item, (Modifier) null, onClick, composer, 0);
                composer.endReplaceableGroup();
            } else if (row instanceof BannerItem) {
                composer.startReplaceableGroup(-1986864015);
                UiComponents.PromotionBanner(((BannerItem) row).ad, composer, 0);
                composer.endReplaceableGroup();
            } else if (Intrinsics.areEqual(row, MoreListItem.INSTANCE)) {
                composer.startReplaceableGroup(-1986861965);
                // MoreListItem and EndListItem draw the same footer, passing true for the "more"
                // case and false for the end case.
                FeedScreens.ListFooter(6, composer, true);
                composer.endReplaceableGroup();
            } else {
                // Any other ListItem type opens and closes an empty group so the group stack stays
                // balanced, then throws NoWhenBranchMatchedException.
                if (!Intrinsics.areEqual(row, EndListItem.INSTANCE)) {
                    composer.startReplaceableGroup(-1986871611);
                    composer.endReplaceableGroup();
                    throw new NoWhenBranchMatchedException();
                }

                composer.startReplaceableGroup(-1986859884);
                FeedScreens.ListFooter(6, composer, false);
                composer.endReplaceableGroup();
            }
        }

        return Unit.INSTANCE;
    }
}
