/*
 * Holds one set of lane boundaries and reads, writes and sizes it as a zserio bit stream. A
 * constructor flag, hasGeometry_, picks which of two arrays makes up the body: with geometry, an
 * array of BoundaryReferenceWithPosition elements; without it, an array of varuint16 boundary type
 * codes. A varsize startPosition_ always comes first. Each operation has a plain form and a packed
 * form. The packed form takes a ZserioPackingContext that carries the delta state for
 * startPosition_ and hands array elements their own contexts through the private element factory.
 * Size, offset, write and read all follow the same field order, so they must change together.
 */
package nds.lane.boundaries;

import zserio.runtime.PackableSizeOf;
import zserio.runtime.array.DeltaContext;
import zserio.runtime.array.PackingContext;
import zserio.runtime.io.PackableWriter;

public class BoundarySet implements PackableWriter, PackableSizeOf
{
    /**
     * Per-field packing state used when BoundarySet objects are stored in a packed array; only
     * startPosition_ has its own context, because the two arrays are packed through their own
     * element contexts.
     */
    public static final class ZserioPackingContext extends PackingContext
    {
        public DeltaContext getStartPosition()
        {
            return startPosition_;
        }

        /**
         * Created eagerly, so getStartPosition never returns null for a context made through this
         * class.
         */
        private DeltaContext startPosition_ = new DeltaContext();
    }

    /**
     * Leaves startPosition_ at 0 and both arrays null, so the array chosen by hasGeometry_ must be
     * set before any size, offset or write call.
     */
    public BoundarySet(
            boolean hasGeometry_)
    {
        this.hasGeometry_ = hasGeometry_;
    }

    /**
     * hasGeometry_ is assigned before read because read uses it to decide which array to expect in
     * the stream.
     */
    public BoundarySet(zserio.runtime.io.BitStreamReader in,
            boolean hasGeometry_) throws java.io.IOException
    {
        this.hasGeometry_ = hasGeometry_;

        read(in);
    }

    /**
     * Packed counterpart of the stream constructor; the context must be the one the enclosing
     * packed array built for this element.
     */
    public BoundarySet(zserio.runtime.array.PackingContext context, zserio.runtime.io.BitStreamReader in,
            boolean hasGeometry_) throws java.io.IOException
    {
        this.hasGeometry_ = hasGeometry_;

        read(context, in);
    }

    /**
     * Both arrays may be passed, but only the one matching hasGeometry_ is ever serialized; the
     * other is kept but ignored by size, write, equals and hashCode.
     */
    public BoundarySet(
            boolean hasGeometry_,
            int startPosition_,
            nds.lane.boundaries.BoundaryReferenceWithPosition []boundariesWithStartPosition_,
            short []boundaryTypes_)
    {
        this(hasGeometry_);
        setStartPosition(startPosition_);
        setBoundariesWithStartPosition(boundariesWithStartPosition_);
        setBoundaryTypes(boundaryTypes_);
    }

    /**
     * Feeds the current startPosition_ into the delta context so a packed array can size its delta
     * encoding over all elements. This must run for every element before packed bitSizeOf,
     * initializeOffsets or write.
     */
    @Override
    public void initPackingContext(zserio.runtime.array.PackingContext contextNode)
    {
        ZserioPackingContext context = (ZserioPackingContext)contextNode.cast();
        context.getStartPosition().init(
                new zserio.runtime.array.ArrayTraits.VarSizeArrayTraits(),
                new zserio.runtime.array.ArrayElement.IntArrayElement(startPosition_));
    }

    @Override
    public int bitSizeOf()
    {
        return bitSizeOf(0L);
    }

    /**
     * Sums field sizes from bitPosition and returns only the difference. Passing the real position
     * lets nested arrays account for any position-dependent layout.
     */
    @Override
    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;

        // Varsize length depends on the value: for example, startPosition_ 100 takes 8 bits and
        // 200 takes 16.
        endBitPosition += zserio.runtime.BitSizeOfCalculator.getBitSizeOfVarSize(startPosition_);
        // hasGeometry_ makes exactly one of these two branches run, so exactly one array is
        // counted.
        if (isBoundariesWithStartPositionUsed())
            endBitPosition += boundariesWithStartPosition_.bitSizeOf(endBitPosition);
        if (isBoundaryTypesUsed())
            endBitPosition += boundaryTypes_.bitSizeOf(endBitPosition);

