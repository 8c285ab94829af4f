/*
 * Holds one lane record and converts it to and from a zserio bit stream, either as a standalone
 * value or as one element of a packed array of lanes. Two constructor parameters, the layout and
 * the boundary-geometry flag, are never serialized. They decide which optional fields exist: a
 * directed id for ORDERED, or a plain id plus a relation list for UNORDERED. The geometry flag is
 * also handed to each BoundarySet element as it is read. The read, bitSizeOf, initializeOffsets
 * and write methods walk the fields in one fixed order, each in a plain and a packed variant, and
 * both sides of a stream must keep that order. Reads end, and writes start, with the rule that
 * previousLanes and nextLanes are non-empty.
 */
package nds.lane.lanes;

import java.io.IOException;

import nds.core.types.Var4ByteDirectedReference;
import nds.core.types.Var4ByteId;
import nds.lane.boundaries.BoundarySet;
import nds.lane.types.LaneLayoutType;

import zserio.runtime.BitSizeOfCalculator;
import zserio.runtime.ConstraintError;
import zserio.runtime.HashCodeUtil;
import zserio.runtime.PackableSizeOf;
import zserio.runtime.array.Array;
import zserio.runtime.array.ArrayElement;
import zserio.runtime.array.ArrayTraits;
import zserio.runtime.array.ArrayType;
import zserio.runtime.array.DeltaContext;
import zserio.runtime.array.PackableElementFactory;
import zserio.runtime.array.PackingContext;
import zserio.runtime.array.RawArray;
import zserio.runtime.io.BitStreamReader;
import zserio.runtime.io.BitStreamWriter;
import zserio.runtime.io.PackableWriter;

/**
 * A lane, described by its center line geometry and the boundaries at its left and right edge.
 */
public class Lane implements PackableWriter, PackableSizeOf
{
    /**
     * Per-field packing state shared by all Lane elements of one packed array. initPackingContext
     * fills it from every element first; then the packed bitSizeOf, initializeOffsets, write and
     * read use it in the same element order. It has slots only for the ids, the two integers and
     * the two traversability values. The arrays pack themselves through their own element
     * factories, so they need no slot here.
     */
    public static final class ZserioPackingContext extends PackingContext
    {
        public Var4ByteDirectedReference.ZserioPackingContext getDirectedLaneId()
        {
            return directedLaneId;
        }

        public Var4ByteId.ZserioPackingContext getLaneId()
        {
            return laneId;
        }

        public DeltaContext getLength()
        {
            return length;
        }

        public DeltaContext getCenterLineGeometryRef()
        {
            return centerLineGeometryRef;
        }

        public LaneTraversability.ZserioPackingContext getOpenToLeft()
        {
            return openToLeft;
        }

        public LaneTraversability.ZserioPackingContext getOpenToRight()
        {
            return openToRight;
        }

        /**
         * Each slot is created eagerly, so the getters never return null. This lane's methods
         * never touch the id slot that its layout does not use.
         */
        private Var4ByteDirectedReference.ZserioPackingContext directedLaneId = new Var4ByteDirectedReference.ZserioPackingContext();
        private Var4ByteId.ZserioPackingContext laneId = new Var4ByteId.ZserioPackingContext();
        /**
         * DeltaContext slots for the two varuint32 fields, letting a packed array store each
         * element's value relative to earlier ones instead of in full.
         */
        private DeltaContext length = new DeltaContext();
        private DeltaContext centerLineGeometryRef = new DeltaContext();
        private LaneTraversability.ZserioPackingContext openToLeft = new LaneTraversability.ZserioPackingContext();
        private LaneTraversability.ZserioPackingContext openToRight = new LaneTraversability.ZserioPackingContext();
    }

    /**
     * Builds an empty lane for the given parameters, with every array and nested field left null.
     * Before bitSizeOf, initializeOffsets or write is called, these must be set: the id the layout
     * uses, previousLanes and nextLanes (both non-empty), both traversabilities and both boundary
     * arrays.
     */
    public Lane(LaneLayoutType layout_, boolean hasBoundaryGeometry_)
    {

        this.layout_ = layout_;
        this.hasBoundaryGeometry_ = hasBoundaryGeometry_;
    }

    /**
     * The parameters are stored before read runs because read consults the layout to decide which
     * fields are present, and the boundary factories pass the geometry flag to each BoundarySet.
     */
    public Lane(
            BitStreamReader in,
            LaneLayoutType layout_,
            boolean hasBoundaryGeometry_) throws IOException
    {
        this.layout_ = layout_;
        this.hasBoundaryGeometry_ = hasBoundaryGeometry_;
        read(in);
    }

