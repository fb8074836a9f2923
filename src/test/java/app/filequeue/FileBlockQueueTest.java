/*
 * Checks that FileBlockQueue, a thread that hands items to its callback one at a time, copes with
 * a notifyNext that arrives while the worker waits on an empty queue. The extra call must return,
 * and a later item must still reach the callback after the first one.
 */
package app.filequeue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The worker queue of the free segment transcription: one item at a time, the next after notifyNext. */
@RunWith(RobolectricTestRunner.class)
public class FileBlockQueueTest {

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls every 20 ms for at most 250 rounds, about five seconds, then checks the condition
        // once more.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void aLateNotifyNextOnAnEmptyQueueReturnsAndTheNextItemStillRuns() throws Exception {
        List<String> calls = new CopyOnWriteArrayList<>();
        FileBlockQueue<String> queue = new FileBlockQueue<>("test_queue", calls::add);
        // As a daemon, the worker cannot keep the test JVM alive after the test ends.
        queue.setDaemon(true);
        queue.start();
        queue.add("a");
        waitFor(() -> calls.size() == 1);
        queue.notifyNext();
        // the worker now waits for an item
        waitFor(() -> queue.getState() == Thread.State.WAITING);

        // a second completion of "a" comes late
        Thread late = new Thread(queue::notifyNext);
        late.setDaemon(true);
        late.start();
        // join waits at most two seconds; a thread still alive after that is taken as blocked.
        late.join(2000);
        assertFalse("notifyNext blocked on the empty queue", late.isAlive());

        queue.add("b");
        waitFor(() -> calls.size() == 2);
        assertEquals(Arrays.asList("a", "b"), calls);
    }
}
