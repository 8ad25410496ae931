package app.startup;

import com.dramaswipe.app.ui.MainActivity;

import app.diagnostics.AppGraph;
import app.main.ActivityAction;
import app.theme.AppThemeKt;
import app.ui.ToastUtils;

/**
 * Two renderings share this class, picked by index: 0 draws the startup content, any other value
 * wraps a fresh index-0 instance in the app theme.
 */
public final class MainScreenContent implements f4.e_2 {
    public final int index;

    public MainScreenContent(MainActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object g(Object first, Object second) {
        H.q_2 composer = (H.q_2) first;
        switch (this.index) {
            case 0:
                // When the low two bits of the changed flags equal 2 and the composer reports it
                // may skip, the body is skipped; otherwise it is recomposed.
                if ((((Number) second).intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    MainActivity activity = this.activity;
                    AppGraph graph = activity.graph;
                    // A missing graph fails here rather than rendering startup content without it.
                    if (graph == null) {
                        g4.k_2.i("graph");
                        throw null;
                    } else {
                        composer.Q(376673196);
                        boolean activityChanged = composer.h(activity);
                        Object remembered = composer.G();
                        // The action is rebuilt only when the activity differs or nothing was
                        // remembered yet, so recompositions reuse one instance.
                        if (activityChanged || remembered == H.m_2.a) {
                            remembered = new ActivityAction(6, activity);
                            composer.a0(remembered);
                        }
                        f4.a_2 action = (f4.a_2) remembered;
                        composer.p(false);
                        ToastUtils.StartupContent(graph, action, composer, 0);
                    }
                } return S3.o_2.a;

            default:
                if ((((Number) second).intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                } else {
                    // The themed content holds a new index-0 instance over the same activity, so
                    // the startup content renders inside the theme.
                    AppThemeKt.AppTheme(P.g_2.b(1400707422, new MainScreenContent(this.activity, 0), composer), composer, 6);
                } return S3.o_2.a;
        }
    }

    public final MainActivity activity;
}
