package nds.smart.filestore;

import java.math.BigInteger;

import nds.smart.object.SmartLayerObject;
import nds.smart.types.SmartLayerHeader;

/**
 * Row object of objectTable.
 */
@SuppressWarnings({"all"})
public final class SmartLayerObjectTableRow
{
    /**
     * Gets column objectId.
     *
     * @return Column value.
     */
    public BigInteger getObjectId()
    {
        return objectId_;
    }

    /**
     * Sets column objectId.
     *
     * @param objectId_ Column value.
     */
    public void setObjectId(BigInteger objectId_)
    {
        // Passing null here has the same effect as setNullObjectId.
        this.objectId_ = objectId_;
    }

    /**
     * Sets column objectId to NULL.
     */
    public void setNullObjectId()
    {
        this.objectId_ = null;
    }

    /**
     * Checks if column objectId is NULL.
     *
     * @return True if column objectId is NULL; false otherwise.
     */
    public boolean isNullObjectId()
    {
        return objectId_ == null;
    }

    /**
     * Gets column objectClass.
     *
     * @return Column value.
     */
    public int getObjectClass()
    {
        return objectClass_;
    }

    /**
     * Sets column objectClass.
     *
     * @param objectClass_ Column value.
     */
    public void setObjectClass(int objectClass_)
    {
        // objectClass is a primitive int, so NULL is tracked by this flag rather than by a null
        // reference.
        isObjectClassNull = false;
        this.objectClass_ = objectClass_;
    }

    /**
     * Sets column objectClass to NULL.
     */
    public void setNullObjectClass()
    {
        isObjectClassNull = true;
        // A NULL objectClass reads back as 0 through getObjectClass, so isNullObjectClass has to
        // be checked first.
        this.objectClass_ = 0;
    }

    /**
     * Checks if column objectClass is NULL.
     *
     * @return True if column objectClass is NULL; false otherwise.
     */
    public boolean isNullObjectClass()
    {
        return isObjectClassNull;
    }

    /**
     * Gets column smartLayer.
     *
     * @return Column value.
     */
    public SmartLayerObject getSmartLayer()
    {
        return smartLayer_;
    }

    /**
     * Sets column smartLayer.
     *
     * @param smartLayer_ Column value.
     */
    public void setSmartLayer(SmartLayerObject smartLayer_)
    {
        this.smartLayer_ = smartLayer_;
    }

    /**
     * Sets column smartLayer to NULL.
     */
    public void setNullSmartLayer()
    {
        this.smartLayer_ = null;
    }

    /**
     * Checks if column smartLayer is NULL.
     *
     * @return True if column smartLayer is NULL; false otherwise.
     */
    public boolean isNullSmartLayer()
    {
        return smartLayer_ == null;
    }

    /**
     * Gets column header.
     *
     * @return Column value.
     */
    public SmartLayerHeader getHeader()
    {
        return header_;
    }

    /**
     * Sets column header.
     *
     * @param header_ Column value.
     */
    public void setHeader(SmartLayerHeader header_)
    {
        this.header_ = header_;
    }

    /**
     * Sets column header to NULL.
     */
    public void setNullHeader()
    {
        this.header_ = null;
    }

    /**
     * Checks if column header is NULL.
     *
     * @return True if column header is NULL; false otherwise.
     */
    public boolean isNullHeader()
    {
        return header_ == null;
    }

    private BigInteger objectId_;
    // Starts true, so a new row reports objectClass as NULL until it is set, like the other
    // columns whose fields start as null.
    private boolean isObjectClassNull = true;
    private int objectClass_;
    private SmartLayerObject smartLayer_;
    private SmartLayerHeader header_;
}
