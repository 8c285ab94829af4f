/*
 * Holds one string token for a system and moves it to and from a bit stream using the library's
 * string encoding. All four stream methods touch only this field, and since nothing is aligned,
 * the reported size is the same wherever the token starts.
 */
package nds.system.types;

import java.io.IOException;

import zserio.runtime.BitSizeOfCalculator;
import zserio.runtime.HashCodeUtil;
import zserio.runtime.SizeOf;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

/**
 * Token of the system a service node belongs to, held as one string.
 */
public class NdsSystemToken implements Writer, SizeOf
{
    /**
     * Creates a token with a null string; equals then matches only another null token.
     */
    public NdsSystemToken()
    {
    }

    public NdsSystemToken(
            BitStreamReader _in) throws IOException
    {
        read(_in);
    }

    public NdsSystemToken(
            String token)
    {
        this.token_ = token;
    }

    @Override
    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    @Override
    public int bitSizeOf(long _bitPosition)
    {
        long endBitPosition = _bitPosition;

        // Only the string's content affects the size; the start position is just subtracted back
        // out.
        endBitPosition += BitSizeOfCalculator.getBitSizeOfString(token_);

        return (int)(endBitPosition - _bitPosition);
    }

    public String getToken()
    {
        return token_;
    }

    public void setToken(String token)
    {
        this.token_ = token;
    }

    @Override
    public boolean equals(Object obj)
    {
        // Comparison is by string content with null handled on both sides; other types never
        // match.
        if (obj instanceof NdsSystemToken)
        {
            NdsSystemToken other = (NdsSystemToken)obj;
            return
                    (token_ == null ? other.token_ == null : token_.equals(other.token_));
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, token_);
        return result;
    }

    /**
     * Overwrites any earlier token with the next string read from the stream.
     */
    public void read(BitStreamReader _in) throws IOException
    {
        token_ = _in.readString();
    }

    @Override
    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    @Override
    public long initializeOffsets(long _bitPosition)
    {
        long endBitPosition = _bitPosition;

        endBitPosition += BitSizeOfCalculator.getBitSizeOfString(token_);

        return endBitPosition;
    }

    @Override
    public void write(BitStreamWriter _out) throws IOException
    {
        _out.writeString(token_);
    }

    private String token_;
}
