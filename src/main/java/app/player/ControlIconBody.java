package app.player;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.PainterResources_androidKt;

import app.common.ComposeKit;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Content of a control's icon button: the drawable resId tinted with the given colour.
 */
public final class ControlIconBody implements Function2 {
    public final int resId;
    public final String contentDescription;
    public final long tint;

    public ControlIconBody(int resId, String contentDescription, long tint) {
        this.resId = resId;
        this.contentDescription = contentDescription;
        this.tint = tint;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // When the flags report nothing changed and the composer may skip, the icon stays as last
        // drawn.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // tint is passed through unchanged as the colour's Long value.
            ComposeKit.Icon(PainterResources_androidKt.painterResource(this.resId, composer, 0), this.contentDescription, null, this.tint, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
