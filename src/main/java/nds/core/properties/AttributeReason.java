/*
 * Holds the reason for an attribute value: a type, a selector saying which position follows, and
 * at most one 2D or 3D position, moved to and from a zserio bit stream. The selector hasPosition_
 * governs all optional data. read, write, bitSizeOf, initializeOffsets, equals and hashCode all
 * consult isPosition2DUsed or isPosition3DUsed, so a position object only counts when the selector
 * names its dimension. The stream order is fixed: the 8-bit type, the 2-bit selector, then the
 * chosen position, and read, write and the size methods must all keep that order. type_ and
 * hasPosition_ must be non-null before sizing, initializing offsets or writing.
 */
package nds.core.properties;

/**
 * Reason for the value of a certain attribute.
 */
public  class AttributeReason extends Object implements zserio.runtime.io.Writer,zserio.runtime.SizeOf
{
    public AttributeReason()
    {
    }

    /**
     * Fills every field straight from the stream; see read for the order in which fields are
     * taken.
     */
    public AttributeReason(zserio.runtime.io.BitStreamReader _in) throws java.io.IOException
    {
        read(_in);
    }

    /**
     * Stores all four fields as given. The position that hasPosition_ does not select is kept, but
     * write, the size methods, equals and hashCode ignore it.
     */
    public AttributeReason(
            nds.core.properties.AttributeReasonType
                    type_,
            nds.core.properties.AttributeReasonPositionAvailability
                    hasPosition_,
            nds.core.geometry.Position2D
                    position2D_,
            nds.core.geometry.Position3D
                    position3D_)
    {
        setType(type_);
        setHasPosition(hasPosition_);
        setPosition2D(position2D_);
        setPosition3D(position3D_);
    }

    @Override
    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    /**
     * Adds each field's size starting at _bitPosition and returns the difference, so the result is
     * a length and not an end position. For example, with hasPosition_ NONE the result is 8 + 2 =
     * 10 bits, whatever _bitPosition is.
     */
    public int bitSizeOf(long _bitPosition)
    {
        long endBitPosition = _bitPosition;

        endBitPosition += type_.bitSizeOf(endBitPosition);

        endBitPosition += hasPosition_.bitSizeOf(endBitPosition);

        if (isPosition2DUsed())
        {
            endBitPosition += position2D_.bitSizeOf(endBitPosition);
        }

        if (isPosition3DUsed())
        {
            endBitPosition += position3D_.bitSizeOf(endBitPosition);
        }

        return (int)(endBitPosition - _bitPosition);
    }

    public nds.core.properties.AttributeReasonType getType()
    {
        return type_;
    }

    public void setType(nds.core.properties.AttributeReasonType type_)
    {
        this.type_ = type_;
    }

    public nds.core.properties.AttributeReasonPositionAvailability getHasPosition()
    {
        return hasPosition_;
    }

    public void setHasPosition(nds.core.properties.AttributeReasonPositionAvailability hasPosition_)
    {
        this.hasPosition_ = hasPosition_;
    }

    public nds.core.geometry.Position2D getPosition2D()
    {
        return position2D_;
    }

    public void setPosition2D(nds.core.geometry.Position2D position2D_)
    {
        this.position2D_ = position2D_;
    }

    /**
     * "Used" means the selector names 2D, and that alone decides serialization. isPosition2DSet
     * only reports whether an object is held, so a set position can be unused and a used one can
     * be unset.
     */
    public boolean isPosition2DUsed()
    {
        return (getHasPosition() == nds.core.properties.AttributeReasonPositionAvailability.POSITION_2D);
    }

    public boolean isPosition2DSet()
    {
        return position2D_ != null;
    }

    public void resetPosition2D()
    {
        position2D_ = null;
    }

    public nds.core.geometry.Position3D getPosition3D()
    {
        return position3D_;
    }

    public void setPosition3D(nds.core.geometry.Position3D position3D_)
    {
        this.position3D_ = position3D_;
    }

    public boolean isPosition3DUsed()
    {
        return (getHasPosition() == nds.core.properties.AttributeReasonPositionAvailability.POSITION_3D);
    }

    public boolean isPosition3DSet()
    {
        return position3D_ != null;
    }

    public void resetPosition3D()
    {
        position3D_ = null;
    }

