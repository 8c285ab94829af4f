/*
 * Encodes a header made of a layer count followed by three arrays (varuint16 layer values,
 * DataLayerLifetime objects, PackagingDetails objects), each holding that many elements, and then
 * an optional string that is preceded by a 1-bit presence flag. The bitSizeOf, initializeOffsets,
 * read and write methods all walk the fields in this same order, so a change to one of them must
 * be made in all four. On read, the count is read first and then sets the length of each array. On
 * write, each array's size is checked against the count. The string counts as present exactly when
 * it is non-null.
 */
package nds.smart.types;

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

public class SmartLayerHeader implements Writer, SizeOf
{
    public SmartLayerHeader()
    {
    }

    public SmartLayerHeader(
            BitStreamReader _in) throws IOException
    {
        read(_in);
    }

    public SmartLayerHeader(
            short numDataLayers,
            short[] availableLayers,
            nds.smart.types.DataLayerLifetime[] layerLifetime,
            nds.core.packaging.PackagingDetails[] packagingDetails,
            String legalInformation)
    {
        // The count is stored as given and is not checked against the array lengths here; a
        // mismatch only shows up later, as a ZserioError during write.
        this.numDataLayers_ = numDataLayers;
        setAvailableLayers(availableLayers);
        setLayerLifetime(layerLifetime);
        setPackagingDetails(packagingDetails);
        setLegalInformation(legalInformation);
    }

    @Override
    public int bitSizeOf()
    {
        // Measures the header as if it started at bit 0.
        return bitSizeOf(0);
    }

    @Override
    public int bitSizeOf(long _bitPosition)
    {
        // The running position is kept as an absolute bit position, so each array is measured from
        // where it would actually start; only the difference is returned.
        long endBitPosition = _bitPosition;

        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt16(numDataLayers_);

        endBitPosition += availableLayers_.bitSizeOf(endBitPosition);

        endBitPosition += layerLifetime_.bitSizeOf(endBitPosition);

        endBitPosition += packagingDetails_.bitSizeOf(endBitPosition);

        // The presence flag always costs 1 bit; the string's bits are added only when it is set,
        // so a header without legal information ends with exactly 1 bit.
        endBitPosition += 1;
        if (isLegalInformationUsed())
            endBitPosition += BitSizeOfCalculator.getBitSizeOfString(legalInformation_);

        // The long total is narrowed to int.
        return (int)(endBitPosition - _bitPosition);
    }

    public short getNumDataLayers()
    {
        return numDataLayers_;
    }

    public void setNumDataLayers(short numDataLayers)
    {
        this.numDataLayers_ = numDataLayers;
    }

    public short[] getAvailableLayers()
    {
        // This is null only on an object built with the default constructor whose field was never
        // set or read; the setter and read always create an Array, even when given a null array.
        return (availableLayers_ == null) ? null : (short[])availableLayers_.getRawArray();
    }

    public void setAvailableLayers(short[] availableLayers)
    {
        // The array is wrapped with varuint16 element traits, and numDataLayers_ is left
        // unchanged; callers must keep the count equal to this length, or write will throw.
        this.availableLayers_ = new Array(
                new RawArray.ShortRawArray(availableLayers),
                new ArrayTraits.VarUInt16ArrayTraits(),
                ArrayType.NORMAL
        );
    }

    public nds.smart.types.DataLayerLifetime[] getLayerLifetime()
    {
        return (layerLifetime_ == null) ? null : (nds.smart.types.DataLayerLifetime[])layerLifetime_.getRawArray();
    }

    public void setLayerLifetime(nds.smart.types.DataLayerLifetime[] layerLifetime)
    {
        // Each element is written through its own serialization; the factory is used only when
        // elements are read back.
        this.layerLifetime_ = new Array(
                new RawArray.ObjectRawArray(nds.smart.types.DataLayerLifetime.class, layerLifetime),
                new ArrayTraits.WriteObjectArrayTraits(
                        new ZserioElementFactory_layerLifetime()
                ),
                ArrayType.NORMAL
        );
    }

    public nds.core.packaging.PackagingDetails[] getPackagingDetails()
    {
        return (packagingDetails_ == null) ? null : (nds.core.packaging.PackagingDetails[])packagingDetails_.getRawArray();
    }

    public void setPackagingDetails(nds.core.packaging.PackagingDetails[] packagingDetails)
    {
        this.packagingDetails_ = new Array(
                new RawArray.ObjectRawArray(nds.core.packaging.PackagingDetails.class, packagingDetails),
                new ArrayTraits.WriteObjectArrayTraits(
                        new ZserioElementFactory_packagingDetails()
                ),
                ArrayType.NORMAL
        );
    }

    public String getLegalInformation()
    {
        return legalInformation_;
    }

    public void setLegalInformation(String legalInformation)
    {
        this.legalInformation_ = legalInformation;
    }

    public boolean isLegalInformationUsed()
    {
        // Presence depends only on whether the field is non-null; there is no separate flag field.
        return isLegalInformationSet();
    }

    public boolean isLegalInformationSet()
    {
        return legalInformation_ != null;
    }

