/*
 * Holds a message made of a timestamp, a path id and a center-line geometry layer, and moves it to
 * and from a zserio bit stream. Reading, size calculation, offset initialization and writing all
 * handle the fields in the same order: stamp, then path id as a variable-length unsigned 32-bit
 * integer, then the layer. read builds the layer with the parameters LINE_3D, hasIds true and
 * hasTypes false. write throws if the layer carries any other parameters.
 */
package nds.lane.topics;

public class LaneGeometryOnPathTopic implements zserio.runtime.io.Writer, zserio.runtime.SizeOf
{
    public LaneGeometryOnPathTopic()
    {
    }

    public LaneGeometryOnPathTopic(
            zserio.runtime.io.BitStreamReader _in) throws java.io.IOException
    {
        // Fills all three fields from the stream and leaves the reader just past the layer.
        read(_in);
    }

    public LaneGeometryOnPathTopic(
            nds.core.types.TimeStamp stamp,
            int pathId,
            nds.lane.instantiations.CenterLineGeometryLayer centerLineGeometryLayer)
    {
        setStamp(stamp);
        setPathId(pathId);
        setCenterLineGeometryLayer(centerLineGeometryLayer);
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    public int bitSizeOf(long _bitPosition)
    {
        // Sizes are added up from the given start because nested field sizes can depend on the bit
        // position where a field begins.
        long endBitPosition = _bitPosition;

        endBitPosition += stamp.bitSizeOf(endBitPosition);
        // A varuint32 grows with its value, so a pathId of 5 takes 8 bits and larger ids take
        // more.
        endBitPosition += zserio.runtime.BitSizeOfCalculator.getBitSizeOfVarUInt32(pathId);
        endBitPosition += centerLineGeometryLayer.bitSizeOf(endBitPosition);

        // The result is the end position minus the start position, narrowed to int.
        return (int)(endBitPosition - _bitPosition);
    }

    public nds.core.types.TimeStamp getStamp()
    {
        return stamp;
    }

    public void setStamp(nds.core.types.TimeStamp stamp_)
    {
        stamp = stamp_;
    }

    public int getPathId()
    {
        return pathId;
    }

    public void setPathId(int pathId_)
    {
        pathId = pathId_;
    }

    public nds.lane.instantiations.CenterLineGeometryLayer getCenterLineGeometryLayer()
    {
        return centerLineGeometryLayer;
    }

    public void setCenterLineGeometryLayer(nds.lane.instantiations.CenterLineGeometryLayer centerLineGeometryLayer_)
    {
        centerLineGeometryLayer = centerLineGeometryLayer_;
    }

    @Override
    public boolean equals(Object obj_)
    {
        if (obj_ instanceof LaneGeometryOnPathTopic)
        {
            LaneGeometryOnPathTopic other = (LaneGeometryOnPathTopic)obj_;
            // Object fields are compared null-safely, so two instances with null stamps can still
            // be equal.
            return
                    (stamp == null ?
                    other.stamp == null :
                    stamp.equals(other.stamp)) &&
                    pathId == other.pathId &&
                    (centerLineGeometryLayer == null ?
                    other.centerLineGeometryLayer == null :
                    centerLineGeometryLayer.equals(other.centerLineGeometryLayer));
        }
        else
        {
            return false;
        }
    }

    @Override
    public int hashCode()
    {
        // Starts from 23 and folds in each field in declaration order, so instances that are equal
        // get the same hash.
        int result = 23;
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, stamp);
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, pathId);
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, centerLineGeometryLayer);
        return result;
    }

    public void read(zserio.runtime.io.BitStreamReader _in) throws java.io.IOException
    {
        // The field order here has to match write, or the stream is misread.
        stamp = new nds.core.types.TimeStamp(_in);
        pathId = _in.readVarUInt32();
        // The fixed arguments here are the same values that write checks for before it writes the
        // layer.
        centerLineGeometryLayer = new nds.lane.instantiations.CenterLineGeometryLayer(
                _in, nds.core.geometry.GeometryLayerType.LINE_3D, true, false);
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    public long initializeOffsets(long _bitPosition)
    {
        long endBitPosition = _bitPosition;

        // The nested calls return absolute end positions, so their results replace the running
        // value, while the path id only adds its own size.
        endBitPosition = stamp.initializeOffsets(endBitPosition);
        endBitPosition += zserio.runtime.BitSizeOfCalculator.getBitSizeOfVarUInt32(pathId);
        endBitPosition = centerLineGeometryLayer.initializeOffsets(endBitPosition);

        return endBitPosition;
    }

    @Override
    public void write(zserio.runtime.io.BitStreamWriter out) throws java.io.IOException
    {
        stamp.write(out);
        out.writeVarUInt32(pathId);
        // These checks run after stamp and pathId have been written, so a throw here leaves
        // partial data in the output.
        if (centerLineGeometryLayer.getType() != nds.core.geometry.GeometryLayerType.LINE_3D)
            throw new zserio.runtime.ZserioError("Write: Inconsistent parameter type for field LaneGeometryOnPathTopic.centerLineGeometryLayer!");
        if (!centerLineGeometryLayer.getHasIds())
        {
            throw new zserio.runtime.ZserioError("Write: Wrong parameter hasIds for field LaneGeometryOnPathTopic.centerLineGeometryLayer: " + centerLineGeometryLayer.getHasIds() + " != " + true + "!");
        }
        if (centerLineGeometryLayer.getHasTypes())
        {
            throw new zserio.runtime.ZserioError("Write: Wrong parameter hasTypes for field LaneGeometryOnPathTopic.centerLineGeometryLayer: " + centerLineGeometryLayer.getHasTypes() + " != " + false + "!");
        }
        centerLineGeometryLayer.write(out);
    }

    private nds.core.types.TimeStamp stamp;
    private int pathId;
    private nds.lane.instantiations.CenterLineGeometryLayer centerLineGeometryLayer;
}
