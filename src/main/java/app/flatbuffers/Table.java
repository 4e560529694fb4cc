package app.flatbuffers;

import java.nio.ByteBuffer;

/**
 * Base for tables read from a flat buffer.
 */
public class Table {
    /**
     * Used to hold the position of the `bb` buffer.
     */
    public int pos;
    public ByteBuffer bb;
    /**
     * The position of the vtable for this table.
     */
    public int vtable;
    /**
     * The vtable size in bytes.
     */
    public int vtableLength;
    public Table() {
        if (FlatBufferArrays.cachedInstance == null)
            FlatBufferArrays.cachedInstance = new FlatBufferArrays();
    }

    /**
     * Initialize the table.
     * @param pos the position of the new table.
     * @param bb the {@link ByteBuffer} to be pointed to by the new table.
     */
    public final void init(int pos, ByteBuffer bb) {
        this.bb = bb;
        if (bb != null) {
            this.pos = pos;
            // A table's first int is the signed distance from the table back to its vtable.
            vtable = this.pos - this.bb.getInt(this.pos);
            // The vtable starts with its own byte length, and offset uses that length to bound
            // slot reads.
            vtableLength = this.bb.getShort(vtable);
        } else {
            // Without a buffer, vtableLength stays 0, so offset returns 0 for every slot.
            this.pos = 0;
            vtable = 0;
            vtableLength = 0;
        }
    }

    /**
     * Get the field offset stored in the vtable.
     * @param o the vtable slot.
     * @return the offset stored in the slot, or 0 if the slot lies past the end of the vtable.
     */
    public final int offset(int o) {
        // A slot past the vtable's end means the field was not written, and 0 reports it absent.
        return o < vtableLength ? bb.getShort(vtable + o) : 0;
    }
}
