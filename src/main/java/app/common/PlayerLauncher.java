package app.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dramaswipe.app.data.model.VideoItem;
import com.dramaswipe.app.ui.player.PlayerActivity;

/**
 * Opens the full player for one item. From an activity it starts for a result with
 * PlayerActivity.REQUEST_CODE; from any other context it starts in a new task.
 */
public final class PlayerLauncher {
    private PlayerLauncher() {
    }

    public static void openPlayer(Context context, VideoItem item, String source) {
        // Every field travels as its own extra, with source added last.
        Intent intent = new Intent(context, PlayerActivity.class)
                .putExtra(PlayerActivity.EXTRA_ID, item.getId())
                .putExtra(PlayerActivity.EXTRA_TITLE, item.getTitle())
                .putExtra(PlayerActivity.EXTRA_DESCRIPTION, item.getDescription())
                .putExtra(PlayerActivity.EXTRA_THUMB, item.getThumb())
                .putExtra(PlayerActivity.EXTRA_PLAYURL, item.getPlayurl())
                .putExtra(PlayerActivity.EXTRA_FORMAT, item.getFormat())
                .putExtra(PlayerActivity.EXTRA_CATEGORY_ID, item.getCategoryId())
                .putExtra(PlayerActivity.EXTRA_SOURCE, source);
        // Only an activity can receive the player's result through REQUEST_CODE.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, PlayerActivity.REQUEST_CODE);
        } else {
            // Any other context, such as the application, needs FLAG_ACTIVITY_NEW_TASK to start an
            // activity at all.
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
