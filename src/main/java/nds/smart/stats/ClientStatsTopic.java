/*
 * Holds six optional client statistics, four unsigned variable-length integers kept as BigInteger
 * and two 32-bit floats, and converts them to and from a zserio bit stream. A field is present
 * exactly when it is non-null, and the set, reset and is...Set methods only change or test that
 * null state. The encoding writes the fields in one fixed order, each as a one-bit presence flag
 * followed by the value only when the flag is true. read, write, bitSizeOf and initializeOffsets
 * all walk that same order, so they must be changed together or sizes and decoded values drift
 * apart.
 */
package nds.smart.stats;

import java.io.IOException;
import java.math.BigInteger;

import zserio.runtime.BitSizeOfCalculator;
import zserio.runtime.HashCodeUtil;
import zserio.runtime.SizeOf;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

public class ClientStatsTopic implements Writer, SizeOf
{
    /**
     * Leaves every field null, so a default-built instance encodes as six false flags, 6 bits in
     * total.
     */
    public ClientStatsTopic()
    {
    }

    public ClientStatsTopic(
            BitStreamReader in) throws IOException
    {
        // Fills the fields straight from the stream; an IOException from the reader, for example
        // when the stream ends before a flag or value, propagates out of the constructor.
        read(in);
    }

    public ClientStatsTopic(
            BigInteger _requestNumSent,
            BigInteger _requestPayloadBytes,
            Float _avgResponseTimeServer,
            BigInteger _responseNumReceived,
            BigInteger _responsePayloadBytes,
            Float _responseAvgPayloadBytes)
    {
        // Any argument passed as null leaves that field absent, so only its false flag is written.
        setRequestNumSent(_requestNumSent);
        setRequestPayloadBytes(_requestPayloadBytes);
        setAvgResponseTimeServer(_avgResponseTimeServer);
        setResponseNumReceived(_responseNumReceived);
        setResponsePayloadBytes(_responsePayloadBytes);
        setResponseAvgPayloadBytes(_responseAvgPayloadBytes);
    }

    public int bitSizeOf()
    {
        // Measures from position 0; nothing in the computation depends on the start position, so
        // the size is the same for any start.
        return bitSizeOf(0);
    }

    public int bitSizeOf(
            long _bitPosition)
    {
        long endBitPosition = _bitPosition;

        // Each field costs one presence bit whether or not it is set, plus its value bits when
        // present. Example: with only avgResponseTimeServer set, the total is 6 flag bits plus 32,
        // that is 38 bits.
        endBitPosition += 1;
        if (isRequestNumSentUsed())
        {
            // A varuint's width depends on its value, so it is recomputed from the current
            // BigInteger each time rather than being a fixed count.
            endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt(requestNumSent_);
        }

        endBitPosition += 1;
        if (isRequestPayloadBytesUsed())
        {
            endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt(requestPayloadBytes_);
        }

        endBitPosition += 1;
        if (isAvgResponseTimeServerUsed())
        {
            // A float32 value always takes 32 bits.
            endBitPosition += 32;
        }

        endBitPosition += 1;
        if (isResponseNumReceivedUsed())
        {
            endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt(responseNumReceived_);
        }

        endBitPosition += 1;
        if (isResponsePayloadBytesUsed())
        {
            endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt(responsePayloadBytes_);
        }

        endBitPosition += 1;
        if (isResponseAvgPayloadBytesUsed())
        {
            endBitPosition += 32;
        }

        // Returns a length, not an end position; initializeOffsets performs the same sum but
        // returns the absolute end instead.
        return (int)(endBitPosition - _bitPosition);
    }

    public BigInteger getRequestNumSent()
    {
        return requestNumSent_;
    }

    public void setRequestNumSent(BigInteger requestNumSent_)
    {
        this.requestNumSent_ = requestNumSent_;
    }

    /**
     * Presence is decided only by the null check, so 'used' and 'set' give the same answer for
     * this and every other field.
     */
    public boolean isRequestNumSentUsed()
    {
        return isRequestNumSentSet();
    }

    public boolean isRequestNumSentSet()
    {
        return requestNumSent_ != null;
    }

    /**
     * Makes the field absent, so later write and bitSizeOf calls treat it as a lone false flag.
     */
    public void resetRequestNumSent()
    {
        requestNumSent_ = null;
    }

    public BigInteger getRequestPayloadBytes()
    {
        return requestPayloadBytes_;
    }

    public void setRequestPayloadBytes(BigInteger requestPayloadBytes_)
    {
        this.requestPayloadBytes_ = requestPayloadBytes_;
    }

    public boolean isRequestPayloadBytesUsed()
    {
        return isRequestPayloadBytesSet();
    }

    public boolean isRequestPayloadBytesSet()
    {
        return requestPayloadBytes_ != null;
    }

