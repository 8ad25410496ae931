package app.main;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.dramaswipe.app.ui.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * An action of MainActivity, chosen by kind. Kind 6, the startup screen's recovery step, opens this
 * app's system settings page, where its local data can be exported or cleared.
 */
public final class OpenAppSettingsAction implements Function0 {
    public final int kind;
    public final MainActivity activity;

    public OpenAppSettingsAction(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // kind is not read here, so every instance opens the settings page. The "package" URI
        // selects this app's own details page.
        this.activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", this.activity.getPackageName(), null)));
        return Unit.INSTANCE;
    }
}
