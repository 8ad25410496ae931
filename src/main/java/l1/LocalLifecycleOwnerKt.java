package l1;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

/**
 * Resolves the lifecycle-owner composition local reflectively, falling back to one that throws
 * when unprovided.
 */
public abstract class LocalLifecycleOwnerKt {
    /**
     * Set once, during class initialisation, to either the looked-up local or the throwing
     * fallback.
     */
    public static final ProvidableCompositionLocal a;

    static {
        final MissingLifecycleOwner missingOwner = MissingLifecycleOwner.l;
        Object obj = null;
        try {
            // The loader of the lifecycle class is used so the Compose UI class resolves from the
            // same classpath.
            ClassLoader classLoader = LifecycleOwner.class.getClassLoader();
            // A null loader throws here. The catch below turns that into the fallback.
            Intrinsics.checkNotNull(classLoader);
            // The null argument list selects the getter that takes no parameters.
            Method method = classLoader.loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt").getMethod("getLocalLifecycleOwner", null);
            Annotation[] annotations = method.getAnnotations();
            int length = annotations.length;
            int i = 0;
            boolean annotated;
            // Stops at the first kotlin.Deprecated annotation. With no annotations at all,
            // annotated ends false.
            while (true) {
                if (i < length) {
                    if (annotations[i] instanceof kotlin.Deprecated) {
                        annotated = true;
                        break;
                    }
                    i++;
                } else {
                    annotated = false;
                    break;
                }
            }
            // The looked-up local is used only when its getter carries no such annotation.
            Object invoke = !annotated ? method.invoke(null, null) : null;
            // A result of any other type leaves obj null, which also selects the fallback.
            if (invoke instanceof ProvidableCompositionLocal) {
                obj = (ProvidableCompositionLocal) invoke;
            }
        } catch (Throwable th) {
            // Any lookup failure is captured as a failure value instead of breaking class
            // initialisation.
            obj = th;
        }
        // A captured failure counts as not found, leading to the fallback local.
        ProvidableCompositionLocal compositionLocal = (ProvidableCompositionLocal) (obj instanceof Throwable ? null : obj);
        if (compositionLocal == null) {
            // Reading this local without a provider runs missingOwner, which throws.
            compositionLocal = CompositionLocalKt.staticCompositionLocalOf(missingOwner);
        }
        a = compositionLocal;
    }
}
