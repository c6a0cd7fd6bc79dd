package app.pool;

/**
 * Whether a {@link Pools.Poolable} object is handed out by its pool. The pool sets it on acquire
 * and clears it on release.
 */
public final class PoolState {

    private volatile boolean inUse;

    public void setInUse(boolean inUse) {
        this.inUse = inUse;
    }

    public boolean isInUse() {
        return inUse;
    }
}
