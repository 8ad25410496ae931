/*
 * Renders announcement content with Compose: announcementBlocks lays out a full-width column and,
 * for each block, either passes an Ad to renderAdBlock or turns a Text block's light markup
 * ([label](url), **bold**, *italic*) into an AnnotatedString with clickable links. Text is handled
 * in two passes: characters are scanned into RichPiece entries, then each piece is appended under
 * a link or a style span. The built string is kept in the composition and rebuilt when the text or
 * the card colors change. Both functions register a restart lambda when they finish, so Compose
 * can run them again with the same arguments and flags.
 */
package app.announcement.ui;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.SizeKt;

import com.dramaswipe.app.data.model.AnnouncementBlock;

import app.common.ComposeKit;
import app.diagnostics.RichPiece;

import androidx.compose.ui.draw.ClipKt;

import kotlin.NoWhenBranchMatchedException;

import androidx.compose.ui.text.font.FontWeight;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.graphics.RectangleShapeKt;

import okhttp3.HttpUrl;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;

import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.ui.node.ComposeUiNode;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

import kotlin.text.StringsKt;

import androidx.compose.ui.text.style.TextDecoration;

import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.LinkAnnotation;
import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.TextLinkStyles;
import androidx.compose.ui.text.TextStyle;

import app.theme.CardColors;
import app.theme.Dimens;
import app.theme.LocalCardColors;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import app.startup.ComposableForwarder;

import java.util.ArrayList;
import java.util.List;

