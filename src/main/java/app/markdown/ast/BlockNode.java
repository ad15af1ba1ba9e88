package app.markdown.ast;

public abstract class BlockNode extends G2.x_2 {

    @Override
    public final void g(G2.x_2 node) {
        if (!(node instanceof BlockNode))
            throw new IllegalArgumentException("Parent of block must also be block (can not be inline)");
        else
            this.b = node;
    }

    @Override
    public final G2.x_2 d() {
        return (BlockNode) (G2.x_2) this.b;
    }
}
