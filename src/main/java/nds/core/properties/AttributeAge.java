package nds.core.properties;

/**
 * The age of the value, stored as a time stamp.
 */
public  class AttributeAge extends nds.core.types.TimeStamp
{
    public AttributeAge()
    {
        super();
    }

    /**
     * Adds no fields or overrides, so it reads, writes and sizes exactly as TimeStamp does.
     */
    public AttributeAge(zserio.runtime.io.BitStreamReader _in) throws java.io.IOException
    {
        super(_in);
    }

    public AttributeAge(
            java.math.BigInteger
                    seconds_,
            java.math.BigInteger
                    nanoseconds_)
    {
        super(seconds_,nanoseconds_);
    }

}
