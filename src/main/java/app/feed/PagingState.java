package app.feed;

import app.api.HomePage;

import java.util.List;

/**
 * Paging position of an ID-chunked feed: the session id the server shuffles by, the full ID
 * order the first page returned (null before it), and how many of those IDs are consumed.
 */
public final class PagingState {
    public String sessionId;
    public List<String> order;
    public int consumedCount;

    /**
     * The first page (requested without IDs) brings the whole order and serves its first
     * videos; every later page answers one requested chunk, whose IDs it echoes as its order.
     */
    public final void mergePage(HomePage page) {
        if (this.order == null) {
            this.order = page.order;
            // The first page counts the videos it served, not the IDs in its order: with 50 IDs
            // and 10 videos, consumedCount is 10.
            this.consumedCount = page.videos.size();
        } else {
            // A later page adds the chunk it echoed: 10 consumed plus a 20-ID chunk gives 30.
            this.consumedCount += page.order.size();
        }
    }

    /**
     * With order null again, the next mergePage takes the page as a first page.
     */
    public final void resetPaging() {
        this.order = null;
        this.consumedCount = 0;
    }
}