    /**
     * Reads one lane as an element of a packed array; context must be the same
     * Lane.ZserioPackingContext used for the preceding elements, since delta-coded values are
     * decoded relative to it.
     */
    public Lane(
            PackingContext context,
            BitStreamReader in,
            LaneLayoutType layout_,
            boolean hasBoundaryGeometry_) throws IOException
    {
        this.layout_ = layout_;
        this.hasBoundaryGeometry_ = hasBoundaryGeometry_;
        read(context, in);
    }

    /**
     * Field-by-field constructor that delegates to the setters, so each array gets wrapped in a
     * zserio Array with the right element factory. The id and relation list that the layout does
     * not use may be null, because no method touches them for that layout.
     */
    public Lane(
            LaneLayoutType layout_,
            boolean hasBoundaryGeometry_,
            Var4ByteDirectedReference directedLaneId_,
            Var4ByteId laneId_,
            LaneConnector[] previousLanes_,
            LaneConnector[] nextLanes_,
            int length_,
            int centerLineGeometryRef_,
            LaneRelation[] laneRelations_,
            LaneTraversability openToLeft_,
            LaneTraversability openToRight_,
            BoundarySet[] boundariesLeft_,
            BoundarySet[] boundariesRight_)
    {
        this(layout_, hasBoundaryGeometry_);
        setDirectedLaneId(directedLaneId_);
        setLaneId(laneId_);
        setPreviousLanes(previousLanes_);
        setNextLanes(nextLanes_);
        setLength(length_);
        setCenterLineGeometryRef(centerLineGeometryRef_);
        setLaneRelations(laneRelations_);
        setOpenToLeft(openToLeft_);
        setOpenToRight(openToRight_);
        setBoundariesLeft(boundariesLeft_);
        setBoundariesRight(boundariesRight_);
    }

    /**
     * First pass of packed writing: each lane of the array calls this, in array order, before any
     * packed bitSizeOf or write, so the delta contexts see every value that will be coded. Only
     * fields present for this layout feed their slots; the arrays are skipped because they are
     * packed on their own.
     */
    public void initPackingContext(PackingContext contextBuffer)
    {
        // The cast expects a Lane.ZserioPackingContext; a context of another type fails here with
        // a ClassCastException.
        ZserioPackingContext context = (ZserioPackingContext)contextBuffer.cast();
        if (isDirectedLaneIdUsed())
        {
            directedLaneId_.initPackingContext(context.getDirectedLaneId());
        }
        if (isLaneIdUsed())
        {
            laneId_.initPackingContext(context.getLaneId());
        }
        // Both integers are registered with varuint32 traits, the same traits the packed
        // bitSizeOf, initializeOffsets, write and read use, so sizes and values agree.
        context.getLength().init(new ArrayTraits.VarUInt32ArrayTraits(), new ArrayElement.IntArrayElement(length_));
        context.getCenterLineGeometryRef().init(new ArrayTraits.VarUInt32ArrayTraits(),
                new ArrayElement.IntArrayElement(centerLineGeometryRef_));
        openToLeft_.initPackingContext(context.getOpenToLeft());
        openToRight_.initPackingContext(context.getOpenToRight());
    }

    @Override
    public int bitSizeOf()
    {
        // Size in bits when the lane starts at bit 0.
        return bitSizeOf(0);
    }

    @Override
    public int bitSizeOf(long bitPosition)
    {
        // The position advances field by field because each nested type is sized from the position
        // where it starts; the difference at the end is the lane's size.
        long endBitPosition = bitPosition;

        if (isDirectedLaneIdUsed())
        {
            endBitPosition += directedLaneId_.bitSizeOf(endBitPosition);
        }
        if (isLaneIdUsed())
        {
            endBitPosition += laneId_.bitSizeOf(endBitPosition);
        }
        // Both connector arrays are always counted; with ArrayType.AUTO their size includes the
        // element-count prefix.
        endBitPosition += previousLanes_.bitSizeOf(endBitPosition);
        endBitPosition += nextLanes_.bitSizeOf(endBitPosition);
        // A varuint32 size depends on the value: for example, a length of 100 fits in 8 bits while
        // 200 needs 16.
        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt32(length_);
        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt32(centerLineGeometryRef_);
        // Worked case: an ORDERED lane counts directedLaneId but skips laneId and laneRelations,
        // while an UNORDERED lane counts laneId and laneRelations but not directedLaneId.
        if (isLaneRelationsUsed())
        {
            endBitPosition += laneRelations_.bitSizeOf(endBitPosition);
        }
        endBitPosition += openToLeft_.bitSizeOf(endBitPosition);
        endBitPosition += openToRight_.bitSizeOf(endBitPosition);
        endBitPosition += boundariesLeft_.bitSizeOf(endBitPosition);
        endBitPosition += boundariesRight_.bitSizeOf(endBitPosition);

        // The sum is kept in a long while walking and narrowed to int only for the result.
        return (int)(endBitPosition - bitPosition);
    }

