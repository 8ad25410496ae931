package app.announcement.ui;

import app.diagnostics.RichPiece;

import java.util.List;

/** Helpers of the announcement mini-markup parser. */
public final class MarkupParser {
    private MarkupParser() {
    }

    /** Moves the plain text collected so far, if any, into pieces as one unstyled piece. */
    public static void flushPlain(StringBuilder plain, List pieces) {
        if (plain.length() > 0) {
            // toString copies the text, so clearing plain afterwards leaves the added piece
            // intact.
            pieces.add(new RichPiece(plain.toString(), false, false, null, 14));
            plain.setLength(0);
        }
    }
}
