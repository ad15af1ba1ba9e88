package app.markdown.ast;

public final class ReferenceNode extends G2.x_2 {

    /**
     * label, destination and title stay mutable, unlike the final fields of LinkDefinition.
     */
    public String label;

    public String destination;

    public String title;

    @Override
    public final void a(NodeVisitor visitor) {
        visitor.visitReference(this);
    }
}