    /**
     * Packed counterpart of bitSizeOf. It must run after initPackingContext has been called for
     * all elements, because the delta contexts know the coded width only once they have seen every
     * value.
     */
    public int bitSizeOf(PackingContext contextBuffer, long bitPosition)
    {
        final ZserioPackingContext context = (ZserioPackingContext)contextBuffer.cast();
        long endBitPosition = bitPosition;

        if (isDirectedLaneIdUsed())
        {
            endBitPosition += directedLaneId_.bitSizeOf(context.getDirectedLaneId(), endBitPosition);
        }
        if (isLaneIdUsed())
        {
            endBitPosition += laneId_.bitSizeOf(context.getLaneId(), endBitPosition);
        }
        // Arrays report their packed size, including their own packing descriptors, independently
        // of the lane's context.
        endBitPosition += previousLanes_.bitSizeOfPacked(endBitPosition);
        endBitPosition += nextLanes_.bitSizeOfPacked(endBitPosition);
        // The size comes from the shared delta context, so the same length can cost a different
        // number of bits here than in the plain bitSizeOf.
        endBitPosition += context.getLength().bitSizeOf(new ArrayTraits.VarUInt32ArrayTraits(),
                new ArrayElement.IntArrayElement(length_));
        endBitPosition += context.getCenterLineGeometryRef().bitSizeOf(new ArrayTraits.VarUInt32ArrayTraits(),
                new ArrayElement.IntArrayElement(centerLineGeometryRef_));
        if (isLaneRelationsUsed())
        {
            endBitPosition += laneRelations_.bitSizeOfPacked(endBitPosition);
        }
        endBitPosition += openToLeft_.bitSizeOf(context.getOpenToLeft(), endBitPosition);
        endBitPosition += openToRight_.bitSizeOf(context.getOpenToRight(), endBitPosition);
        endBitPosition += boundariesLeft_.bitSizeOfPacked(endBitPosition);
        endBitPosition += boundariesRight_.bitSizeOfPacked(endBitPosition);

        return (int)(endBitPosition - bitPosition);
    }

    public LaneLayoutType getLayout()
    {
        return layout_;
    }

    public boolean getHasBoundaryGeometry()
    {
        return hasBoundaryGeometry_;
    }

    public Var4ByteDirectedReference getDirectedLaneId()
    {
        return directedLaneId_;
    }

    public void setDirectedLaneId(Var4ByteDirectedReference directedLaneId_)
    {
        this.directedLaneId_ = directedLaneId_;
    }

    /**
     * ORDERED lanes carry a directed reference as their id; every sizing, hashing, offset and
     * write step tests this before touching directedLaneId_.
     */
    public boolean isDirectedLaneIdUsed()
    {
        return (getLayout() == LaneLayoutType.ORDERED);
    }

    /**
     * Reports only whether a value is stored, not whether the current layout serializes it, which
     * isDirectedLaneIdUsed decides.
     */
    public boolean isDirectedLaneIdSet()
    {
        return directedLaneId_ != null;
    }

    public void resetDirectedLaneId()
    {
        directedLaneId_ = null;
    }

    public Var4ByteId getLaneId()
    {
        return laneId_;
    }

    public void setLaneId(Var4ByteId laneId_)
    {
        this.laneId_ = laneId_;
    }

    /**
     * UNORDERED lanes carry a plain id instead; isLaneRelationsUsed tests the same layout, so the
     * id and the relation list are present or absent together.
     */
    public boolean isLaneIdUsed()
    {
        return (getLayout() == LaneLayoutType.UNORDERED);
    }

    public boolean isLaneIdSet()
    {
        return laneId_ != null;
    }

    public void resetLaneId()
    {
        laneId_ = null;
    }

    /**
     * Returns the elements held by the wrapper, or null when no array was ever set or read.
     */
    public LaneConnector[] getPreviousLanes()
    {
        return previousLanes_ == null ? null : (LaneConnector[])previousLanes_.getRawArray();
    }

    /**
     * Wraps the given elements in a zserio Array with packable object traits and AUTO length
     * handling. The factory supplies new elements on read and their packing contexts when the
     * array is packed.
     */
    public void setPreviousLanes(LaneConnector[] previousLanes_)
    {
        RawArray rawPreviousLanes_ = new RawArray.ObjectRawArray<LaneConnector>(LaneConnector.class, previousLanes_);
        this.previousLanes_ = new Array(rawPreviousLanes_,
                        new ArrayTraits.WritePackableObjectArrayTraits<LaneConnector>(new ZserioElementFactory_previousLanes()),
                        ArrayType.AUTO);
    }

    public LaneConnector[] getNextLanes()
    {
        return nextLanes_ == null ? null : (LaneConnector[])nextLanes_.getRawArray();
    }

