/*
 * Builds a grid type either with no arguments or from a bit stream reader, both passed to the
 * Empty base.
 */
package nds.core.grid;

import java.io.IOException;

import nds.core.types.Empty;

import zserio.runtime.io.BitStreamReader;

/**
 * Grid type
 */
public class GridType extends Empty
{
    public GridType()
    {
        super();
    }
    
    public GridType(BitStreamReader in) throws IOException
    {
        super(in);
    }
}
