package nds.system.types;

import java.io.IOException;

import zserio.runtime.BitSizeOfCalculator;
import zserio.runtime.HashCodeUtil;
import zserio.runtime.SizeOf;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

/**
 * Mutable value type: setters replace fields directly, and equals and hashCode compare all seven
 * fields.
 */
public class NdsNodeLegalInfo implements Writer, SizeOf
{
    /**
     * Constructor.
     */
    public NdsNodeLegalInfo()
    {
    }

    /**
     * Constructor.
     *
     * @param in BitStreamReader to read from.
     *
     * @throws java.io.IOException
     *         If it's not possible to read from the input stream.
     */
    public NdsNodeLegalInfo(BitStreamReader in) throws java.io.IOException
    {
        // Fills every field from the stream; an IOException leaves the object partly read.
        read(in);
    }

    /**
     * Constructor.
     *
     * @param nodeId_ value to initialize member nodeId.
     * @param providerName_ value to initialize member providerName.
     * @param contentName_ value to initialize member contentName.
     * @param contentVersion_ value to initialize member contentVersion.
     * @param contentTimestamp_ value to initialize member contentTimestamp.
     * @param copyright_ value to initialize member copyright.
     * @param licenses_ value to initialize member licenses.
     */
    public NdsNodeLegalInfo(NdsNodeToken nodeId_, String providerName_, String contentName_,
            String contentVersion_, String contentTimestamp_, String copyright_, String licenses_)
    {
        // Values are stored as given, with no null or content checks.
        setNodeId(nodeId_);
        setProviderName(providerName_);
        setContentName(contentName_);
        setContentVersion(contentVersion_);
        setContentTimestamp(contentTimestamp_);
        setCopyright(copyright_);
        setLicenses(licenses_);
    }

    @Override
    public int bitSizeOf()
    {
        // Measuring from bit position 0 gives the size of the object taken on its own.
        return bitSizeOf(0);
    }

    @Override
    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;

        // The node token is sized at the running position, so its size may depend on where it
        // starts, while the strings that follow are sized by content alone.
        endBitPosition += nodeId_.bitSizeOf(endBitPosition);
        endBitPosition += BitSizeOfCalculator.getBitSizeOfString(providerName_);
        endBitPosition += BitSizeOfCalculator.getBitSizeOfString(contentName_);
        endBitPosition += BitSizeOfCalculator.getBitSizeOfString(contentVersion_);
        endBitPosition += BitSizeOfCalculator.getBitSizeOfString(contentTimestamp_);
        endBitPosition += BitSizeOfCalculator.getBitSizeOfString(copyright_);
        endBitPosition += BitSizeOfCalculator.getBitSizeOfString(licenses_);

