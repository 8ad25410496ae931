package common;

import androidx.compose.material3.TypographyKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;

import androidx.compose.ui.Modifier;
import androidx.compose.foundation.layout.SizeKt;

import app.announcement.ui.ComposeBlockLambda;
import app.common.ComposeKit;
import app.diagnostics.AppGraph;
import app.theme.CardColors;
import app.theme.LocalCardColors;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * A titled section row of the app: the title in the palette's primary text colour across the full
 * width; a tap runs onClick, a long press runs onLongClick.
 */
public final class AppSections {
    /**
     * Skips only if every argument reported unchanged and bit 1 of changed is clear. Otherwise it
     * rereads the colours and typography and redraws the title.
     */
    public static final void section(AppGraph graph, String title, Function0 onClick, Function0 onLongClick, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        Intrinsics.checkNotNullParameter(onLongClick, "onLongClick");
        Composer c = composer.startRestartGroup(-1043287612);
        int dirty = changed;
        // Each argument has a 3-bit slot in the dirty word. The lower flag marks it unchanged and
        // the higher one changed. Slots the caller already filled in changed are not recomputed.
        if ((changed & 6) == 0) {
            dirty |= c.changedInstance(graph) ? 4 : 2;
        }
        if ((changed & 48) == 0) {
            dirty |= c.changed(title) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= c.changedInstance(onClick) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= c.changedInstance(onLongClick) ? 2048 : 1024;
        }
        // 1171 covers bit 1 plus the four "unchanged" flags. 1170 means all four are set and bit 1
        // is clear.
        if ((dirty & 1171) == 1170 && c.getSkipping()) {
            c.skipToGroupEnd();
        } else {
            CardColors colors = c.consume(LocalCardColors.current);
            // clickable wraps the padding, so the padded area is part of the tap target too.
            Modifier row = ComposeKit.padding(ComposeKit.combinedClickable(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), onClick, onLongClick), 16, 12);
            // (dirty >> 3) & 0xe moves the title's slot into Text's first slot. For example, an
            // unchanged title gives 16 >> 3 = 2.
            ComposeKit.Text(title, row, colors.textPrimary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    c.consume(TypographyKt.getLocalTypography()).getTitleMedium(), c, (dirty >> 3) & 0xe, 0, 65528);
        }
        ScopeUpdateScope scope = c.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ComposeBlockLambda(graph, title, onClick, onLongClick, changed));
        }
    }
}
