package app.announcement.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.theme.CardColors;

/**
 * Restart lambda for CardComponents.AnnouncementDialog that captures all of its arguments together with the three
 * flag words.
 */
public final class AnnouncementDialogLambda implements Function2 {
    /**
     * The call has fifteen parameters, which is more than one flag word can describe, so changed1
     * carries the flags for the rest. defaults is the mask of omitted arguments.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;
    public final String imageUrl;
    public final String secondaryLabel;
    public final Function0 onSecondaryAction;
    public final String actionLabel;
    public final Function0 onAction;
    public final String body;
    public final String title;
    public final CardColors colors;
    public final Function0 onDismiss;
    public final boolean dismissible;
    public final boolean dismissOnBackPress;
    /**
     * rating may be null and is passed through as is.
     */
    public final Integer rating;
    public final int ratingMax;
    public final boolean actionEnabled;
    public final Function3 content;

    /**
     * Arguments are stored as given. invoke passes them back in AnnouncementDialog's parameter
     * order, so the order of the fields does not matter.
     */
    public AnnouncementDialogLambda(final String title, final String body, final String imageUrl, final CardColors colors, final String actionLabel, final Function0 onAction, final String secondaryLabel, final Function0 onSecondaryAction, final Function0 onDismiss, final boolean dismissible, final boolean dismissOnBackPress, final Integer rating, final int ratingMax, final boolean actionEnabled, Function3 content, final int changed, final int changed1, final int defaults) {
        this.title = title;
        this.body = body;
        this.imageUrl = imageUrl;
        this.colors = colors;
        this.actionLabel = actionLabel;
        this.onAction = onAction;
        this.secondaryLabel = secondaryLabel;
        this.onSecondaryAction = onSecondaryAction;
        this.onDismiss = onDismiss;
        this.dismissible = dismissible;
        this.dismissOnBackPress = dismissOnBackPress;
        this.rating = rating;
        this.ratingMax = ratingMax;
        this.actionEnabled = actionEnabled;
        this.content = content;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is only null-checked; its value is not used.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // OR-ing in 1 forces the restarted call not to skip. Only the first flag word gets that
        // bit.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // The second word also goes through updateChangedFlags, so both words are adjusted the
        // same way for the restarted call.
        int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        // The third flag word holds the default mask and is passed through without change.
        CardComponents.AnnouncementDialog(this.title, this.body, this.imageUrl, this.colors, this.actionLabel, this.onAction, this.secondaryLabel, this.onSecondaryAction, this.onDismiss, this.dismissible, this.dismissOnBackPress, this.rating, this.ratingMax, this.actionEnabled, this.content, composer, updatedFlags, updatedFlags2, this.defaults);
        return Unit.INSTANCE;
    }
}
