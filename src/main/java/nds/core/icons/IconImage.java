/*
 * Holds one icon's metadata and image payload and converts it to and from a zserio bit stream.
 * read fills every field from a reader in a fixed order, and write emits them in that same order.
 * bitSizeOf and initializeOffsets walk the same sequence to predict size and end position without
 * writing anything. Nested types such as ImageRect, ColorRgba and ImageAnchorPos encode themselves
 * and are called in turn with the running bit position. All reference fields must be set before
 * sizing or writing, because they are dereferenced without null checks.
 */
package nds.core.icons;

import java.io.IOException;

import nds.core.color.ColorRgba;

import zserio.runtime.BitSizeOfCalculator;
import zserio.runtime.HashCodeUtil;
import zserio.runtime.SizeOf;
import zserio.runtime.io.BitBuffer;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.Writer;

public class IconImage implements Writer, SizeOf
{
    /**
     * Leaves every reference field null and every numeric field zero, so callers must fill them
     * through the setters before calling bitSizeOf, initializeOffsets or write.
     */
    public IconImage()
    {
    }

    /**
     * Decodes through read, so the reader ends up positioned just after the image buffer, the last
     * field.
     */
    public IconImage(BitStreamReader in) throws IOException
    {
        read(in);
    }

    /**
     * Assigns through the setters in wire order with no validation; null arguments are accepted
     * here but make bitSizeOf, initializeOffsets and write fail later with a NullPointerException.
     */
    public IconImage(
            int iconId_,
            short minResolution_,
            short maxResolution_,
            ImageRect textBoundingRect_,
            ColorRgba textColor_,
            int pixWidth_,
            int pixHeight_,
            IconFormat iconFormat_,
            ImageAnchorPos imageAnchorPos_,
            short iconHeading_,
            ImageRect imageBoundingRect_,
            BitBuffer image_)
    {
        setIconId(iconId_);
        setMinResolution(minResolution_);
        setMaxResolution(maxResolution_);
        setTextBoundingRect(textBoundingRect_);
        setTextColor(textColor_);
        setPixWidth(pixWidth_);
        setPixHeight(pixHeight_);
        setIconFormat(iconFormat_);
        setImageAnchorPos(imageAnchorPos_);
        setIconHeading(iconHeading_);
        setImageBoundingRect(imageBoundingRect_);
        setImage(image_);
    }

    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    /**
     * Adds each field's size to a running position that starts at bitPosition, so nested types see
     * their true start. The method returns the difference: for example, a start of 16 and an end
     * of 216 gives 200.
     */
    public int bitSizeOf(long bitPosition)
    {
        long endBitPosition = bitPosition;

        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt32(iconId_);

        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt16(minResolution_);

        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt16(maxResolution_);

        endBitPosition += textBoundingRect_.bitSizeOf(endBitPosition);

        endBitPosition += textColor_.bitSizeOf(endBitPosition);

        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarInt32(pixWidth_);

        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarInt32(pixHeight_);

        endBitPosition += iconFormat_.bitSizeOf(endBitPosition);

        endBitPosition += imageAnchorPos_.bitSizeOf(endBitPosition);

        // A fixed 8 bits for iconHeading_, matching the unsigned byte used by read and write.
        endBitPosition += 8;

        endBitPosition += imageBoundingRect_.bitSizeOf(endBitPosition);

        // Counted last to mirror write, which emits the buffer after every other field.
        endBitPosition += BitSizeOfCalculator.getBitSizeOfBitBuffer(image_);

        // The sum is kept in a long so a large absolute start still subtracts correctly; only the
        // difference is narrowed to int.
        return (int)(endBitPosition - bitPosition);
    }

    /**
     * Unique ID.
     */
    public int getIconId()
    {
        return iconId_;
    }

    public void setIconId(int iconId_)
    {
        this.iconId_ = iconId_;
    }

    /**
     * Minimum Display resolution.
     */
    public short getMinResolution()
    {
        return minResolution_;
    }

    public void setMinResolution(short minResolution_)
    {
        this.minResolution_ = minResolution_;
    }

    /**
     * Maximum Display resolution.
     */
    public short getMaxResolution()
    {
        return maxResolution_;
    }

