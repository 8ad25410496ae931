/*
 * Click callback for a video in a feed list. Given the item and its sibling list, it opens the
 * player for the item from the stored context, tagging the launch "home" for kind 0 and
 * "recommend" for any other kind. Both arguments must be non-null, but only the item is passed to
 * the player.
 */
package app.startup;

import android.content.Context;

import app.common.PlayerLauncher;

import com.dramaswipe.app.data.model.VideoItem;
import com.dramaswipe.app.ui.player.PlayerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class VideoItemClickHandler implements Function2 {
    public final int kind;
    public final Context context;

    public VideoItemClickHandler(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                VideoItem videoItem = (VideoItem) obj;
                Intrinsics.checkNotNullParameter(videoItem, "item");
                Intrinsics.checkNotNullParameter((List) obj2, "siblings");
                int stable = PlayerActivity.$stable;
                // The context captured at construction starts the player, so a handler keeps that
                // context until it is replaced.
                PlayerLauncher.openPlayer(this.context, videoItem, "home");
                return Unit.INSTANCE;
            default:
                VideoItem videoItem2 = (VideoItem) obj;
                Intrinsics.checkNotNullParameter(videoItem2, "item");
                Intrinsics.checkNotNullParameter((List) obj2, "siblings");
                int stable2 = PlayerActivity.$stable;
                PlayerLauncher.openPlayer(this.context, videoItem2, "recommend");
                return Unit.INSTANCE;
        }
    }
}
