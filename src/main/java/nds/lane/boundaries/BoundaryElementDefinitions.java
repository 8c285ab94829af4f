/*
 * Wraps one zserio auto-length array of BoundaryElement objects and moves it to and from a bit
 * stream. Reading replaces the array with a new one whose elements the nested factory builds from
 * the reader. Writing, size and offset calculation all delegate to that array. The default
 * constructor leaves the array null, so it must be set or read before sizing, offsets or writing.
 */
package nds.lane.boundaries;

import java.io.IOException;

import zserio.runtime.HashCodeUtil;
import zserio.runtime.SizeOf;
import zserio.runtime.array.Array;
import zserio.runtime.array.ArrayTraits;
import zserio.runtime.array.ArrayType;
import zserio.runtime.array.ElementFactory;
import zserio.runtime.array.RawArray;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

public class BoundaryElementDefinitions implements Writer, SizeOf
{
    /**
     * Constructor.
     */
    public BoundaryElementDefinitions()
    {
    }

    /**
     * Constructor.
     *
     * @throws IOException If an I/O error occurred during reading.
     */
    public BoundaryElementDefinitions(BitStreamReader in) throws IOException
    {
        // Fills the object straight from the stream, so the reader must sit at the start of the
        // array.
        read(in);
    }

    /**
     * Constructor.
     *
     * @param boundaryElementList_ Value for boundaryElementList_ member.
     */
    public BoundaryElementDefinitions(BoundaryElement[] boundaryElementList_)
    {
        setBoundaryElementList(boundaryElementList_);
    }

    public int bitSizeOf()
    {
        // Measures as if the object began at bit 0.
        return bitSizeOf(0L);
    }

    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;

        // An AUTO array carries its own length prefix, so this size includes the prefix as well as
        // the elements.
        endBitPosition += boundaryElementList_.bitSizeOf(endBitPosition);

        // Gives the span between the start and end positions, narrowed to int.
        return (int)(endBitPosition - bitPosition);
    }

    /**
     * Gets a list of boundary element definitions
     *
     * @return The boundaryElementList_ value
     */
    public BoundaryElement[] getBoundaryElementList()
    {
        // Returns null only while no array has been set or read; otherwise returns the raw Java
        // array behind the wrapper.
        return boundaryElementList_ == null ? null :
            (BoundaryElement[])boundaryElementList_.getRawArray();
    }

    /**
     * Sets a list of boundary element definitions
     *
     * @param boundaryElementList_ The value to set
     */
    public void setBoundaryElementList(BoundaryElement[] boundaryElementList_)
    {
        // Builds an AUTO array so that the element count is written before the elements; the
        // factory is used only when reading.
        this.boundaryElementList_ = new Array(new RawArray.ObjectRawArray(BoundaryElement.class, boundaryElementList_),
                new ArrayTraits.WriteObjectArrayTraits(new ZserioElementFactory_boundaryElementList()), ArrayType.AUTO);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof BoundaryElementDefinitions)
        {
            BoundaryElementDefinitions that = (BoundaryElementDefinitions)obj;
            // Equal when both arrays are null or Array.equals reports them equal; an object of any
            // other type gives false.
            return (boundaryElementList_ == null) ? that.boundaryElementList_ == null :
                    boundaryElementList_.equals(that.boundaryElementList_);
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        // The hash starts from the seed 23 and depends only on the array.
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, boundaryElementList_);
        return result;
    }

    /**
     * Reads Zserio object from Zserio bit stream reader.
     *
     * @param in Zserio bit stream reader to use.
     *
     * @throws IOException If an I/O error occurred during reading.
     */
    public void read(BitStreamReader in) throws IOException
    {
        // A new array replaces any earlier contents, so a second read keeps only the data from
        // that read.
        boundaryElementList_ = new Array(new RawArray.ObjectRawArray(BoundaryElement.class),
                new ArrayTraits.WriteObjectArrayTraits(new ZserioElementFactory_boundaryElementList()), ArrayType.AUTO);
        boundaryElementList_.read(in);
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0L);
    }

    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;

        // Returns an end position, not a size: starting at bit 8 with an array spanning 40 bits
        // gives 48.
        endBitPosition = boundaryElementList_.initializeOffsets(endBitPosition);

        return endBitPosition;
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        // Writes through the same array that sizing uses; write does not call initializeOffsets
        // itself.
        boundaryElementList_.write(out);
    }

    private static final class ZserioElementFactory_boundaryElementList implements ElementFactory<BoundaryElement>
    {
        @Override
        public BoundaryElement create(BitStreamReader in, int index) throws IOException
        {
            // Ignores the index; each element reads its own fields from the stream in order.
            return new BoundaryElement(in);
        }
    }

    /**
     * Null until a setter, the array constructor or read assigns it.
     */
    private Array boundaryElementList_;
}
