/*
 * Copies the lock capabilities of a LockInfo by value: three support flags and the array of
 * supported lock types.
 */
package org.apache.slide.jcr.remote.common;

import java.io.Serializable;

import javax.jcr.lock.LockInfo;
import javax.jcr.lock.LockType;

/**
 * This is a {@link java.io.Serializable} JCR LockInfo implementation that acts
 * as the client-side stub.
 */
public class SerializableLockInfo implements LockInfo, Serializable {
    private final boolean exclusiveLockSupported;
    private final boolean propertyLockSupported;
    private final boolean sharedLockSupported;
    private final LockType[] supportedLockTypes;

    public SerializableLockInfo(LockInfo li) {
        exclusiveLockSupported = li.isExclusiveLockSupported();
        propertyLockSupported = li.isPropertyLockSupported();
        sharedLockSupported = li.isSharedLockSupported();
        LockType[] types = li.getSupportedLockTypes();
        // Copies the array element by element into a new one, so later changes to the source's
        // array are not seen here. A null array from getSupportedLockTypes fails with a
        // NullPointerException.
        supportedLockTypes = new LockType[types.length];
        for (int i = 0; i < types.length; i++) {
            supportedLockTypes[i] = types[i];
        }
    }

    /**
     * Returns the internal array itself, so callers share it with this object.
     */
    public LockType[] getSupportedLockTypes() { return supportedLockTypes; }

    public boolean isExclusiveLockSupported() {
        return exclusiveLockSupported;
    }

    public boolean isPropertyLockSupported() { return propertyLockSupported; }

    public boolean isSharedLockSupported() { return sharedLockSupported; }

}
