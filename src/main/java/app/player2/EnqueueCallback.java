/*
 * Serves as an OkHttp callback that puts a boxed success or failure into an AtomicReference and
 * then releases a CountDownLatch. It is also a PGS subtitle parser that inflates zlib input, walks
 * 3-byte section headers and builds bitmap cues at end sections. For playback it pairs an OkHttp
 * data source, a bandwidth meter and a lazily built media source factory with a fixed load
 * control. Base URLs are filtered through ban maps and picked by weight within the lowest
 * priority. Other constructors map emoji metadata sequences to indexes or wrap Compose animation
 * specs.
 */
package app.player2;

import androidx.media3.datasource.okhttp.OkHttpDataSource;

import okhttp3.OkHttpClient;

import androidx.media3.exoplayer.source.TrackGroupArray;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Pair;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.text.Cue;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.common.util.Util;
import androidx.media3.container.NalUnitUtil;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.exoplayer.dash.manifest.BaseUrl;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.extractor.text.SubtitleParser;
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

import androidx.compose.animation.core.AnimationVector;
import androidx.compose.animation.core.Animations;
import androidx.compose.animation.core.FloatDecayAnimationSpec;
import androidx.compose.animation.core.VectorizedFloatAnimationSpec;
import androidx.compose.animation.core.DecayAnimationSpecKt;
import androidx.compose.animation.core.VectorConvertersKt;
import androidx.compose.animation.core.VectorizedDecayAnimationSpec;
import kotlin.jvm.internal.FloatCompanionObject;
import androidx.emoji2.text.flatbuffer.MetadataItem;
import androidx.emoji2.text.flatbuffer.MetadataList;

import app.common.ComposeKit;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;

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

import app.api.EncryptedApiInterceptor;
import app.diagnostics.CacheCleanupTask;
import app.api.HttpClients;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.ResultKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

