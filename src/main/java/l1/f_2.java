package l1;

import H.W0_2;
import H.r0_2;

import androidx.lifecycle.t_2;

import kotlin.jvm.internal.Intrinsics;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

/**
 * Resolves the lifecycle-owner composition local reflectively, falling back to one that throws
 * when unprovided.
 */
public abstract class f_2 {
    public static final r0_2 a;

    static {
        final e_2 missingOwner = e_2.l;
        Object obj = null;
        try {
            // The loader of the lifecycle class is used so the Compose UI class resolves from the
            // same classpath.
            ClassLoader classLoader = t_2.class.getClassLoader();
            Intrinsics.checkNotNull(classLoader);
            Method method = classLoader.loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt").getMethod("getLocalLifecycleOwner", null);
            Annotation[] annotations = method.getAnnotations();
            int length = annotations.length;
            int i = 0;
            boolean annotated;
            while (true) {
                if (i < length) {
                    if (annotations[i] instanceof S3.a_2) {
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
            if (invoke instanceof r0_2) {
                obj = (r0_2) invoke;
            }
        } catch (Throwable th) {
            // Any lookup failure is captured as a failure value instead of breaking class
            // initialisation.
            obj = I4.d_2.p(th);
        }
        // A captured failure counts as not found, leading to the fallback local.
        r0_2 compositionLocal = (r0_2) (obj instanceof S3.j_2 ? null : obj);
        if (compositionLocal == null) {
            compositionLocal = new W0_2(missingOwner);
        }
        a = compositionLocal;
    }
}
