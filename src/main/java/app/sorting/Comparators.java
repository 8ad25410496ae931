package app.sorting;

import java.io.File;
import java.util.Comparator;

/**
 * Comparator bucket chosen by kind; kind 4 orders report files newest first (last modified, then
 * name), so the oldest come last where pruning drops them.
 */
public final class Comparators implements Comparator {
    public final int kind;

    public Comparators(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        File first = (File) a;
        File second = (File) b;
        // Arguments are swapped, so newer times sort first; missing files report 0 and sort last.
        int byTime = Long.compare(second.lastModified(), first.lastModified());
        // Names break ties, so files with equal times always keep the same order.
        return byTime != 0 ? byTime : first.getName().compareTo(second.getName());
    }
}
