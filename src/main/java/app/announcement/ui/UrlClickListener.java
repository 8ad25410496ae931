package app.announcement.ui;

import androidx.compose.runtime.State;
import androidx.compose.ui.text.LinkAnnotation;
import androidx.compose.ui.text.LinkInteractionListener;

import kotlin.jvm.functions.Function1;

/**
 * Click listener of one link in announcement text: hands the link's URL to the current
 * onOpenLink callback, read through the state so a newer callback is used without rebuilding the
 * text. kind does not change the behaviour.
 */
public final class UrlClickListener implements LinkInteractionListener {
    public final String url;
    public final int kind;
    public final State currentOnOpenLink;

    public UrlClickListener(String url, int kind, State currentOnOpenLink) {
        this.url = url;
        this.kind = kind;
        this.currentOnOpenLink = currentOnOpenLink;
    }

    /**
     * The clicked annotation is not read; the URL captured at construction is passed instead. The
     * state must hold a Function1 that takes a String.
     */
    @Override
    public final void onClick(LinkAnnotation link) {
        ((Function1) this.currentOnOpenLink.getValue()).invoke(this.url);
    }
}
