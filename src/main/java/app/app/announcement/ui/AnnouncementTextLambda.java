package app.announcement.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.theme.CardColors;

import androidx.compose.ui.Modifier;

/**
 * Restart lambda for CardComponents.PrimaryButton that captures its arguments and changed flags.
 */
public final class AnnouncementTextLambda implements Function2 {
    public final boolean enabled;
    public final int changedFlags;
    public final Function0 onAction;
    public final Modifier modifier;
    public final String text;
    public final CardColors textStyle;

    public AnnouncementTextLambda(String text, CardColors textStyle, Modifier modifier, boolean enabled, Function0 onAction, int changedFlags) {
        this.text = text;
        this.textStyle = textStyle;
        this.modifier = modifier;
        this.enabled = enabled;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Setting bit 1 forces the restarted PrimaryButton to execute rather than skip.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        boolean enabled = this.enabled;
        Function0 onAction = this.onAction;
        CardComponents.PrimaryButton(this.text, this.textStyle, this.modifier, enabled, onAction, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