    public void setNextLanes(LaneConnector[] nextLanes_)
    {
        RawArray rawNextLanes_ = new RawArray.ObjectRawArray<LaneConnector>(LaneConnector.class, nextLanes_);
        this.nextLanes_ = new Array(rawNextLanes_,
                        new ArrayTraits.WritePackableObjectArrayTraits<LaneConnector>(new ZserioElementFactory_nextLanes()),
                        ArrayType.AUTO);
    }

    public int getLength()
    {
        return length_;
    }

    public void setLength(int length_)
    {
        this.length_ = length_;
    }

    public int getCenterLineGeometryRef()
    {
        return centerLineGeometryRef_;
    }

    public void setCenterLineGeometryRef(int centerLineGeometryRef_)
    {
        this.centerLineGeometryRef_ = centerLineGeometryRef_;
    }

    public LaneRelation[] getLaneRelations()
    {
        return laneRelations_ == null ? null : (LaneRelation[])laneRelations_.getRawArray();
    }

    /**
     * Unlike the other array setters, this one keeps null as null, so isLaneRelationsSet can
     * report absence; an UNORDERED lane still needs a list before it is sized or written.
     */
    public void setLaneRelations(LaneRelation[] laneRelations_)
    {
        if (laneRelations_ == null)
        {
            this.laneRelations_ = null;
        }
        else
        {
            RawArray rawLaneRelations_ = new RawArray.ObjectRawArray<LaneRelation>(LaneRelation.class, laneRelations_);
            this.laneRelations_ = new Array(rawLaneRelations_,
                new ArrayTraits.WritePackableObjectArrayTraits<LaneRelation>(new ZserioElementFactory_laneRelations()),
                ArrayType.AUTO);
        }
    }

    /**
     * Governs every access to laneRelations_ in sizing, offsets, hashing, equality and both read
     * and write paths.
     */
    public boolean isLaneRelationsUsed()
    {
        return (getLayout() == LaneLayoutType.UNORDERED);
    }

    public boolean isLaneRelationsSet()
    {
        return laneRelations_ != null;
    }

    public void resetLaneRelations()
    {
        laneRelations_ = null;
    }

    public LaneTraversability getOpenToLeft()
    {
        return openToLeft_;
    }

    public void setOpenToLeft(LaneTraversability openToLeft_)
    {
        this.openToLeft_ = openToLeft_;
    }

    public LaneTraversability getOpenToRight()
    {
        return openToRight_;
    }

    public void setOpenToRight(LaneTraversability openToRight_)
    {
        this.openToRight_ = openToRight_;
    }

    public BoundarySet[] getBoundariesLeft()
    {
        return boundariesLeft_ == null ? null : (BoundarySet[])boundariesLeft_.getRawArray();
    }

    public void setBoundariesLeft(BoundarySet[] boundariesLeft_)
    {
        RawArray rawBoundariesLeft_ = new RawArray.ObjectRawArray<BoundarySet>(BoundarySet.class, boundariesLeft_);
        this.boundariesLeft_ = new Array(rawBoundariesLeft_,
                        new ArrayTraits.WritePackableObjectArrayTraits<BoundarySet>(new ZserioElementFactory_boundariesLeft()),
                        ArrayType.AUTO);
    }

    public BoundarySet[] getBoundariesRight()
    {
        return boundariesRight_ == null ? null : (BoundarySet[])boundariesRight_.getRawArray();
    }

