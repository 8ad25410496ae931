/*
 * Zero-argument click callback that forwards one captured video to a one-argument handler.
 */
package app.feed3;

import com.dramaswipe.app.data.model.VideoItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Passes the captured video to handler.invoke. Every kind, including unknown ones, behaves the same.
 */
public final class VideoClickAction implements Function0 {
    public final int kind;
    public final Function1 handler;
    public final VideoItem video;

    /**
     * The constructor takes handler, video, kind, an order different from the field order.
     */
    public VideoClickAction(Function1 handler, VideoItem video, int kind) {
        this.kind = kind;
        this.handler = handler;
        this.video = video;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default:
            case 0: {
                // The handler's return value is discarded and invoke returns Unit whatever it
                // returns; a null handler throws here.
                this.handler.invoke(this.video);
                return Unit.INSTANCE;
            }
            case 1: {
                this.handler.invoke(this.video);
                return Unit.INSTANCE;
            }
        }
    }
}
