/* Stand-in for the draft javax.jcr API (served by no registry), written from its callers in 002_remote. */
package javax.jcr;

import java.io.Serializable;

public class Credentials implements Serializable {

    private final String userId;
    private final char[] password;

    public Credentials(String userId, char[] password) {
        this.userId = userId;
        this.password = password;
    }

    public String getUserId() {
        return userId;
    }

    public char[] getPassword() {
        return password;
    }
}
