package app.pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.support.v4.util.Pools.Pool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The pools that make what they lack: lists come back cleared, poolables know they are out. */
@RunWith(RobolectricTestRunner.class)
public class PoolsTest {

    static class Item implements Pools.Poolable {
        private final PoolState state = new PoolState();

        @Override
        public PoolState getPoolState() {
            return state;
        }
    }

    @Test
    public void listsComeBackClearedAndAFullPoolKeepsNoMore() {
        Pool<List<String>> pool = Pools.createDefaultListPool();
        List<String> list = pool.acquire();
        list.add("a");
        assertTrue(pool.release(list));
        assertTrue(list.isEmpty());
        assertSame(list, pool.acquire());
        assertNotSame(list, pool.acquire());          // the pool is empty again: a new list

        List<List<String>> many = new ArrayList<>();
        for (int i = 0; i < 21; i++) {
            many.add(pool.acquire());
        }
        for (int i = 0; i < 20; i++) {
            assertTrue(pool.release(many.get(i)));
        }
        assertFalse(pool.release(many.get(20)));      // twenty are kept
    }

    @Test
    public void poolablesAreMarkedInUseAndCannotGoBackTwice() {
        int[] made = {0};
        Pool<Item> pool = Pools.createPool(2, () -> {
            made[0]++;
            return new Item();
        });
        Item item = pool.acquire();
        assertTrue(item.getPoolState().isInUse());
        assertTrue(pool.release(item));
        assertFalse(item.getPoolState().isInUse());
        try {
            pool.release(item);
            fail();
        } catch (IllegalStateException expected) {
            // already in the pool
        }
        assertSame(item, pool.acquire());
        assertEquals(1, made[0]);

        Pool<Item> bounded = Pools.createBoundedPool(1, Item::new);
        Item first = bounded.acquire();
        Item second = bounded.acquire();
        assertTrue(bounded.release(first));
        assertFalse(bounded.release(second));
        assertFalse(second.getPoolState().isInUse());
    }
}
