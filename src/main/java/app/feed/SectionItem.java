/*
 * ListItem that carries a section title; equality, hash and text form follow that title alone.
 */
package app.feed;

import kotlin.jvm.internal.Intrinsics;

public final class SectionItem implements ListItem {
    public final String title;

    public SectionItem(String title) {
        this.title = title;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SectionItem)) {
            return false;
        }
        return Intrinsics.areEqual(this.title, ((SectionItem) obj).title);
    }

    @Override
    public final int hashCode() {
        // Equal titles give equal hashes, which keeps this consistent with equals; the title must
        // be non-null here.
        return this.title.hashCode();
    }

    @Override
    public final String toString() {
        return new StringBuilder("Section(title=").append(this.title).append(")").toString();
    }
}