        // Returns only the span taken by these fields; for example, a start of 8 and 100 bits of
        // fields gives an end of 108 and a result of 100.
        return (int)(endBitPosition - bitPosition);
    }

    public NdsNodeToken getNodeId()
    {
        return nodeId_;
    }

    public void setNodeId(NdsNodeToken nodeId_)
    {
        this.nodeId_ = nodeId_;
    }

    public String getProviderName()
    {
        return providerName_;
    }

    public void setProviderName(String providerName_)
    {
        this.providerName_ = providerName_;
    }

    public String getContentName()
    {
        return contentName_;
    }

    public void setContentName(String contentName_)
    {
        this.contentName_ = contentName_;
    }

    public String getContentVersion()
    {
        return contentVersion_;
    }

    public void setContentVersion(String contentVersion_)
    {
        this.contentVersion_ = contentVersion_;
    }

    public String getContentTimestamp()
    {
        return contentTimestamp_;
    }

    public void setContentTimestamp(String contentTimestamp_)
    {
        this.contentTimestamp_ = contentTimestamp_;
    }

    public String getCopyright()
    {
        return copyright_;
    }

    public void setCopyright(String copyright_)
    {
        this.copyright_ = copyright_;
    }

    public String getLicenses()
    {
        return licenses_;
    }

    public void setLicenses(String licenses_)
    {
        this.licenses_ = licenses_;
    }

    @Override
    public boolean equals(Object obj)
    {
        // A null obj fails instanceof, so equals(null) is false.
        if (obj instanceof NdsNodeLegalInfo)
        {
            NdsNodeLegalInfo that = (NdsNodeLegalInfo)obj;
            // Each field matches when both sides are null or when equals holds, and all seven must
            // match.
            return  ((nodeId_ == null) ? that.nodeId_ == null : nodeId_.equals(that.nodeId_)) &&
                    ((providerName_ == null) ? that.providerName_ == null : providerName_.equals(that.providerName_)) &&
                    ((contentName_ == null) ? that.contentName_ == null : contentName_.equals(that.contentName_)) &&
                    ((contentVersion_ == null) ? that.contentVersion_ == null : contentVersion_.equals(that.contentVersion_)) &&
                    ((contentTimestamp_ == null) ? that.contentTimestamp_ == null : contentTimestamp_.equals(that.contentTimestamp_)) &&
                    ((copyright_ == null) ? that.copyright_ == null : copyright_.equals(that.copyright_)) &&
                    ((licenses_ == null) ? that.licenses_ == null : licenses_.equals(that.licenses_));
        }
        else
        {
            return false;
        }
    }

    @Override
    public int hashCode()
    {
        // Folds the fields in the same order as equals, starting from seed 23, so equal objects
        // give equal hash codes.
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, nodeId_);
        result = HashCodeUtil.calcHashCode(result, providerName_);
        result = HashCodeUtil.calcHashCode(result, contentName_);
        result = HashCodeUtil.calcHashCode(result, contentVersion_);
        result = HashCodeUtil.calcHashCode(result, contentTimestamp_);
        result = HashCodeUtil.calcHashCode(result, copyright_);
        result = HashCodeUtil.calcHashCode(result, licenses_);

        return result;
    }

    public void read(BitStreamReader in) throws IOException
    {
        // Read order must match write and bitSizeOf, or data written by one will be misread by the
        // other.
        nodeId_ = new NdsNodeToken(in);
        providerName_ = in.readString();
        contentName_ = in.readString();
        contentVersion_ = in.readString();
        contentTimestamp_ = in.readString();
        copyright_ = in.readString();
        licenses_ = in.readString();
    }

    public long initializeOffsets()
    {
        // Lays the fields out from bit position 0 and returns the end position.
        return initializeOffsets(0);
    }

    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;

        // Plain assignment here, unlike the += below, because the node token's initializeOffsets
        // returns an end position rather than a size.
        endBitPosition = nodeId_.initializeOffsets(endBitPosition);
        endBitPosition += BitSizeOfCalculator.getBitSizeOfString(providerName_);
        endBitPosition += BitSizeOfCalculator.getBitSizeOfString(contentName_);
        endBitPosition += BitSizeOfCalculator.getBitSizeOfString(contentVersion_);
        endBitPosition += BitSizeOfCalculator.getBitSizeOfString(contentTimestamp_);
        endBitPosition += BitSizeOfCalculator.getBitSizeOfString(copyright_);
        endBitPosition += BitSizeOfCalculator.getBitSizeOfString(licenses_);

        return endBitPosition;
    }

    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        // nodeId_ is dereferenced first, so a null token fails before any string is written.
        nodeId_.write(out);
        out.writeString(providerName_);
        out.writeString(contentName_);
        out.writeString(contentVersion_);
        out.writeString(contentTimestamp_);
        out.writeString(copyright_);
        out.writeString(licenses_);
    }

    private NdsNodeToken nodeId_;
    private String providerName_;
    private String contentName_;
    private String contentVersion_;
    private String contentTimestamp_;
    private String copyright_;
    private String licenses_;
}
