package compat;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteOrder;

/**
 * An output stream which writes data in a particular endianness.
 */
public final class EndianOutputStream extends FilterOutputStream {
    /**
     * Writes go straight to the wrapped stream, skipping FilterOutputStream's byte-at-a-time array
     * writes.
     */
    public final OutputStream out;

    /**
     * The byte order of the data being written.
     */
    public ByteOrder byteOrder;

    /**
     * Creates a new {@link #EndianOutputStream} filter
     * on another {@link OutputStream}. By default, the internal
     * byte order is set to {@link ByteOrder#BIG_ENDIAN}.
     */
    public EndianOutputStream(OutputStream out) {
        super(out);
        this.out = out;
        // Any other byteOrder, including null, makes writeInt and writeShort write nothing.
        byteOrder = ByteOrder.BIG_ENDIAN;
    }

    @Override
    public final void write(byte[] b) throws IOException {
        out.write(b);
    }

    @Override
    public final void write(byte[] b, int off, int len) throws IOException {
        out.write(b, off, len);
    }


    /**
     * Writes the four bytes of the given int in the current byteOrder.
     */
    public final void writeInt(int val) throws IOException {
        // Each write keeps only the low 8 bits. For 0x12345678, little endian gives 78 56 34 12
        // and big endian gives 12 34 56 78.
        if(byteOrder == ByteOrder.LITTLE_ENDIAN){
            out.write((val >>> 0) & 0xFF);
            out.write((val >>> 8) & 0xFF);
            out.write((val >>> 16) & 0xFF);
            out.write((val >>> 24) & 0xFF);
        } else if (byteOrder == ByteOrder.BIG_ENDIAN){
            out.write((val >>> 24) & 0xFF);
            out.write((val >>> 16) & 0xFF);
            out.write((val >>> 8) & 0xFF);
            out.write((val >>> 0) & 0xFF);
        }
    }


    /**
     * Writes the two bytes of the given short in the current byteOrder.
     */
    public final void writeShort(short val) throws IOException {
        // The short is sign-extended to int before shifting, and the mask keeps the right byte.
        // For (short) 0xABCD, big endian writes AB then CD.
        if(byteOrder == ByteOrder.LITTLE_ENDIAN){
            out.write((val >>> 0) & 0xFF);
            out.write((val >>> 8) & 0xFF);
        } else if (byteOrder == ByteOrder.BIG_ENDIAN){
            out.write((val >>> 8) & 0xFF);
            out.write((val >>> 0) & 0xFF);
        }
    }


}
