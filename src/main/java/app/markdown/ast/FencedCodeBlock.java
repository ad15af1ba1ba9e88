/*
 * Fenced code block holding its literal text, its info string, and the fence's character, length
 * and indent, dispatched to visitFencedCodeBlock.
 */
package app.markdown.ast;

public final class FencedCodeBlock extends BlockNode {

    public String literal;

    public String info;

    public char fenceChar;

    public int fenceLength;

    public int fenceIndent;

    @Override
    public final void accept(NodeVisitor visitor) {
        visitor.visitFencedCodeBlock(this);
    }
}
