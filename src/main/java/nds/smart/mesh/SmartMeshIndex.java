/*
 * Indexes meshes by tile, with parallel arrays that are numEntries long: signed 32-bit tile ids,
 * mesh UUIDs and, optionally, layer headers and variable-length mesh sizes. Two leading flag bits
 * decide whether the optional arrays are present, and padding then aligns the stream to a byte
 * boundary before the varsize count. read, write, bitSizeOf, initializeOffsets, equals and
 * hashCode all follow the same field order, and they include the optional arrays only when the
 * matching flag is set. Setters change one field at a time, so callers must keep the flags,
 * numEntries and the length of every array consistent before writing.
 */
package nds.smart.mesh;

import java.io.IOException;

import nds.smart.types.SmartLayerHeader;
import nds.system.types.UUID;

import zserio.runtime.BitPositionUtil;
import zserio.runtime.BitSizeOfCalculator;
import zserio.runtime.HashCodeUtil;
import zserio.runtime.SizeOf;
import zserio.runtime.ZserioError;
import zserio.runtime.array.Array;
import zserio.runtime.array.ArrayTraits;
import zserio.runtime.array.ArrayType;
import zserio.runtime.array.ElementFactory;
import zserio.runtime.array.RawArray;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

public class SmartMeshIndex implements Writer, SizeOf
{
    /**
     * Default constructor.
     * 
     * Used for member-by-member initialization.
     */
    public SmartMeshIndex()
    {
    }

    /**
     * Constructor initializing all fields through their setters.
     */
    public SmartMeshIndex(
            boolean hasHeaders_,
            boolean hasMeshSizes_,
            int numEntries_,
            int [] tileIds_,
            UUID [] meshIds_,
            SmartLayerHeader [] header_,
            int [] meshSize_)
    {
        setHasHeaders(hasHeaders_);
        setHasMeshSizes(hasMeshSizes_);
        setNumEntries(numEntries_);
        setTileIds(tileIds_);
        setMeshIds(meshIds_);
        setHeader(header_);
        setMeshSize(meshSize_);
    }

    /**
     * Constructor reading the object from the given bit stream.
     */
    public SmartMeshIndex(BitStreamReader in) throws IOException
    {
        read(in);
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    /**
     * Example starting at bit 0: the two flags end at bit 2, and alignment moves the position to
     * 8. Starting at bit 5, the flags reach bit 7 and alignment moves it to 8 as well. After the
     * varsize count, three tile ids add 96 bits, and the optional arrays add bits only when their
     * flag is set.
     */
    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;

        endBitPosition += 1;
        endBitPosition += 1;

        // Matches the in.alignTo(8) in read and the out.alignTo(8) in write, so the counted
        // padding equals the padding actually written.
        endBitPosition = BitPositionUtil.alignTo(8 /* (8-bit alignment) */, endBitPosition);
        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarSize(numEntries_);
        endBitPosition += tileIds_.bitSizeOf(endBitPosition);
        endBitPosition += meshIds_.bitSizeOf(endBitPosition);
        if (isHeaderUsed())
            endBitPosition += header_.bitSizeOf(endBitPosition);
        if (isMeshSizeUsed())
            endBitPosition += meshSize_.bitSizeOf(endBitPosition);

        return (int)(endBitPosition - bitPosition);
    }

    public boolean getHasHeaders()
    {
        return hasHeaders_;
    }

    public void setHasHeaders(boolean hasHeaders_)
    {
        this.hasHeaders_ = hasHeaders_;
    }

    public boolean getHasMeshSizes()
    {
        return hasMeshSizes_;
    }

    public void setHasMeshSizes(boolean hasMeshSizes_)
    {
        this.hasMeshSizes_ = hasMeshSizes_;
    }

    public int getNumEntries()
    {
        return numEntries_;
    }

    public void setNumEntries(int numEntries_)
    {
        this.numEntries_ = numEntries_;
    }

    public int[] getTileIds()
    {
        return (int[])((tileIds_ == null) ? null : tileIds_.getRawArray());
    }

    public void setTileIds(int[] tileIds_)
    {
        // Each id is written as a 32-bit signed bit field, whatever its value. numEntries is not
        // updated here, and write rejects any length mismatch.
        this.tileIds_ = new Array(new RawArray.IntRawArray(tileIds_),
                                   new ArrayTraits.SignedBitFieldIntArrayTraits(32),
                                   ArrayType.NORMAL);
    }

