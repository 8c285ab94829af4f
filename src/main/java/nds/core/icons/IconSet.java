/*
 * Holds one icon set record and converts it to and from a bit stream. read fills the fields in a
 * fixed order, and write emits them in that same order. bitSizeOf and initializeOffsets walk the
 * same sequence to predict the encoded length. The three icon arrays share one count, numIcons,
 * which read uses as the element count for each array and write checks against each array's size.
 * The last field is optional and is preceded on the wire by a one-bit presence flag, which is true
 * exactly when that field is non-null.
 */
package nds.core.icons;

import java.io.IOException;
import java.math.BigInteger;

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

public class IconSet implements Writer, SizeOf
{
public IconSet()
{
}

/**
 * Any IOException from read propagates out of the constructor, so no half-read instance is handed
 * back.
 */
public IconSet(BitStreamReader in) throws IOException
{
    read(in);
}

/**
 * Routes every argument through its setter, so the three arrays are wrapped in runtime Array
 * objects here. numIcons_ is stored as given and is only compared with the array lengths when
 * write runs.
 */
public IconSet(
        java.math.BigInteger iconSetId_,
        int scaleRangeId_,
        int numIcons_,
        IconUsageType[] iconUsage_,
        int[] iconId_,
        IconDisplayArrangements[] iconDisplayArrangement_,
        short iconDrawingPriority_,
        Short iconTemplateSetId_)
{
    setIconSetId(iconSetId_);
    setScaleRangeId(scaleRangeId_);
    setNumIcons(numIcons_);
    setIconUsage(iconUsage_);
    setIconId(iconId_);
    setIconDisplayArrangement(iconDisplayArrangement_);
    setIconDrawingPriority(iconDrawingPriority_);
    setIconTemplateSetId(iconTemplateSetId_);
}

public int bitSizeOf()
{
    return bitSizeOf(0);
}

/**
 * Sums the field sizes from bitPosition and returns only the difference: a start of 5 and an end
 * of 37 gives 32 bits. The running position, not zero, is passed to each array so it is sized from
 * where it actually begins. The arrays must already exist, through read or the full constructor,
 * or these calls throw NullPointerException.
 */
public int bitSizeOf(long bitPosition)
{
    long endBitPosition = bitPosition;

    endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt(iconSetId_);

    endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt32(scaleRangeId_);

    endBitPosition += BitSizeOfCalculator.getBitSizeOfVarSize(numIcons_);

    endBitPosition += iconUsage_.bitSizeOf(endBitPosition);

    endBitPosition += iconId_.bitSizeOf(endBitPosition);

    endBitPosition += iconDisplayArrangement_.bitSizeOf(endBitPosition);

    endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt16(iconDrawingPriority_);

    // presence flag of the optional iconTemplateSetId
    endBitPosition += 1;
    // When iconTemplateSetId_ is null only the flag bit counts, so an absent optional adds exactly
    // 1 bit.
    if (isIconTemplateSetIdUsed())
        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt16(iconTemplateSetId_);

    return (int)(endBitPosition - bitPosition);
}

public java.math.BigInteger getIconSetId()
{
    return iconSetId_;
}

public void setIconSetId(java.math.BigInteger iconSetId_)
{
    this.iconSetId_ = iconSetId_;
}

public int getScaleRangeId()
{
    return scaleRangeId_;
}

public void setScaleRangeId(int scaleRangeId_)
{
    this.scaleRangeId_ = scaleRangeId_;
}

public int getNumIcons()
{
    return numIcons_;
}

public void setNumIcons(int numIcons_)
{
    this.numIcons_ = numIcons_;
}

/**
 * Returns the element array held by the runtime Array, or null when no array has been set or read
 * yet.
 */
public IconUsageType[] getIconUsage()
{
    return (iconUsage_ == null) ? null :
            (IconUsageType[])iconUsage_.getRawArray();
}

public void setIconUsage(IconUsageType[] iconUsage_)
{
    // Wraps the caller's elements with object-array traits whose factory builds each IconUsageType
    // when reading.
    this.iconUsage_ = new Array(new RawArray.ObjectRawArray(IconUsageType.class, iconUsage_),
            new ArrayTraits.WriteObjectArrayTraits(new ZserioElementFactory_iconUsage()), ArrayType.NORMAL);
}

public int[] getIconId()
{
    return (iconId_ == null) ? null :
            (int[])iconId_.getRawArray();
}

public void setIconId(int[] iconId_)
{
    this.iconId_ = new Array(new RawArray.IntRawArray(iconId_), new ArrayTraits.VarUInt32ArrayTraits(),
            ArrayType.NORMAL);
}

public IconDisplayArrangements[] getIconDisplayArrangement()
{
    return (iconDisplayArrangement_ == null) ? null :
            (IconDisplayArrangements[])iconDisplayArrangement_.getRawArray();
}

public void setIconDisplayArrangement(IconDisplayArrangements[] iconDisplayArrangement_)
{
    this.iconDisplayArrangement_ = new Array(new RawArray.EnumRawArray(IconDisplayArrangements.class,
            iconDisplayArrangement_),
            new ArrayTraits.WriteObjectArrayTraits(new ZserioElementFactory_iconDisplayArrangement()),
            ArrayType.NORMAL);
}

public short getIconDrawingPriority()
{
    return iconDrawingPriority_;
}

public void setIconDrawingPriority(short iconDrawingPriority_)
{
    this.iconDrawingPriority_ = iconDrawingPriority_;
}

public Short getIconTemplateSetId()
{
    return iconTemplateSetId_;
}

public void setIconTemplateSetId(Short iconTemplateSetId_)
{
    this.iconTemplateSetId_ = iconTemplateSetId_;
}

/**
 * Presence is decided purely by nullness and there is no separate flag field, so
 * resetIconTemplateSetId is how the value is marked absent.
 */
public boolean isIconTemplateSetIdUsed()
{
    return isIconTemplateSetIdSet();
}

public boolean isIconTemplateSetIdSet()
{
    return (iconTemplateSetId_ != null);
}

public void resetIconTemplateSetId()
{
    iconTemplateSetId_ = null;
}

@Override
public boolean equals(Object obj)
{
    // The optional value is compared only when this side has it; otherwise the other side must
    // lack it too, so two records that both omit it are equal.
    if (obj instanceof IconSet)
    {
        final IconSet that = (IconSet)obj;
        return ((iconSetId_ == null) ? (that.iconSetId_ == null) : iconSetId_.equals(that.iconSetId_)) &&
                (scaleRangeId_ == that.scaleRangeId_) &&
                (numIcons_ == that.numIcons_) &&
                ((iconUsage_ == null) ? (that.iconUsage_ == null) : iconUsage_.equals(that.iconUsage_)) &&
                ((iconId_ == null) ? (that.iconId_ == null) : iconId_.equals(that.iconId_)) &&
                ((iconDisplayArrangement_ == null) ? (that.iconDisplayArrangement_ == null) : iconDisplayArrangement_.equals(that.iconDisplayArrangement_)) &&
                (iconDrawingPriority_ == that.iconDrawingPriority_) &&
                (isIconTemplateSetIdUsed() ? ((iconTemplateSetId_ == null) ? (that.iconTemplateSetId_ == null) : iconTemplateSetId_.equals(that.iconTemplateSetId_)) : !that.isIconTemplateSetIdUsed());
    }

    return false;
}

@Override
public int hashCode()
{
    // The optional value is folded in only when present, so equal objects that both omit it still
    // hash alike.
    int result = 23;
    result = HashCodeUtil.calcHashCode(result, iconSetId_);
    result = HashCodeUtil.calcHashCode(result, scaleRangeId_);
    result = HashCodeUtil.calcHashCode(result, numIcons_);
    result = HashCodeUtil.calcHashCode(result, iconUsage_);
    result = HashCodeUtil.calcHashCode(result, iconId_);
    result = HashCodeUtil.calcHashCode(result, iconDisplayArrangement_);
    result = HashCodeUtil.calcHashCode(result, iconDrawingPriority_);
    if (isIconTemplateSetIdUsed())
        result = HashCodeUtil.calcHashCode(result, iconTemplateSetId_);

    return result;
}

/**
 * This field order defines the wire layout and must match write. numIcons_ is read before the
 * arrays because it gives the element count for all three. Each array is rebuilt empty before its
 * read, which replaces any earlier contents.
 */
public void read(BitStreamReader in) throws IOException
{
    iconSetId_ = in.readVarUInt();

    scaleRangeId_ = in.readVarUInt32();

    numIcons_ = in.readVarSize();

    iconUsage_ = new Array(new RawArray.ObjectRawArray(IconUsageType.class),
            new ArrayTraits.WriteObjectArrayTraits(new ZserioElementFactory_iconUsage()), ArrayType.NORMAL);
    iconUsage_.read(in, getNumIcons());

    iconId_ = new Array(new RawArray.IntRawArray(), new ArrayTraits.VarUInt32ArrayTraits(), ArrayType.NORMAL);
    iconId_.read(in, getNumIcons());

    iconDisplayArrangement_ = new Array(new RawArray.EnumRawArray(IconDisplayArrangements.class),
            new ArrayTraits.WriteObjectArrayTraits(new ZserioElementFactory_iconDisplayArrangement()),
            ArrayType.NORMAL);
    iconDisplayArrangement_.read(in, getNumIcons());

    iconDrawingPriority_ = in.readVarUInt16();

    // A false flag leaves iconTemplateSetId_ untouched, so reading into a reused instance keeps
    // whatever value it held before.
    if (in.readBool())
        iconTemplateSetId_ = in.readVarUInt16();
}

public long initializeOffsets()
{
    return initializeOffsets(0);
}

/**
 * Mirrors bitSizeOf but returns the absolute end position rather than a length. Each array's
 * initializeOffsets returns its own end, which replaces the running position instead of being
 * added to it.
 */
public long initializeOffsets(long bitPosition)
{
    long endBitPosition = bitPosition;

    endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt(iconSetId_);

    endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt32(scaleRangeId_);

    endBitPosition += BitSizeOfCalculator.getBitSizeOfVarSize(numIcons_);

    endBitPosition = iconUsage_.initializeOffsets(endBitPosition);

    endBitPosition = iconId_.initializeOffsets(endBitPosition);

    endBitPosition = iconDisplayArrangement_.initializeOffsets(endBitPosition);

    endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt16(iconDrawingPriority_);

    // presence flag of the optional iconTemplateSetId
    endBitPosition += 1;
    if (isIconTemplateSetIdUsed())
        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt16(iconTemplateSetId_);

    return endBitPosition;
}

@Override
public void write(BitStreamWriter out) throws IOException
{
    // The three scalar fields are written before any array length is checked, so if a check below
    // throws a ZserioError they are already in the stream.
    out.writeVarUInt(iconSetId_);

    out.writeVarUInt32(scaleRangeId_);

    out.writeVarSize(numIcons_);

    // Each array must hold exactly numIcons elements because read takes that count for every
    // array; numIcons 3 with a two-element iconUsage is refused here.
    if (iconUsage_.size() != getNumIcons())
        throw new ZserioError("Write: Wrong array length for field IconSet.iconUsage: " + iconUsage_.size() +
                " != " + getNumIcons() + "!");
    iconUsage_.write(out);

    if (iconId_.size() != getNumIcons())
        throw new ZserioError("Write: Wrong array length for field IconSet.iconId: " + iconId_.size() +
                " != " + getNumIcons() + "!");
    iconId_.write(out);

    if (iconDisplayArrangement_.size() != getNumIcons())
        throw new ZserioError("Write: Wrong array length for field IconSet.iconDisplayArrangement: " +
                iconDisplayArrangement_.size() + " != " + getNumIcons() + "!");
    iconDisplayArrangement_.write(out);

    out.writeVarUInt16(iconDrawingPriority_);

    // The flag bit is written in both branches so that read can always tell whether a value
    // follows.
    if (isIconTemplateSetIdUsed())
    {
        out.writeBool(true);
        out.writeVarUInt16(iconTemplateSetId_);
    }
    else
    {
        out.writeBool(false);
    }
}

/**
 * Builds each IconUsageType directly from the stream; the element index is not used.
 */
private static final class ZserioElementFactory_iconUsage implements ElementFactory<IconUsageType>
{
    @Override
    public IconUsageType create(final BitStreamReader reader, final int index)
            throws IOException
    {
        return new IconUsageType(reader);
    }
}

private static final class ZserioElementFactory_iconDisplayArrangement implements ElementFactory<IconDisplayArrangements>
{
    @Override
    public IconDisplayArrangements create(final BitStreamReader reader, final int index)
            throws IOException
    {
        return IconDisplayArrangements.readEnum(reader);
    }
}

private BigInteger iconSetId_;
private int scaleRangeId_;
private int numIcons_;
private zserio.runtime.array.Array iconUsage_;
private zserio.runtime.array.Array iconId_;
private zserio.runtime.array.Array iconDisplayArrangement_;
/**
 * Defaults to zero, so a default-constructed instance writes a zero priority unless it is set.
 */
private short iconDrawingPriority_ = ((short)0);
private Short iconTemplateSetId_;
}
