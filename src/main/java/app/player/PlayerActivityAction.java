/*
 * Carries out one of three screen commands on a PlayerActivity, chosen by the action code fixed at
 * construction, and returns Unit so the object can serve as a no-argument Kotlin callback. Code 0
 * closes the activity and code 1 flips between portrait and landscape. Any other code asks for
 * picture-in-picture and falls back to a toast when that cannot happen.
 */
package app.player;

import android.app.PictureInPictureParams;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.util.Rational;

import com.dramaswipe.app.R;
import com.dramaswipe.app.ui.player.PlayerActivity;

import kotlin.Unit;
import app.common.ToastUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerActivityAction implements Function0 {
    public final int action;
    public final PlayerActivity activity;

    public PlayerActivityAction(PlayerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        PlayerActivity activity = this.activity;
        // Only 0 and 1 have their own cases; every other value, negatives included, reaches the
        // picture-in-picture branch.
        switch (action) {
            case 0:
                activity.finish();
                return unit;
            case 1: {
                // Landscape switches to portrait, anything else to sensor landscape.
                activity.setRequestedOrientation(activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                return unit;
            }
            default: {
                // The feature check comes first, so enterPictureInPictureMode is called only on
                // devices that report support.
                if (activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
                    // The window is requested at a fixed 16:9 ratio, whatever the video's own
                    // ratio.
                    PictureInPictureParams params = new PictureInPictureParams.Builder()
                            .setAspectRatio(new Rational(16, 9))
                            .build();
                    // A false return means the system did not enter the mode, and the user sees
                    // the same message as on a device without the feature.
                    if (!activity.enterPictureInPictureMode(params)) {
                        String message = activity.getString(R.string.player_pip_unavailable);
                        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                        ToastUtils.show(activity, message);
                    }
                } else {
                    String message = activity.getString(R.string.player_pip_unavailable);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                    ToastUtils.show(activity, message);
                }
                return unit;
            }
        }
    }
}
