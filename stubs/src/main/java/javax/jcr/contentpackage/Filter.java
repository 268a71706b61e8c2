/* Stand-in for the draft javax.jcr API (served by no registry), written from its callers in 002_remote. */
package javax.jcr.contentpackage;

import javax.jcr.query.Query;

public class Filter {

    private final Query query;
    private final boolean include;

    public Filter(Query query, boolean include) {
        this.query = query;
        this.include = include;
    }

    public Query getQuery() {
        return query;
    }

    public boolean isInclude() {
        return include;
    }
}
