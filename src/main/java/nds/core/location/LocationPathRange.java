/*
 * Defines a path range on a location's line, with every constructor passing its arguments to
 * LineRange2D unchanged. So each instance is built against a given Line2D, and all reading and
 * bounds handling belongs to the parent.
 */
package nds.core.location;

import java.io.IOException;

import nds.core.geometry.Line2D;
import nds.core.geometry.LineRange2D;

import zserio.runtime.array.PackingContext;
import zserio.runtime.io.BitStreamReader;

/**
 * Cartographic path range information of this location.
 */
public class LocationPathRange extends LineRange2D
{
    public LocationPathRange(Line2D line_)
    {
        super(line_);
    }

    public LocationPathRange(BitStreamReader in, Line2D line_) throws IOException
    {
        super(in, line_);
    }

    public LocationPathRange(PackingContext context, BitStreamReader in, Line2D line_) throws IOException
    {
        super(context, in, line_);
    }

    /**
     * Passes start and end on together with the line they refer to.
     */
    public LocationPathRange(Line2D line_, int start_, int end_)
    {
        super(line_, start_, end_);
    }
}
