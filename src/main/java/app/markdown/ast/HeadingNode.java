/*
 * Heading block that stores its text as a plain string and is dispatched to visitHeading.
 */
package app.markdown.ast;

public final class HeadingNode extends BlockNode {

    public String text;

    @Override
    public final void accept(NodeVisitor visitor) {
        visitor.visitHeading(this);
    }
}