    public UUID[] getMeshIds()
    {
        return (UUID[])((meshIds_ == null) ? null : meshIds_.getRawArray());
    }

    public void setMeshIds(UUID[] meshIds_)
    {
        this.meshIds_ = new Array(new RawArray.ObjectRawArray(UUID.class, meshIds_),
                                   new ArrayTraits.WriteObjectArrayTraits(new ZserioElementFactory_meshIds()),
                                   ArrayType.NORMAL);
    }

    public SmartLayerHeader[] getHeader()
    {
        return (SmartLayerHeader[])((header_ == null) ? null : header_.getRawArray());
    }

    public void setHeader(SmartLayerHeader[] header_)
    {
        // Passing null clears the array, the same as resetHeader.
        if (header_ == null)
            this.header_ = null;
        else
            this.header_ = new Array(new RawArray.ObjectRawArray(SmartLayerHeader.class, header_),
                                     new ArrayTraits.WriteObjectArrayTraits(new ZserioElementFactory_header()),
                                     ArrayType.NORMAL);
    }

    public boolean isHeaderUsed()
    {
        // Decided by the flag alone, not by whether header is set. When hasHeaders is true, header
        // must therefore hold numEntries elements before bitSizeOf, initializeOffsets or write is
        // called, since each of them uses header_.
        return (getHasHeaders());
    }

    public boolean isHeaderSet()
    {
        return header_ != null;
    }

    public void resetHeader()
    {
        header_ = null;
    }

    public int[] getMeshSize()
    {
        return (int[])((meshSize_ == null) ? null : meshSize_.getRawArray());
    }

    public void setMeshSize(int[] meshSize_)
    {
        if (meshSize_ == null)
            this.meshSize_ = null;
        else
            this.meshSize_ = new Array(new RawArray.IntRawArray(meshSize_),
                                       new ArrayTraits.VarUInt32ArrayTraits(),
                                       ArrayType.NORMAL);
    }

    public boolean isMeshSizeUsed()
    {
        return (getHasMeshSizes());
    }

    public boolean isMeshSizeSet()
    {
        return meshSize_ != null;
    }

    public void resetMeshSize()
    {
        meshSize_ = null;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (!(obj instanceof SmartMeshIndex))
            return false;

        SmartMeshIndex that = (SmartMeshIndex)obj;
        // The flags are already equal when the optional parts are compared, so both sides agree on
        // which arrays count. An array whose flag is false is ignored even if one side has a value
        // set.
        return hasHeaders_ == that.hasHeaders_ &&
               hasMeshSizes_ == that.hasMeshSizes_ &&
               numEntries_ == that.numEntries_ &&
               ((tileIds_ == null) ? that.tileIds_ == null : tileIds_.equals(that.tileIds_)) &&
               ((meshIds_ == null) ? that.meshIds_ == null : meshIds_.equals(that.meshIds_)) &&
               ((!isHeaderUsed()) ? !that.isHeaderUsed() :
                                    (header_ == null) ? that.header_ == null : header_.equals(that.header_)) &&
               ((!isMeshSizeUsed()) ? !that.isMeshSizeUsed() :
                                      (meshSize_ == null) ? that.meshSize_ == null : meshSize_.equals(that.meshSize_));
    }

    @Override
    public int hashCode()
    {
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, hasHeaders_);
        result = HashCodeUtil.calcHashCode(result, hasMeshSizes_);
        result = HashCodeUtil.calcHashCode(result, numEntries_);
        result = HashCodeUtil.calcHashCode(result, tileIds_);
        result = HashCodeUtil.calcHashCode(result, meshIds_);
        // Leaves out the same unused arrays that equals ignores, so equal objects get equal hash
        // codes.
        if (isHeaderUsed())
            result = HashCodeUtil.calcHashCode(result, header_);
        if (isMeshSizeUsed())
            result = HashCodeUtil.calcHashCode(result, meshSize_);

