/*
 * Exposes one string constant holding a dotted, fully qualified metadata type name.
 */
package nds.smart._module;

public final class SMART_LAYER_SERVICE_METADATA
{
    public final static String SMART_LAYER_SERVICE_METADATA = "smart.metadata.SmartLayerRegistryMetadata";
}
