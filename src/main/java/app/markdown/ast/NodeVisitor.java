package app.markdown.ast;

/**
 * One method per node type, each called from that node's accept(). A new node type needs a method here
 * and in every implementation, or the implementing classes will not compile.
 */
public interface NodeVisitor {
    void visitBulletList(BulletListNode bulletList);

    void visitReference(ReferenceNode reference);

    void visitText(TextNode text);

    void visitHtmlBlock(HtmlBlock htmlBlock);

    void visitImage(ImageNode image);

    void visitHardBreak(HardBreakNode hardBreak);

    void visitSoftBreak(SoftBreakNode softBreak);

    void visitIndentedItem(IndentedItemNode indentedItem);

    void visitCode(CodeNode code);

    void visitDocument(DocumentNode document);

    void visitLinkDefinition(LinkDefinition linkDefinition);

    void visitList(ListNode list);

    void visitParagraph(ParagraphNode paragraph);

    void visitLink(LinkNode link);

    void visitEmphasis(EmphasisNode emphasis);

    void visitLineBreak(LineBreakNode lineBreakNode);

    void visitThematicBreak(ThematicBreakNode thematicBreak);

    void visitBlockQuote(BlockQuote blockQuote);

    void visitCharacter(CharacterNode character);

    void visitHeading(HeadingNode heading);

    void visitInline(InlineNode inline);

    void visitOrderedList(OrderedListNode orderedList);

    void visitFencedCodeBlock(FencedCodeBlock fencedCodeBlock);
}
