package app.markdown.ast;

public final class LinkNode extends G2.x_2 {

    public String destination;

    public String title;

    @Override
    public final void a(NodeVisitor visitor) {
        visitor.visitLink(this);
    }

    @Override
    public final String h() {
        return "destination=" + this.destination + ", title=" + this.title;
    }
}
