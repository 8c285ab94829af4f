/*
 * A MonetaryAmount subtype that adds no fields; its constructors pass either the stream or the
 * amount and currency straight to the superclass.
 */
package nds.core.types;

public class TollCost extends MonetaryAmount
{
    public TollCost()
    {
    }

    public TollCost(
            zserio.runtime.io.BitStreamReader _in) throws java.io.IOException
    {
        super(_in);
    }

    /**
     * Constructor with parameters.
     */
    public TollCost(
            long amount_,
            Currency currency_)
    {
        super(amount_, currency_);
    }

}
