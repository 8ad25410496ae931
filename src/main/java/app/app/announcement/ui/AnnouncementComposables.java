package app.announcement.ui;

import androidx.compose.foundation.layout.FillElement;

import com.dramaswipe.app.data.model.AnnouncementBlock;

import common.ClickModifiers;

import core.LinkClickAction;
import app.diagnostics.RichPiece;

import draw.Clip;

import errors.UnmatchedBranchException;

import font.FontStyle;
import font.FontWeight;

import foundation.Arrangements;
import foundation.BoxMeasure;
import foundation.ColumnMeasure;
import foundation.ColumnPolicy;

import functions.Function0;
import functions.Function1;

import graphics.ColorValues;
import graphics.Shapes;

import http.ParsedUrl;
import http.UrlBuilder;

import image.RemoteImage;

import g4.Intrinsics;

import links.UrlClickListener;

import markup.MarkupParser;

import material.LocalTheme;
import material.TextKt;
import material.Theme;

import measure.ContentScale;
import measure.ContentScales;
import measure.MeasurePolicy;

import node.KeyHashSetter;
import node.NodeFactory;
import node.UiNode;
import node.UiNodeSetters;

import runtime.Composer;
import runtime.CompositionContext;
import runtime.MutableStateHolder;
import runtime.RecomposeScope;
import runtime.RememberSentinel;
import runtime.RuntimeHelpers;

import shape.RoundedCorners;

import strings.TextPrefix;
import strings.TextSearch;

import style.TextDecoration;

import support.CompositeKeys;

import text.AnnotatedString;
import text.AnnotatedStringBuilder;
import text.LinkStyles;
import text.SpanStyle;
import text.StyleRange;
import text.TextStyle;
import text.UrlLink;

import theme.AppColors;
import theme.Dimens;
import theme.ThemeLocals;

import ui.Alignments;
import ui.HorizontalAlignment;
import ui.Modifier;
import ui.ModifierCompanion;
import ui.ModifierMaterializer;

import app.startup.ComposableForwarder;

import java.util.ArrayList;
import java.util.List;

/**
 * Composable entry points for an announcement list: text blocks are rendered as lightweight
 * markup, ad blocks as a clickable image with an optional badge.
 */