    public void setBoundariesRight(BoundarySet[] boundariesRight_)
    {
        RawArray rawBoundariesRight_ = new RawArray.ObjectRawArray<BoundarySet>(BoundarySet.class, boundariesRight_);
        this.boundariesRight_ = new Array(rawBoundariesRight_,
                        new ArrayTraits.WritePackableObjectArrayTraits<BoundarySet>(new ZserioElementFactory_boundariesRight()),
                        ArrayType.AUTO);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof Lane)
        {
            Lane other = (Lane)obj;
            // Layouts are compared by their numeric value. A field the layout does not use is not
            // compared, so a stale id or relation list left in one object does not make two lanes
            // differ.
            return (layout_ == null ? other.layout_ == null : other.layout_ != null && layout_.getValue() == other.layout_.getValue()) &&
                   hasBoundaryGeometry_ == other.hasBoundaryGeometry_ &&

                   (isDirectedLaneIdUsed() ? (directedLaneId_ == null ? other.directedLaneId_ == null : directedLaneId_.equals(other.directedLaneId_)) : !other.isDirectedLaneIdUsed()) &&
                   (isLaneIdUsed() ? (laneId_ == null ? other.laneId_ == null : laneId_.equals(other.laneId_)) : !other.isLaneIdUsed()) &&
                   (previousLanes_ == null ? other.previousLanes_ == null : previousLanes_.equals(other.previousLanes_)) &&
                   (nextLanes_ == null ? other.nextLanes_ == null : nextLanes_.equals(other.nextLanes_)) &&
                   length_ == other.length_ &&
                   centerLineGeometryRef_ == other.centerLineGeometryRef_ &&
                   (isLaneRelationsUsed() ? (laneRelations_ == null ? other.laneRelations_ == null : laneRelations_.equals(other.laneRelations_)) : !other.isLaneRelationsUsed()) &&
                   (openToLeft_ == null ? other.openToLeft_ == null : openToLeft_.equals(other.openToLeft_)) &&
                   (openToRight_ == null ? other.openToRight_ == null : openToRight_.equals(other.openToRight_)) &&
                   (boundariesLeft_ == null ? other.boundariesLeft_ == null : boundariesLeft_.equals(other.boundariesLeft_)) &&
                   (boundariesRight_ == null ? other.boundariesRight_ == null : boundariesRight_.equals(other.boundariesRight_));
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        // Starts from 23 and folds in the fields in serialization order, skipping the ones the
        // layout does not use, so equal lanes by equals get equal hashes.
        int result = 23;
        result = HashCodeUtil.calcHashCode(result, getLayout());
        result = HashCodeUtil.calcHashCode(result, getHasBoundaryGeometry());

        if (isDirectedLaneIdUsed())
        {
            result = HashCodeUtil.calcHashCode(result, directedLaneId_);
        }
        if (isLaneIdUsed())
        {
            result = HashCodeUtil.calcHashCode(result, laneId_);
        }
        result = HashCodeUtil.calcHashCode(result, previousLanes_);
        result = HashCodeUtil.calcHashCode(result, nextLanes_);
        result = HashCodeUtil.calcHashCode(result, length_);
        result = HashCodeUtil.calcHashCode(result, centerLineGeometryRef_);
        if (isLaneRelationsUsed())
        {
            result = HashCodeUtil.calcHashCode(result, laneRelations_);
        }
        result = HashCodeUtil.calcHashCode(result, openToLeft_);
        result = HashCodeUtil.calcHashCode(result, openToRight_);
        result = HashCodeUtil.calcHashCode(result, boundariesLeft_);
        result = HashCodeUtil.calcHashCode(result, boundariesRight_);

        return result;
    }

    /**
     * Reads fields in exactly the order write emits them. The layout decides which optional fields
     * are expected, so a lane must be read with the layout it was written with, or the stream
     * falls out of step.
     */
    public void read(BitStreamReader in) throws IOException
    {
        // Worked case: for ORDERED only this branch runs, for UNORDERED only the next one, and a
        // layout that is neither reads no id at all.
        if (getLayout() == LaneLayoutType.ORDERED)
        {
            directedLaneId_ = new Var4ByteDirectedReference(in);
        }
        if (getLayout() == LaneLayoutType.UNORDERED)
        {
            laneId_ = new Var4ByteId(in);
        }
        {
            // A fresh empty wrapper is built before reading so the factory can create each
            // LaneConnector; with AUTO the element count is read from the stream first.
            RawArray rawPreviousLanes_ = new RawArray.ObjectRawArray<LaneConnector>(LaneConnector.class);
            previousLanes_ = new Array(rawPreviousLanes_,
                            new ArrayTraits.WritePackableObjectArrayTraits<LaneConnector>(new ZserioElementFactory_previousLanes()),
                            ArrayType.AUTO);
            previousLanes_.read(in);
        }
        {
            RawArray rawNextLanes_ = new RawArray.ObjectRawArray<LaneConnector>(LaneConnector.class);
            nextLanes_ = new Array(rawNextLanes_,
                            new ArrayTraits.WritePackableObjectArrayTraits<LaneConnector>(new ZserioElementFactory_nextLanes()),
                            ArrayType.AUTO);
            nextLanes_.read(in);
        }
        // Both integers are read as varuint32 and stored in int fields.
        length_ = in.readVarUInt32();
        centerLineGeometryRef_ = in.readVarUInt32();
        if (getLayout() == LaneLayoutType.UNORDERED)
        {
            RawArray rawLaneRelations_ = new RawArray.ObjectRawArray<LaneRelation>(LaneRelation.class);
            laneRelations_ = new Array(rawLaneRelations_,
                            new ArrayTraits.WritePackableObjectArrayTraits<LaneRelation>(new ZserioElementFactory_laneRelations()),
                            ArrayType.AUTO);
            laneRelations_.read(in);
        }
        // Traversability is always present, once per side.
        openToLeft_ = new LaneTraversability(in);
        openToRight_ = new LaneTraversability(in);
        {
            RawArray rawBoundariesLeft_ = new RawArray.ObjectRawArray<BoundarySet>(BoundarySet.class);
            boundariesLeft_ = new Array(rawBoundariesLeft_,
                            new ArrayTraits.WritePackableObjectArrayTraits<BoundarySet>(new ZserioElementFactory_boundariesLeft()),
                            ArrayType.AUTO);
            boundariesLeft_.read(in);
        }
        {
            RawArray rawBoundariesRight_ = new RawArray.ObjectRawArray<BoundarySet>(BoundarySet.class);
            boundariesRight_ = new Array(rawBoundariesRight_,
                            new ArrayTraits.WritePackableObjectArrayTraits<BoundarySet>(new ZserioElementFactory_boundariesRight()),
                            ArrayType.AUTO);
            boundariesRight_.read(in);
        }

        // Checked after the whole lane is decoded, so a stream whose previousLanes or nextLanes
        // list is empty raises ConstraintError even though decoding succeeded.
        checkConstraints();
    }

