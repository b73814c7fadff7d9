/*
 * Builds 64-bit ids by placing a packed time above a 6-bit node number and an 18-bit counter.
 * current uses nodeId, which is set through setNodeId (SIDFactory's path). generate uses nid_,
 * which is fixed by the singleton created in Instance and reached through gen. The static bytes
 * methods convert the low 7 bytes of an id to and from big-endian form.
 */
package com.altaza.base.persist;

import com.altaza.base.util.Timestamp;

import java.util.concurrent.atomic.AtomicInteger;

public class SID {

    short nodeId;

    AtomicInteger cnt_ = new AtomicInteger(0);

    int nid_;

    public long current() {
        // Layout: time << 24 | node << 18 | counter. Example: node 5, counter 3 gives (t << 24) |
        // 0x140003. A node above 63 keeps only its low 6 bits.
        long ret = Timestamp.nowLxt();
        ret <<= 6;
        ret |= (nodeId & 0x3f);
        ret <<= 18;
        // The counter is shared atomically across threads and wraps every 262144 ids.
        ret |= (cnt_.getAndIncrement() & 0x3ffff);
        return ret;
    }

    public void setNodeId(short nodeId) {
        this.nodeId = nodeId;
    }

    protected static SID inst__ = null;

    protected SID() {

    }

    protected SID(int nid) {
        nid_ = nid;
    }



    protected long generate() {
        long ret = Timestamp.nowLxt();
        ret <<= 6;
        ret |= (nid_ & 0x3f);
        ret <<= 18;
        ret |= (cnt_.getAndIncrement() & 0x3ffff);
        return ret;
    }

    /**
     * Only the first call creates the instance; later calls are ignored even if they pass a
     * different nid.
     */
    public static void Instance(int nid) {
        if (inst__ == null) {
            inst__ = new SID(nid);
        }
    }

    public static long gen() {
        // Returns 0 until Instance has been called.
        return (inst__ == null) ? 0 : inst__.generate();
    }

    public static int LEN = 7;

    public static byte[] bytes(long sid) {
        // Keeps only the low 56 bits; bits above that are dropped.
        byte[] ba = new byte[LEN];
        ba[6] = (byte) sid;
        ba[5] = (byte) (sid >> 8);
        ba[4] = (byte) (sid >> 16);
        ba[3] = (byte) (sid >> 24);
        ba[2] = (byte) (sid >> 32);
        ba[1] = (byte) (sid >> 40);
        ba[0] = (byte) (sid >> 48);
        return ba;
    }

    public static void bytes(long sid, byte[] dest, int offset) {
        dest[offset + 6] = (byte) sid;
        dest[offset + 5] = (byte) (sid >> 8);
        dest[offset + 4] = (byte) (sid >> 16);
        dest[offset + 3] = (byte) (sid >> 24);
        dest[offset + 2] = (byte) (sid >> 32);
        dest[offset + 1] = (byte) (sid >> 40);
        dest[offset] = (byte) (sid >> 48);
    }

    public static long bytes(byte[] ba) {
        // Input shorter than 7 bytes yields 0.
        if (ba.length < LEN)
            return 0;
        long sid = (ba[0] & 0xff);
        sid <<= 8;
        sid |= (ba[1] & 0xff);
        sid <<= 8;
        sid |= (ba[2] & 0xff);
        sid <<= 8;
        sid |= (ba[3] & 0xff);
        sid <<= 8;
        sid |= (ba[4] & 0xff);
        sid <<= 8;
        sid |= (ba[5] & 0xff);
        sid <<= 8;
        sid |= (ba[6] & 0xff);

        return sid;
    }
}
