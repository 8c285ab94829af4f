/*
 * Holds a template set of icons and encodes it as a variable-length id, a count and four arrays
 * that each carry exactly that many elements. read takes the count first and then reads each array
 * with it. write checks every array's size against the count before writing that array. bitSizeOf
 * and initializeOffsets walk the same field order to size or position the record, so all four
 * walks must change together, since the layout carries a single shared count.
 */
package nds.core.icons;

import java.io.IOException;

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

public class IconTemplateSet implements Writer, SizeOf
{
public IconTemplateSet()
{
}

public IconTemplateSet(BitStreamReader in) throws IOException
{
    read(in);
}

/**
 * Stores each value through its setter. Nothing here checks that the four arrays match numIcons_;
 * that check happens only in write.
 */
public IconTemplateSet(
        short templateSetId_,
        int numIcons_,
        IconUsageType[] usageType_,
        byte[] drawingLayer_,
        ImageAnchorPos[] templateConnectionPoint_,
        int[] iconId_)
{
    setTemplateSetId(templateSetId_);
    setNumIcons(numIcons_);
    setUsageType(usageType_);
    setDrawingLayer(drawingLayer_);
    setTemplateConnectionPoint(templateConnectionPoint_);
    setIconId(iconId_);
}

public int bitSizeOf()
{
    return bitSizeOf(0);
}

/**
 * Returns the bit length from bitPosition onward, giving each array the running position so it is
 * sized from where it really starts. All four arrays must already exist, or these calls throw
 * NullPointerException.
 */
public int bitSizeOf(long bitPosition)
{
    long endBitPosition = bitPosition;

    endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt16(templateSetId_);

    endBitPosition += BitSizeOfCalculator.getBitSizeOfVarSize(numIcons_);

    endBitPosition += usageType_.bitSizeOf(endBitPosition);

    endBitPosition += drawingLayer_.bitSizeOf(endBitPosition);

    endBitPosition += templateConnectionPoint_.bitSizeOf(endBitPosition);

    endBitPosition += iconId_.bitSizeOf(endBitPosition);

    return (int)(endBitPosition - bitPosition);
}

public short getTemplateSetId()
{
    return templateSetId_;
}

public void setTemplateSetId(short templateSetId_)
{
    this.templateSetId_ = templateSetId_;
}

public int getNumIcons()
{
    return numIcons_;
}

public void setNumIcons(int numIcons_)
{
    this.numIcons_ = numIcons_;
}

public IconUsageType[] getUsageType()
{
    return (usageType_ == null) ? null :
            (IconUsageType[])usageType_.getRawArray();
}

public void setUsageType(IconUsageType[] usageType_)
{
    this.usageType_ = new Array(new RawArray.ObjectRawArray(IconUsageType.class, usageType_),
            new ArrayTraits.WriteObjectArrayTraits(new ZserioElementFactory_usageType()), ArrayType.NORMAL);
}

public byte[] getDrawingLayer()
{
    return (drawingLayer_ == null) ? null :
            (byte[])drawingLayer_.getRawArray();
}

/**
 * Elements are signed 8-bit bit fields, so each drawing layer spans -128 to 127 and takes 8 bits
 * on the wire; four layers cost 32 bits.
 */
public void setDrawingLayer(byte[] drawingLayer_)
{
    this.drawingLayer_ = new Array(new RawArray.ByteRawArray(drawingLayer_),
            new ArrayTraits.SignedBitFieldByteArrayTraits(8), ArrayType.NORMAL);
}

public ImageAnchorPos[] getTemplateConnectionPoint()
{
    return (templateConnectionPoint_ == null) ? null :
            (ImageAnchorPos[])templateConnectionPoint_.getRawArray();
}

/**
 * Connection points are objects, and the factory below builds each one from the stream when
 * reading.
 */
public void setTemplateConnectionPoint(ImageAnchorPos[] templateConnectionPoint_)
{
    this.templateConnectionPoint_ = new Array(new RawArray.ObjectRawArray(ImageAnchorPos.class,
            templateConnectionPoint_),
            new ArrayTraits.WriteObjectArrayTraits(new ZserioElementFactory_templateConnectionPoint()),
            ArrayType.NORMAL);
}

public int[] getIconId()
{
    return (iconId_ == null) ? null :
            (int[])iconId_.getRawArray();
}

/**
 * Icon ids use variable-length unsigned 32-bit encoding, so their encoded size depends on each
 * value.
 */
public void setIconId(int[] iconId_)
{
    this.iconId_ = new Array(new RawArray.IntRawArray(iconId_), new ArrayTraits.VarUInt32ArrayTraits(),
            ArrayType.NORMAL);
}

/**
 * Every array field is compared null-aware, so two instances whose arrays were never set or read
 * are equal if their scalars match.
 */
@Override
public boolean equals(Object obj)
{
    if (obj instanceof IconTemplateSet)
    {
        final IconTemplateSet that = (IconTemplateSet)obj;
        return (templateSetId_ == that.templateSetId_) &&
                (numIcons_ == that.numIcons_) &&
                ((usageType_ == null) ? (that.usageType_ == null) : usageType_.equals(that.usageType_)) &&
                ((drawingLayer_ == null) ? (that.drawingLayer_ == null) : drawingLayer_.equals(that.drawingLayer_)) &&
                ((templateConnectionPoint_ == null) ? (that.templateConnectionPoint_ == null) : templateConnectionPoint_.equals(that.templateConnectionPoint_)) &&
                ((iconId_ == null) ? (that.iconId_ == null) : iconId_.equals(that.iconId_));
    }

    return false;
}

@Override
public int hashCode()
{
    // Seeds with 23 and folds in all six fields in declaration order, the same fields that equals
    // compares.
    int result = 23;
    result = HashCodeUtil.calcHashCode(result, templateSetId_);
    result = HashCodeUtil.calcHashCode(result, numIcons_);
    result = HashCodeUtil.calcHashCode(result, usageType_);
    result = HashCodeUtil.calcHashCode(result, drawingLayer_);
    result = HashCodeUtil.calcHashCode(result, templateConnectionPoint_);
    result = HashCodeUtil.calcHashCode(result, iconId_);

    return result;
}

/**
 * The count shared by all four arrays must be read before them. Each array is rebuilt empty before
 * its read, replacing anything from an earlier read.
 */
public void read(BitStreamReader in) throws IOException
{
    templateSetId_ = in.readVarUInt16();

    numIcons_ = in.readVarSize();

    usageType_ = new Array(new RawArray.ObjectRawArray(IconUsageType.class),
            new ArrayTraits.WriteObjectArrayTraits(new ZserioElementFactory_usageType()), ArrayType.NORMAL);
    usageType_.read(in, getNumIcons());

    drawingLayer_ = new Array(new RawArray.ByteRawArray(), new ArrayTraits.SignedBitFieldByteArrayTraits(8),
            ArrayType.NORMAL);
    drawingLayer_.read(in, getNumIcons());

    templateConnectionPoint_ = new Array(new RawArray.ObjectRawArray(ImageAnchorPos.class),
            new ArrayTraits.WriteObjectArrayTraits(new ZserioElementFactory_templateConnectionPoint()),
            ArrayType.NORMAL);
    templateConnectionPoint_.read(in, getNumIcons());

    iconId_ = new Array(new RawArray.IntRawArray(), new ArrayTraits.VarUInt32ArrayTraits(), ArrayType.NORMAL);
    iconId_.read(in, getNumIcons());
}

public long initializeOffsets()
{
    return initializeOffsets(0);
}

/**
 * Like bitSizeOf but yields the absolute end position. Each array's initializeOffsets returns its
 * own end, which replaces the running position rather than being added to it.
 */
public long initializeOffsets(long bitPosition)
{
    long endBitPosition = bitPosition;

    endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt16(templateSetId_);

    endBitPosition += BitSizeOfCalculator.getBitSizeOfVarSize(numIcons_);

    endBitPosition = usageType_.initializeOffsets(endBitPosition);

    endBitPosition = drawingLayer_.initializeOffsets(endBitPosition);

    endBitPosition = templateConnectionPoint_.initializeOffsets(endBitPosition);

    endBitPosition = iconId_.initializeOffsets(endBitPosition);

    return endBitPosition;
}

@Override
public void write(BitStreamWriter out) throws IOException
{
    // The id and the count are already in the stream when a length check below fails.
    out.writeVarUInt16(templateSetId_);

    out.writeVarSize(numIcons_);

    // With numIcons 2, an array of 3 usage types is refused with a ZserioError naming the field
    // and both sizes.
    if (usageType_.size() != getNumIcons())
        throw new ZserioError("Write: Wrong array length for field IconTemplateSet.usageType: " +
                usageType_.size() + " != " + getNumIcons() + "!");
    usageType_.write(out);

    if (drawingLayer_.size() != getNumIcons())
        throw new ZserioError("Write: Wrong array length for field IconTemplateSet.drawingLayer: " +
                drawingLayer_.size() + " != " + getNumIcons() + "!");
    drawingLayer_.write(out);

    if (templateConnectionPoint_.size() != getNumIcons())
        throw new ZserioError("Write: Wrong array length for field IconTemplateSet.templateConnectionPoint: " +
                templateConnectionPoint_.size() + " != " + getNumIcons() + "!");
    templateConnectionPoint_.write(out);

    if (iconId_.size() != getNumIcons())
        throw new ZserioError("Write: Wrong array length for field IconTemplateSet.iconId: " +
                iconId_.size() + " != " + getNumIcons() + "!");
    iconId_.write(out);
}

private static final class ZserioElementFactory_usageType implements ElementFactory<IconUsageType>
{
    @Override
    public IconUsageType create(final BitStreamReader reader, final int index)
            throws IOException
    {
        return new IconUsageType(reader);
    }
}

/**
 * Builds each ImageAnchorPos from the stream; the element index is ignored.
 */
private static final class ZserioElementFactory_templateConnectionPoint implements ElementFactory<ImageAnchorPos>
{
    @Override
    public ImageAnchorPos create(final BitStreamReader reader, final int index)
            throws IOException
    {
        return new ImageAnchorPos(reader);
    }
}

private short templateSetId_;
private int numIcons_;
/**
 * These arrays stay null until a setter, the full constructor or read assigns them.
 */
private zserio.runtime.array.Array usageType_;
private zserio.runtime.array.Array drawingLayer_;
private zserio.runtime.array.Array templateConnectionPoint_;
private zserio.runtime.array.Array iconId_;
}