// Shared implementation behind several unrelated roles; the constructor used decides what each field holds.
public final class EnqueueCallback
        implements Callback,
                SubtitleParser {
    /**
     * Holds a different type for each constructor, and methods cast it to the type they expect, so
     * calling a method on an instance built for another role throws ClassCastException.
     */
    public final Object context;
    public Object config;
    public Object holder;
    public Object cursor;

    public EnqueueCallback(Object context) {
        this.context = context;
    }

    /**
     * Any value other than 8 sets up base URL selection: ban maps in context and config, a
     * selection cache in holder and a Random in cursor. The value 8 sets up the PGS parser with an
     * input buffer, an inflate buffer and the display-set state, and leaves cursor null until
     * compressed input arrives.
     */
    public EnqueueCallback(int i) {
        switch (i) {
            case 8:
                this.context = new ParsableByteArray();
                this.config = new ParsableByteArray();
                this.holder = new PgsCueState();
                return;
            default:
                this.cursor = new Random();
                this.holder = new HashMap();
                this.context = new HashMap();
                this.config = new HashMap();
                return;
        }
    }

    /**
     * Sets up the player role: config holds an OkHttp factory on the shared fast client with a
     * fixed user agent, and holder holds the bandwidth meter. cursor holds a Lazy that builds the
     * default media source factory on its first getValue, and that factory reuses the same OkHttp
     * factory for network loads.
     */
    public EnqueueCallback(Context context) {
        OkHttpClient client = HttpClients.fast;
        this.context = context;
        OkHttpDataSource.Factory factory = new OkHttpDataSource.Factory(client);
        factory.setUserAgent("DramaSwipe/Android");
        this.config = factory;
        DefaultBandwidthMeter.Builder builder = new DefaultBandwidthMeter.Builder(context);
        // Every known network type starts from the same initial bitrate estimate.
        builder.setInitialBitrateEstimate(1000000L);
        this.holder = builder.build();
        this.cursor = LazyKt.lazy(() -> new DefaultMediaSourceFactory(new DefaultDataSource.Factory(context, factory)));
    }

    /**
     * Entry i writes its id as UTF-16 into config at slots 2i and 2i+1. A codepoint above 0xFFFF
     * fills both slots with a surrogate pair, while one in the basic plane fills slot 2i and
     * leaves 2i+1 as '\0'. Entry 3 writes slots 6 and 7.
     */
    public EnqueueCallback(Typeface typeface, MetadataList metadataList) {
        this.cursor = typeface;
        this.context = metadataList;
        // The library keeps the codepoint sequences in its package-private trie; here each
        // sequence maps to its entry index.
        this.holder = new HashMap(1024);
        int count = metadataList.listLength();
        this.config = new char[count * 2];
        int length = metadataList.listLength();
        for (int index = 0; index < length; index++) {
            MetadataItem item = metadataList.list(index);
            int codepoint = item.id();
            Character.toChars(codepoint, (char[]) this.config, index * 2);
            // An entry with no codepoints aborts construction with IllegalArgumentException, after
            // the earlier entries have already been mapped.
            if (item.codepointsLength() <= 0) {
                throw new IllegalArgumentException("invalid metadata codepoint length");
            }
            int end = item.codepointsLength() - 1;
            ArrayList sequence = new ArrayList(end + 1);
            // Lists of Integer compare by content, so a lookup with an equal sequence finds the
            // index, and a repeated sequence keeps the later index.
            for (int k = 0; k <= end; k++) sequence.add(item.codepoints(k));
            ((HashMap) this.holder).put(sequence, index);
        }
    }

    /**
     * Used as the Call's callback: onResponse and onFailure fill the result reference and then
     * count the latch down.
     */
    public EnqueueCallback(AtomicReference result, CountDownLatch latch, Request request, EncryptedApiInterceptor client) {
        this.context = result;
        this.config = latch;
        this.holder = request;
        this.cursor = client;
    }

    public EnqueueCallback(List items, NalUnitUtil.H265ProfileTierLevelsAndIndices first, NalUnitUtil.H265RepFormatsAndIndices second, NalUnitUtil.H265VideoSignalInfosAndIndices third) {
        ImmutableList list;
        // A null list becomes an empty one, and copyOf takes a snapshot that throws
        // NullPointerException on a null element.
        if (items != null) {
            list = ImmutableList.copyOf(items);
        } else {
            list = ImmutableList.of();
        }
        this.context = list;
        this.config = first;
        this.holder = second;
        this.cursor = third;
    }

    /**
     * Delegates to the Object constructor, so context holds the vectorized decay spec that
     * updateTarget and computeVelocityDecay read.
     */
    public EnqueueCallback(FloatDecayAnimationSpec decaySpec) {
        // The library's vectorized decay over the float spec; the converter only fixes its type.
        this(DecayAnimationSpecKt.<Float>generateDecayAnimationSpec(decaySpec).vectorize(VectorConvertersKt.getVectorConverter(FloatCompanionObject.INSTANCE)));
    }

    public EnqueueCallback(TrackGroupArray tracks, boolean[] supported) {
        this.context = tracks;
        this.config = supported;
        // holder and cursor start as all-false flags, one per track group.
        int length = tracks.length;
        this.holder = new boolean[length];
        this.cursor = new boolean[length];
    }

    /**
     * The builder checks each value against its lower bound (500 and 2000 up to 8000, 8000 up to
     * 30000); 25165824 bytes is 24 × 1024 × 1024.
     */
    public static DefaultLoadControl buildLoadControl() {
        // Loading keeps between 8 and 30 s ahead, and playback starts after 500 ms are buffered,
        // or after 2000 ms following a rebuffer. 2 s are kept behind the playhead without snapping
        // to a keyframe.
        DefaultAllocator allocator = new DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE);
        return new DefaultLoadControl.Builder().setAllocator(allocator).setBufferDurationsMs(8000, 30000, 500, 2000).setTargetBufferBytes(25165824).setBackBuffer(2000, false).build();
    }

    public static MediaItem buildMediaItem(VideoItem item) {
        String id = item.getId();
        // Null check: a missing id throws NullPointerException.
        id.getClass();
        String playurl = item.getPlayurl();
        Uri uri;
        // A null play URL leaves the item without a URI, so createMediaSource then fails its
        // checkNotNull.
        if (playurl == null) {
            uri = null;
        } else {
            uri = Uri.parse(playurl);
        }
        String format = item.getFormat();
        String mimeType;
        // A null format throws NullPointerException in the string switch. An unknown format leaves
        // the mime type null, so the content type is later inferred from the URI alone.
        switch (format) {
            case "file":
                mimeType = MimeTypes.VIDEO_MP4;
                break;
            case "dash":
                mimeType = MimeTypes.APPLICATION_MPD;
                break;
            case "hls":
                mimeType = MimeTypes.APPLICATION_M3U8;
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
     * nowMs is removed.
     */
    public static void removeExpired(long nowMs, java.util.HashMap bannedUntilMs) {
        ArrayList list = new ArrayList();
        java.util.Iterator iter = bannedUntilMs.entrySet().iterator();
        while (iter.hasNext()) {
            final Map.Entry entry = (Map.Entry) iter.next();
            if (((Long) entry.getValue()).longValue() <= nowMs) list.add(entry.getKey());
        }
        for (int i = 0; i < list.size(); i++) bannedUntilMs.remove(list.get(i));
    }

    /** The library's own vectorized spec over the per-component animations held in context. */
    private VectorizedFloatAnimationSpec animationSpec() {
        // Created on first use and kept in config; context must hold the Animations the spec is
        // built from.
        if (!(this.config instanceof VectorizedFloatAnimationSpec)) {
            this.config = new VectorizedFloatAnimationSpec((Animations) this.context);
        }
        return (VectorizedFloatAnimationSpec) this.config;
    }

    public long getDurationNanos(final AnimationVector initialValue, final AnimationVector originalValue, final AnimationVector initialVelocity) {
        // Delegates to the cached spec, as the other nanosecond methods below do.
        return animationSpec().getDurationNanos(initialValue, originalValue, initialVelocity);
    }

    public AnimationVector getEndVelocity(final AnimationVector originalValue, final AnimationVector targetValue, final AnimationVector initialVelocity) {
        // The library's spec reuses one result vector, so callers must copy it before the next call.
        return animationSpec().getEndVelocity(originalValue, targetValue, initialVelocity);
    }

    @Override
    public void parse(byte[] data, int dataOffset, int dataLength, SubtitleParser.OutputOptions outputOptions, Consumer<CuesWithTiming> output) {
        // context is the input buffer reused across calls. Its limit is set to the end of the
        // given range, and reading starts at dataOffset.
        ParsableByteArray sample = (ParsableByteArray) this.context;
        sample.reset(data, dataOffset + dataLength);
        sample.setPosition(dataOffset);
        // A leading 0x78 byte marks zlib-compressed data.
        if (sample.bytesLeft() > 0 && (sample.getData()[sample.getPosition()] & 0xFF) == 0x78) {
            // The Inflater is made once and reused. If inflating fails, the original bytes are
            // parsed as they are.
            if (this.cursor == null) this.cursor = new Inflater();
            Inflater inflater = (Inflater) this.cursor;
            ParsableByteArray inflatedBuffer = (ParsableByteArray) this.config;
            if (Util.inflate(sample, inflatedBuffer, inflater)) {
                sample.reset(inflatedBuffer.getData(), inflatedBuffer.limit());
            }
        }
        // The display-set state is cleared at the start of every sample, so a display set split
        // across two samples yields no cue.
        PgsCueState sampleData = (PgsCueState) this.holder;
        sampleData.planeWidth = 0;
        sampleData.planeHeight = 0;
        sampleData.bitmapX = 0;
        sampleData.bitmapY = 0;
        sampleData.bitmapWidth = 0;
        sampleData.bitmapHeight = 0;
        ParsableByteArray sampleBuffer = sampleData.bitmapData;
        sampleBuffer.reset(0);
        sampleData.paletteSet = false;
        java.util.ArrayList cues = new java.util.ArrayList();
        // Each section starts with a 3-byte header: a type byte and a 16-bit length. A section
        // claiming more bytes than remain moves the position to the limit, which ends the loop.
        while (sample.bytesLeft() >= 3) {
            int limit = sample.limit();
            int sectionType = sample.readUnsignedByte();
            int sectionLength = sample.readUnsignedShort();
            Cue cue = null;
            // After a section is handled, the read position jumps here, so bytes a handler skips
            // or leaves unread do not shift the next header.
            int nextSectionPosition = sectionLength + sample.getPosition();
            if (nextSectionPosition > limit) {
                sample.setPosition(limit);
            } else {
                int[] palette = sampleData.palette;
                // Section types: 20 palette, 21 bitmap picture, 22 identifier, 128 end of display set.
                if (sectionType != 128) {
                    if (sectionType != 20) {
                        if (sectionType != 21) {
                            // 19 is the 2+2+11+2+2 bytes read or skipped below; a shorter section
                            // is passed over.
                            if (sectionType == 22 && sectionLength >= 19) {
                                int planeWidth = sample.readUnsignedShort();
                                int planeHeight = sample.readUnsignedShort();
                                sample.skipBytes(11);
                                int bitmapX = sample.readUnsignedShort();
                                int bitmapY = sample.readUnsignedShort();
                                sampleData.planeWidth = planeWidth;
                                sampleData.planeHeight = planeHeight;
                                sampleData.bitmapX = bitmapX;
                                sampleData.bitmapY = bitmapY;
                            }
                        } else if (sectionLength >= 4) {
                            // The 3 skipped bytes and the flag byte make up the 4 subtracted. Flag
                            // bit 0x80 marks the fragment that carries the bitmap header.
                            sample.skipBytes(3);
                            int remaining = sectionLength - 4;
                            boolean rleFlag = (sample.readUnsignedByte() & 0x80) != 0;
                            boolean valid = true;
                            if (rleFlag) {
                                int bitmapLength;
                                // That header takes 7 more bytes, hence sectionLength - 11. The
                                // stored length includes the 4 bytes of width and height, so the
                                // buffer holds length - 4 bytes.
                                if (remaining >= 7 && (bitmapLength = sample.readUnsignedInt24()) >= 4) {
                                    sampleData.bitmapWidth = sample.readUnsignedShort();
                                    sampleData.bitmapHeight = sample.readUnsignedShort();
                                    sampleBuffer.reset(bitmapLength - 4);
                                    remaining = sectionLength - 11;
                                } else {
                                    // A first fragment too short for its header, or with a stored
                                    // length under 4, adds nothing to the buffer.
                                    valid = false;
                                }
                            }
                            if (valid) {
                                int writePosition = sampleBuffer.getPosition();
                                int writeLimit = sampleBuffer.limit();
                                // Fragments append where the last one stopped, clipped to the
                                // space left. If no header has been seen, the limit is 0 and
                                // nothing is copied. With limit 100, position 90 and remaining 30,
                                // 10 bytes are copied.
                                if (writePosition < writeLimit) {
                                    if (remaining > 0) {
                                        int bitmapSize = Math.min(remaining, writeLimit - writePosition);
                                        sample.readBytes(sampleBuffer.getData(), writePosition, bitmapSize);
                                        sampleBuffer.setPosition(writePosition + bitmapSize);
                                    }
                                }
                            }
                        }
                    } else if (sectionLength % 5 == 2) {
                        // Two header bytes come before the 5-byte entries, so length 12 holds 2
                        // entries (12 / 5 = 2). The palette is zeroed first, so ids not listed
                        // become transparent black.
                        sample.skipBytes(2);
                        Arrays.fill(palette, 0);
                        int entrySize = sectionLength / 5;
                        for (int i = 0; i < entrySize; ++i) {
                            int paletteIndex = sample.readUnsignedByte();
                            int luma = sample.readUnsignedByte();
                            double y = luma;
                            int crByte = sample.readUnsignedByte();
                            double cr = crByte - 128;
                            double cb = sample.readUnsignedByte() - 128;
                            int opacity = sample.readUnsignedByte();
                            int alpha = opacity << 24;
                            double rDec = 1.402;
                            // Converts Y, Cr and Cb to RGB, clamping each channel to 0-255, and
                            // puts opacity in the top byte. Y 128 with Cr and Cb at 128 and
                            // opacity 255 gives 0xFF808080.
                            int r = Util.constrainValue((int) (y + rDec * cr), 0, 255);
                            int g = Util.constrainValue((int) (y - 0.34414 * cb - (0.71414 * cr)), 0, 255);
                            int b = Util.constrainValue((int) (y + 1.772 * cb), 0, 255);
                            palette[paletteIndex] = alpha | (r << 16) | (g << 8) | b;
                        }
                        sampleData.paletteSet = true;
                    }
                } else {
                    int bitmapLimit;
                    // A cue is drawn only when position and size are known, the whole bitmap has
                    // arrived (its position equals the stored limit) and a palette was set.
                    if (sampleData.planeWidth != 0 && sampleData.planeHeight != 0 && sampleData.bitmapWidth != 0 && sampleData.bitmapHeight != 0
                            && (bitmapLimit = sampleBuffer.limit()) != 0 && sampleBuffer.getPosition() == bitmapLimit && sampleData.paletteSet) {
                        sampleBuffer.setPosition(0);
                        int[] pixels = new int[sampleData.bitmapWidth * sampleData.bitmapHeight];
                        int pixelX = 0;
                        while (pixelX < pixels.length) {
                            // A non-zero byte is one pixel of that palette entry. A 0 starts an
                            // escape, and if the byte after it is also 0 it ends a line and draws
                            // nothing.
                            int palIdx = sampleBuffer.readUnsignedByte();
                            if (palIdx != 0) {
                                pixels[pixelX++] = palette[palIdx];
                                continue;
                            }
                            int runLen = sampleBuffer.readUnsignedByte();
                            if (runLen == 0) continue;
                            // Bit 0x40 makes the length 14 bits using the next byte, and bit 0x80
                            // reads a palette id; without 0x80, palette[0] is used. Bytes 00 45 10
                            // give (5 << 8) | 0x10 = 1296 pixels of palette[0], and 00 83 07 give
                            // 3 pixels of palette[7].
                            int runEnd = pixelX + ((runLen & 0x40) == 0 ? runLen & 0x3F : ((runLen & 0x3F) << 8) | sampleBuffer.readUnsignedByte());
                            int fillPal = (runLen & 0x80) == 0 ? palette[0] : palette[sampleBuffer.readUnsignedByte()];
                            Arrays.fill(pixels, pixelX, runEnd, fillPal);
                            pixelX = runEnd;
                        }
                        Bitmap bitmap = Bitmap.createBitmap(pixels, sampleData.bitmapWidth, sampleData.bitmapHeight, Bitmap.Config.ARGB_8888);
                        // Position and size are fractions of the reference size in planeWidth and planeHeight.
                        float x = sampleData.bitmapX / (float) sampleData.planeWidth;
                        float y = sampleData.bitmapY / (float) sampleData.planeHeight;
                        float width = sampleData.bitmapWidth / (float) sampleData.planeWidth;
                        float height = sampleData.bitmapHeight / (float) sampleData.planeHeight;
                        // The bitmap's top-left corner is anchored at these fractions, so bitmapX
                        // 960 on a planeWidth of 1920 gives position 0.5.
                        cue = new Cue.Builder().setBitmap(bitmap).setLine(y, Cue.LINE_TYPE_FRACTION).setLineAnchor(Cue.ANCHOR_TYPE_START).setPosition(x)
                                .setPositionAnchor(Cue.ANCHOR_TYPE_START).setSize(width).setBitmapHeight(height).build();
                    }
                    // The state is cleared after every end section, whether a cue was drawn or
                    // not, so the next display set starts empty.
                    sampleData.planeWidth = 0;
                    sampleData.planeHeight = 0;
                    sampleData.bitmapX = 0;
                    sampleData.bitmapY = 0;
                    sampleData.bitmapWidth = 0;
                    sampleData.bitmapHeight = 0;
                    sampleBuffer.reset(0);
                    sampleData.paletteSet = false;
                }
                sample.setPosition(nextSectionPosition);
            }
            if (cue != null) cues.add(cue);
        }
        // The cues carry no start or end time (C.TIME_UNSET).
        output.accept(new CuesWithTiming(cues, C.TIME_UNSET, C.TIME_UNSET));
    }

    /**
     * Expired bans are purged from both maps first. An entry is kept only when its serviceLocation
     * is not a key of the first map and its priority is not a key of the second. The input list is
     * left unchanged.
     */
    public java.util.ArrayList<BaseUrl> filterAvailable(List<BaseUrl> list) {
        long now = SystemClock.elapsedRealtime();
        HashMap mediaBannedUntilMs = (HashMap) this.context;
        removeExpired(now, mediaBannedUntilMs);
        HashMap hostBannedUntilMs = (HashMap) this.config;
        removeExpired(now, hostBannedUntilMs);
        java.util.ArrayList<BaseUrl> filtered = new java.util.ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            BaseUrl mediaItem = list.get(i);
            if (!mediaBannedUntilMs.containsKey(mediaItem.serviceLocation) && !hostBannedUntilMs.containsKey(mediaItem.priority)) filtered.add(mediaItem);
        }
        return filtered;
    }

    public AnimationVector getVelocityFromNanos(final long playTimeNanos, final AnimationVector initialValue, final AnimationVector originalValue, final AnimationVector initialVelocity) {
        return animationSpec().getVelocityFromNanos(playTimeNanos, initialValue, originalValue, initialVelocity);
    }

    @Override
    public int getCueReplacementBehavior() {
        // Each emitted cue list takes the place of the cues shown before it.
        return Format.CUE_REPLACEMENT_BEHAVIOR_REPLACE;
    }

    public AnimationVector getValueFromNanos(final long playTimeNanos, final AnimationVector originalValue, final AnimationVector targetValue, final AnimationVector initialVelocity) {
        return animationSpec().getValueFromNanos(playTimeNanos, originalValue, targetValue, initialVelocity);
    }

    public AnimationVector updateTarget(final AnimationVector value, final AnimationVector initialVelocity) {
        // Target is the start value plus the signed decay distance, per component.
        return ((VectorizedDecayAnimationSpec) this.context).getTargetValue(value, initialVelocity);
    }

    public AnimationVector computeVelocityDecay(final long playTimeNanos, final AnimationVector velocityBefore, final AnimationVector initialVelocity) {
        // playTimeNanos is in nanoseconds.
        return ((VectorizedDecayAnimationSpec) this.context).getVelocityFromNanos(playTimeNanos, velocityBefore, initialVelocity);
    }

    /**
     * Needs the Context-built instance, where context is the Context and cursor the Lazy; calling
     * this forces that lazy factory.
     */
    public ExoPlayer.Builder buildPlayer() {
        ExoPlayer.Builder builder = new ExoPlayer.Builder((Context) this.context);
        DefaultMediaSourceFactory mediaSourceFactory = (DefaultMediaSourceFactory) ((Lazy) this.cursor).getValue();
        // Each setter checks the builder's state itself. The builder is returned unbuilt.
        mediaSourceFactory.getClass();
        builder.setMediaSourceFactory(mediaSourceFactory);
        DefaultLoadControl loadControl = buildLoadControl();
        builder.setLoadControl(loadControl);
        DefaultBandwidthMeter bandwidthMeter = (DefaultBandwidthMeter) this.holder;
        bandwidthMeter.getClass();
        builder.setBandwidthMeter(bandwidthMeter);
        // Passing true lets the player manage audio focus for movie content. The noisy flag pauses
        // playback when audio becomes noisy, such as when a headset is unplugged.
        AudioAttributes audioAttributes = new AudioAttributes.Builder().setContentType(C.AUDIO_CONTENT_TYPE_MOVIE).build();
        builder.setAudioAttributes(audioAttributes, true);
        builder.setHandleAudioBecomingNoisy(true);
        return builder;
    }

    /**
     * Returns null for an empty result and the single entry when only one is left. Otherwise
     * entries are sorted by priority, then by serviceLocation, and only the lowest-priority group
     * competes.
     */
    public BaseUrl selectWeighted(List<BaseUrl> urls) {
        java.util.ArrayList<BaseUrl> available = filterAvailable(urls);
        if (available.size() < 2) return Iterables.getFirst(available, null);
        Collections.sort(available, (first, second) -> {
            int compare = Integer.compare(first.priority, second.priority);
            return compare != 0 ? compare : first.serviceLocation.compareTo(second.serviceLocation);
        });
        // The group's (serviceLocation, weight) pairs form the cache key, so an equal group reuses
        // its earlier pick instead of drawing again.
        List<Pair<String, Integer>> list = new java.util.ArrayList<>();
        int priority = available.get(0).priority;
        for (int i = 0; i < available.size(); i++) {
            BaseUrl urlItem = available.get(i);
            if (priority != urlItem.priority) break;
            Pair pair = new Pair<>(urlItem.serviceLocation, urlItem.weight);
            list.add(pair);
        }
        // A group of one is returned without touching the cache.
        if (list.size() == 1) return available.get(0);
        Map<List<Pair<String, Integer>>, BaseUrl> cache = (HashMap) this.holder;
        BaseUrl cached = cache.get(list);
        if (cached != null) return cached;
        // After sorting, the group sits at the front, so the first list.size() entries are exactly
        // the group.
        List<BaseUrl> subList = available.subList(0, list.size());
        int totalWeight = 0;
        for (int i = 0; i < subList.size(); i++) totalWeight += subList.get(i).weight;
        BaseUrl selected = null;
        Random random = (Random) this.cursor;
        // nextInt throws IllegalArgumentException when the weights sum to zero or less. With
        // weights 1 and 3 the total is 4: target 0 picks the first entry, and 1 to 3 pick the
        // second.
        int target = random.nextInt(totalWeight);
        int cumulative = 0;
        for (int i = 0; i < subList.size(); i++) {
            cumulative += subList.get(i).weight;
            if (target < cumulative) {
                selected = subList.get(i);
                break;
            }
        }
        if (selected == null) selected = Iterables.getLast(subList);
        cache.put(list, selected);
        return selected;
    }

    @Override
    public void onResponse(Call call, Response response) {
        // The response counts only when it succeeded and its final request URL equals the one
        // sent, so a redirect to another URL is reported as a failure.
        Request request = (Request) this.holder;
        EncryptedApiInterceptor encryptedClient = (EncryptedApiInterceptor) this.cursor;
        Object o0;
        try {
            try {
                if (!response.isSuccessful() || !Intrinsics.areEqual(response.request().url(), request.url())) {
                    throw new IOException("无法获取接口加密配置，请检查服务端");
                }
                // Null check on the client: a missing one throws, and that is reported as a
                // failure.
                encryptedClient.getClass();
                // The body is limited to 32768 bytes; see readBody.
                o0 = readBody(response, 32768);
            } catch (Throwable t) {
                // Close the response with the failure as cause, then report the failure.
                CloseableKt.closeFinally(response, t);
                throw t;
            }
            // The response is closed on success too, before the result is published.
            CloseableKt.closeFinally(response, null);
        } catch (Throwable t) {
            // Any throwable from the checks, the read or the close becomes a failure value instead
            // of escaping the callback.
            o0 = ResultKt.createFailure(t);
        }
        // The result is set before countDown, so a thread released from await sees it.
        Object result = ComposeKit.boxResult(o0);
        ((AtomicReference) this.context).set(result);
        ((CountDownLatch) this.config).countDown();
    }

    public MediaSource createMediaSource(VideoItem item) {
        // Fails with NullPointerException from checkNotNull when the item has no play URL. A
        // format of hls maps to an M3U8 mime type and so to CONTENT_TYPE_HLS, while file maps to
        // MP4 and uses the lazy default factory.
        MediaItem mediaItem = buildMediaItem(item);
        MediaItem.LocalConfiguration playback = mediaItem.localConfiguration;
        Intrinsics.checkNotNull(playback);
        String mime = playback.mimeType;
        int contentType = Util.inferContentTypeForUriAndMimeType(playback.uri, mime);
        OkHttpDataSource.Factory channelFactory = (OkHttpDataSource.Factory) this.config;
        MediaSource mediaSource;
        // DASH and HLS content both use the same HTTP factory held in config, and
        // every other type goes through the shared lazily built factory.
        if (contentType != C.CONTENT_TYPE_DASH) {
            if (contentType != C.CONTENT_TYPE_HLS) {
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
    public void onFailure(Call call, IOException exception) {
        // Uses the same publishing order as onResponse: store the failure, then release the latch.
        Object failure = ResultKt.createFailure(exception);
        Object result = ComposeKit.boxResult(failure);
        ((AtomicReference) this.context).set(result);
        ((CountDownLatch) this.config).countDown();
    }

    /**
     * Builds the shared media source factory now, so the first video does not wait for it, and
     * removes the caches older versions kept (a removal that fails is thrown to the caller).
     */
    public void initialize() {
        ((Lazy) this.cursor).getValue();
        // Calls the task's invokeSuspend directly on the calling thread, with Unit as the resume
        // value.
        new CacheCleanupTask(this, null).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    /** The body as text, failing when it is longer than limit bytes. */
    private static String readBody(Response response, int limit) throws IOException {
        okhttp3.ResponseBody body = response.body();
        // A declared length over the limit fails at once. An unknown length (-1) passes on to the
        // buffered check below.
        if (body == null || body.contentLength() > limit) throw new IOException("response body missing or too large");
        okio.BufferedSource source = body.source();
        // Asking for limit + 1 bytes catches bodies without a declared length that are too long.
        // With limit 32768, buffering 32769 bytes fails; otherwise the body is decoded as UTF-8.
        if (source.request(limit + 1L) && source.getBuffer().size() > limit) throw new IOException("response body too large");
        return source.readUtf8();
    }

    /** The PGS decoder's display-set state (the library keeps it in a private class). */
    static final class PgsCueState {
        /**
         * Its limit is the bitmap size from the first fragment, and its position is how many bytes
         * have arrived.
         */
        final ParsableByteArray bitmapData = new ParsableByteArray();
        /**
         * ARGB colors indexed by the palette id byte, 0-255.
         */
        final int[] palette = new int[256];
        /**
         * Set by a palette section and required before a cue is drawn.
         */
        boolean paletteSet;
        int planeWidth;
        int planeHeight;
        int bitmapX;
        int bitmapY;
        int bitmapWidth;
        int bitmapHeight;
    }
}
