/*
 * Supplies the main activity's composable content in two layers. Any index other than 0 wraps an
 * index-0 instance in AppTheme through a remembered composable lambda. Index 0 draws
 * StartupContent with the activity's graph and a settings action. Both layers skip their work when
 * the flags and the composer allow it.
 */
package app.startup;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.dramaswipe.app.ui.MainActivity;

import app.diagnostics.AppGraph;
import app.main.OpenAppSettingsAction;
import app.theme.AppThemeKt;
import app.ui.AppScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class MainScreenContent implements Function2 {
    public final int index;

    public MainScreenContent(MainActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        switch (this.index) {
            case 0:
                // The group is skipped when the low two bits of the flags equal 2 and the composer
                // allows skipping: flags 6 give 6 & 3 = 2 and may skip, while flags 3 never do.
                if ((((Number) second).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    MainActivity activity = this.activity;
                    AppGraph graph = activity.graph;
                    // The activity's graph must be set before this content composes; otherwise
                    // this throws the uninitialized-property exception for graph.
                    if (graph == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("graph");
                        throw null;
                    } else {
                        composer.startReplaceGroup(376673196);
                        boolean activityChanged = composer.changedInstance(activity);
                        Object remembered = composer.rememberedValue();
                        // The action is rebuilt only for a different activity instance or on first
                        // composition, so recompositions pass StartupContent the same object.
                        if (activityChanged || remembered == Composer.Companion.getEmpty()) {
                            remembered = new OpenAppSettingsAction(6, activity);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 action = (Function0) remembered;
                        composer.endReplaceGroup();
                        AppScreens.StartupContent(graph, action, composer, 0);
                    }
                } return Unit.INSTANCE;

            default:
                if ((((Number) second).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // A new index-0 instance is built on each pass, but rememberComposableLambda
                    // keeps one composable lambda for this key and updates its block.
                    AppThemeKt.AppTheme((Function2) ComposableLambdaKt.rememberComposableLambda(1400707422, true, new MainScreenContent(this.activity, 0), composer, 54), composer, 6);
                } return Unit.INSTANCE;
        }
    }

    public final MainActivity activity;
}
