/*
 * Exposes one string constant holding a dotted, fully qualified service type name.
 */
package nds.smart._module;

public final class SMART_LAYER_OBJECT_SERVICE
{
    public final static String SMART_LAYER_OBJECT_SERVICE = "smart.services.SmartLayerObjectService";
}