    public void resetLegalInformation()
    {
        // After a reset, write emits only a false presence bit for this field.
        legalInformation_ = null;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof SmartLayerHeader)
        {
            SmartLayerHeader other = (SmartLayerHeader)obj;
            // Legal information is compared only when both sides have it, and two headers that
            // both lack it match on that part. A header with it never equals one without it.
            return
                    numDataLayers_ == other.numDataLayers_ &&
                    (availableLayers_ == null ? other.availableLayers_ == null : availableLayers_.equals(other.availableLayers_)) &&
                    (layerLifetime_ == null ? other.layerLifetime_ == null : layerLifetime_.equals(other.layerLifetime_)) &&
                    (packagingDetails_ == null ? other.packagingDetails_ == null : packagingDetails_.equals(other.packagingDetails_)) &&
                    (isLegalInformationUsed() ? (other.isLegalInformationUsed() && (legalInformation_ == null ? other.legalInformation_ == null : legalInformation_.equals(other.legalInformation_))) : (!other.isLegalInformationUsed()));
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        // Starts from seed 23. Legal information is folded in only when present, which keeps
        // hashCode consistent with equals.
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, numDataLayers_);
        result = HashCodeUtil.calcHashCode(result, availableLayers_);
        result = HashCodeUtil.calcHashCode(result, layerLifetime_);
        result = HashCodeUtil.calcHashCode(result, packagingDetails_);
        if (isLegalInformationUsed())
        {
            result = HashCodeUtil.calcHashCode(result, legalInformation_);
        }
        return result;
    }

    public void read(BitStreamReader _in) throws IOException
    {
        // The count must be read before the arrays, because it is passed to each array's read as
        // that array's length.
        numDataLayers_ = _in.readVarUInt16();

        // Each read builds fresh Array objects, so no elements from earlier contents are kept.
        availableLayers_ = new Array(
                new RawArray.ShortRawArray(),
                new ArrayTraits.VarUInt16ArrayTraits(),
                ArrayType.NORMAL
        );
        availableLayers_.read(_in, getNumDataLayers());

        layerLifetime_ = new Array(
                new RawArray.ObjectRawArray(nds.smart.types.DataLayerLifetime.class),
                new ArrayTraits.WriteObjectArrayTraits(
                        new ZserioElementFactory_layerLifetime()
                ),
                ArrayType.NORMAL
        );
        layerLifetime_.read(_in, getNumDataLayers());

        packagingDetails_ = new Array(
                new RawArray.ObjectRawArray(nds.core.packaging.PackagingDetails.class),
                new ArrayTraits.WriteObjectArrayTraits(
                        new ZserioElementFactory_packagingDetails()
                ),
                ArrayType.NORMAL
        );
        packagingDetails_.read(_in, getNumDataLayers());

        // The string is read only when the flag bit is true, mirroring write.
        if (_in.readBool())
            legalInformation_ = _in.readString();
    }

    @Override
    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    @Override
    public long initializeOffsets(long _bitPosition)
    {
        // Follows the same walk as bitSizeOf, but the arrays return end positions rather than
        // sizes, so their results are assigned instead of added. The method returns the absolute
        // end position.
        long endBitPosition = _bitPosition;

        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt16(numDataLayers_);

        endBitPosition = availableLayers_.initializeOffsets(endBitPosition);

        endBitPosition = layerLifetime_.initializeOffsets(endBitPosition);

        endBitPosition = packagingDetails_.initializeOffsets(endBitPosition);

        endBitPosition += 1;
        if (isLegalInformationUsed())
            endBitPosition += BitSizeOfCalculator.getBitSizeOfString(legalInformation_);

        return endBitPosition;
    }

    @Override
    public void write(BitStreamWriter _out) throws IOException
    {
        // The count goes out first. For example, with numDataLayers 2 and three available layers,
        // the count is already written when the length check on the next line throws, so the
        // stream holds partial output.
        _out.writeVarUInt16(numDataLayers_);

        if (availableLayers_.size() != getNumDataLayers())
            throw new ZserioError("Write: Wrong array length for field SmartLayerHeader.availableLayers: " + availableLayers_.size() + " != " + getNumDataLayers() + "!");
        availableLayers_.write(_out);

        if (layerLifetime_.size() != getNumDataLayers())
            throw new ZserioError("Write: Wrong array length for field SmartLayerHeader.layerLifetime: " + layerLifetime_.size() + " != " + getNumDataLayers() + "!");
        layerLifetime_.write(_out);

        if (packagingDetails_.size() != getNumDataLayers())
            throw new ZserioError("Write: Wrong array length for field SmartLayerHeader.packagingDetails: " + packagingDetails_.size() + " != " + getNumDataLayers() + "!");
        packagingDetails_.write(_out);

        // Writes a true flag followed by the string, or only a false flag, matching the check in
        // read.
        if (isLegalInformationUsed())
        {
            _out.writeBool(true);
            _out.writeString(legalInformation_);
        }
        else
        {
            _out.writeBool(false);
        }
    }

    /**
     * This holds the varuint16 count that sets the length of all three arrays.
     */
    private short numDataLayers_;
    /**
     * The three arrays are null until a setter, the full constructor or read fills them, and write
     * and bitSizeOf need them all to be non-null.
     */
    private Array availableLayers_;
    private Array layerLifetime_;
    private Array packagingDetails_;
    private String legalInformation_;

    /**
     * Builds each element by reading it straight from the stream; the index argument is not used.
     */
    private static final class ZserioElementFactory_layerLifetime implements ElementFactory<nds.smart.types.DataLayerLifetime>
    {
        @Override
        public nds.smart.types.DataLayerLifetime create(BitStreamReader _in, int _index) throws IOException
        {
            return new nds.smart.types.DataLayerLifetime(_in);
        }
    }

    private static final class ZserioElementFactory_packagingDetails implements ElementFactory<nds.core.packaging.PackagingDetails>
    {
        @Override
        public nds.core.packaging.PackagingDetails create(BitStreamReader _in, int _index) throws IOException
        {
            return new nds.core.packaging.PackagingDetails(_in);
        }
    }
}
