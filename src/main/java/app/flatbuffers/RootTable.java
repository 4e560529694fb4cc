package app.flatbuffers;

public final class RootTable extends Table {
    /**
     * Follows the offset stored in field slot 6 and reads the int at its target.
     * @return that int, or 0 if the field is absent.
     */
    public final int readIntField() {
        final int o = offset(6);
        if (o == 0) return 0;
        final int field = o + pos;
        // The slot holds an offset relative to its own position, and adding field gives the
        // target's absolute position.
        return bb.getInt(bb.getInt(field) + field);
    }
}
