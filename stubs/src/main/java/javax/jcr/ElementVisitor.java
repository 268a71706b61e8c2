/* Stand-in for the draft javax.jcr API (served by no registry), written from its callers in 002_remote. */
package javax.jcr;

public interface ElementVisitor {

    void visit(Property property)
        throws RepositoryException;

    void visit(Node node)
        throws RepositoryException;
}
