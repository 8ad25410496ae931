package app.feed3;

import com.dramaswipe.app.data.model.VideoItem;

/**
 * Passes the captured video to handler.b. Every kind, including unknown ones, behaves the same.
 */
public final class VideoClickAction implements f4.a_2 {
    public final int kind;
    public final f4.c_2 handler;
    public final VideoItem video;

    public VideoClickAction(f4.c_2 handler, VideoItem video, int kind) {
        this.kind = kind;
        this.handler = handler;
        this.video = video;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            default:
            case 0: {
                this.handler.b(this.video);
                return S3.o_2.a;
            }
            case 1: {
                this.handler.b(this.video);
                return S3.o_2.a;
            }
        }
    }
}