    public void setMaxResolution(short maxResolution_)
    {
        this.maxResolution_ = maxResolution_;
    }

    /**
     * Bounding rectangle of the text.
     */
    public ImageRect getTextBoundingRect()
    {
        return textBoundingRect_;
    }

    /**
     * Stores the caller's reference rather than a copy, so later changes to that object show up in
     * this icon's size, equality and encoding.
     */
    public void setTextBoundingRect(ImageRect textBoundingRect_)
    {
        this.textBoundingRect_ = textBoundingRect_;
    }

    /**
     * Text color.
     */
    public ColorRgba getTextColor()
    {
        return textColor_;
    }

    public void setTextColor(ColorRgba textColor_)
    {
        this.textColor_ = textColor_;
    }

    /**
     * Width of the icon in pixels.
     */
    public int getPixWidth()
    {
        return pixWidth_;
    }

    public void setPixWidth(int pixWidth_)
    {
        this.pixWidth_ = pixWidth_;
    }

    /**
     * Height of the icon in pixels.
     */
    public int getPixHeight()
    {
        return pixHeight_;
    }

    public void setPixHeight(int pixHeight_)
    {
        this.pixHeight_ = pixHeight_;
    }

    /**
     * Encoding format of the icon.
     */
    public IconFormat getIconFormat()
    {
        return iconFormat_;
    }

    public void setIconFormat(IconFormat iconFormat_)
    {
        this.iconFormat_ = iconFormat_;
    }

    /**
     * Position of the icon anchor point.
     */
    public ImageAnchorPos getImageAnchorPos()
    {
        return imageAnchorPos_;
    }

    public void setImageAnchorPos(ImageAnchorPos imageAnchorPos_)
    {
        this.imageAnchorPos_ = imageAnchorPos_;
    }

    /**
     * The orientation of the icon.
     */
    public short getIconHeading()
    {
        return iconHeading_;
    }

    public void setIconHeading(short iconHeading_)
    {
        this.iconHeading_ = iconHeading_;
    }

    /**
     * Bounding rectangle of the icon image.
     */
    public ImageRect getImageBoundingRect()
    {
        return imageBoundingRect_;
    }

    public void setImageBoundingRect(ImageRect imageBoundingRect_)
    {
        this.imageBoundingRect_ = imageBoundingRect_;
    }

    /**
     * Image embedded in a BLOB.
     */
    public BitBuffer getImage()
    {
        return image_;
    }

    public void setImage(BitBuffer image_)
    {
        this.image_ = image_;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof IconImage)
        {
            IconImage other = (IconImage)obj;
            // All twelve fields are compared. Nested objects use their own equals, and a null
            // matches only a null. iconFormat_ is compared by numeric value after a null check on
            // the other side.
            return
                    iconId_ == other.iconId_ &&
                    minResolution_ == other.minResolution_ &&
                    maxResolution_ == other.maxResolution_ &&
                    (textBoundingRect_ == null ?
                        other.textBoundingRect_ == null :
                        textBoundingRect_.equals(other.textBoundingRect_)) &&
                    (textColor_ == null ?
                        other.textColor_ == null :
                        textColor_.equals(other.textColor_)) &&
                    pixWidth_ == other.pixWidth_ &&
                    pixHeight_ == other.pixHeight_ &&
                    (iconFormat_ == null ?
                        other.iconFormat_ == null :
                        other.iconFormat_ != null && iconFormat_.getValue() == other.iconFormat_.getValue()) &&
                    (imageAnchorPos_ == null ?
                        other.imageAnchorPos_ == null :
                        imageAnchorPos_.equals(other.imageAnchorPos_)) &&
                    iconHeading_ == other.iconHeading_ &&
                    (imageBoundingRect_ == null ?
                        other.imageBoundingRect_ == null :
                        imageBoundingRect_.equals(other.imageBoundingRect_)) &&
                    (image_ == null ?
                        other.image_ == null :
                        image_.equals(other.image_));
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        // Folds the same twelve fields that equals compares, in the same order, into a running
        // hash seeded with 23.
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, iconId_);
        result = HashCodeUtil.calcHashCode(result, minResolution_);
        result = HashCodeUtil.calcHashCode(result, maxResolution_);
        result = HashCodeUtil.calcHashCode(result, textBoundingRect_);
        result = HashCodeUtil.calcHashCode(result, textColor_);
        result = HashCodeUtil.calcHashCode(result, pixWidth_);
        result = HashCodeUtil.calcHashCode(result, pixHeight_);
        result = HashCodeUtil.calcHashCode(result, iconFormat_);
        result = HashCodeUtil.calcHashCode(result, imageAnchorPos_);
        result = HashCodeUtil.calcHashCode(result, iconHeading_);
        result = HashCodeUtil.calcHashCode(result, imageBoundingRect_);
        result = HashCodeUtil.calcHashCode(result, image_);

