package app.player;

import android.app.PictureInPictureParams;
import android.util.Rational;

import com.dramaswipe.app.R;
import com.dramaswipe.app.ui.player.PlayerActivity;

import S3.o_2;
import app.util.ToastUtils;
import f4.a_2;
import g4.k_2;

/**
 * action selects the behaviour: 0 finishes the activity, 1 toggles orientation, and any other
 * value requests picture-in-picture.
 */
public final class PlayerActivityAction implements a_2 {
    public final int action;
    public final PlayerActivity activity;

    public PlayerActivityAction(PlayerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final Object a() {
        o_2 unit = o_2.a;
        PlayerActivity activity = this.activity;
        switch (action) {
            case 0:
                activity.finish();
                return unit;
            case 1: {
                int i = PlayerActivity.stable;
                // Landscape switches to portrait, anything else to sensor landscape.
                activity.setRequestedOrientation(activity.getResources().getConfiguration().orientation == 2 ? 1 : 6);
                return unit;
            }
            default: {
                int i2 = PlayerActivity.stable;
                // The same toast is shown whether the device lacks the picture-in-picture feature
                // or the system refuses entry.
                if (activity.getPackageManager().hasSystemFeature("android.software.picture_in_picture")) {
                    PictureInPictureParams params = new PictureInPictureParams.Builder()
                            .setAspectRatio(new Rational(16, 9))
                            .build();
                    if (!activity.enterPictureInPictureMode(params)) {
                        String message = activity.getString(R.string.player_pip_unavailable);
                        k_2.d(message, "getString(...)");
                        ToastUtils.show(activity, message);
                    }
                } else {
                    String message = activity.getString(R.string.player_pip_unavailable);
                    k_2.d(message, "getString(...)");
                    ToastUtils.show(activity, message);
                }
                return unit;
            }
        }
    }
}
