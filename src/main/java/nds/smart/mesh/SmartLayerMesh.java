/*
 * Holds a mesh, made of a UUID, an unsigned 16-bit tile count and that many SmartLayerTile
 * objects, and moves it to and from a zserio bit stream in that field order. read parses the three
 * fields and then requires the count to be positive. write checks the same rule and the array
 * length before it emits data. bitSizeOf and initializeOffsets walk the fields in the same order,
 * so their results match the layout on the wire. numTiles is a separate field, and callers must
 * keep it equal to the length of the tile array.
 */
package nds.smart.mesh;

import java.io.IOException;

import nds.smart.tile.SmartLayerTile;
import nds.system.types.UUID;

import zserio.runtime.ConstraintError;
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

public class SmartLayerMesh implements Writer, SizeOf
{
    /**
     * Default constructor.
     * 
     * Used for member-by-member initialization.
     */
    public SmartLayerMesh()
    {
    }

    /**
     * Constructor initializing all fields through their setters.
     */
    public SmartLayerMesh(
            UUID meshId_,
            int numTiles_,
            SmartLayerTile [] tileList_)
    {
        setMeshId(meshId_);
        setNumTiles(numTiles_);
        setTileList(tileList_);
    }

    /**
     * Constructor reading the object from the given bit stream.
     */
    public SmartLayerMesh(BitStreamReader in) throws IOException
    {
        read(in);
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    /**
     * Each child is measured at the running position, because its size can depend on where it
     * starts. The result is the UUID bits plus 16 plus the tile array bits; for example 128, 16
     * and 400 give 544 for any start.
     */
    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;

        endBitPosition += meshId_.bitSizeOf(endBitPosition);
        endBitPosition += 16;
        endBitPosition += tileList_.bitSizeOf(endBitPosition);

        return (int)(endBitPosition - bitPosition);
    }

    public UUID getMeshId()
    {
        return meshId_;
    }

    public void setMeshId(UUID meshId_)
    {
        this.meshId_ = meshId_;
    }

    public int getNumTiles()
    {
        return numTiles_;
    }

    public void setNumTiles(int numTiles_)
    {
        this.numTiles_ = numTiles_;
    }

    public SmartLayerTile[] getTileList()
    {
        return (SmartLayerTile[])((tileList_ == null) ? null : tileList_.getRawArray());
    }

    /**
     * Wraps the array with the same traits and element factory that read uses, so equals treats
     * set and parsed objects alike. It does not change numTiles, so write fails unless the count
     * is set to the same length.
     */
    public void setTileList(SmartLayerTile[] tileList_)
    {
        this.tileList_ = new Array(new RawArray.ObjectRawArray(SmartLayerTile.class, tileList_),
                                   new ArrayTraits.WriteObjectArrayTraits(new ZserioElementFactory_tileList()),
                                   ArrayType.NORMAL);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (!(obj instanceof SmartLayerMesh))
            return false;

        SmartLayerMesh that = (SmartLayerMesh)obj;
        return ((meshId_ == null) ? that.meshId_ == null : meshId_.equals(that.meshId_)) &&
               numTiles_ == that.numTiles_ &&
               ((tileList_ == null) ? that.tileList_ == null : tileList_.equals(that.tileList_));
    }

    @Override
    public int hashCode()
    {
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, meshId_);
        result = HashCodeUtil.calcHashCode(result, numTiles_);
        result = HashCodeUtil.calcHashCode(result, tileList_);

        return result;
    }

    public void read(BitStreamReader in) throws IOException
    {
        meshId_ = new UUID(in);
        // The unsigned 16-bit value lies between 0 and 65535 and gives the number of tile elements
        // read next.
        numTiles_ = in.readUnsignedShort();
        tileList_ = new Array(new RawArray.ObjectRawArray(SmartLayerTile.class),
                              new ArrayTraits.WriteObjectArrayTraits(new ZserioElementFactory_tileList()),
                              ArrayType.NORMAL);
        tileList_.read(in, getNumTiles());

        // Runs after the whole object is parsed, so a stream with a count of 0 reads an empty
        // array and then throws ConstraintError.
        checkConstraints();
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    /**
     * Returns the end position rather than the size; with a start of 100 and a size of 544 it
     * returns 644.
     */
    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;

        endBitPosition = meshId_.initializeOffsets(endBitPosition);
        endBitPosition += 16;
        endBitPosition = tileList_.initializeOffsets(endBitPosition);

        return endBitPosition;
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        // The constraint fails before any bit is written. The length check below runs only after
        // the UUID and the count are already in out.
        checkConstraints();

        meshId_.write(out);
        out.writeUnsignedShort(numTiles_);
        if (tileList_.size() != getNumTiles())
            throw new ZserioError("Write: Wrong array length for field SmartLayerMesh.tileList: " + tileList_.size() + " != " + getNumTiles() + "!");
        tileList_.write(out);
    }

    private void checkConstraints()
    {
        // The stream can only yield 0 here, while a negative count can arrive only through
        // setNumTiles.
        if (getNumTiles() <= 0)
            throw new ConstraintError("Constraint violated at SmartLayerMesh.numTiles!");
    }

    private UUID meshId_;
    private int numTiles_;
    private Array tileList_;

    private static final class ZserioElementFactory_tileList implements ElementFactory<SmartLayerTile>
    {
        /**
         * The index is ignored; each tile is parsed from the current stream position.
         */
        @Override
        public SmartLayerTile create(BitStreamReader in, int index) throws IOException
        {
            return new SmartLayerTile(in);
        }
    }
}
