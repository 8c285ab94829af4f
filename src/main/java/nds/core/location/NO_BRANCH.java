package nds.core.location;

/**
 * The NO_BRANCH value marks a location which is not on a branch.
 */
public final class NO_BRANCH
{
    /**
     * Zero is reserved for locations not on a branch.
     */
    public static final short NO_BRANCH = 0;
}