    /**
     * Mirrors the packed write step for step: arrays use readPacked with their own contexts, while
     * the ids, integers and traversabilities use the matching slot of context.
     */
    public void read(PackingContext contextBuffer, BitStreamReader in) throws IOException
    {
        final ZserioPackingContext context = (ZserioPackingContext)contextBuffer.cast();
        if (getLayout() == LaneLayoutType.ORDERED)
        {
            directedLaneId_ = new Var4ByteDirectedReference(context.getDirectedLaneId(), in);
        }
        if (getLayout() == LaneLayoutType.UNORDERED)
        {
            laneId_ = new Var4ByteId(context.getLaneId(), in);
        }
        {
            RawArray rawPreviousLanes_ = new RawArray.ObjectRawArray<LaneConnector>(LaneConnector.class);
            previousLanes_ = new Array(rawPreviousLanes_,
                            new ArrayTraits.WritePackableObjectArrayTraits<LaneConnector>(new ZserioElementFactory_previousLanes()),
                            ArrayType.AUTO);
            previousLanes_.readPacked(in);
        }
        {
            RawArray rawNextLanes_ = new RawArray.ObjectRawArray<LaneConnector>(LaneConnector.class);
            nextLanes_ = new Array(rawNextLanes_,
                            new ArrayTraits.WritePackableObjectArrayTraits<LaneConnector>(new ZserioElementFactory_nextLanes()),
                            ArrayType.AUTO);
            nextLanes_.readPacked(in);
        }
        // The delta context returns a wrapped element; get yields the reconstructed value, which
        // is stored like a plain read value.
        length_ = ((ArrayElement.IntArrayElement)context.getLength().read(new ArrayTraits.VarUInt32ArrayTraits(), in)).get();
        centerLineGeometryRef_ = ((ArrayElement.IntArrayElement)context.getCenterLineGeometryRef()
                        .read(new ArrayTraits.VarUInt32ArrayTraits(), in)).get();
        if (getLayout() == LaneLayoutType.UNORDERED)
        {
            RawArray rawLaneRelations_ = new RawArray.ObjectRawArray<LaneRelation>(LaneRelation.class);
            laneRelations_ = new Array(rawLaneRelations_,
                            new ArrayTraits.WritePackableObjectArrayTraits<LaneRelation>(new ZserioElementFactory_laneRelations()),
                            ArrayType.AUTO);
            laneRelations_.readPacked(in);
        }
        openToLeft_ = new LaneTraversability(context.getOpenToLeft(), in);
        openToRight_ = new LaneTraversability(context.getOpenToRight(), in);
        {
            RawArray rawBoundariesLeft_ = new RawArray.ObjectRawArray<BoundarySet>(BoundarySet.class);
            boundariesLeft_ = new Array(rawBoundariesLeft_,
                            new ArrayTraits.WritePackableObjectArrayTraits<BoundarySet>(new ZserioElementFactory_boundariesLeft()),
                            ArrayType.AUTO);
            boundariesLeft_.readPacked(in);
        }
        {
            RawArray rawBoundariesRight_ = new RawArray.ObjectRawArray<BoundarySet>(BoundarySet.class);
            boundariesRight_ = new Array(rawBoundariesRight_,
                            new ArrayTraits.WritePackableObjectArrayTraits<BoundarySet>(new ZserioElementFactory_boundariesRight()),
                            ArrayType.AUTO);
            boundariesRight_.readPacked(in);
        }

        checkConstraints();
    }

    @Override
    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    /**
     * Walks the fields in write order and returns the bit position right after the lane, letting
     * nested types set up any offsets they hold; the plain integers only add their size.
     */
    @Override
    public long initializeOffsets(long bitPosition)
    {
        long endBitPosition = bitPosition;

        if (isDirectedLaneIdUsed())
        {
            endBitPosition = directedLaneId_.initializeOffsets(endBitPosition);
        }
        if (isLaneIdUsed())
        {
            endBitPosition = laneId_.initializeOffsets(endBitPosition);
        }
        // Arrays return the position after themselves rather than a size, hence assignment instead
        // of +=.
        endBitPosition = previousLanes_.initializeOffsets(endBitPosition);
        endBitPosition = nextLanes_.initializeOffsets(endBitPosition);
        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt32(length_);
        endBitPosition += BitSizeOfCalculator.getBitSizeOfVarUInt32(centerLineGeometryRef_);
        if (isLaneRelationsUsed())
        {
            endBitPosition = laneRelations_.initializeOffsets(endBitPosition);
        }
        endBitPosition = openToLeft_.initializeOffsets(endBitPosition);
        endBitPosition = openToRight_.initializeOffsets(endBitPosition);
        endBitPosition = boundariesLeft_.initializeOffsets(endBitPosition);
        endBitPosition = boundariesRight_.initializeOffsets(endBitPosition);

        return endBitPosition;
    }

