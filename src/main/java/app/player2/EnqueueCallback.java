package app.player2;

import androidx.media3.datasource.okhttp.OkHttpDataSource;

import okhttp3.OkHttpClient;

import L1.k0_2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Pair;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.dash.DefaultDashChunkSource;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.upstream.DefaultAllocator;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;

import com.dramaswipe.app.data.model.VideoItem;

import h1.s_2;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.Inflater;

import app.api.I_2;

import m.z_2;

import n.C_2;
import n.o0_2;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import v3.E_2;
import v3.G_2;
import v3.Z_2;

// Shared implementation behind several unrelated roles; the constructor used decides what each field holds.
public final class EnqueueCallback
        implements A4.e_2,
                o0_2,
                r2.l_2 {
    public final Object context;
    public Object config;
    public Object holder;
    public Object cursor;

    public EnqueueCallback(Object context) {
        this.context = context;
    }

    /**
     * Case 8 sets up the subtitle decoder buffers; any other value sets up the selection maps and
     * random source.
     */
    public EnqueueCallback(int i) {
        switch (i) {
            case 8:
                this.context = new s1.n_2();
                this.config = new s1.n_2();
                this.holder = new u2.a_2();
                return;
            default:
                this.cursor = new Random();
                this.holder = new HashMap();
                this.context = new HashMap();
                this.config = new HashMap();
                return;
        }
    }

    public EnqueueCallback(Context context) {
        OkHttpClient client = I_2.e;
        this.context = context;
        OkHttpDataSource.Factory factory = new OkHttpDataSource.Factory(client);
        factory.setUserAgent("DramaSwipe/Android");
        this.config = factory;
        DefaultBandwidthMeter.Builder builder = new DefaultBandwidthMeter.Builder(context);
        // Every known network type starts from the same initial bitrate estimate.
        builder.setInitialBitrateEstimate(1000000L);
        this.holder = builder.build();
        // Built on first getValue and shared by buildPlayer and createMediaSource.
        this.cursor = LazyKt.lazy(new T2.j_2(2, this));
    }

    public EnqueueCallback(Typeface typeface, i1.b_2 metadataList) {
        this.cursor = typeface;
        this.context = metadataList;
        this.holder = new h1.r_2(1024);
        int listOffset = metadataList.a(6);
        int count;
        if (listOffset != 0) {
            int vectorOffset = listOffset + metadataList.k;
            int vectorStart = ((ByteBuffer) metadataList.n).getInt(vectorOffset) + vectorOffset;
            count = ((ByteBuffer) metadataList.n).getInt(vectorStart);
        } else {
            count = 0;
        }
        // Two chars per entry, so a code point above 0xFFFF that needs a surrogate pair still
        // fits. A missing vector gives count 0 and an empty array.
        this.config = new char[count * 2];
        int lengthOffset = metadataList.a(6);
        int length;
        if (lengthOffset != 0) {
            int vectorOffset = lengthOffset + metadataList.k;
            int vectorStart = ((ByteBuffer) metadataList.n).getInt(vectorOffset) + vectorOffset;
            length = ((ByteBuffer) metadataList.n).getInt(vectorStart);
        } else {
            length = 0;
        }
        for (int index = 0; index < length; index++) {
            s_2 metadata = new s_2(this, index);
            U3.e_2 item = metadata.c();
            int idOffset = item.a(4);
            int codepoint = idOffset != 0 ? ((ByteBuffer) item.n).getInt(idOffset + item.k) : 0;
            Character.toChars(codepoint, (char[]) this.config, index * 2);
            // Every entry must have a positive length, because length - 1 is used as the inclusive
            // end index.
            if (metadata.b() <= 0) {
                throw new IllegalArgumentException("invalid metadata codepoint length");
            }
            int end = metadata.b() - 1;
            ((h1.r_2) this.holder).a(metadata, 0, end);
        }
    }

    public EnqueueCallback(AtomicReference result, CountDownLatch latch, A1.l_2 request, k3.c_2 client) {
        this.context = result;
        this.config = latch;
        this.holder = request;
        this.cursor = client;
    }

    public EnqueueCallback(Z_2 items, t1.h_2 first, t1.h_2 second, t1.h_2 third) {
        G_2 list;
        // A null list is treated as empty.
        if (items != null) {
            list = G_2.k(items);
        } else {
            E_2 emptyState = G_2.l;
            list = Z_2.o;
        }
        this.context = list;
        this.config = first;
        this.holder = second;
        this.cursor = third;
    }

    public EnqueueCallback(C_2 decaySpec) {
        this(new S1.i_2(20, decaySpec));
    }

    public EnqueueCallback(k0_2 tracks, boolean[] supported) {
        this.context = tracks;
        this.config = supported;
        int length = tracks.a;
        this.holder = new boolean[length];
        this.cursor = new boolean[length];
    }

    /**
     * The builder checks each value against its lower bound (500 and 2000 up to 8000, 8000 up to
     * 30000); 25165824 bytes is 24 × 1024 × 1024.
     */
    public static DefaultLoadControl buildLoadControl() {
        DefaultAllocator allocator = new DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE);
        return new DefaultLoadControl.Builder().setAllocator(allocator).setBufferDurationsMs(8000, 30000, 500, 2000).setTargetBufferBytes(25165824).setBackBuffer(2000, false).build();
    }

    public static MediaItem buildMediaItem(VideoItem item) {
        String id = item.getId();
        id.getClass();
        String playurl = item.getPlayurl();
        Uri uri;
        if (playurl == null) {
            uri = null;
        } else {
            uri = Uri.parse(playurl);
        }
        String format = item.getFormat();
        String mimeType;
        // getFormat must not return null, because a switch on a null String throws
        // NullPointerException. An unknown format leaves the MIME type null.
        switch (format) {
            case "file":
                mimeType = "video/mp4";
                break;
            case "dash":
                mimeType = "application/dash+xml";
                break;
            case "hls":
                mimeType = "application/x-mpegURL";
                break;
            default:
                mimeType = null;
                break;
        }
        return new MediaItem.Builder().setMediaId(id).setUri(uri).setMimeType(mimeType).build();
    }

    /**
     * Keys are collected first and removed afterwards, because removing from a HashMap while
     * iterating its entry set throws ConcurrentModificationException. An entry expiring exactly at
     * j is removed.
     */
    public static void removeExpired(long j, java.util.HashMap hashMap) {
        ArrayList list = new ArrayList();
        java.util.Iterator iter = hashMap.entrySet().iterator();
        while (iter.hasNext()) {
            final Map.Entry entry = (Map.Entry) iter.next();
            if (((Long) entry.getValue()).longValue() <= j) list.add(entry.getKey());
        }
        for (int i = 0; i < list.size(); i++) hashMap.remove(list.get(i));
    }

    @Override
    public long b(final n.r_2 initialValue, final n.r_2 originalValue, final n.r_2 initialVelocity) {
        // The overall duration is the longest duration among the components.
        Iterator iterator = f3.e_2.Q(0, initialValue.b()).iterator();
        long longValue = 0;
        while (((l4.f_2) iterator).m) {
            int intValue = ((l4.f_2) iterator).a();
            longValue = Math.max(
                    longValue, ((n.s_2) this.context).get(intValue)
                    .d(initialValue.a(intValue), originalValue.a(intValue), initialVelocity.a(intValue)));
        }
        return longValue;
    }

    @Override
    public n.r_2 d(final n.r_2 originalValue, final n.r_2 targetValue, final n.r_2 initialVelocity) {
        // The result vector is allocated once and overwritten on every call, so callers must copy
        // it before the next call. updateTarget writes into the same object.
        if (this.cursor == null) this.cursor = initialVelocity.c();
        n.r_2 targetVector = (n.r_2) this.cursor;
        int j = targetVector.b();
        for (int i = 0; i < j; i++) {
            n.r_2 t = (n.r_2) this.cursor;
            t.e(((n.s_2) this.context).get(i)
                    .e(originalValue.a(i), targetValue.a(i), initialVelocity.a(i)), i);
        }
        n.r_2 velocityVector = (n.r_2) this.cursor;
        return velocityVector;
    }

    @Override
    public void e(byte[] data, int dataOffset, int dataLength, r2.k_2 outputOptions, s1.c_2 output) {
        s1.n_2 sample = (s1.n_2) this.context;
        sample.E(dataOffset + dataLength, data);
        sample.G(dataOffset);
        // A leading 0x78 byte marks zlib-compressed data.
        if (sample.a() > 0 && (sample.a[sample.b] & 0xFF) == 0x78) {
            if (this.cursor == null) this.cursor = new Inflater();
            Inflater inflater = (Inflater) this.cursor;
            s1.n_2 inflatedBuffer = (s1.n_2) this.config;
            if (s1.t_2.G(sample, inflatedBuffer, inflater)) {
                sample.E(inflatedBuffer.c, inflatedBuffer.a);
            }
        }
        // Decoder state is cleared at the start of every call, so a display set split across two
        // calls is never joined.
        u2.a_2 sampleData = (u2.a_2) this.holder;
        sampleData.d = 0;
        sampleData.e = 0;
        sampleData.f = 0;
        sampleData.g = 0;
        sampleData.h = 0;
        sampleData.i = 0;
        s1.n_2 sampleBuffer = sampleData.a;
        sampleBuffer.D(0);
        sampleData.c = false;
        java.util.ArrayList cues = new java.util.ArrayList();
        // Each segment needs at least 3 bytes: a one-byte type and a two-byte length.
        while (sample.a() >= 3) {
            int limit = sample.c;
            int position = sample.u();
            int segmentOffset = sample.A();
            r1.b_2 cue = null;
            int nextSegmentOffset = segmentOffset + sample.b;
            // A segment that claims to run past the data ends parsing by jumping to the limit.
            if (nextSegmentOffset > limit) {
                sample.G(limit);
            } else {
                int[] palette = sampleData.b;
                // Section types: 20 palette, 21 bitmap picture, 22 identifier, 128 end of display set.
                if (position != 128) {
                    if (position != 20) {
                        if (position != 21) {
                            if (position == 22 && segmentOffset >= 19) {
                                int bitmapOffset = sample.A();
                                int bitmapX = sample.A();
                                sample.H(11);
                                int bitmapLength = sample.A();
                                int bitmapY = sample.A();
                                sampleData.d = bitmapOffset;
                                sampleData.e = bitmapX;
                                sampleData.f = bitmapLength;
                                sampleData.g = bitmapY;
                            }
                        } else if (segmentOffset >= 4) {
                            // 4 bytes precede the data: 3 skipped plus a flag byte whose 0x80 bit
                            // marks a fragment that also carries the total length and size.
                            sample.H(3);
                            int bitmapWidth = segmentOffset - 4;
                            boolean rleFlag = (sample.u() & 0x80) != 0;
                            boolean valid = true;
                            if (rleFlag) {
                                int bitmapLength;
                                // That header takes 7 more bytes, hence segmentOffset - 11. The
                                // stored length includes the 4 bytes of width and height, so the
                                // buffer holds length - 4 bytes.
                                if (bitmapWidth >= 7 && (bitmapLength = sample.x()) >= 4) {
                                    sampleData.h = sample.A();
                                    sampleData.i = sample.A();
                                    sampleBuffer.D(bitmapLength - 4);
                                    bitmapWidth = segmentOffset - 11;
                                } else {
                                    valid = false;
                                }
                            }
                            if (valid) {
                                int bitmapLength = sampleBuffer.b;
                                int bitmapY = sampleBuffer.c;
                                if (bitmapLength < bitmapY) {
                                    if (bitmapWidth > 0) {
                                        // Copies no more than the buffer has room for; any extra
                                        // bytes in the fragment are dropped.
                                        int bitmapSize = Math.min(bitmapWidth, bitmapY - bitmapLength);
                                        sample.f(sampleBuffer.a, bitmapLength, bitmapSize);
                                        sampleBuffer.G(bitmapLength + bitmapSize);
                                    }
                                }
                            }
                        }
                    } else if (segmentOffset % 5 == 2) {
                        // A palette segment is 2 header bytes plus 5 bytes per entry, so a length
                        // of 12 yields 12 / 5 = 2 entries.
                        sample.H(2);
                        Arrays.fill(palette, 0);
                        int entrySize = segmentOffset / 5;
                        for (int i = 0; i < entrySize; ++i) {
                            int paletteIndex = sample.u();
                            int luma = sample.u();
                            // The second entry byte acts as Cr and the third as Cb. For example, Y
                            // = 128 with both at 128 gives r = g = b = 128, and an opacity of 255
                            // becomes alpha 0xFF in the top byte.
                            double cr1 = luma;
                            int cb = sample.u();
                            double cr = cb - 128;
                            double cb1 = sample.u() - 128;
                            int opacity = sample.u();
                            int alpha = opacity << 24;
                            double rDec = 1.402;
                            int r = s1.t_2.i((int) (cr1 + rDec * cr), 0, 255);
                            int g = s1.t_2.i((int) (cr1 - 0.34414 * cb1 - (0.71414 * cr)), 0, 255);
                            int b = s1.t_2.i((int) (cr1 + 1.772 * cb1), 0, 255);
                            palette[paletteIndex] = alpha | (r << 16) | (g << 8) | b;
                        }
                        sampleData.c = true;
                    }
                } else {
                    int bitmapX;
                    // A cue is built only when both sizes are known, the bitmap buffer is exactly
                    // full and a palette has been seen. State resets either way.
                    if (sampleData.d != 0 && sampleData.e != 0 && sampleData.h != 0 && sampleData.i != 0
                            && (bitmapX = sampleBuffer.c) != 0 && sampleBuffer.b == bitmapX && sampleData.c) {
                        sampleBuffer.G(0);
                        int[] pixels = new int[sampleData.h * sampleData.i];
                        int pixelX = 0;
                        while (pixelX < pixels.length) {
                            // RLE codes: a non-zero byte is one pixel. A zero is followed by a run
                            // byte, where 0 is skipped, 0x40 adds a second length byte and 0x80
                            // takes the colour from a following byte instead of palette[0]. For
                            // example, 00 C1 02 07 fills (1 << 8 | 2) = 258 pixels with
                            // palette[7].
                            int palIdx = sampleBuffer.u();
                            if (palIdx != 0) {
                                pixels[pixelX++] = palette[palIdx];
                                continue;
                            }
                            int runLen = sampleBuffer.u();
                            if (runLen == 0) continue;
                            int actualLen = pixelX + ((runLen & 0x40) == 0 ? runLen & 0x3F : ((runLen & 0x3F) << 8) | sampleBuffer.u());
                            int fillPal = (runLen & 0x80) == 0 ? palette[0] : palette[sampleBuffer.u()];
                            Arrays.fill(pixels, pixelX, actualLen, fillPal);
                            pixelX = actualLen;
                        }
                        Bitmap bitmap = Bitmap.createBitmap(pixels, sampleData.h, sampleData.i, Bitmap.Config.ARGB_8888);
                        // Position and size are fractions of the reference size in d and e.
                        float x_ = sampleData.f / (float) sampleData.d;
                        float y_ = sampleData.g / (float) sampleData.e;
                        float width = sampleData.h / (float) sampleData.d;
                        float height = sampleData.i / (float) sampleData.e;
                        cue = new r1.b_2(null, null, null, bitmap, y_, 0, 0, x_, 0, Integer.MIN_VALUE, -3.4028235E38f, width, height,
                                            false, -16777216, Integer.MIN_VALUE, 0.0f);
                    }
                    sampleData.d = 0;
                    sampleData.e = 0;
                    sampleData.f = 0;
                    sampleData.g = 0;
                    sampleData.h = 0;
                    sampleData.i = 0;
                    sampleBuffer.D(0);
                    sampleData.c = false;
                }
                sample.G(nextSegmentOffset);
            }
            if (cue != null) cues.add(cue);
        }
        // The cues carry no start or end time; -9223372036854775807 is Long.MIN_VALUE + 1.
        output.a(new r2.a_2(cues, -9223372036854775807L, -9223372036854775807L));
    }

    /**
     * Expired entries are purged first; an item is kept only when its b is absent from the first
     * map and its c from the second.
     */
    public java.util.ArrayList<D1.b_2> filterAvailable(List<D1.b_2> list) {
        // Deadlines in both maps must use this monotonic since-boot clock.
        long now = SystemClock.elapsedRealtime();
        HashMap mediaBannedUntilMs = (HashMap) this.context;
        removeExpired(now, mediaBannedUntilMs);
        HashMap hostBannedUntilMs = (HashMap) this.config;
        removeExpired(now, hostBannedUntilMs);
        java.util.ArrayList<D1.b_2> filtered = new java.util.ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            D1.b_2 mediaItem = (D1.b_2) list.get(i);
            if (!mediaBannedUntilMs.containsKey(mediaItem.b) && !hostBannedUntilMs.containsKey(mediaItem.c)) filtered.add(mediaItem);
        }
        return filtered;
    }

    @Override
    public n.r_2 g(final long j, final n.r_2 initialValue, final n.r_2 originalValue, final n.r_2 initialVelocity) {
        // computeVelocityDecay shares this vector.
        if (this.holder == null) this.holder = initialVelocity.c();
        n.r_2 velocityVector = (n.r_2) this.holder;
        int j2 = velocityVector.b();
        for (int i = 0; i < j2; i++) {
            n.r_2 t = (n.r_2) this.holder;
            n.s_2 animations = (n.s_2) this.context;
            t.e(animations.get(i)
                    .c(j, initialValue.a(i), originalValue.a(i), initialVelocity.a(i)), i);
        }
        n.r_2 velocityVector2 = (n.r_2) this.holder;
        return velocityVector2;
    }

    @Override
    public int h() {
        return 2;
    }

    @Override
    public n.r_2 i(final long j, final n.r_2 originalValue, final n.r_2 targetValue, final n.r_2 initialVelocity) {
        if (this.config == null) this.config = originalValue.c();
        n.r_2 valueVector = (n.r_2) this.config;
        int j2 = valueVector.b();
        for (int i = 0; i < j2; i++) {
            n.r_2 t = (n.r_2) this.config;
            n.s_2 animations = (n.s_2) this.context;
            t.e(animations.get(i)
                    .b(j, originalValue.a(i), targetValue.a(i), initialVelocity.a(i)), i);
        }
        n.r_2 valueVector2 = (n.r_2) this.config;
        return valueVector2;
    }

    public n.r_2 updateTarget(final n.r_2 value, final n.r_2 initialVelocity) {
        if (this.cursor == null) this.cursor = value.c();
        n.r_2 targetVector = (n.r_2) this.cursor;
        int j = targetVector.b();
        for (int i = 0; i < j; i++) {
            n.r_2 t = (n.r_2) this.cursor;
            float velocity = value.a(i);
            float movement = initialVelocity.a(i);
            S1.i_2 friction = (S1.i_2) this.context;
            F.a_2 decay = (F.a_2) friction.l;
            double friction2 = decay.b(movement);
            double m2 = m.A_2.a;
            float scale = decay.a * decay.b;
            // Target is the start value plus the signed decay distance.
            float f1 = (float) (Math.exp(m2 / (m2 - 1.0) * friction2) * scale);
            t.e(Math.signum(movement) * f1 + velocity, i);
        }
        n.r_2 targetVector2 = (n.r_2) this.cursor;
        return targetVector2;
    }

    public n.r_2 computeVelocityDecay(final long j, final n.r_2 velocityBefore, final n.r_2 initialVelocity) {
        if (this.holder == null) this.holder = velocityBefore.c();
        n.r_2 velocityVector = (n.r_2) this.holder;
        int j2 = velocityVector.b();
        for (int i = 0; i < j2; i++) {
            n.r_2 t = (n.r_2) this.holder;
            velocityBefore.getClass();
            float velocity = initialVelocity.a(i);
            S1.i_2 friction = (S1.i_2) this.context;
            // j is in nanoseconds; integer division by 1,000,000 turns it into milliseconds.
            long dur = j / 1000000L;
            z_2 decay = ((F.a_2) friction.l).a(velocity);
            long duration = decay.c;
            // A non-positive duration is treated as already finished. For example, 250 ms into a
            // 500 ms decay gives 0.5.
            float percent = duration > 0 ? (float) dur / duration : 1.0f;
            m.a_2 decayPoint = m.b_2.a(percent);
            // Multiplying by 1000 turns the per-millisecond rate into a per-second rate.
            t.e(Math.signum(decay.a) * decayPoint.b * decay.b / duration * 1000.0f, i);
        }
        n.r_2 velocityVector2 = (n.r_2) this.holder;
        return velocityVector2;
    }

    public ExoPlayer.Builder buildPlayer() {
        ExoPlayer.Builder builder = new ExoPlayer.Builder((Context) this.context);
        DefaultMediaSourceFactory mediaSourceFactory = (DefaultMediaSourceFactory) ((Lazy) this.cursor).getValue();
        // Each setter checks the builder's state itself. The builder is returned unbuilt.
        mediaSourceFactory.getClass();
        builder.setMediaSourceFactory(mediaSourceFactory);
        DefaultLoadControl loadControl = buildLoadControl();
        builder.setLoadControl(loadControl);
        DefaultBandwidthMeter renderers = (DefaultBandwidthMeter) this.holder;
        renderers.getClass();
        builder.setBandwidthMeter(renderers);
        AudioAttributes analyticsListener = new AudioAttributes.Builder().setContentType(C.AUDIO_CONTENT_TYPE_MOVIE).build();
        builder.setAudioAttributes(analyticsListener, true);
        builder.setHandleAudioBecomingNoisy(true);
        return builder;
    }

    /**
     * Returns null-or-single handling for fewer than two candidates. Otherwise it picks only among
     * the entries that share the first sorted entry's c value, so the sort must put equal c values
     * together at the front.
     */
    public D1.b_2 selectWeighted(List<D1.b_2> urls) {
        java.util.ArrayList<D1.b_2> available = filterAvailable(urls);
        if (available.size() < 2) return (D1.b_2) v3.q_2.j(available, null);
        Collections.sort(available, new B0.o_2(1));
        List<Pair<String, Integer>> list = new java.util.ArrayList<>();
        int priority = ((D1.b_2) available.get(0)).c;
        for (int i = 0; i < available.size(); i++) {
            D1.b_2 urlItem = (D1.b_2) available.get(i);
            if (priority != urlItem.c) break;
            Pair pair = new Pair<>(urlItem.b, urlItem.d);
            list.add(pair);
        }
        if (list.size() == 1) return (D1.b_2) available.get(0);
        // The same candidate group always returns the first pick made for it, for as long as this
        // object lives.
        Map<List<Pair<String, Integer>>, D1.b_2> cache = (HashMap) this.holder;
        D1.b_2 cached = cache.get(list);
        if (cached != null) return cached;
        List<D1.b_2> subList = available.subList(0, list.size());
        int totalWeight = 0;
        // The weights in the group must add up to more than zero, because nextInt throws on a
        // bound of zero or less. For example, weights 3 and 1 give a total of 4: targets 0 to 2
        // pick the first entry and 3 picks the second.
        for (int i = 0; i < subList.size(); i++) totalWeight += ((D1.b_2) subList.get(i)).d;
        D1.b_2 selected = null;
        Random random = (Random) this.cursor;
        int target = random.nextInt(totalWeight);
        int cumulative = 0;
        for (int i = 0; i < subList.size(); i++) {
            cumulative += ((D1.b_2) subList.get(i)).d;
            if (target < cumulative) {
                selected = (D1.b_2) subList.get(i);
                break;
            }
        }
        if (selected == null) selected = (D1.b_2) v3.q_2.k(subList);
        cache.put(list, selected);
        return selected;
    }

    @Override
    public void t(E4.i_2 call, A4.A_2 response) {
        A1.l_2 request = (A1.l_2) this.holder;
        k3.c_2 encryptedClient = (k3.c_2) this.cursor;
        Object o0;
        try {
            try {
                // Any failure here, including the thrown IOException, is turned into a failure
                // value below rather than escaping the callback.
                if (!response.b() || !g4.k_2.a((A4.s_2) response.k.b, (A4.s_2) request.b)) {
                    throw new IOException("无法获取接口加密配置，请检查服务端");
                }
                encryptedClient.getClass();
                o0 = k3.c_2.c(response, 32768);
            } catch (Throwable t) {
                // Close the response with the failure as cause, then report the failure.
                a.a_2.k(response, t);
                throw t;
            }
            a.a_2.k(response, null);
        } catch (Throwable t) {
            o0 = I4.d_2.p(t);
        }
        // The result is stored before the latch is released, so a thread waiting on the latch
        // always finds it set.
        S3.k_2 result = new S3.k_2(o0);
        ((AtomicReference) this.context).set(result);
        ((CountDownLatch) this.config).countDown();
    }

    public MediaSource createMediaSource(VideoItem item) {
        MediaItem mediaItem = buildMediaItem(item);
        MediaItem.LocalConfiguration playback = mediaItem.localConfiguration;
        Intrinsics.checkNotNull(playback);
        // This fails when getPlayurl was null, because buildMediaItem leaves playback null in that
        // case.
        String mime = playback.mimeType;
        int contentType = Util.inferContentTypeForUriAndMimeType(playback.uri, mime);
        OkHttpDataSource.Factory channelFactory = (OkHttpDataSource.Factory) this.config;
        MediaSource mediaSource;
        // Content type 0 is DASH and 2 is HLS. Both use the same HTTP factory held in config, and
        // every other type goes through the shared lazily built factory.
        if (contentType != 0) {
            if (contentType != 2) {
                mediaSource = ((DefaultMediaSourceFactory) ((Lazy) this.cursor).getValue()).createMediaSource(mediaItem);
            } else {
                mediaSource = new HlsMediaSource.Factory(channelFactory).createMediaSource(mediaItem);
            }
        } else {
            mediaSource = new DashMediaSource.Factory(new DefaultDashChunkSource.Factory(channelFactory), channelFactory).createMediaSource(mediaItem);
        }
        return mediaSource;
    }

    @Override
    public void x(E4.i_2 call, IOException exception) {
        // Same publish-then-release order as the success path.
        S3.j_2 failure = I4.d_2.p(exception);
        S3.k_2 result = new S3.k_2(failure);
        ((AtomicReference) this.context).set(result);
        ((CountDownLatch) this.config).countDown();
    }
}