    @Override
    public boolean equals(Object obj)
    {
        // Enum fields are compared by numeric value. A position is compared only when this object
        // uses it; when neither side uses it, the stored objects are ignored, which keeps equals
        // consistent with hashCode.
        if (obj instanceof AttributeReason)
        {
            AttributeReason that = (AttributeReason)obj;
            return (type_ == null ? that.type_ == null : that.type_ != null && type_.getValue() == that.type_.getValue()) &&
                    (hasPosition_ == null ? that.hasPosition_ == null : that.hasPosition_ != null && hasPosition_.getValue() == that.hasPosition_.getValue()) &&
                    (!isPosition2DUsed() ? !that.isPosition2DUsed() : (position2D_ == null ? that.position2D_ == null : position2D_.equals(that.position2D_))) &&
                    (!isPosition3DUsed() ? !that.isPosition3DUsed() : (position3D_ == null ? that.position3D_ == null : position3D_.equals(that.position3D_)));
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        // Starts from a fixed seed and folds in the same fields that equals compares, skipping any
        // position the selector does not use.
        int result = 23;
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, type_);
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, hasPosition_);
        if (isPosition2DUsed())
        {
            result = zserio.runtime.HashCodeUtil.calcHashCode(result, position2D_);
        }
        if (isPosition3DUsed())
        {
            result = zserio.runtime.HashCodeUtil.calcHashCode(result, position3D_);
        }
        return result;
    }

    public void read(zserio.runtime.io.BitStreamReader _in) throws java.io.IOException
    {
        // Type and selector must be read first, because the selector decides which position, if
        // any, follows in the stream. A position the selector does not name is left untouched, so
        // a reused object keeps its old value there.
        type_= nds.core.properties.AttributeReasonType.readEnum(_in);
        hasPosition_= nds.core.properties.AttributeReasonPositionAvailability.readEnum(_in);
        if (getHasPosition() == nds.core.properties.AttributeReasonPositionAvailability.POSITION_2D)
        {
            // Positions are rebuilt with every shift parameter set to 0, the only value write
            // accepts.
            position2D_= new nds.core.geometry.Position2D(
                    _in,
                    (byte)0);
        }

        if (getHasPosition() == nds.core.properties.AttributeReasonPositionAvailability.POSITION_3D)
        {
            position3D_= new nds.core.geometry.Position3D(
                    _in,
                    (byte)0,
                    (byte)0);
        }

    }

    @Override
    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    /**
     * Unlike bitSizeOf, this returns an absolute end position. The enums add their fixed sizes,
     * while a position's initializeOffsets returns its own end, which replaces endBitPosition
     * instead of being added to it.
     */
    public long initializeOffsets(long _bitPosition)
    {
        long endBitPosition = _bitPosition;

        endBitPosition += type_.bitSizeOf(endBitPosition);

        endBitPosition += hasPosition_.bitSizeOf(endBitPosition);

        if (isPosition2DUsed())
        {
            endBitPosition = position2D_.initializeOffsets(endBitPosition);
        }

        if (isPosition3DUsed())
        {
            endBitPosition = position3D_.initializeOffsets(endBitPosition);
        }

        return endBitPosition;
    }

    @Override
    public void write(zserio.runtime.io.BitStreamWriter _out) throws java.io.IOException
    {
        type_.write(_out);
        hasPosition_.write(_out);
        if (isPosition2DUsed())
        {
            // A 2D position whose shift is not 0 fails with ZserioError before any of its bits are
            // written, because read always rebuilds it with shift 0. The type and selector have
            // already reached the stream by then.
            if (position2D_.getShift() != 0)
                throw new zserio.runtime.ZserioError("Write: Wrong parameter shift for field AttributeReason.position2D: " + position2D_.getShift() + " != 0!");
            position2D_.write(_out);
        }

        if (isPosition3DUsed())
        {
            // Both shift parameters of a 3D position must be 0, for the same reason as the 2D
            // shift above.
            if (position3D_.getShiftXY() != 0)
                throw new zserio.runtime.ZserioError("Write: Wrong parameter shiftXY for field AttributeReason.position3D: " + position3D_.getShiftXY() + " != 0!");
            if (position3D_.getShiftZ() != 0)
                throw new zserio.runtime.ZserioError("Write: Wrong parameter shiftZ for field AttributeReason.position3D: " + position3D_.getShiftZ() + " != 0!");
            position3D_.write(_out);
        }

    }

    private nds.core.properties.AttributeReasonType type_;
    private nds.core.properties.AttributeReasonPositionAvailability hasPosition_;
    private nds.core.geometry.Position2D position2D_;
    private nds.core.geometry.Position3D position3D_;
}
