/*
 * Pairs an icon set reference with a heading and serialises them in that order: a variable-length
 * unsigned integer, then a fixed 8-bit unsigned value. The size methods, read and write all follow
 * this two-field layout.
 */
package nds.core.icons;

import java.io.IOException;
import java.math.BigInteger;

import zserio.runtime.BitSizeOfCalculator;
import zserio.runtime.HashCodeUtil;
import zserio.runtime.SizeOf;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

public class IconSetReferenceWithHeading implements Writer, SizeOf
{
public IconSetReferenceWithHeading()
{
}

public IconSetReferenceWithHeading(BitStreamReader in) throws IOException
{
    read(in);
}

public IconSetReferenceWithHeading(
        java.math.BigInteger iconSetReference_,
        short iconHeading_)
{
    setIconSetReference(iconSetReference_);
    setIconHeading(iconHeading_);
}

public int bitSizeOf()
{
    return bitSizeOf(0);
}

/**
 * Only the reference varies in size and the heading always adds 8 bits, so a reference encoded in
 * 8 bits gives 16 in all.
 */
public int bitSizeOf(long bitPosition)
{
    long endBitPosition = bitPosition;

    endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt(iconSetReference_);

    endBitPosition += 8;

    return (int)(endBitPosition - bitPosition);
}

public java.math.BigInteger getIconSetReference()
{
    return iconSetReference_;
}

public void setIconSetReference(java.math.BigInteger iconSetReference_)
{
    this.iconSetReference_ = iconSetReference_;
}

/**
 * The heading is held in a short because Java's byte is signed and cannot carry the full 0 to 255
 * range of an unsigned 8-bit value.
 */
public short getIconHeading()
{
    return iconHeading_;
}

public void setIconHeading(short iconHeading_)
{
    this.iconHeading_ = iconHeading_;
}

@Override
public boolean equals(Object obj)
{
    if (obj instanceof IconSetReferenceWithHeading)
    {
        final IconSetReferenceWithHeading that = (IconSetReferenceWithHeading)obj;
        return ((iconSetReference_ == null) ? (that.iconSetReference_ == null) : iconSetReference_.equals(that.iconSetReference_)) &&
                (iconHeading_ == that.iconHeading_);
    }

    return false;
}

@Override
public int hashCode()
{
    int result = 23;
    result = HashCodeUtil.calcHashCode(result, iconSetReference_);
    result = HashCodeUtil.calcHashCode(result, iconHeading_);

    return result;
}

public void read(BitStreamReader in) throws IOException
{
    iconSetReference_ = in.readVarUInt();

    iconHeading_ = in.readUnsignedByte();
}

public long initializeOffsets()
{
    return initializeOffsets(0);
}

/**
 * Returns the absolute end position rather than a length, advancing past both fields exactly as
 * bitSizeOf counts them.
 */
public long initializeOffsets(long bitPosition)
{
    long endBitPosition = bitPosition;

    endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt(iconSetReference_);

    endBitPosition += 8;

    return endBitPosition;
}

@Override
public void write(BitStreamWriter out) throws IOException
{
    out.writeVarUInt(iconSetReference_);

    out.writeUnsignedByte(iconHeading_);
}

private BigInteger iconSetReference_;
private short iconHeading_;
}
