/*
 * Zero-width value: it reads and writes no bits, reports a size of zero, and leaves any bit
 * position unchanged when offsets are laid out.
 */
package nds.core.types;

import java.io.IOException;

import zserio.runtime.SizeOf;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

public class Empty implements Writer, SizeOf
{
    public Empty()
    {
    }

    public Empty(BitStreamReader in) throws IOException
    {
        read(in);
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    public int bitSizeOf(long bitPosition)
    {
        return 0;
    }

    @Override
    public boolean equals(Object obj)
    {
        // Having no state, every instance equals every other, so hashCode returns the fixed 23 to
        // keep equal objects hashing alike.
        if (obj instanceof Empty)
        {
            return true;
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        int result = 23;

        return result;
    }

    public void read(BitStreamReader in) throws IOException
    {
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    public long initializeOffsets(long bitPosition)
    {
        // The position passes through unchanged, so 40 in gives 40 out.
        final long endBitPosition = bitPosition;

        return endBitPosition;
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
    }
}
