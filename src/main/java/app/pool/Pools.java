/*
 * Builds object pools whose acquire falls back to a Factory when the wrapped support-library pool
 * is empty, and whose release runs a Resetter before handing the object back. List pools clear
 * each list on release. Pools of Poolable objects use a shared no-op resetter and instead set the
 * object's in-use flag on acquire and clear it on release.
 */
package app.pool;

import android.support.v4.util.Pools.Pool;
import android.support.v4.util.Pools.SimplePool;
import android.support.v4.util.Pools.SynchronizedPool;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Object pools that create missing instances through a {@link Factory}.
 */
public final class Pools {

    /**
     * Each call makes an independent, synchronized pool that keeps at most maxSize idle lists.
     */
    public static <T> Pool<List<T>> createListPool(int maxSize) {
        return newPool(new SynchronizedPool<List<T>>(maxSize), new Factory<List<T>>() {
            @Override
            public List<T> create() {
                return new ArrayList<T>();
            }
        }, new Resetter<List<T>>() {
            @Override
            public void reset(List<T> object) {
                object.clear();
            }
        });
    }

    public static <T extends Poolable> Pool<T> createPool(int maxSize, Factory<T> factory) {
        // SimplePool does no locking. createBoundedPool uses SynchronizedPool for shared access.
        Pool<T> pool = new SimplePool<T>(maxSize);
        return wrapPool(pool, factory);
    }

    private static <T extends Poolable> Pool<T> wrapPool(Pool<T> pool, Factory<T> factory) {
        return newPool(pool, factory, getNoOpResetter());
    }

    private static <T> Pool<T> newPool(
            Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
        return new FactoryPool<T>(pool, factory, resetter);
    }

    private static final Resetter<Object> noOpResetter = new Resetter<Object>() {
        @Override
        public void reset(Object object) {
            // Do nothing.
        }
    };

    @SuppressWarnings("unchecked")
    private static <T> Resetter<T> getNoOpResetter() {
        // The unchecked cast holds because reset never touches its argument, so one instance
        // serves every T.
        return (Resetter<T>) noOpResetter;
    }

    private static final class FactoryPool<T> implements Pool<T> {
        private final Factory<T> factory;
        private final Resetter<T> resetter;
        private final Pool<T> pool;

        FactoryPool(Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            // The wrapped pool returns null when it holds nothing, for example on the first call.
            // Only then is the factory used.
            T result = pool.acquire();
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable(TAG, Log.VERBOSE)) {
                    Log.v(TAG, "Created new " + result.getClass());
                }
            }
            if (result instanceof Poolable) {
                ((Poolable) result).getPoolState().setInUse(true);
            }
            return result;
        }

        @Override
        public boolean release(T instance) {
            // The flag is cleared before pooling, so an idle object always reads as not in use.
            if (instance instanceof Poolable) {
                ((Poolable) instance).getPoolState().setInUse(false);
            }
            resetter.reset(instance);
            // Returns false when the pool is already at maxSize. The object is then dropped after
            // having been reset anyway.
            return pool.release(instance);
        }
    }


    public static <T> Pool<List<T>> createDefaultListPool() {
        // Keeps up to 20 idle lists.
        return createListPool(20);
    }

    public static <T extends Poolable> Pool<T> createBoundedPool(int size, Factory<T> factory) {
        return wrapPool(new SynchronizedPool<T>(size), factory);
    }


    /**
     * Verbose creation messages in acquire are logged under this tag.
     */
    private static final String TAG = "FactoryPools";

    /**
     * Clears an object before it goes back into the pool.
     */
    public interface Resetter<T> {
        void reset(T object);
    }


    /**
     * Creates a new object when the pool is empty.
     */
    public interface Factory<T> {
        T create();
    }


    /**
     * An object whose pool state is tracked on acquire and release.
     */
    public interface Poolable {
        PoolState getPoolState();
    }

}