        return (int)(endBitPosition - bitPosition);
    }

    /**
     * Same layout as the plain size, but startPosition_ is sized by the delta context and the
     * arrays use their packed encoding, so the result can be smaller than bitSizeOf(long).
     */
    @Override
    public int bitSizeOf(zserio.runtime.array.PackingContext contextNode, long bitPosition)
    {
        ZserioPackingContext context = (ZserioPackingContext)contextNode.cast();
        long endBitPosition = bitPosition;

        endBitPosition += context.getStartPosition().bitSizeOf(
                new zserio.runtime.array.ArrayTraits.VarSizeArrayTraits(),
                new zserio.runtime.array.ArrayElement.IntArrayElement(startPosition_));
        if (isBoundariesWithStartPositionUsed())
            endBitPosition += boundariesWithStartPosition_.bitSizeOfPacked(endBitPosition);
        if (isBoundaryTypesUsed())
            endBitPosition += boundaryTypes_.bitSizeOfPacked(endBitPosition);

        return (int)(endBitPosition - bitPosition);
    }

    public boolean getHasGeometry()
    {
        return hasGeometry_;
    }

    public int getStartPosition()
    {
        return startPosition_;
    }

    public void setStartPosition(int startPosition_)
    {
        this.startPosition_ = startPosition_;
    }

    /**
     * Returns null when the array was never set or was reset; this reflects whether it is set, not
     * whether hasGeometry_ selects it.
     */
    public nds.lane.boundaries.BoundaryReferenceWithPosition[] getBoundariesWithStartPosition()
    {
        return boundariesWithStartPosition_ == null ? null :
                (nds.lane.boundaries.BoundaryReferenceWithPosition[])boundariesWithStartPosition_.getRawArray();
    }

    /**
     * Wraps the Java array in a zserio Array with AUTO length, so the element count is written
     * before the elements; null clears the field.
     */
    public void setBoundariesWithStartPosition(nds.lane.boundaries.BoundaryReferenceWithPosition []boundariesWithStartPosition_)
    {
        if (boundariesWithStartPosition_ == null)
        {
            this.boundariesWithStartPosition_ = null;
        }
        else
        {
            this.boundariesWithStartPosition_ = new zserio.runtime.array.Array(
                    new zserio.runtime.array.RawArray.ObjectRawArray
                    <nds.lane.boundaries.BoundaryReferenceWithPosition>(
                            nds.lane.boundaries.BoundaryReferenceWithPosition.class, boundariesWithStartPosition_),
                    new zserio.runtime.array.ArrayTraits.WritePackableObjectArrayTraits
                    <nds.lane.boundaries.BoundaryReferenceWithPosition>(
                            new ZserioElementFactory_boundariesWithStartPosition()), zserio.runtime.array.ArrayType.AUTO);
        }
    }

    /**
     * Used means the field is part of the encoding for this hasGeometry_; Set means a value is
     * present. A field can be set without being used.
     */
    public boolean isBoundariesWithStartPositionUsed()
    {
        return getHasGeometry();
    }

    public boolean isBoundariesWithStartPositionSet()
    {
        return boundariesWithStartPosition_ != null;
    }

    public void resetBoundariesWithStartPosition()
    {
        boundariesWithStartPosition_ = null;
    }

    public short[] getBoundaryTypes()
    {
        return boundaryTypes_ == null ? null : (short[])boundaryTypes_.getRawArray();
    }

    public void setBoundaryTypes(short []boundaryTypes_)
    {
        if (boundaryTypes_ == null)
        {
            this.boundaryTypes_ = null;
        }
        else
        {
            // Elements are encoded as varuint16, so each value takes 8 bits below 128 and 16 bits
            // above.
            this.boundaryTypes_ = new zserio.runtime.array.Array(
                    new zserio.runtime.array.RawArray.ShortRawArray(boundaryTypes_),
                    new zserio.runtime.array.ArrayTraits.VarUInt16ArrayTraits(), zserio.runtime.array.ArrayType.AUTO);
        }
    }

    /**
     * The inverse of isBoundariesWithStartPositionUsed, so the two arrays never both appear in the
     * stream.
     */
    public boolean isBoundaryTypesUsed()
    {
        return !getHasGeometry();
    }

    public boolean isBoundaryTypesSet()
    {
        return boundaryTypes_ != null;
    }

    public void resetBoundaryTypes()
    {
        boundaryTypes_ = null;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof BoundarySet)
        {
            BoundarySet other = (BoundarySet)obj;
            // Since hasGeometry_ is compared first, both sides select the same array; only that
            // array is compared, so a stale value in the unused array does not affect equality.
            return (hasGeometry_ == other.hasGeometry_) &&
                    (startPosition_ == other.startPosition_) &&
                    ((!isBoundariesWithStartPositionUsed()) ? !other.isBoundariesWithStartPositionUsed() : (boundariesWithStartPosition_ == null) ? other.boundariesWithStartPosition_ == null : boundariesWithStartPosition_.equals(other.boundariesWithStartPosition_)) &&
                    ((!isBoundaryTypesUsed()) ? !other.isBoundaryTypesUsed() : (boundaryTypes_ == null) ? other.boundaryTypes_ == null : boundaryTypes_.equals(other.boundaryTypes_));
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        // Mirrors equals by hashing only the array that hasGeometry_ selects, keeping equal
        // objects at equal hashes.
        int result = zserio.runtime.HashCodeUtil.HASH_SEED;
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, getHasGeometry());
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, startPosition_);
        if (isBoundariesWithStartPositionUsed())
            result = zserio.runtime.HashCodeUtil.calcHashCode(result, boundariesWithStartPosition_);
        if (isBoundaryTypesUsed())
            result = zserio.runtime.HashCodeUtil.calcHashCode(result, boundaryTypes_);

        return result;
    }

    /**
     * Reads fields in write order. Each read creates a fresh array, and the array reads its own
     * AUTO length prefix before its elements.
     */
    public void read(zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        startPosition_ = in.readVarSize();
        // The two conditions are complements, so only one array is read; the other field keeps
        // whatever value it had.
        if (getHasGeometry())
        {
            boundariesWithStartPosition_ = new zserio.runtime.array.Array(
                    new zserio.runtime.array.RawArray.ObjectRawArray
                    <nds.lane.boundaries.BoundaryReferenceWithPosition>(
                            nds.lane.boundaries.BoundaryReferenceWithPosition.class),
                    new zserio.runtime.array.ArrayTraits.WritePackableObjectArrayTraits
                    <nds.lane.boundaries.BoundaryReferenceWithPosition>(
                            new ZserioElementFactory_boundariesWithStartPosition()), zserio.runtime.array.ArrayType.AUTO);
            boundariesWithStartPosition_.read(in);
        }
        if (!getHasGeometry())
        {
            boundaryTypes_ = new zserio.runtime.array.Array(
                    new zserio.runtime.array.RawArray.ShortRawArray(),
                    new zserio.runtime.array.ArrayTraits.VarUInt16ArrayTraits(), zserio.runtime.array.ArrayType.AUTO);
            boundaryTypes_.read(in);
        }
    }

    /**
     * startPosition_ is decoded through the delta context, which must be in the same state the
     * writer's context had at this element.
     */
    public void read(zserio.runtime.array.PackingContext contextNode, zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        ZserioPackingContext context = (ZserioPackingContext)contextNode.cast();
        startPosition_ =
                ((zserio.runtime.array.ArrayElement.IntArrayElement)context.getStartPosition().read(
                        new zserio.runtime.array.ArrayTraits.VarSizeArrayTraits(), in)).get();
        if (getHasGeometry())
        {
            boundariesWithStartPosition_ = new zserio.runtime.array.Array(
                    new zserio.runtime.array.RawArray.ObjectRawArray
                    <nds.lane.boundaries.BoundaryReferenceWithPosition>(
                            nds.lane.boundaries.BoundaryReferenceWithPosition.class),
                    new zserio.runtime.array.ArrayTraits.WritePackableObjectArrayTraits
                    <nds.lane.boundaries.BoundaryReferenceWithPosition>(
                            new ZserioElementFactory_boundariesWithStartPosition()), zserio.runtime.array.ArrayType.AUTO);
            // readPacked builds element contexts through
            // ZserioElementFactory_boundariesWithStartPosition.createPackingContext.
            boundariesWithStartPosition_.readPacked(in);
        }
        if (!getHasGeometry())
        {
            boundaryTypes_ = new zserio.runtime.array.Array(
                    new zserio.runtime.array.RawArray.ShortRawArray(),
                    new zserio.runtime.array.ArrayTraits.VarUInt16ArrayTraits(), zserio.runtime.array.ArrayType.AUTO);
            boundaryTypes_.readPacked(in);
        }
    }

    @Override
    public long initializeOffsets()
    {
        return initializeOffsets(0L);
    }

    /**
     * Unlike bitSizeOf, this returns the absolute end position. Array calls therefore replace
     * endBitPosition instead of adding to it, so nested offsets can be fixed relative to the true
     * start.
     */
    @Override
    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;

        endBitPosition += zserio.runtime.BitSizeOfCalculator.getBitSizeOfVarSize(startPosition_);
        if (isBoundariesWithStartPositionUsed())
            endBitPosition = boundariesWithStartPosition_.initializeOffsets(endBitPosition);
        if (isBoundaryTypesUsed())
            endBitPosition = boundaryTypes_.initializeOffsets(endBitPosition);

        return endBitPosition;
    }

    /**
     * Uses the delta context for startPosition_ and packed array layout, matching the packed
     * bitSizeOf and write.
     */
    public long initializeOffsets(zserio.runtime.array.PackingContext contextNode, long bitPosition)
    {
        ZserioPackingContext context = (ZserioPackingContext)contextNode.cast();
        long endBitPosition = bitPosition;

        endBitPosition += context.getStartPosition().bitSizeOf(
                new zserio.runtime.array.ArrayTraits.VarSizeArrayTraits(),
                new zserio.runtime.array.ArrayElement.IntArrayElement(startPosition_));
        if (isBoundariesWithStartPositionUsed())
            endBitPosition = boundariesWithStartPosition_.initializeOffsetsPacked(endBitPosition);
        if (isBoundaryTypesUsed())
            endBitPosition = boundaryTypes_.initializeOffsetsPacked(endBitPosition);

        return endBitPosition;
    }

    /**
     * Writes the used array only, in the order read expects; it requires that array to be set.
     */
    @Override
    public void write(zserio.runtime.io.BitStreamWriter out) throws java.io.IOException
    {
        out.writeVarSize(startPosition_);
        if (isBoundariesWithStartPositionUsed())
            boundariesWithStartPosition_.write(out);
        if (isBoundaryTypesUsed())
            boundaryTypes_.write(out);
    }

    /**
     * Packed write; the context must have been filled by initPackingContext beforehand, otherwise
     * the delta encoding does not match the sizes computed earlier.
     */
    public void write(zserio.runtime.array.PackingContext contextNode, zserio.runtime.io.BitStreamWriter out) throws java.io.IOException
    {
        ZserioPackingContext context = (ZserioPackingContext)contextNode.cast();
        context.getStartPosition().write(new zserio.runtime.array.ArrayTraits.VarSizeArrayTraits(), out,
                new zserio.runtime.array.ArrayElement.IntArrayElement(startPosition_));
        if (isBoundariesWithStartPositionUsed())
            boundariesWithStartPosition_.writePacked(out);
        if (isBoundaryTypesUsed())
            boundaryTypes_.writePacked(out);
    }

    /**
     * Lets the array runtime build BoundaryReferenceWithPosition elements during plain and packed
     * reads, and supplies each element's packing context.
     */
    private static final class ZserioElementFactory_boundariesWithStartPosition implements
            zserio.runtime.array.PackableElementFactory<nds.lane.boundaries.BoundaryReferenceWithPosition>
    {
        @Override
        public nds.lane.boundaries.BoundaryReferenceWithPosition create(
                zserio.runtime.io.BitStreamReader in, int index) throws java.io.IOException
        {
            return new nds.lane.boundaries.BoundaryReferenceWithPosition(in);
        }

        @Override
        public zserio.runtime.array.PackingContext createPackingContext()
        {
            return new nds.lane.boundaries.BoundaryReferenceWithPosition.ZserioPackingContext();
        }

        @Override
        public nds.lane.boundaries.BoundaryReferenceWithPosition create(
                zserio.runtime.array.PackingContext contextNode, zserio.runtime.io.BitStreamReader in, int index)
                throws java.io.IOException
        {
            return new nds.lane.boundaries.BoundaryReferenceWithPosition(contextNode, in);
        }
    }

    /**
     * Final and never serialized; it is supplied by the owner and fixes which array belongs in the
     * encoding for the object's whole life.
     */
    private final boolean hasGeometry_;
    private int startPosition_;
    /**
     * Holds a zserio Array rather than a Java array so it can size, write and read itself, packed
     * or not.
     */
    private zserio.runtime.array.Array boundariesWithStartPosition_;
    private zserio.runtime.array.Array boundaryTypes_;
}