    public void resetRequestPayloadBytes()
    {
        requestPayloadBytes_ = null;
    }

    public Float getAvgResponseTimeServer()
    {
        return avgResponseTimeServer_;
    }

    public void setAvgResponseTimeServer(Float avgResponseTimeServer_)
    {
        this.avgResponseTimeServer_ = avgResponseTimeServer_;
    }

    public boolean isAvgResponseTimeServerUsed()
    {
        return isAvgResponseTimeServerSet();
    }

    public boolean isAvgResponseTimeServerSet()
    {
        return avgResponseTimeServer_ != null;
    }

    public void resetAvgResponseTimeServer()
    {
        avgResponseTimeServer_ = null;
    }

    public BigInteger getResponseNumReceived()
    {
        return responseNumReceived_;
    }

    public void setResponseNumReceived(BigInteger responseNumReceived_)
    {
        this.responseNumReceived_ = responseNumReceived_;
    }

    public boolean isResponseNumReceivedUsed()
    {
        return isResponseNumReceivedSet();
    }

    public boolean isResponseNumReceivedSet()
    {
        return responseNumReceived_ != null;
    }

    public void resetResponseNumReceived()
    {
        responseNumReceived_ = null;
    }

    public BigInteger getResponsePayloadBytes()
    {
        return responsePayloadBytes_;
    }

    public void setResponsePayloadBytes(BigInteger responsePayloadBytes_)
    {
        this.responsePayloadBytes_ = responsePayloadBytes_;
    }

    public boolean isResponsePayloadBytesUsed()
    {
        return isResponsePayloadBytesSet();
    }

    public boolean isResponsePayloadBytesSet()
    {
        return responsePayloadBytes_ != null;
    }

    public void resetResponsePayloadBytes()
    {
        responsePayloadBytes_ = null;
    }

    public Float getResponseAvgPayloadBytes()
    {
        return responseAvgPayloadBytes_;
    }

    public void setResponseAvgPayloadBytes(Float responseAvgPayloadBytes_)
    {
        this.responseAvgPayloadBytes_ = responseAvgPayloadBytes_;
    }

    public boolean isResponseAvgPayloadBytesUsed()
    {
        return isResponseAvgPayloadBytesSet();
    }

    public boolean isResponseAvgPayloadBytesSet()
    {
        return responseAvgPayloadBytes_ != null;
    }

    public void resetResponseAvgPayloadBytes()
    {
        responseAvgPayloadBytes_ = null;
    }