        return result;
    }

    /**
     * Reads fields in the exact order write emits them. Each nested constructor consumes its own
     * bits from the same reader, so reordering here breaks decoding of every later field.
     */
    public void read(BitStreamReader in) throws IOException
    {
        iconId_ = in.readVarUInt32();

        minResolution_ = in.readVarUInt16();

        maxResolution_ = in.readVarUInt16();

        textBoundingRect_ = new ImageRect(in);

        textColor_ = new ColorRgba(in);

        // Signed variable-length integers, so width and height can hold negative values such as
        // -1.
        pixWidth_ = in.readVarInt32();

        pixHeight_ = in.readVarInt32();

        iconFormat_ = IconFormat.readEnum(in);

        imageAnchorPos_ = new ImageAnchorPos(in);

        // Read as an unsigned byte, so the heading is held in a short in the range 0 to 255.
        iconHeading_ = in.readUnsignedByte();

        imageBoundingRect_ = new ImageRect(in);

        image_ = in.readBitBuffer();
    }

    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    /**
     * Follows the same field order as bitSizeOf but returns the absolute end position. Nested
     * compound fields return their own end position, so their result replaces endBitPosition
     * instead of being added to it.
     */
    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;

        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt32(iconId_);

        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt16(minResolution_);

        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt16(maxResolution_);

        endBitPosition = textBoundingRect_.initializeOffsets(endBitPosition);

        endBitPosition = textColor_.initializeOffsets(endBitPosition);

        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarInt32(pixWidth_);

        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarInt32(pixHeight_);

        // IconFormat is added by its size, always 8 bits; its own initializeOffsets would return
        // the same sum.
        endBitPosition += iconFormat_.bitSizeOf(endBitPosition);

        endBitPosition = imageAnchorPos_.initializeOffsets(endBitPosition);

        endBitPosition += 8;

        endBitPosition = imageBoundingRect_.initializeOffsets(endBitPosition);

        endBitPosition += BitSizeOfCalculator.getBitSizeOfBitBuffer(image_);

        return endBitPosition;
    }

    @Override
    public void write(BitStreamWriter out)
            throws IOException
    {
        // Emits fields in the order read expects. Reference fields are dereferenced directly, so
        // an unset one throws a NullPointerException partway through, after earlier fields are
        // already written.
        out.writeVarUInt32(iconId_);

        out.writeVarUInt16(minResolution_);

        out.writeVarUInt16(maxResolution_);

        textBoundingRect_.write(out);

        textColor_.write(out);

        out.writeVarInt32(pixWidth_);

        out.writeVarInt32(pixHeight_);

        iconFormat_.write(out);

        imageAnchorPos_.write(out);

        // Pairs with readUnsignedByte in read and keeps the heading at the 8 bits that bitSizeOf
        // counts.
        out.writeUnsignedByte(iconHeading_);

        imageBoundingRect_.write(out);

        out.writeBitBuffer(image_);
    }

    /**
     * Declared in wire order; read, write, bitSizeOf, initializeOffsets, equals and hashCode all
     * visit the fields in this sequence.
     */
    private int iconId_;
    private short minResolution_;
    private short maxResolution_;
    private ImageRect textBoundingRect_;
    private ColorRgba textColor_;
    private int pixWidth_;
    private int pixHeight_;
    private IconFormat iconFormat_;
    private ImageAnchorPos imageAnchorPos_;
    private short iconHeading_;
    private ImageRect imageBoundingRect_;
    private BitBuffer image_;
}
