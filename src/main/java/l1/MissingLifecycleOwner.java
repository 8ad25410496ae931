package l1;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Default factory for the lifecycle-owner local; reading it without a provider throws.
 */
public final class MissingLifecycleOwner extends Lambda implements Function0 {
    /**
     * One shared instance serves as the factory everywhere.
     */
    public static final MissingLifecycleOwner l = new MissingLifecycleOwner(0);

    @Override
    public final Object invoke() {
        // Thrown on read when no lifecycle owner has been provided in composition.
        throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
    }

    public MissingLifecycleOwner(int arity) {
        super(arity);
    }
}
