/*
 * Abstract block that adds a public tight flag, which its subclasses inherit.
 */
package app.markdown.ast;

public abstract class ContainerBlock extends BlockNode {
    public boolean tight;
}