        return result;
    }

    public void read(BitStreamReader in) throws IOException
    {
        hasHeaders_ = in.readBool();
        hasMeshSizes_ = in.readBool();

        // Skips the padding bits that follow the two flag bits, up to the next byte boundary.
        in.alignTo(8);
        numEntries_ = in.readVarSize();
        tileIds_ = new Array(new RawArray.IntRawArray(),
                             new ArrayTraits.SignedBitFieldIntArrayTraits(32),
                             ArrayType.NORMAL);
        tileIds_.read(in, getNumEntries());
        meshIds_ = new Array(new RawArray.ObjectRawArray(UUID.class),
                             new ArrayTraits.WriteObjectArrayTraits(new ZserioElementFactory_meshIds()),
                             ArrayType.NORMAL);
        meshIds_.read(in, getNumEntries());
        // Optional arrays are read only when their flag is set; when the flag is false the field
        // keeps whatever value it held before.
        if (getHasHeaders())
        {
            header_ = new Array(new RawArray.ObjectRawArray(SmartLayerHeader.class),
                                new ArrayTraits.WriteObjectArrayTraits(new ZserioElementFactory_header()),
                                ArrayType.NORMAL);
            header_.read(in, getNumEntries());
        }
        if (getHasMeshSizes())
        {
            meshSize_ = new Array(new RawArray.IntRawArray(),
                                  new ArrayTraits.VarUInt32ArrayTraits(),
                                  ArrayType.NORMAL);
            meshSize_.read(in, getNumEntries());
        }
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    public long initializeOffsets(long bitPosition)
    {
        // Takes the same path as bitSizeOf but returns the end position; arrays report their end
        // position themselves, so their results are assigned rather than added.
        long endBitPosition = bitPosition;

        endBitPosition += 1;
        endBitPosition += 1;

        endBitPosition = BitPositionUtil.alignTo(8 /* (8-bit alignment) */, endBitPosition);
        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarSize(numEntries_); /* numEntries */
        endBitPosition = tileIds_.initializeOffsets(endBitPosition);
        endBitPosition = meshIds_.initializeOffsets(endBitPosition);
        if (isHeaderUsed())
            endBitPosition = header_.initializeOffsets(endBitPosition);
        if (isMeshSizeUsed())
            endBitPosition = meshSize_.initializeOffsets(endBitPosition);

        return endBitPosition;
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        // The flags go first because read needs them to know which optional arrays follow.
        out.writeBool(hasHeaders_);
        out.writeBool(hasMeshSizes_);

        out.alignTo(8);
        out.writeVarSize(numEntries_);
        // Each length check runs just before its array, so a mismatch throws ZserioError after the
        // earlier fields are already in out.
        if (tileIds_.size() != getNumEntries())
            throw new ZserioError("Write: Wrong array length for field SmartMeshIndex.tileIds: " + tileIds_.size() + " != " + getNumEntries() + "!");
        tileIds_.write(out);
        if (meshIds_.size() != getNumEntries())
            throw new ZserioError("Write: Wrong array length for field SmartMeshIndex.meshIds: " + meshIds_.size() + " != " + getNumEntries() + "!");
        meshIds_.write(out);
        // When the flag is false nothing is written, even if header is set, which matches what
        // read expects.
        if (isHeaderUsed())
        {
            if (header_.size() != getNumEntries())
                throw new ZserioError("Write: Wrong array length for field SmartMeshIndex.header: " + header_.size() + " != " + getNumEntries() + "!");
            header_.write(out);
        }
        if (isMeshSizeUsed())
        {
            if (meshSize_.size() != getNumEntries())
                throw new ZserioError("Write: Wrong array length for field SmartMeshIndex.meshSize: " + meshSize_.size() + " != " + getNumEntries() + "!");
            meshSize_.write(out);
        }
    }

    private boolean hasHeaders_;
    private boolean hasMeshSizes_;
    private int numEntries_;
    private Array tileIds_;
    private Array meshIds_;
    private Array header_;
    private Array meshSize_;

    private static final class ZserioElementFactory_meshIds implements ElementFactory<UUID>
    {
        @Override
        public UUID create(BitStreamReader in, int index) throws IOException
        {
            return new UUID(in);
        }
    }

    private static final class ZserioElementFactory_header implements ElementFactory<SmartLayerHeader>
    {
        @Override
        public SmartLayerHeader create(BitStreamReader in, int index) throws IOException
        {
            return new SmartLayerHeader(in);
        }
    }
}