public abstract class AnnouncementComposables {
    /**
     * Renders each block in a column spaced 14 apart. Blocks other than Ad and Text cause an
     * NoWhenBranchMatchedException after their group is opened and closed, so the group structure
     * stays balanced.
     */
    public static final void announcementBlocks(final List<? extends AnnouncementBlock> blocks, final Function1 onOpenLink, final Modifier modifier, Composer composer, final int changed, final int defaults) {
        Intrinsics.checkNotNullParameter(blocks, "blocks");
        Intrinsics.checkNotNullParameter(onOpenLink, "onOpenLink");
        // This restart group must be closed by endRestartGroup at the end on every path, including
        // the skip path, or the slot table is left unbalanced.
        composer.startRestartGroup(-1485614696);
        int dirty;
        // Each parameter owns two bits of the changed mask: blocks 0x6, onOpenLink 0x30 and
        // modifier 0x180. When the caller left a slot at zero, the argument is compared here: 4,
        // 32 or 256 mean changed, and 2, 16 or 128 mean the same.
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(blocks) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(onOpenLink) ? 32 : 16;
        }
        // Bit 4 of defaults means the caller omitted modifier. Its slot is then marked 0x180
        // without a comparison, and Modifier.Companion is substituted below.
        int modifierDefault = defaults & 4;
        Modifier actualModifier;
        if (modifierDefault != 0) {
            dirty |= 0x180;
            actualModifier = modifier;
        } else if ((changed & 0x180) == 0) {
            actualModifier = modifier;
            dirty |= composer.changed(modifier) ? 256 : 128;
        } else {
            actualModifier = modifier;
        }
        // 0x93 tests the "same" bit of all three slots plus bit 0. For example, with every
        // argument unchanged, dirty is 2 + 16 + 128 = 146, so the group is skipped. If blocks
        // changed, dirty is 148 and 148 & 0x93 is 144, so the body runs. A set bit 0 also blocks
        // skipping.
        if ((dirty & 0x93) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                // The resolved modifier is also the one handed to the restarter, so a restart sees
                // the empty Modifier and not the omitted argument.
                actualModifier = Modifier.Companion;
            }
            // The caller's modifier comes first in the chain, and the column then fills the
            // available width.
            Modifier columnModifier = actualModifier.then(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f));
            Alignment.Horizontal horizontal = Alignment.Companion.getStart();
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(ComposeKit.spacedBy(14), horizontal, composer, 54);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, columnModifier);
            ComposeUiNode.Companion.getClass();
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            // A layout node is created on first insertion and reused on later passes. Its measure
            // policy, composition locals and modifier are then set through the set calls.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposeKit.set(composer, ComposeUiNode.Companion.getSetMeasurePolicy(), columnPolicy);
            ComposeKit.set(composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The compound key hash is stored and applied only when inserting or when the stored
            // value differs, which avoids pushing it to the node on every recomposition.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                composer.updateRememberedValue(keyHash);
                composer.apply(keyHash, setKeyHash);
            }
            ComposeKit.set(composer, ComposeUiNode.Companion.getSetModifier(), materialized);
            composer.startReplaceGroup(1654809007);
            // Each block type is wrapped in its own replace group with a distinct key. When the
            // block at a position changes type, its slots are replaced rather than reused.
            for (AnnouncementBlock block : blocks) {
                if (block instanceof AnnouncementBlock.Ad) {
                    composer.startReplaceGroup(1984295701);
                    // Only the onOpenLink bits are forwarded. The Ad argument sits in the slot
                    // renderAdBlock checks itself, so its bits are left at zero.
                    renderAdBlock((AnnouncementBlock.Ad) block, onOpenLink, composer, dirty & 0x70);
                    composer.endReplaceGroup();
                } else {
                    if (!(block instanceof AnnouncementBlock.Text)) {
                        composer.startReplaceGroup(1984294245);
                        composer.endReplaceGroup();
                        throw new NoWhenBranchMatchedException();
                    }
                    composer.startReplaceGroup(1383703949);
                    String content = ((AnnouncementBlock.Text) block).getContent();
                    Intrinsics.checkNotNullParameter(content, "source");
                    composer.startReplaceGroup(1549868405);
                    // The card colors are read before the cached value so they can act as one of
                    // its keys. The accent color is used for links.
                    CardColors colors = (CardColors) composer.consume(LocalCardColors.current);
                    // The callback is held in a State, and the link listener receives that holder.
                    // Because onOpenLink is not a key of the cached string, a new callback does
                    // not rebuild the text.
                    State currentOnOpenLink = SnapshotStateKt.rememberUpdatedState(onOpenLink, composer, 0);
                    composer.startReplaceGroup(1499228441);
                    // The text is rebuilt when content or colors changed, or when no value is
                    // stored yet (the first composition).
                    boolean invalid = composer.changed(content) | composer.changed(colors);
                    Object remembered = composer.rememberedValue();
                    if (invalid || remembered == Composer.Companion.getEmpty()) {
                        AnnotatedString.Builder annotated = new AnnotatedString.Builder(16);
                        ArrayList pieces = new ArrayList<>();
                        StringBuilder plain = new StringBuilder();
                        int index = 0;
                        // The scan works on the unconsumed tail. Each recognised token moves index
                        // past its closing mark, and any other character is copied to the plain
                        // buffer one at a time.
                        while (index < content.length()) {
                            String rest = content.substring(index);
                            Intrinsics.checkNotNullExpressionValue(rest, "substring(...)");
                            // [label](url)
                            if (StringsKt.startsWith(rest, "[", false)) {
                                // Example: for "[Go](x.io) hi", labelEnd is 3 and urlEnd is 9. The
                                // label is "Go", the url is "x.io", and index advances by 10, past
                                // the ')'.
                                int labelEnd = StringsKt.indexOf(rest, "](", 0, false);
                                int urlEnd;
                                if (labelEnd == -1) {
                                    urlEnd = -1;
                                } else {
                                    urlEnd = StringsKt.indexOf(rest, ')', labelEnd + 2, false);
                                }
                                // labelEnd > 1 needs a non-empty label, and urlEnd > urlStart
                                // needs a non-empty url. "[](x)" and "[a]()" fail these tests and
                                // fall through to the bold and italic checks and then to plain
                                // text.
                                if (labelEnd > 1) {
                                    int urlStart = labelEnd + 2;
                                    if (urlEnd > urlStart) {
                                        // flushPlain receives the buffer and the list before every
                                        // styled piece is added, and once more after the loop, so
                                        // literal text keeps its place in order.
                                        MarkupParser.flushPlain(plain, pieces);
                                        String label = rest.substring(1, labelEnd);
                                        Intrinsics.checkNotNullExpressionValue(label, "substring(...)");
                                        String url = rest.substring(urlStart, urlEnd);
                                        Intrinsics.checkNotNullExpressionValue(url, "substring(...)");
                                        pieces.add(new RichPiece(label, false, false, url, 6));
                                        urlEnd++;
                                        index += urlEnd;
                                        continue;
                                    }
                                }
                            }
                            // **bold**
                            if (StringsKt.startsWith(rest, "**", false)) {
                                // Example: for "**hi** x", boldEnd is 4, the bold text is "hi",
                                // and index advances by 6. "****" gives boldEnd 2, which fails the
                                // test, so the first '*' is then tried as italic.
                                int boldEnd = StringsKt.indexOf(rest, "**", 2, false);
                                if (boldEnd > 2) {
                                    MarkupParser.flushPlain(plain, pieces);
                                    String bold = rest.substring(2, boldEnd);
                                    Intrinsics.checkNotNullExpressionValue(bold, "substring(...)");
                                    pieces.add(new RichPiece(bold, true, false, null, 12));
                                    boldEnd += 2;
                                    index += boldEnd;
                                    continue;
                                }
                            }
                            // *italic*
                            if (StringsKt.startsWith(rest, "*", false)) {
                                // Example: "*a*" gives italicEnd 2, the text "a", and an advance
                                // of 3. An unmatched '*' gives -1, and "**" gives 1. Both fail
                                // italicEnd > 1, so the '*' is kept as a literal character.
                                int italicEnd = StringsKt.indexOf(rest, '*', 1, false);
                                String italic;
                                if (italicEnd == -1) {
                                    italic = "";
                                } else {
                                    italic = rest.substring(1, italicEnd);
                                    Intrinsics.checkNotNullExpressionValue(italic, "substring(...)");
                                }
                                if (italicEnd > 1 && !StringsKt.contains(italic, '*', false)) {
                                    MarkupParser.flushPlain(plain, pieces);
                                    pieces.add(new RichPiece(italic, false, true, null, 10));
                                    italicEnd++;
                                    index += italicEnd;
                                    continue;
                                }
                            }
                            // Any character that starts no valid token, including a stray '[' or
                            // '*', is kept literally.
                            plain.append(content.charAt(index));
                            index++;
                        }
                        MarkupParser.flushPlain(plain, pieces);
                        for (RichPiece piece : (ArrayList<RichPiece>) pieces) {
                            String url = piece.url;
                            String pieceText = piece.text;
                            // HttpUrl.parse returns null unless the url is a well-formed http or
                            // https URL. A link piece with an unparseable url drops to the styling
                            // branch below, and because it is neither bold nor italic, its label
                            // appears as plain, unlinked text.
                            if (url != null) {
                                HttpUrl parsed = HttpUrl.parse(url);
                                if (parsed != null) {
                                    long linkColor = colors.accent;
                                    TextDecoration underline = TextDecoration.Companion.getUnderline();
                                    // The link span is the accent color with an underline; the
                                    // other span fields keep their defaults.
                                    SpanStyle linkSpan = ComposeKit.spanStyle(linkColor, null, false, underline);
                                    TextLinkStyles linkStyles = new TextLinkStyles(linkSpan, null, null, null);
                                    UrlClickListener listener = new UrlClickListener(url, 6, currentOnOpenLink);
                                    LinkAnnotation.Url link = new LinkAnnotation.Url(url, linkStyles, listener);
                                    // pop sits in finally so the link range is closed even if
                                    // append throws. This keeps the builder's range stack
                                    // consistent.
                                    int rangeIndex = annotated.pushLink(link);
                                    try {
                                        annotated.append(pieceText);
                                    } finally {
                                        annotated.pop(rangeIndex);
                                    }
                                    continue;
                                }
                            }
                            SpanStyle style;
                            // Bold is checked first, so a piece marked both bold and italic would
                            // be shown bold only. The parser itself never creates such a piece.
                            if (piece.bold) {
                                FontWeight bold = FontWeight.Companion.getBold();
                                style = ComposeKit.spanStyle(null, bold, false, null);
                            } else if (piece.italic) {
                                style = ComposeKit.spanStyle(null, null, true, null);
                            } else {
                                style = ComposeKit.spanStyle(null, null, false, null);
                            }
                            int rangeIndex = annotated.pushStyle(style);
                            try {
                                annotated.append(pieceText);
                            } finally {
                                annotated.pop(rangeIndex);
                            }
                        }
                        // The finished string is stored in the slot read above, so later passes
                        // reuse it until a key changes.
                        remembered = annotated.toAnnotatedString();
                        composer.updateRememberedValue(remembered);
                    }
                    AnnotatedString richText = (AnnotatedString) remembered;
                    // These two calls close the groups opened with keys 1499228441 and 1549868405,
                    // in reverse order of opening.
                    composer.endReplaceGroup();
                    composer.endReplaceGroup();
                    // The text color comes from the same card colors local, read again outside the
                    // cached block.
                    long textColor = ((CardColors) composer.consume(LocalCardColors.current)).textPrimary;
                    TextStyle bodyStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodyLarge();
                    ComposeKit.annotatedText(richText, SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), textColor, bodyStyle, composer, 48);
                    composer.endReplaceGroup();
                }
            }
            // These calls close the loop's replace group and then the column node, matching
            // startReplaceGroup(1654809007) and startReusableNode.
            composer.endReplaceGroup();
            composer.endNode();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restarter receives the original changed and defaults masks together with the
            // already resolved modifier.
            scope.updateScope(new AnnouncementBlocksRestarter(blocks, onOpenLink, actualModifier, changed, defaults));
        }
    }

    /**
     * Draws an ad as a full-width box containing a cropped image of at most 220 in height with
     * rounded corners. When the ad has a link, the image is clickable; when getLabel() is true, a
     * badge sits in the top-end corner.
     */
    public static final void renderAdBlock(final AnnouncementBlock.Ad ad, final Function1 onOpenLink, Composer composer, int changed) {
        composer.startRestartGroup(-920825431);
        int dirty;
        // blocks uses the slot 0x6 with 4 for changed and 2 for the same; onOpenLink uses 0x30
        // with 32 or 16. When called from announcementBlocks, the ad's slot arrives as zero and is
        // compared here.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(ad) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(onOpenLink) ? 32 : 16;
        }
        // 0x13 covers both "same" bits plus bit 0. For example, 2 + 16 = 18 skips the group, while
        // a changed ad (4 + 16 = 20) runs the body.
        if ((dirty & 0x13) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The click modifier starts empty. For an ad with a blank link it stays empty, so the
            // later then adds nothing.
            Modifier clickModifier = Modifier.Companion;
            Modifier fullWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, fullWidth);
            ComposeUiNode.Companion.getClass();
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposeKit.set(composer, ComposeUiNode.Companion.getSetMeasurePolicy(), boxPolicy);
            ComposeKit.set(composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                composer.updateRememberedValue(keyHash);
                composer.apply(keyHash, setKeyHash);
            }
            ComposeKit.set(composer, ComposeUiNode.Companion.getSetModifier(), materialized);
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            String image = ad.getImage();
            // One of two fixed description strings is chosen, depending on whether the link is
            // blank. The same blank test controls the click handler below, so the two stay in
            // step.
            String description = !StringsKt.isBlank(ad.getLink()) ? "\u5e7f\u544a\uff1a\u6253\u5f00\u94fe\u63a5" : "\u5e7f\u544a";
            ContentScale imageScale = ContentScale.Companion.getCrop();
            Modifier imageModifier = ClipKt.clip(ComposeKit.heightInMax(fullWidth, 220), ComposeKit.RoundedCornerShape(Dimens.cardCorner));
            composer.startReplaceGroup(1324415981);
            if (!StringsKt.isBlank(ad.getLink())) {
                composer.startReplaceGroup(1324417683);
                // The click action is rebuilt when the ad's slot reads 4 or the callback's slot
                // reads 32. Otherwise, the stored instance is reused so the clickable modifier
                // stays stable.
                int invalid = ((dirty & 0xe) == 4 ? 1 : 0) | ((dirty & 0x70) == 32 ? 1 : 0);
                Object remembered = composer.rememberedValue();
                if (invalid != 0 || remembered == Composer.Companion.getEmpty()) {
                    remembered = new LinkClickAction(onOpenLink, 4, ad);
                    composer.updateRememberedValue(remembered);
                }
                Function0 onClick = (Function0) remembered;
                composer.endReplaceGroup();
                clickModifier = ComposeKit.clickable(clickModifier, onClick);
            }
            composer.endReplaceGroup();
            ComposeKit.asyncImage(image, description, imageModifier.then(clickModifier), imageScale, composer, 1572864);
            composer.startReplaceGroup(1324421310);
            // The badge is wrapped in its own replace group, so toggling the label between passes
            // adds or removes only this subtree.
            if (ad.getLabel()) {
                long labelColor = ComposeKit.white();
                TextStyle labelStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getLabelSmall();
                Modifier aligned = boxScope.align(Modifier.Companion, Alignment.Companion.getTopEnd());
                float spacing = 6;
                // The modifiers apply from the inside out: first aligned top-end, then padded by
                // 6, clipped to a rounded shape of radius 6, given a 0.6-alpha black background,
                // and finally padded by 5 and 2 around the text.
                ComposeKit.Text("\u5e7f\u544a",
                        ComposeKit.padding(ComposeKit.background(ClipKt.clip(ComposeKit.padding(aligned,
                        spacing), ComposeKit.RoundedCornerShape(spacing)), ComposeKit.copyAlpha(ComposeKit.black(), 0.6F), RectangleShapeKt.getRectangleShape()), 5, 2), labelColor, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, labelStyle, composer, 390, 0, 65528);
            }
            composer.endReplaceGroup();
            // This closes the box node, after the replace group closed above.
            composer.endNode();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // On restart, this forwarder calls renderAdBlock again with the same arguments and flags.
            scope.updateScope(new ComposableForwarder(changed, 3, ad, onOpenLink));
        }
    }
}
