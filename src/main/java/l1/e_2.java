package l1;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Default factory for the lifecycle-owner local; reading it without a provider throws.
 */
public final class e_2 extends Lambda implements Function0 {
    public static final e_2 l = new e_2(0);

    @Override
    public final Object invoke() {
        throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
    }

    public e_2(int arity) {
        super(arity);
    }
}
