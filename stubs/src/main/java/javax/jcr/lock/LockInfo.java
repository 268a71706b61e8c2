/* Stand-in for the draft javax.jcr API (served by no registry), written from its callers in 002_remote. */
package javax.jcr.lock;

public interface LockInfo {

    LockType[] getSupportedLockTypes();

    boolean isExclusiveLockSupported();

    boolean isPropertyLockSupported();

    boolean isSharedLockSupported();
}