    /**
     * Packed counterpart; it must agree with the packed bitSizeOf, so the integers are sized
     * through the same delta contexts.
     */
    public long initializeOffsets(PackingContext contextBuffer, long bitPosition)
    {
        final ZserioPackingContext context = (ZserioPackingContext)contextBuffer.cast();
        long endBitPosition = bitPosition;

        if (isDirectedLaneIdUsed())
        {
            endBitPosition = directedLaneId_.initializeOffsets(context.getDirectedLaneId(), endBitPosition);
        }
        if (isLaneIdUsed())
        {
            endBitPosition = laneId_.initializeOffsets(context.getLaneId(), endBitPosition);
        }
        endBitPosition = previousLanes_.initializeOffsetsPacked(endBitPosition);
        endBitPosition = nextLanes_.initializeOffsetsPacked(endBitPosition);
        endBitPosition += context.getLength().bitSizeOf(new ArrayTraits.VarUInt32ArrayTraits(),
                new ArrayElement.IntArrayElement(length_));
        endBitPosition += context.getCenterLineGeometryRef().bitSizeOf(new ArrayTraits.VarUInt32ArrayTraits(),
                new ArrayElement.IntArrayElement(centerLineGeometryRef_));
        if (isLaneRelationsUsed())
        {
            endBitPosition = laneRelations_.initializeOffsetsPacked(endBitPosition);
        }
        endBitPosition = openToLeft_.initializeOffsets(context.getOpenToLeft(), endBitPosition);
        endBitPosition = openToRight_.initializeOffsets(context.getOpenToRight(), endBitPosition);
        endBitPosition = boundariesLeft_.initializeOffsetsPacked(endBitPosition);
        endBitPosition = boundariesRight_.initializeOffsetsPacked(endBitPosition);

        return endBitPosition;
    }

    /**
     * Writes fields in the fixed order that read expects; the nested values and arrays used by the
     * layout must already be set.
     */
    @Override
    public void write(BitStreamWriter out) throws IOException
    {
        // The constraint runs before any bit is written, so an empty previousLanes or nextLanes
        // leaves the stream untouched.
        checkConstraints();

        if (isDirectedLaneIdUsed())
        {
            directedLaneId_.write(out);
        }
        if (isLaneIdUsed())
        {
            laneId_.write(out);
        }
        previousLanes_.write(out);
        nextLanes_.write(out);
        // These two values are written bare in the plain form; only the packed write routes them
        // through delta contexts.
        out.writeVarUInt32(length_);
        out.writeVarUInt32(centerLineGeometryRef_);
        if (isLaneRelationsUsed())
        {
            laneRelations_.write(out);
        }
        openToLeft_.write(out);
        openToRight_.write(out);
        boundariesLeft_.write(out);
        boundariesRight_.write(out);
    }

    /**
     * Packed write for one element of a lane array. initPackingContext must first have run for all
     * elements with this context, and the elements must then be written in that same order.
     */
    public void write(PackingContext contextBuffer, BitStreamWriter out) throws IOException
    {
        final ZserioPackingContext context = (ZserioPackingContext)contextBuffer.cast();
        checkConstraints();

        if (isDirectedLaneIdUsed())
        {
            directedLaneId_.write(context.getDirectedLaneId(), out);
        }
        if (isLaneIdUsed())
        {
            laneId_.write(context.getLaneId(), out);
        }
        // Arrays are written with their own packing rather than through this lane's context.
        previousLanes_.writePacked(out);
        nextLanes_.writePacked(out);
        context.getLength().write(new ArrayTraits.VarUInt32ArrayTraits(), out,
                new ArrayElement.IntArrayElement(length_));
        context.getCenterLineGeometryRef().write(new ArrayTraits.VarUInt32ArrayTraits(), out,
                new ArrayElement.IntArrayElement(centerLineGeometryRef_));
        if (isLaneRelationsUsed())
        {
            laneRelations_.writePacked(out);
        }
        openToLeft_.write(context.getOpenToLeft(), out);
        openToRight_.write(context.getOpenToRight(), out);
        boundariesLeft_.writePacked(out);
        boundariesRight_.writePacked(out);
    }

    /**
     * Requires each lane to have at least one predecessor and one successor connector; both read
     * paths call it after decoding and both write paths before encoding.
     */
    private void checkConstraints()
    {
        if (!(getPreviousLanes().length > 0))
        {
            throw new ConstraintError("Constraint violated at Lane.previousLanes!");
        }

        if (!(getNextLanes().length > 0))
        {
            throw new ConstraintError("Constraint violated at Lane.nextLanes!");
        }
    }