    @Override
    public boolean equals(Object obj)
    {
        // Two instances are equal when, for each of the six fields, both are absent or both hold
        // equal values; an absent field never matches a present one. Any other type, or null,
        // gives false.
        if (obj instanceof ClientStatsTopic)
        {
            final ClientStatsTopic that = (ClientStatsTopic)obj;
            return ((!isRequestNumSentUsed()) ? !that.isRequestNumSentUsed() :
                    (requestNumSent_ == null) ? (that.requestNumSent_ == null) : requestNumSent_.equals(that.requestNumSent_)) &&
                   ((!isRequestPayloadBytesUsed()) ? !that.isRequestPayloadBytesUsed() :
                    (requestPayloadBytes_ == null) ? (that.requestPayloadBytes_ == null) : requestPayloadBytes_.equals(that.requestPayloadBytes_)) &&
                   ((!isAvgResponseTimeServerUsed()) ? !that.isAvgResponseTimeServerUsed() :
                    (avgResponseTimeServer_ == null) ? (that.avgResponseTimeServer_ == null) : avgResponseTimeServer_.equals(that.avgResponseTimeServer_)) &&
                   ((!isResponseNumReceivedUsed()) ? !that.isResponseNumReceivedUsed() :
                    (responseNumReceived_ == null) ? (that.responseNumReceived_ == null) : responseNumReceived_.equals(that.responseNumReceived_)) &&
                   ((!isResponsePayloadBytesUsed()) ? !that.isResponsePayloadBytesUsed() :
                    (responsePayloadBytes_ == null) ? (that.responsePayloadBytes_ == null) : responsePayloadBytes_.equals(that.responsePayloadBytes_)) &&
                   ((!isResponseAvgPayloadBytesUsed()) ? !that.isResponseAvgPayloadBytesUsed() :
                    (responseAvgPayloadBytes_ == null) ? (that.responseAvgPayloadBytes_ == null) : responseAvgPayloadBytes_.equals(that.responseAvgPayloadBytes_));
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        // Starts from 23 and folds in only the present fields, in declaration order, so instances
        // that equals treats as equal produce the same hash.
        int result = 23;
        if (isRequestNumSentUsed())
        {
            result = HashCodeUtil.calcHashCode(result, requestNumSent_);
        }

        if (isRequestPayloadBytesUsed())
        {
            result = HashCodeUtil.calcHashCode(result, requestPayloadBytes_);
        }

        if (isAvgResponseTimeServerUsed())
        {
            result = HashCodeUtil.calcHashCode(result, avgResponseTimeServer_);
        }

        if (isResponseNumReceivedUsed())
        {
            result = HashCodeUtil.calcHashCode(result, responseNumReceived_);
        }

        if (isResponsePayloadBytesUsed())
        {
            result = HashCodeUtil.calcHashCode(result, responsePayloadBytes_);
        }

        if (isResponseAvgPayloadBytesUsed())
        {
            result = HashCodeUtil.calcHashCode(result, responseAvgPayloadBytes_);
        }

        return result;
    }

    /**
     * Reads the optional fields, each preceded by a presence flag, from the bit stream reader.
     */
    public void read(
            BitStreamReader _in) throws IOException
    {
        // Flags are read in the same order write emits them. A field whose flag is false is left
        // untouched, so reading into an instance that already holds values keeps those values for
        // the absent fields.
        if (_in.readBool())
        {
            requestNumSent_ = _in.readVarUInt();
        }
        if (_in.readBool())
        {
            requestPayloadBytes_ = _in.readVarUInt();
        }
        if (_in.readBool())
        {
            // Boxes the primitive float so that the present value is non-null and counts as set.
            avgResponseTimeServer_ = Float.valueOf(_in.readFloat32());
        }
        if (_in.readBool())
        {
            responseNumReceived_ = _in.readVarUInt();
        }
        if (_in.readBool())
        {
            responsePayloadBytes_ = _in.readVarUInt();
        }
        if (_in.readBool())
        {
            responseAvgPayloadBytes_ = Float.valueOf(_in.readFloat32());
        }
    }

    /**
     * Returns the bit position following this object when it starts at the given position.
     */
    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    /**
     * Stores nothing; it only adds up the same flag and value widths as bitSizeOf, starting at the
     * given position. Example: starting at bit 10 with no field set, the result is 16.
     */
    public long initializeOffsets(
            long _bitPosition)
    {
        long endBitPosition = _bitPosition;

        endBitPosition += 1;
        if (isRequestNumSentUsed())
        {
            endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt(requestNumSent_);
        }

        endBitPosition += 1;
        if (isRequestPayloadBytesUsed())
        {
            endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt(requestPayloadBytes_);
        }

        endBitPosition += 1;
        if (isAvgResponseTimeServerUsed())
        {
            endBitPosition += 32;
        }

        endBitPosition += 1;
        if (isResponseNumReceivedUsed())
        {
            endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt(responseNumReceived_);
        }

        endBitPosition += 1;
        if (isResponsePayloadBytesUsed())
        {
            endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt(responsePayloadBytes_);
        }

        endBitPosition += 1;
        if (isResponseAvgPayloadBytesUsed())
        {
            endBitPosition += 32;
        }

        return endBitPosition;
    }

    @Override
    public void write(BitStreamWriter _out) throws IOException
    {
        // Every field writes its flag first, and its value follows only when the flag is true,
        // which is the layout read expects.
        if (isRequestNumSentUsed())
        {
            _out.writeBool(true);
            _out.writeVarUInt(requestNumSent_);
        }
        else
        {
            _out.writeBool(false);
        }

        if (isRequestPayloadBytesUsed())
        {
            _out.writeBool(true);
            _out.writeVarUInt(requestPayloadBytes_);
        }
        else
        {
            _out.writeBool(false);
        }

        if (isAvgResponseTimeServerUsed())
        {
            _out.writeBool(true);
            // Auto-unboxes the Float; the presence check above guarantees it is non-null here.
            _out.writeFloat32(avgResponseTimeServer_);
        }
        else
        {
            _out.writeBool(false);
        }

        if (isResponseNumReceivedUsed())
        {
            _out.writeBool(true);
            _out.writeVarUInt(responseNumReceived_);
        }
        else
        {
            _out.writeBool(false);
        }

        if (isResponsePayloadBytesUsed())
        {
            _out.writeBool(true);
            _out.writeVarUInt(responsePayloadBytes_);
        }
        else
        {
            _out.writeBool(false);
        }

        if (isResponseAvgPayloadBytesUsed())
        {
            _out.writeBool(true);
            _out.writeFloat32(responseAvgPayloadBytes_);
        }
        else
        {
            _out.writeBool(false);
        }
    }

    /**
     * A null in any of these fields means that field is absent from the encoding.
     */
    private BigInteger requestNumSent_;
    private BigInteger requestPayloadBytes_;
    private Float avgResponseTimeServer_;
    private BigInteger responseNumReceived_;
    private BigInteger responsePayloadBytes_;
    private Float responseAvgPayloadBytes_;
}
