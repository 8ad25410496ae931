/*
 * Stores a release, card colors, a click handler and a changed mask, so that invoking it with a
 * composer calls ReleaseItems.ReleaseItem again with those same values.
 */
package app.announcement.ui;

import com.dramaswipe.app.data.model.AppRelease;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.theme.CardColors;

import kotlin.Unit;

public final class ReleaseItemLambda implements Function2 {
    public final int variant;
    public final int changed;
    public final AppRelease release;
    public final CardColors theme;
    public final Function0 onClick;

    public ReleaseItemLambda(AppRelease release, CardColors theme, Function0 onClick, int changed, int variant) {
        this.variant = variant;
        this.release = release;
        this.theme = theme;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int variant = this.variant;
        // The mask passed to invoke is read and discarded; only the stored mask is used.
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        // Both branches make the same call, so the result does not depend on variant.
        switch (variant) {
            case 0:
                {
                    // Setting bit 0 forces ReleaseItem to run its body instead of skipping. The
                    // mask passes through updateChangedFlags before use.
                    int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    ReleaseItems.ReleaseItem(this.release, this.theme, this.onClick, composer, updatedChanged);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    ReleaseItems.ReleaseItem(this.release, this.theme, this.onClick, composer, updatedChanged);
                    return Unit.INSTANCE;
                }
        }
    }
}