    /**
     * zserio array element factory for previousLanes array.
     */
    private static final class ZserioElementFactory_previousLanes implements PackableElementFactory<LaneConnector>
    {
        /**
         * Plain element read; the index is not used.
         */
        @Override
        public LaneConnector create(BitStreamReader reader, int index) throws IOException
        {
            return new LaneConnector(reader);
        }
        /**
         * Supplies a fresh per-element context so the array can pack LaneConnector fields across
         * its elements.
         */
        @Override
        public PackingContext createPackingContext()
        {
            return new LaneConnector.ZserioPackingContext();
        }

        @Override
        public LaneConnector create(PackingContext context, BitStreamReader reader, int index) throws IOException
        {
            return new LaneConnector(context, reader);
        }
    }

    /**
     * zserio array element factory for nextLanes array.
     */
    private static final class ZserioElementFactory_nextLanes implements PackableElementFactory<LaneConnector>
    {
        @Override
        public LaneConnector create(BitStreamReader reader, int index) throws IOException
        {
            return new LaneConnector(reader);
        }
        @Override
        public PackingContext createPackingContext()
        {
            return new LaneConnector.ZserioPackingContext();
        }

        @Override
        public LaneConnector create(PackingContext context, BitStreamReader reader, int index) throws IOException
        {
            return new LaneConnector(context, reader);
        }
    }

    /**
     * zserio array element factory for laneRelations array.
     */
    private static final class ZserioElementFactory_laneRelations implements PackableElementFactory<LaneRelation>
    {
        @Override
        public LaneRelation create(BitStreamReader reader, int index) throws IOException
        {
            return new LaneRelation(reader);
        }
        @Override
        public PackingContext createPackingContext()
        {
            return new LaneRelation.ZserioPackingContext();
        }

        @Override
        public LaneRelation create(PackingContext context, BitStreamReader reader, int index) throws IOException
        {
            return new LaneRelation(context, reader);
        }
    }

    /**
     * zserio array element factory for boundariesLeft array.
     */
    private final class ZserioElementFactory_boundariesLeft implements PackableElementFactory<BoundarySet>
    {
        /**
         * Declared non-static because each element needs the owning lane's hasBoundaryGeometry
         * flag, read through Lane.this. The flag is final, so every BoundarySet of a lane is read
         * with the same value.
         */
        @Override
        public BoundarySet create(BitStreamReader reader, int index) throws IOException
        {
            return new BoundarySet(reader, Lane.this.getHasBoundaryGeometry());
        }
        @Override
        public PackingContext createPackingContext()
        {
            return new BoundarySet.ZserioPackingContext();
        }

        @Override
        public BoundarySet create(PackingContext context, BitStreamReader reader, int index) throws IOException
        {
            return new BoundarySet(context, reader, Lane.this.getHasBoundaryGeometry());
        }
    }

    /**
     * zserio array element factory for boundariesRight array.
     */
    private final class ZserioElementFactory_boundariesRight implements PackableElementFactory<BoundarySet>
    {
        /**
         * Same as the left-side factory; both sides pass the lane's geometry flag to every
         * BoundarySet, in plain and packed reads alike.
         */
        @Override
        public BoundarySet create(BitStreamReader reader, int index) throws IOException
        {
            return new BoundarySet(reader, Lane.this.getHasBoundaryGeometry());
        }
        @Override
        public PackingContext createPackingContext()
        {
            return new BoundarySet.ZserioPackingContext();
        }

        @Override
        public BoundarySet create(PackingContext context, BitStreamReader reader, int index) throws IOException
        {
            return new BoundarySet(context, reader, Lane.this.getHasBoundaryGeometry());
        }
    }

    /**
     * Parameters supplied by the caller rather than read from the stream; they are final because
     * read, the Used checks and the boundary factories depend on them for the lane's whole life.
     */
    private final LaneLayoutType layout_;
    private final boolean hasBoundaryGeometry_;
    /**
     * Only one of the two ids is meaningful per layout; the other may hold a leftover value that
     * all methods ignore.
     */
    private Var4ByteDirectedReference directedLaneId_;
    private Var4ByteId laneId_;
    /**
     * zserio Array wrappers rather than Java arrays, so each carries its traits and element
     * factory for sizing, packing and reading.
     */
    private Array previousLanes_;
    private Array nextLanes_;
    /**
     * Both are serialized as varuint32, plain or delta-coded depending on the write path.
     */
    private int length_;
    private int centerLineGeometryRef_;
    private Array laneRelations_;
    private LaneTraversability openToLeft_;
    private LaneTraversability openToRight_;
    private Array boundariesLeft_;
    private Array boundariesRight_;
}
