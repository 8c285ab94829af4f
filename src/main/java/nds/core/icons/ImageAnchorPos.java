package nds.core.icons;

/**
 * The anchor position from where the image shall be displayed on display in percentage.
 * 0% stands for left border respectively upper border. Values > 0 are allowed.
 * It is possible to refer to points outside the bounding box by using values below < 0 or above > 10000.
 * This could for example be used to determine the click-area of the icon by referring to a bounding box
 * that has a bigger size then the icon.
 * 
 * Pair: "image anchor position in percent" e.g. (50%,50%) aligns CENTER.
 */
public class ImageAnchorPos implements zserio.runtime.io.Writer, zserio.runtime.SizeOf
{
    /**
     * Both coordinates start at 0, which the type documentation places at the left and upper
     * border.
     */
    public ImageAnchorPos()
    {
    }

    public ImageAnchorPos(zserio.runtime.io.BitStreamReader in) throws java.io.IOException
    {
        read(in);
    }

    /**
     * The coordinates are signed and are not range-checked. Values below 0 or above 10000 point
     * outside the image box, and with 10000 as the far border, (5000, 5000) is the center.
     */
    public ImageAnchorPos(
            int xPosImageAnchor_,
            int yPosImageAnchor_)
    {
        setXPosImageAnchor(xPosImageAnchor_);
        setYPosImageAnchor(yPosImageAnchor_);
    }

	@Override
	public int bitSizeOf()
	{
	    return bitSizeOf(0);
	}
	
	/**
	 * bitSizeOf, initializeOffsets, read and write must all handle x before y. The size of each
	 * varint depends on its magnitude, not on bitPosition.
	 */
	public int bitSizeOf(long bitPosition)
	{
	    long endBitPosition = bitPosition;
	
	    endBitPosition += zserio.runtime.BitSizeOfCalculator.getBitSizeOfVarInt32(xPosImageAnchor_);
	
	    endBitPosition += zserio.runtime.BitSizeOfCalculator.getBitSizeOfVarInt32(yPosImageAnchor_);
	
	    return (int)(endBitPosition - bitPosition);
	}
	
    /**
     * Returns the value of the xPosImageAnchor field.
     *
     * @return Value of the xPosImageAnchor field.
     */
    public int getXPosImageAnchor()
    {
        return xPosImageAnchor_;
    }

    /**
     * Sets the value of the xPosImageAnchor field.
     *
     * @param xPosImageAnchor_ New value of the xPosImageAnchor field.
     */
    public void setXPosImageAnchor(int xPosImageAnchor_)
    {
        this.xPosImageAnchor_ = xPosImageAnchor_;
    }

    /**
     * Returns the value of the yPosImageAnchor field.
     *
     * @return Value of the yPosImageAnchor field.
     */
    public int getYPosImageAnchor()
    {
        return yPosImageAnchor_;
    }

    /**
     * Sets the value of the yPosImageAnchor field.
     *
     * @param yPosImageAnchor_ New value of the yPosImageAnchor field.
     */
    public void setYPosImageAnchor(int yPosImageAnchor_)
    {
        this.yPosImageAnchor_ = yPosImageAnchor_;
    }

    /**
     * Two anchors are equal only when both coordinates match; hashCode combines the same two
     * fields.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof ImageAnchorPos)
        {
            final ImageAnchorPos that = (ImageAnchorPos)obj;
            return (xPosImageAnchor_ == that.xPosImageAnchor_) &&
                   (yPosImageAnchor_ == that.yPosImageAnchor_);
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        int result = 23;
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, xPosImageAnchor_);
        result = zserio.runtime.HashCodeUtil.calcHashCode(result, yPosImageAnchor_);

        return result;
    }

	public void read(zserio.runtime.io.BitStreamReader in) throws java.io.IOException
	{
	    xPosImageAnchor_ = in.readVarInt32();
	
	    yPosImageAnchor_ = in.readVarInt32();
	}
	
	public long initializeOffsets()
	{
	    return initializeOffsets(0);
	}
	
	/**
	 * Unlike bitSizeOf, this returns the absolute end position rather than a size.
	 */
	public long initializeOffsets(long bitPosition)
	{
	    long endBitPosition = bitPosition;
	
	    endBitPosition += zserio.runtime.BitSizeOfCalculator.getBitSizeOfVarInt32(xPosImageAnchor_);
	
	    endBitPosition += zserio.runtime.BitSizeOfCalculator.getBitSizeOfVarInt32(yPosImageAnchor_);
	
	    return endBitPosition;
	}
	
	@Override
	public void write(zserio.runtime.io.BitStreamWriter out) throws java.io.IOException
	{
	    out.writeVarInt32(xPosImageAnchor_);
	
	    out.writeVarInt32(yPosImageAnchor_);
	}
	
    private int xPosImageAnchor_;
    private int yPosImageAnchor_;
}
