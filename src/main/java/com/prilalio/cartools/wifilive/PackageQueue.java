/*
 * A first-in, first-out queue of byte packets shared across the process. The list is static, so
 * every PackageQueue instance pushes to, takes from and clears the same list, each time under a
 * lock on that list. takeMsgs returns the oldest packet, or null when the queue is empty.
 */
package com.prilalio.cartools.wifilive;

import java.util.ArrayList;
import java.util.List;

public class PackageQueue {

    private static List<byte[]> queue = new ArrayList<byte[]>();

    public static List<byte[]> getQueue() {
        return queue;
    }

    public static void setQueue(List<byte[]> queue) {
        PackageQueue.queue = queue;
    }

    public void pushMsgs(byte[] msgs) {
        synchronized (queue) {
            queue.add(msgs);
        }
    }

    public byte[] takeMsgs() {
        byte[] takedMsgs = null;
        synchronized (queue) {
            if (queue != null && queue.size() > 0) {
                takedMsgs = queue.get(0);
                queue.remove(0);
            }
        }
        return takedMsgs;

    }

    public int clear() {
        synchronized (queue) {
            queue.clear();
        }
        return 0;
    }
}
