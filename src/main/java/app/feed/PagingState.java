package app.feed;

import app.api.HomePage;

import java.util.List;

/**
 * Paging position of an ID-chunked feed: the session id the server shuffles by, the full ID
 * order the first page returned (null before it), and how many of those IDs are consumed.
 */
public final class PagingState {
    public String sessionId;
    public List<String> cursorValue;
    public int pageValue;

    /**
     * The first page (requested without IDs) brings the whole order and serves its first
     * videos; every later page answers one requested chunk, whose IDs it echoes as its order.
     */
    public final void mergePage(HomePage page) {
        if (this.cursorValue == null) {
            this.cursorValue = page.order;
            this.pageValue = page.videos.size();
        } else {
            this.pageValue += page.order.size();
        }
    }

    public final void resetPaging() {
        this.cursorValue = null;
        this.pageValue = 0;
    }
}
