/*
 * A blocking ring buffer over a primitive array made by reflection, shared between writer and
 * reader threads. Every method synchronizes on the instance. read waits while the buffer is empty,
 * and write, overwrite and close call notify to wake it. Equal read and write indexes mean empty,
 * which is why one slot stays unused. After close, write ignores new data. read then returns what
 * remains and gives -1 once the buffer is empty.
 */
package dictation.audio.buffer;

import java.lang.reflect.Array;

public class RingBuffer2
{
    /**
     * Holds capacity + 1 slots; when full, the write index sits one slot behind the read index.
     */
    final Object buffer;
    private final int capacity;
    boolean closed;
    private int readIndex;
    private int writeIndex;

    public RingBuffer2(int size, Class clazz)
    {
        this.capacity = size;
        this.buffer = Array.newInstance(clazz, size + 1);
    }

    /**
     * Does not check free space: callers must keep len within getFreeSpace(), as tryWrite and
     * overwrite do before calling.
     */
    public final synchronized void write(Object obj, int offset, int len)
    {
        if (this.closed)
        {
            return;
        }
        int firstPart = 0;
        // When the write index is behind the read index, the free region runs straight up to the
        // read index, so a single copy suffices.
        if (this.writeIndex < this.readIndex)
        {
            System.arraycopy(obj, offset, this.buffer, this.writeIndex, len);
            this.writeIndex += len;
        }
        else
        {
            // Otherwise it copies up to the array end and wraps the rest to index 0. With capacity
            // 9 (10 slots), write index 8 and len 4: 2 items fill slots 8 and 9, 2 go to slots 0
            // and 1, and the write index ends at 2.
            firstPart = Math.min(len, this.capacity + 1 - this.writeIndex);
            System.arraycopy(obj, offset, this.buffer, this.writeIndex, firstPart);
            this.writeIndex = ((this.writeIndex + firstPart) % (this.capacity + 1));
            int remain = len - firstPart;
            if (remain > 0)
            {
                System.arraycopy(obj, offset + firstPart, this.buffer, 0, remain);
                this.writeIndex = remain;
            }
        }
        if (getAvailable() > 0)
        {
            // Wakes one reader that may be blocked in read.
            notify();
        }
    }

    /**
     * Makes room by discarding the oldest unread data instead of rejecting the new data. When len
     * is at least the capacity, only the last capacity items are kept.
     */
    public synchronized void overwrite(Object obj, int offset, int len)
    {
        int freeSlots = getFreeSpace();
        if (len <= freeSlots)
        {
            write(obj, offset, len);
        }
        else if (len < this.capacity)
        {
            // Drops just enough old data to fit. With capacity 160000, 159000 queued and len 1600:
            // free space is 1000, so 600 items are skipped first.
            skip(len - freeSlots);
            write(obj, offset, len);
        }
        else
        {
            if (this.closed)
            {
                return;
            }
            // Copies the newest capacity items to the array start and sets the indexes so the
            // buffer reads as exactly full.
            System.arraycopy(obj, offset + len - this.capacity, this.buffer, 0, this.capacity);
            this.readIndex = 0;
            this.writeIndex = this.capacity;
            notify();
        }
    }

    public synchronized int getFreeSpace()
    {
        return this.capacity - getAvailable();
    }

    public synchronized int getAvailable()
    {
        // In the wrapped case, with capacity 9, read index 7 and write index 2, available is 2 +
        // 10 - 7 = 5.
        return this.writeIndex >= this.readIndex ? this.writeIndex - this.readIndex : this.writeIndex + this.capacity + 1 - this.readIndex;
    }

    /**
     * Blocks while empty unless closed. An interrupt is printed and the wait resumes. It returns
     * between 1 and len items, or -1 once closed and empty.
     */
    public synchronized int read(Object readBuffer, int offset, int len)
    {
        while (getAvailable() == 0)
        {
            if (this.closed)
            {
                return -1;
            }
            try
            {
                wait();
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
        }
        int firstPart = 0;
        int count = Math.min(len, getAvailable());
        if (this.readIndex <= this.writeIndex)
        {
            System.arraycopy(this.buffer, this.readIndex, readBuffer, offset, count);
            this.readIndex += count;
        }
        else
        {
            firstPart = Math.min(count, this.capacity + 1 - this.readIndex);
            System.arraycopy(this.buffer, this.readIndex, readBuffer, offset, firstPart);
            this.readIndex = ((this.readIndex + firstPart) % (this.capacity + 1));
            int remain = count - firstPart;
            if (remain > 0)
            {
                System.arraycopy(this.buffer, 0, readBuffer, offset + firstPart, remain);
                this.readIndex = remain;
            }
        }
        // Once drained, both indexes go back to 0 so the next writes start in one contiguous run.
        if (this.readIndex == this.writeIndex)
        {
            reset();
        }
        return count;
    }

    /**
     * Stores as much as fits and returns that count, possibly 0; anything beyond it is not kept.
     */
    public synchronized int tryWrite(Object obj, int offset, int len)
    {
        int actual = Math.min(len, getFreeSpace());
        write(obj, offset, actual);
        return actual;
    }

    /**
     * The flag is set before notify, so a woken reader that finds no data returns -1 instead of
     * waiting again.
     */
    public synchronized void close()
    {
        this.closed = true;
        notify();
    }

    /**
     * Advancing only the read index discards the oldest items, never more than are queued; no
     * reader is notified.
     */
    public synchronized void skip(int len) {
        int actual = Math.min(len, getAvailable());
        this.readIndex = ((this.readIndex + actual) % (this.capacity + 1));
    }

    public synchronized void reset() {
        this.writeIndex = 0;
        this.readIndex = 0;
    }

}
