/*
 * Immutable run of text with bold, italic and link settings, compared and hashed by all four
 * fields.
 */
package app.diagnostics;

public final class RichPiece {
    public final boolean bold;
    public final boolean italic;
    public final String text;
    public final String url;

    /**
     * defaults is a bit mask: bit 2 forces bold false, bit 4 italic false and bit 8 url null,
     * whatever was passed; text is always taken. For example, defaults 6 with bold and italic true
     * keeps neither flag but keeps the url.
     */
    public RichPiece(String text, boolean bold, boolean italic, String url, int defaults) {
        bold = (defaults & 2) != 0 ? false : bold;
        italic = (defaults & 4) != 0 ? false : italic;
        url = (defaults & 8) != 0 ? null : url;
        this.text = text;
        this.bold = bold;
        this.italic = italic;
        this.url = url;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RichPiece)) {
            return false;
        }
        RichPiece richPiece = (RichPiece) obj;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.text, richPiece.text) && this.bold == richPiece.bold && this.italic == richPiece.italic && kotlin.jvm.internal.Intrinsics.areEqual(this.url, richPiece.url);
    }

    @Override
    public final int hashCode() {
        // text is dereferenced directly, so it must be non-null; a null url adds 0.
        int hash = (((((this.text.hashCode() * 31) + Boolean.hashCode(this.bold)) * 31) + Boolean.hashCode(this.italic)) * 31);
        String url = this.url;
        return hash + (url == null ? 0 : url.hashCode());
    }

    @Override
    public final String toString() {
        return "RichPiece(text=" + this.text + ", bold=" + this.bold + ", italic=" + this.italic + ", url=" + this.url + ")";
    }
}
