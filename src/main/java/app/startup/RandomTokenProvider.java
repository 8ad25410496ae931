package app.startup;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Supplies a string of length random lowercase letters; a length below 1 gives an empty string.
 */
public final class RandomTokenProvider implements Function0 {
    public final int length;

    public RandomTokenProvider(int length) {
        this.length = length;
    }

    // Builds a string with one random lowercase letter per position.
    @Override
    public final Object invoke() {
        l4.e_2 greater = new l4.g_2(1, this.length, 1);
        ArrayList arrayList = new ArrayList(T3.o_2.l0(greater));
        Iterator iterator = greater.iterator();
        while (((l4.f_2) iterator).m) {
            ((l4.f_2) iterator).a();
            l4.a_2 range = new l4.c_2('a', 'z');
            Intrinsics.checkNotNullParameter(j4.d_2.k, "random");
            try {
                // The upper bound is exclusive, so 'z' + 1 includes 'z'; the lower bound of 97
                // comes from the random source.
                int max = range.l + 1;
                char letter = (char) j4.d_2.l.d(max);
                arrayList.add(Character.valueOf(letter));
            } catch (IllegalArgumentException e) {
                // An empty range becomes NoSuchElementException, as random picks from an empty
                // range do.
                throw new NoSuchElementException(e.getMessage());
            }
        }
        // Joins the letters with no separator, for example "qkx" for length 3.
        return T3.m_2.z0(arrayList, "", null, null, null, 62);
    }
}
