/*
 * Holds one table row as seven nullable columns: an id and six zserio objects. Object columns use
 * null as their absent marker, so each isNull check compares with null and each setNull clears the
 * reference. The primitive id can't be null, so it needs the separate isIdNull flag. That flag
 * starts true, so a new row has no id until setId is called.
 */
package nds.smart.filestore;

import nds.core.geometry.SpatialExtent;
import nds.smart.metadata.SmartLayerDefinition;
import nds.smart.metadata.SmartLayerRegistryMetadata;
import nds.system.types.ModuleDefinition;
import nds.system.types.NdsNodeLegalInfo;
import nds.system.types.NdsSystemToken;

public final class SmartLayerMetadataTableRow
{
    /**
     * Returns 0 while the id is null, so callers must check isNullId to tell a null id from a real
     * id of 0.
     */
    public short getId()
    {
        return id_;
    }

    public void setId(short id_)
    {
        isIdNull = false;
        this.id_ = id_;
    }

    /**
     * Resets the value to 0 and raises the flag, matching the state of a fresh row.
     */
    public void setNullId()
    {
        isIdNull = true;
        id_ = 0;
    }

    public boolean isNullId()
    {
        return isIdNull;
    }

    /**
     * Returns the stored object itself, so changes to it show in this row.
     */
    public SmartLayerRegistryMetadata getRegistryMetadata()
    {
        return registryMetadata_;
    }

    /**
     * Passing null has the same effect as setNullRegistryMetadata, because the null checks only
     * compare the reference; the other object setters behave the same way.
     */
    public void setRegistryMetadata(SmartLayerRegistryMetadata registryMetadata_)
    {
        this.registryMetadata_ = registryMetadata_;
    }

    public void setNullRegistryMetadata()
    {
        registryMetadata_ = null;
    }

    public boolean isNullRegistryMetadata()
    {
        return registryMetadata_ == null;
    }

    public ModuleDefinition getModuleDefinition()
    {
        return moduleDefinition_;
    }

    public void setModuleDefinition(ModuleDefinition moduleDefinition_)
    {
        this.moduleDefinition_ = moduleDefinition_;
    }

    public void setNullModuleDefinition()
    {
        moduleDefinition_ = null;
    }

    public boolean isNullModuleDefinition()
    {
        return moduleDefinition_ == null;
    }

    public SmartLayerDefinition getDefinition()
    {
        return definition_;
    }

    public void setDefinition(SmartLayerDefinition definition_)
    {
        this.definition_ = definition_;
    }

    public void setNullDefinition()
    {
        definition_ = null;
    }

    public boolean isNullDefinition()
    {
        return definition_ == null;
    }

    public NdsSystemToken getNodeSystemReference()
    {
        return nodeSystemReference_;
    }

    public void setNodeSystemReference(NdsSystemToken nodeSystemReference_)
    {
        this.nodeSystemReference_ = nodeSystemReference_;
    }

    public void setNullNodeSystemReference()
    {
        nodeSystemReference_ = null;
    }

    public boolean isNullNodeSystemReference()
    {
        return nodeSystemReference_ == null;
    }

    public NdsNodeLegalInfo getNodeLegalInfo()
    {
        return nodeLegalInfo_;
    }

    public void setNodeLegalInfo(NdsNodeLegalInfo nodeLegalInfo_)
    {
        this.nodeLegalInfo_ = nodeLegalInfo_;
    }

    public void setNullNodeLegalInfo()
    {
        nodeLegalInfo_ = null;
    }

    public boolean isNullNodeLegalInfo()
    {
        return nodeLegalInfo_ == null;
    }

    public SpatialExtent getSpatialExtent()
    {
        return spatialExtent_;
    }

    public void setSpatialExtent(SpatialExtent spatialExtent_)
    {
        this.spatialExtent_ = spatialExtent_;
    }

    public void setNullSpatialExtent()
    {
        spatialExtent_ = null;
    }

    public boolean isNullSpatialExtent()
    {
        return spatialExtent_ == null;
    }

    /**
     * Starts true so an id that was never set is written as SQL NULL.
     */
    private boolean isIdNull = true;
    private short id_;
    private SmartLayerRegistryMetadata registryMetadata_;
    private ModuleDefinition moduleDefinition_;
    private SmartLayerDefinition definition_;
    private NdsSystemToken nodeSystemReference_;
    private NdsNodeLegalInfo nodeLegalInfo_;
    private SpatialExtent spatialExtent_;
}
