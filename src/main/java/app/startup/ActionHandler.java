package app.startup;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.dramaswipe.app.R;
import com.dramaswipe.app.data.model.AppRelease;
import com.dramaswipe.app.data.model.FeedSlot;
import com.dramaswipe.app.data.model.VideoItem;
import com.dramaswipe.app.ui.player.PlayerActivity;

import app.diagnostics.AppGraph;
import app.feed.FeedViewModel;
import app.theme.CardColors;
import app.ui.ToastUtils;
import app.ui.UiComponents;

/**
 * One handler class for several callbacks; label picks the branch, and the two captured objects
 * mean something different in each branch.
 */
public final class ActionHandler implements f4.c_2 {
    public final int label;

    public ActionHandler(Object constructor, int label, Object constraint) {
        this.label = label;
        this.constructorArg = constructor;
        this.constraintArg = constraint;
    }

    @Override
    public final Object b(Object obj) {
        Object captured = this.constructorArg;
        int label = this.label;
        S3.o_2 unit = S3.o_2.a;
        Object extra = this.constraintArg;
        switch (label) {
            case 0:
                g4.k_2.e((m1.c_2) obj, "$this$initializer");
                // Builds the feed view model from the captured graph and slot. The argument is
                // only checked for null.
                return new FeedViewModel((AppGraph) captured, (FeedSlot) extra);
            case 1:
                AppRelease appRelease = (AppRelease) obj;
                // A null release means the check failed, so a toast is shown and the forward
                // callback is never called.
                if (appRelease == null) {
                    Context context = (Context) captured;
                    Toast.makeText(context, context.getString(R.string.notif_check_failed), 0).show();
                    return unit;
                } else {
                    ((f4.c_2) extra).b(appRelease);
                    return unit;
                }
            case 2:
                VideoItem item = (VideoItem) obj;
                g4.k_2.e(item, "next");
                int requestCode = PlayerActivity.REQUEST_CODE;
                String title = (String) extra;
                Activity activity = (PlayerActivity) captured;
                // The player is started for the next item before this activity finishes, so the
                // new screen replaces the current one.
                ToastUtils.startPlayer(activity, item, title);
                activity.finish();
                return unit;
            case 3:
                String it = (String) obj;
                g4.k_2.e(it, "it");
                UiComponents.openLink((Context) captured, it);
                ((f4.a_2) extra).a();
                return unit;
            case 4:
                c0.d_2 scope = (c0.d_2) obj;
                g4.k_2.e(scope, "$this$drawBehind");
                // A full-size background is drawn first; the filled part is then drawn over it.
                c0.d_2.l0(scope, a0.o_2.b(872415231), 0L, 126);
                long color = ((CardColors) captured).containerColor;
                float width = Z.f_2.d(scope.d());
                // the supplied fraction sets how much of the width is filled
                float progress = ((Number) ((f4.a_2) extra).a()).floatValue();
                // Filled width is progress times the full width at full height; for example 0.25
                // of 400 px fills 100 px.
                c0.d_2.l0(scope, color, I4.d_2.d(progress * width, Z.f_2.b(scope.d())), 122);
                return unit;
            case 5:
                Throwable th = (Throwable) obj;
                ((r4.d_2) captured).m.removeCallbacks((a1.D_2) extra);
                return unit;
            default:
                Throwable th2 = (Throwable) obj;
                Object owner = ((z4.b_2) extra).l;
                ((z4.c_2) captured).d(owner);
                return unit;
        }
    }

    public final Object constructorArg;
    public final Object constraintArg;
}
