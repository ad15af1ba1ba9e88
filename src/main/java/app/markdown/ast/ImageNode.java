/*
 * Image node holding a destination string, visited through the visitor's visitImage.
 */
package app.markdown.ast;

public final class ImageNode extends Node {

    public String destination;

    @Override
    public final void accept(NodeVisitor visitor) {
        visitor.visitImage(this);
    }
}
