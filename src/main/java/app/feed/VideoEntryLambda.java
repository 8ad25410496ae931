package app.feed;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.startup.VideoItemClickHandler;

import com.dramaswipe.app.data.model.FeedSlot;
import com.dramaswipe.app.data.model.VideoItem;

import components.FeedComponents;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

/**
 * Item content of a lazy list of a feed's videos (LazyListLambda kind 1): the video at the index
 * as a video card; a click opens the player with the list as its siblings, tagged with the view
 * model's feed (home, else recommend), as the grid's click handler does.
 */
public final class VideoEntryLambda implements Function4 {
    public final List values;
    public final Context context;
    public final FeedViewModel model;

    public VideoEntryLambda(List values, Context context, FeedViewModel model) {
        this.values = values;
        this.context = context;
        this.model = model;
    }

    @Override
    public final Object invoke(Object itemScope, Object index, Object composerObject, Object changed) {
        int position = ((Number) index).intValue();
        Composer composer = (Composer) composerObject;
        int flags = ((Number) changed).intValue();
        if ((flags & 48) == 0) {
            flags |= composer.changed(position) ? 32 : 16;
        }
        if ((flags & 145) == 144 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            VideoItem item = (VideoItem) this.values.get(position);
            // A fixed group key keeps the remembered click handler in the same slot on every
            // composition of this item.
            composer.startReplaceableGroup(-1129452375);
            // The bitwise | makes every changed() call run, so each key's slot is recorded. With
            // || a short-circuit would skip later calls.
            boolean invalid = composer.changed(item) | composer.changedInstance(this.context) | composer.changed(this.values);
            Object remembered = composer.rememberedValue();
            // The click lambda is built again when the item, context or list changes, and on first
            // composition.
            if (invalid || remembered == Composer.Companion.getEmpty()) {
                // The feed tag is fixed when the handler is built: 0 for HOME, 1 for any other
                // slot.
                VideoItemClickHandler handler = new VideoItemClickHandler(this.context, this.model.getFeedSlot() == FeedSlot.HOME ? 0 : 1);
                List siblings = this.values;
                // The lambda holds this handler and list, so a click reports the siblings as they
                // were when it was built.
                remembered = (Function0) () -> {
                    handler.invoke(item, siblings);
                    return Unit.INSTANCE;
                };
                composer.updateRememberedValue(remembered);
            }
            Function0 onClick = (Function0) remembered;
            composer.endReplaceableGroup();
            FeedComponents.VideoCard(item, (Modifier) null, onClick, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
