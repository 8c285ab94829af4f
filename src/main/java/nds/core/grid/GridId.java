/*
 * Builds a grid id either with no arguments or from a bit stream reader, both passed to the Empty
 * base.
 */
package nds.core.grid;

import java.io.IOException;

import nds.core.types.Empty;

import zserio.runtime.io.BitStreamReader;

/**
 * Cell group id's.
 */
public class GridId extends Empty
{
    public GridId()
    {
        super();
    }
    
    public GridId(BitStreamReader in) throws IOException
    {
        super(in);
    }
}
