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
public final class PrimaryButtonLambda implements Function2 {
    public final boolean enabled;
    public final int changedFlags;
    public final Function0 onClick;
    public final Modifier modifier;
    public final String label;
    public final CardColors colors;

    public PrimaryButtonLambda(String label, CardColors colors, Modifier modifier, boolean enabled, Function0 onClick, int changedFlags) {
        this.label = label;
        this.colors = colors;
        this.modifier = modifier;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Setting bit 1 forces the restarted PrimaryButton to execute rather than skip.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // The captured arguments are replayed as given, so a restart redraws the button with the
        // values of the composition that created this lambda.
        CardComponents.PrimaryButton(this.label, this.colors, this.modifier, this.enabled, this.onClick, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
