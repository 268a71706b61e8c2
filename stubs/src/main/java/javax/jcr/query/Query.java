/* Stand-in for the draft javax.jcr API (served by no registry), written from its callers in 002_remote. */
package javax.jcr.query;

import javax.jcr.Node;

public interface Query {

    int getLanguage();

    Node getPersistentNode();

    int getReturnLevel();

    String getStatement();

    void setDefinition(String statement)
        throws InvalidQueryException;

    void setDefinition(String statement, int language)
        throws InvalidQueryException;

    void setDefinition(String statement, int language, int returnLevel)
        throws InvalidQueryException;

    QueryResult execute();
}
