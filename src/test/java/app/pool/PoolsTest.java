/*
 * Checks the default list pool: a released list comes back empty from the next acquire, an empty
 * pool makes a new list, and the pool keeps at most twenty released lists.
 */
package app.pool;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v4.util.Pools.Pool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The pools that make what they lack: lists come back cleared. */
@RunWith(RobolectricTestRunner.class)
public class PoolsTest {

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
        // Twenty-one acquires on the empty pool give twenty-one new lists, which is one more than
        // the pool keeps.
        for (int i = 0; i < 21; i++) {
            many.add(pool.acquire());
        }
        for (int i = 0; i < 20; i++) {
            assertTrue(pool.release(many.get(i)));
        }
        assertFalse(pool.release(many.get(20)));      // twenty are kept
    }
}
