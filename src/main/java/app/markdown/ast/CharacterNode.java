/*
 * Container block carrying a single char, dispatched to the visitor's visitCharacter.
 */
package app.markdown.ast;

public final class CharacterNode extends ContainerBlock {

    public char character;

    @Override
    public final void accept(NodeVisitor visitor) {
        visitor.visitCharacter(this);
    }
}
