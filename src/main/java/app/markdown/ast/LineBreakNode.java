/*
 * Line break node, kept apart from hard and soft breaks, that is visited through visitLineBreak.
 */
package app.markdown.ast;

public final class LineBreakNode extends Node {

    @Override
    public final void accept(NodeVisitor visitor) {
        visitor.visitLineBreak(this);
    }
}