public abstract class AnnouncementComposables {
    /**
     * Renders each block in a column spaced 14 apart. Blocks other than Ad and Text cause an
     * UnmatchedBranchException after their group is opened and closed, so the group structure
     * stays balanced.
     */
    public static final void announcementBlocks(final List<? extends AnnouncementBlock> blocks, final Function1 onOpenLink, final Modifier modifier, Composer composer, final int changed, final int defaults) {
        Intrinsics.checkNotNullParameter(blocks, "blocks");
        Intrinsics.checkNotNullParameter(onOpenLink, "onOpenLink");
        composer.startRestartGroup(-1485614696);
        int dirty;
        // Bits 1 to 3 carry the state of blocks and bits 4 to 6 that of onOpenLink; only when the
        // caller has not settled a slot is it compared here, yielding 4 or 32 for changed and 2 or
        // 16 for unchanged.
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(blocks) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(onOpenLink) ? 32 : 16;
        }
        int modifierDefault = defaults & 4;
        Modifier actualModifier;
        if (modifierDefault != 0) {
            // When modifier is defaulted, 0x180 marks it as static, so it never causes this call
            // to rerun.
            dirty |= 0x180;
            actualModifier = modifier;
        } else if ((changed & 0x180) == 0) {
            actualModifier = modifier;
            dirty |= composer.changed(modifier) ? 256 : 128;
        } else {
            actualModifier = modifier;
        }
        // 0x93 masks the low bit plus the changed bit of each parameter; 146 means every parameter
        // is unchanged, so the body is skipped when the composer allows it.
        if ((dirty & 0x93) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                actualModifier = ModifierCompanion.INSTANCE;
            }
            Modifier columnModifier = actualModifier.then(androidx.compose.foundation.layout.d_2.a);
            HorizontalAlignment horizontal = Alignments.COLUMN_HORIZONTAL;
            ColumnPolicy columnPolicy = ColumnMeasure.columnMeasurePolicy(Arrangements.spacedBy(14), horizontal, composer, 54);
            int keyHash = composer.compoundKeyHash;
            CompositionContext localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ModifierMaterializer.materialize(composer, columnModifier);
            UiNode.COMPANION.getClass();
            NodeFactory constructor = UiNodeSetters.CONSTRUCTOR;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            RuntimeHelpers.setNodeProperty(composer, UiNodeSetters.SET_MEASURE_POLICY, columnPolicy);
            RuntimeHelpers.setNodeProperty(composer, UiNodeSetters.SET_LOCAL_MAP, localMap);
            KeyHashSetter setKeyHash = UiNodeSetters.SET_COMPOSITE_KEY_HASH;
            // The key hash is written to the node only when the node is new or its stored hash
            // differs.
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                CompositeKeys.applyKeyHash(keyHash, composer, keyHash, setKeyHash);
            }
            RuntimeHelpers.setNodeProperty(composer, UiNodeSetters.SET_MODIFIER, materialized);
            composer.startReplaceGroup(1654809007);
            for (AnnouncementBlock block : blocks) {
                if (block instanceof AnnouncementBlock.Ad) {
                    composer.startReplaceGroup(1984295701);
                    // Only the onOpenLink bits are forwarded. The Ad argument sits in the slot
                    // adBlock checks itself, so its bits are left at zero.
                    adBlock((AnnouncementBlock.Ad) block, onOpenLink, composer, dirty & 0x70);
                    composer.end(false);
                } else {
                    if (!(block instanceof AnnouncementBlock.Text)) {
                        composer.startReplaceGroup(1984294245);
                        composer.end(false);
                        throw new UnmatchedBranchException();
                    }
                    composer.startReplaceGroup(1383703949);
                    String content = ((AnnouncementBlock.Text) block).getContent();
                    Intrinsics.checkNotNullParameter(content, "source");
                    composer.startReplaceGroup(1549868405);
                    AppColors colors = (AppColors) composer.consume(ThemeLocals.COLORS);
                    // Links read the callback through this state holder, so a new onOpenLink is
                    // picked up without rebuilding the cached text.
                    MutableStateHolder currentOnOpenLink = RuntimeHelpers.rememberUpdatedState(onOpenLink, composer);
                    composer.startReplaceGroup(1499228441);
                    // The parsed text is cached and rebuilt only when the source string or the
                    // color set changes. The link color comes from colors, so a theme change has
                    // to rebuild it.
                    boolean invalid = composer.changed(content) | composer.changed(colors);
                    Object remembered = composer.rememberedValue();
                    if (invalid || remembered == RememberSentinel.EMPTY) {
                        AnnotatedStringBuilder annotated = new AnnotatedStringBuilder();
                        ArrayList pieces = new ArrayList<>();
                        StringBuilder plain = new StringBuilder();
                        int index = 0;
                        // Scans from left to right. At each position the link syntax is tried
                        // first, then bold, then italic, and otherwise one character is copied to
                        // plain. Unmatched markers therefore come out literally, e.g. "a*b" stays
                        // "a*b".
                        while (index < content.length()) {
                            String rest = content.substring(index);
                            Intrinsics.checkNotNullExpressionValue(rest, "substring(...)");
                            // [label](url)
                            if (TextPrefix.startsWith(rest, "[", false)) {
                                int labelEnd = TextSearch.indexOfString(rest, "](", 0, false, 6);
                                int urlEnd;
                                if (labelEnd == -1) {
                                    urlEnd = -1;
                                } else {
                                    urlEnd = TextSearch.indexOfChar(rest, ')', labelEnd + 2, false, 4);
                                }
                                // labelEnd > 1 rejects an empty label such as "[](x)", and urlEnd
                                // > urlStart rejects an empty URL such as "[a]()". Both then fall
                                // through to be treated as plain text.
                                if (labelEnd > 1) {
                                    int urlStart = labelEnd + 2;
                                    if (urlEnd > urlStart) {
                                        MarkupParser.flushPlain(plain, pieces);
                                        String label = rest.substring(1, labelEnd);
                                        Intrinsics.checkNotNullExpressionValue(label, "substring(...)");
                                        String url = rest.substring(urlStart, urlEnd);
                                        Intrinsics.checkNotNullExpressionValue(url, "substring(...)");
                                        pieces.add(new RichPiece(label, false, false, url, 6));
                                        // Advances past the closing ')'. For "[ab](u)" labelEnd is
                                        // 3 and urlEnd is 6, so index moves by 7.
                                        urlEnd++;
                                        index += urlEnd;
                                        continue;
                                    }
                                }
                            }
                            // **bold**
                            if (TextPrefix.startsWith(rest, "**", false)) {
                                int boldEnd = TextSearch.indexOfString(rest, "**", 2, false, 4);
                                // Requires a non-empty body. "****" yields boldEnd 2, which is not
                                // greater than 2, so the text is not treated as bold.
                                if (boldEnd > 2) {
                                    MarkupParser.flushPlain(plain, pieces);
                                    String bold = rest.substring(2, boldEnd);
                                    Intrinsics.checkNotNullExpressionValue(bold, "substring(...)");
                                    pieces.add(new RichPiece(bold, true, false, null, 12));
                                    // Skips both delimiters. For "**hi**" boldEnd is 4, so index
                                    // moves by 6.
                                    boldEnd += 2;
                                    index += boldEnd;
                                    continue;
                                }
                            }
                            // *italic*
                            if (TextPrefix.startsWith(rest, "*", false)) {
                                int italicEnd = TextSearch.indexOfChar(rest, '*', 1, false, 4);
                                String italic;
                                if (italicEnd == -1) {
                                    italic = "";
                                } else {
                                    italic = rest.substring(1, italicEnd);
                                    Intrinsics.checkNotNullExpressionValue(italic, "substring(...)");
                                }
                                // Requires a non-empty body with no inner '*'. Since "**" was
                                // tried first, an unmatched "**x" can still reach here but gets
                                // rejected.
                                if (italicEnd > 1 && !TextSearch.containsChar(italic, '*')) {
                                    MarkupParser.flushPlain(plain, pieces);
                                    pieces.add(new RichPiece(italic, false, true, null, 10));
                                    italicEnd++;
                                    index += italicEnd;
                                    continue;
                                }
                            }
                            plain.append(content.charAt(index));
                            index++;
                        }
                        // Emits any trailing plain text left after the loop ends.
                        MarkupParser.flushPlain(plain, pieces);
                        for (RichPiece piece : (ArrayList<RichPiece>) pieces) {
                            String url = piece.url;
                            ArrayList styleStack = annotated.styleStack;
                            String pieceText = piece.text;
                            StringBuilder output = annotated.text;
                            if (url != null) {
                                ParsedUrl parsed = null;
                                // A URL that fails to parse is dropped, and its label is then
                                // rendered as an unstyled span.
                                try {
                                    UrlBuilder urlBuilder = new UrlBuilder();
                                    urlBuilder.parse(null, url);
                                    parsed = urlBuilder.build();
                                } catch (IllegalArgumentException e) {
                                    // an invalid URL is shown as plain text
                                }
                                if (parsed != null) {
                                    long linkColor = colors.accent;
                                    TextDecoration underline = TextDecoration.UNDERLINE;
                                    // The link span is the accent color with an underline. The
                                    // trailing mask marks which constructor arguments take their
                                    // defaults.
                                    SpanStyle linkSpan = new SpanStyle(linkColor, 0L, null, null, null, null, null, 0L, null, null, null,
                                            0L, underline, null, 61438);
                                    LinkStyles linkStyles = new LinkStyles(linkSpan, null, null, null);
                                    UrlClickListener listener = new UrlClickListener(url, 6, currentOnOpenLink);
                                    UrlLink link = new UrlLink(url, linkStyles, listener);
                                    int length = output.length();
                                    // A range opens at the current output length. pop in finally
                                    // closes it at the new end even if append throws, so the
                                    // ranges on the stack stay balanced.
                                    StyleRange range = new StyleRange(link, length, 0, 12);
                                    styleStack.add(range);
                                    annotated.links.add(range);
                                    int rangeIndex = styleStack.size() - 1;
                                    try {
                                        output.append(pieceText);
                                    } finally {
                                        annotated.pop(rangeIndex);
                                    }
                                    // Linked pieces get only the link range. Bold and italic flags
                                    // are ignored for them.
                                    continue;
                                }
                            }
                            SpanStyle style;
                            if (piece.bold) {
                                FontWeight bold = FontWeight.BOLD;
                                // Bold takes precedence over italic. A piece can carry only one of
                                // the two.
                                style = new SpanStyle(0L, 0L, bold, null, null, null, null, 0L, null, null, null, 0L, null,
                                        null, 65531);
                            } else if (piece.italic) {
                                FontStyle italicStyle = new FontStyle(1);
                                style = new SpanStyle(0L, 0L, null, italicStyle, null, null, null, 0L, null, null, null, 0L, null,
                                        null, 65527);
                            } else {
                                style = new SpanStyle(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null,
                                        null, 65535);
                            }
                            int length = output.length();
                            StyleRange range = new StyleRange(style, length, 0, 12);
                            styleStack.add(range);
                            annotated.spanStyles.add(range);
                            int rangeIndex = styleStack.size() - 1;
                            try {
                                output.append(pieceText);
                            } finally {
                                annotated.pop(rangeIndex);
                            }
                        }
                        remembered = annotated.toAnnotatedString();
                        composer.updateRememberedValue(remembered);
                    }
                    AnnotatedString richText = (AnnotatedString) remembered;
                    // Closes both nested replace groups opened for the cached text.
                    composer.end(false);
                    composer.end(false);
                    long textColor = ((AppColors) composer.consume(ThemeLocals.COLORS)).textPrimary;
                    TextStyle bodyStyle = ((Theme) composer.consume(LocalTheme.CURRENT)).bodyStyle;
                    TextKt.Text(richText, androidx.compose.foundation.layout.d_2.a, textColor, 0L, null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, null, bodyStyle, composer, 48, 0);
                    composer.end(false);
                }
            }
            composer.end(false);
            composer.end(true);
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Registers a restart with the original flags and defaults so this call can rerun
            // alone.
            scope.block = new AnnouncementBlocksRestarter(blocks, onOpenLink, actualModifier, changed, defaults);
        }
    }

    /**
     * Renders an ad as a cropped image 220 high with rounded corners. The image is clickable only
     * when the link is not blank, and a corner badge appears when getLabel is true.
     */
    public static final void adBlock(final AnnouncementBlock.Ad ad, final Function1 onOpenLink, Composer composer, int changed) {
        composer.startRestartGroup(-920825431);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(ad) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(onOpenLink) ? 32 : 16;
        }
        // 0x13 checks the low bit plus the changed bits of both parameters; 18 means both are
        // unchanged.
        if ((dirty & 0x13) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier clickModifier = ModifierCompanion.INSTANCE;
            FillElement fillMaxSize = androidx.compose.foundation.layout.d_2.a;
            MeasurePolicy boxPolicy = BoxMeasure.boxMeasurePolicy(Alignments.TOP_START, false);
            int keyHash = composer.compoundKeyHash;
            CompositionContext localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ModifierMaterializer.materialize(composer, fillMaxSize);
            UiNode.COMPANION.getClass();
            NodeFactory constructor = UiNodeSetters.CONSTRUCTOR;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            RuntimeHelpers.setNodeProperty(composer, UiNodeSetters.SET_MEASURE_POLICY, boxPolicy);
            RuntimeHelpers.setNodeProperty(composer, UiNodeSetters.SET_LOCAL_MAP, localMap);
            KeyHashSetter setKeyHash = UiNodeSetters.SET_COMPOSITE_KEY_HASH;
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                CompositeKeys.applyKeyHash(keyHash, composer, keyHash, setKeyHash);
            }
            RuntimeHelpers.setNodeProperty(composer, UiNodeSetters.SET_MODIFIER, materialized);
            androidx.compose.foundation.layout.b_2 boxScope = androidx.compose.foundation.layout.b_2.a;
            String image = ad.getImage();
            String description = !TextSearch.isBlank(ad.getLink()) ? "\u5e7f\u544a\uff1a\u6253\u5f00\u94fe\u63a5" : "\u5e7f\u544a";
            ContentScale imageScale = ContentScales.CROP;
            Modifier imageModifier = Clip.clip(androidx.compose.foundation.layout.d_2.c(fillMaxSize, 0.0F, 220, 1), RoundedCorners.rounded(Dimens.cardCorner));
            // This group wraps the conditional click setup, so toggling the link between blank and
            // non-blank keeps the slot table consistent.
            composer.startReplaceGroup(1324415981);
            if (!TextSearch.isBlank(ad.getLink())) {
                composer.startReplaceGroup(1324417683);
                // The click action is rebuilt only if ad or onOpenLink actually changed, which the
                // bit values 4 and 32 signal.
                int invalid = ((dirty & 0xe) == 4 ? 1 : 0) | ((dirty & 0x70) == 32 ? 1 : 0);
                Object remembered = composer.rememberedValue();
                if (invalid != 0 || remembered == RememberSentinel.EMPTY) {
                    remembered = new LinkClickAction(onOpenLink, 4, ad);
                    composer.updateRememberedValue(remembered);
                }
                Function0 onClick = (Function0) remembered;
                composer.end(false);
                // The clickable modifier is applied after the clip, so the hit area follows the
                // rounded image bounds.
                clickModifier = ClickModifiers.clickable(clickModifier, onClick);
            }
            composer.end(false);
            RemoteImage.asyncImage(image, description, imageModifier.then(clickModifier), imageScale, composer, 1572864);
            composer.startReplaceGroup(1324421310);
            if (ad.getLabel()) {
                long labelColor = ColorValues.WHITE;
                TextStyle labelStyle = ((Theme) composer.consume(LocalTheme.CURRENT)).captionStyle;
                Modifier aligned = boxScope.a(Alignments.BADGE_CORNER);
                float spacing = 6;
                // The badge is white text with padding 5 by 2 on a 60 percent black rounded
                // background, inset 6 from the aligned corner.
                TextKt.Text("\u5e7f\u544a",
                        androidx.compose.foundation.layout.a_2.h(androidx.compose.foundation.a_2.b(Clip.clip(androidx.compose.foundation.layout.a_2.g(aligned,
                        spacing), RoundedCorners.rounded(spacing)), ColorValues.withAlpha(0.6F, ColorValues.BLACK), Shapes.RECTANGLE), 5, 2), labelColor, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, labelStyle, composer, 390, 0, 65528);
            }
            composer.end(false);
            composer.end(true);
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            // On restart, this forwarder calls adBlock again with the same arguments and flags.
            scope.block = new ComposableForwarder(changed, 3, ad, onOpenLink);
        }
    }
}
