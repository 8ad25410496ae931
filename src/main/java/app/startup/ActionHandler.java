/*
 * Packs seven small callbacks behind one Function1, where label picks the behavior and captured
 * and extra hold that branch's inputs. The branch casts them to their real types. Depending on
 * label, it builds a FeedViewModel, reports or forwards an AppRelease, switches the player to the
 * next video, opens a link, or paints a progress bar. The last two branches take a Throwable and
 * release a Handler callback or a Mutex. A label paired with the wrong objects fails with
 * ClassCastException only when invoke runs.
 */
package app.startup;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import androidx.compose.ui.geometry.SizeKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.dramaswipe.app.R;
import com.dramaswipe.app.data.model.AppRelease;
import com.dramaswipe.app.data.model.FeedSlot;
import com.dramaswipe.app.data.model.VideoItem;
import com.dramaswipe.app.ui.player.PlayerActivity;

import app.common.ComposeKit;
import app.diagnostics.AppGraph;
import app.feed.FeedViewModel;
import app.theme.CardColors;
import app.common.PlayerLauncher;
import app.links.LinkOpener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.sync.Mutex;

public final class ActionHandler implements Function1 {
    public final int label;

    /**
     * No type checks happen here, so each label must come with the objects its branch casts to;
     * label 0, for example, needs an AppGraph and a FeedSlot.
     */
    public ActionHandler(Object captured, int label, Object extra) {
        this.label = label;
        this.captured = captured;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object obj) {
        Object captured = this.captured;
        int label = this.label;
        Unit unit = Unit.INSTANCE;
        Object extra = this.extra;
        switch (label) {
            case 0:
                // Used as a view model initializer: the CreationExtras receiver is only
                // null-checked, and each call builds a new FeedViewModel from the captured graph
                // and slot.
                Intrinsics.checkNotNullParameter((CreationExtras) obj, "$this$initializer");
                return new FeedViewModel((AppGraph) captured, (FeedSlot) extra);
            case 1:
                AppRelease appRelease = (AppRelease) obj;
                // A null release shows a short toast and extra is not called; a non-null release
                // goes straight to the callback held in extra.
                if (appRelease == null) {
                    Context context = (Context) captured;
                    Toast.makeText(context, context.getString(R.string.notif_check_failed), Toast.LENGTH_SHORT).show();
                    return unit;
                } else {
                    ((Function1) extra).invoke(appRelease);
                    return unit;
                }
            case 2:
                VideoItem item = (VideoItem) obj;
                Intrinsics.checkNotNullParameter(item, "next");
                int requestCode = PlayerActivity.REQUEST_CODE;
                String title = (String) extra;
                Activity activity = (PlayerActivity) captured;
                // The next item opens with the title from extra before this PlayerActivity
                // finishes, so the old player does not stay behind the new one in the back stack.
                PlayerLauncher.openPlayer(activity, item, title);
                activity.finish();
                return unit;
            case 3:
                String it = (String) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                // The link opens with the captured context first, then the no-argument callback in
                // extra runs, whatever the link was.
                LinkOpener.open((Context) captured, it);
                ((Function0) extra).invoke();
                return unit;
            case 4:
                DrawScope scope = (DrawScope) obj;
                Intrinsics.checkNotNullParameter(scope, "$this$drawBehind");
                // The whole draw area is filled with a fixed color first and the bar is drawn over
                // it afterwards, so swapping these two draws would hide the bar.
                ComposeKit.drawRect(scope, ColorKt.Color(872415231), ComposeKit.drawSize(scope));
                long color = ((CardColors) captured).containerColor;
                float width = ComposeKit.sizeWidth(ComposeKit.drawSize(scope));
                // the supplied fraction sets how much of the width is filled
                float progress = ((Number) ((Function0) extra).invoke()).floatValue();
                // The bar starts at the left edge and is progress times the full width: width 300
                // and progress 0.4 give 120, and the fraction is not clamped, so 1.5 gives 450.
                ComposeKit.drawRect(scope, color, SizeKt.Size(progress * width, ComposeKit.sizeHeight(ComposeKit.drawSize(scope))));
                return unit;
            case 5:
                // The throwable is not examined: for any cause the Runnable in extra is removed
                // from the captured Handler, so a pending post of it will not run afterwards.
                Throwable th = (Throwable) obj;
                ((Handler) captured).removeCallbacks((Runnable) extra);
                return unit;
            default:
                // extra is passed as the lock owner; kotlinx Mutex throws IllegalStateException
                // when it is not locked by that owner, so extra must match the owner used when
                // locking.
                Throwable th2 = (Throwable) obj;
                ((Mutex) captured).unlock(extra);
                return unit;
        }
    }

    /**
     * Primary input whose type depends on label: AppGraph, Context, PlayerActivity, CardColors,
     * Handler or Mutex.
     */
    public final Object captured;
    /**
     * Secondary input whose type depends on label: FeedSlot, a callback, a title String, a
     * Runnable or a lock owner.
     */
    public final Object extra;
}
