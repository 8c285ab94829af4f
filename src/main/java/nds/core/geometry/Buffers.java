/*
 * Holds exactly one geometry payload, chosen by a GeometryLayerType, and moves it to and from a
 * zserio bit stream. The type, the two shift values and the element count are fixed when the
 * object is built and act as parameters: read uses them to decide what to parse and how many
 * elements, and the element factories and nested buffers receive the shifts. objectChoice holds
 * either a zserio Array wrapping a typed Java array or a Polygon2DBuffers / PolyMesh3DBuffers
 * object. read, write, bitSizeOf and initializeOffsets all switch on the same type. Each case
 * casts objectChoice to the class that type expects, so a payload must be read or set through the
 * matching setter before sizing or writing.
 */
package nds.core.geometry;

public class Buffers implements zserio.runtime.io.Writer, zserio.runtime.SizeOf
{

    /**
     * Builds an empty choice for writing: objectChoice stays null until a setter runs, so write,
     * bitSizeOf and initializeOffsets fail with a NullPointerException if called first.
     */
    public Buffers(GeometryLayerType type, byte shiftXY, byte shiftZ, int numElements)
    {
        this.type =  type;
        this.shiftXY =  shiftXY;
        this.shiftZ =  shiftZ;
        this.numElements =  numElements;
    }

    /**
     * The parameters are assigned before read runs because read switches on getType() and passes
     * the shifts and count to the element factories and nested buffers; calling read earlier would
     * see a null type and default values.
     */
    public Buffers(zserio.runtime.io.BitStreamReader istream,GeometryLayerType type, byte shiftXY, byte shiftZ, int numElements) throws java.io.IOException
    {
        this.type =  type;
        this.shiftXY =  shiftXY;
        this.shiftZ =  shiftZ;
        this.numElements =  numElements;
        read(istream);
    }

    /**
     * Maps the stored type to its CHOICE_ constant; an enum value not listed gives
     * UNDEFINED_CHOICE, and a null type makes the switch throw a NullPointerException.
     */
    public int choiceTag()
    {
        switch (getType())
        {
        case POSITION_2D:
        return CHOICE_positions2D;
        case POSITION_3D:
        return CHOICE_positions3D;
        case LINE_2D:
        return CHOICE_lines2D;
        case LINE_3D:
        return CHOICE_lines3D;
        case POLYGON_2D:
        return CHOICE_polygons2D;
        case POLYGON_3D:
        return CHOICE_polygons3D;
        case MESH_3D:
        return CHOICE_meshes3D;
        case SIMPLE_POLYGON_2D:
        return CHOICE_simplePolygons2D;
        case SIMPLE_POLYGON_SET_2D:
        return CHOICE_simplePolygonSets2D;
        }

        return UNDEFINED_CHOICE;
     }

    @Override
    public int bitSizeOf()
    {
        return bitSizeOf(0);
    }

    @Override
    public int bitSizeOf(long bitPosition)
    {
        // Sizes are added to a running end position so that each nested size call is told where it
        // starts, and the difference is returned; starting at 100 with a payload of 340 bits gives
        // an end of 440 and a result of 340.
        long _endBitPosition = bitPosition;

        switch (getType())
        {
        case POSITION_2D:
            // Position arrays are sized with the packed variant because read and write use
            // readPacked and writePacked for them; using plain bitSizeOf here would disagree with
            // the bytes actually written.
            _endBitPosition += ((zserio.runtime.array.Array)objectChoice).bitSizeOfPacked(_endBitPosition);
        break;
        case POSITION_3D:
            _endBitPosition += ((zserio.runtime.array.Array)objectChoice).bitSizeOfPacked(_endBitPosition);
        break;
        case LINE_2D:
            // Lines, simple polygons and polygon sets use non-packable traits, so their plain size
            // matches the plain read and write below.
            _endBitPosition += ((zserio.runtime.array.Array)objectChoice).bitSizeOf(_endBitPosition);
        break;
        case LINE_3D:
            _endBitPosition += ((zserio.runtime.array.Array)objectChoice).bitSizeOf(_endBitPosition);
        break;
        case POLYGON_2D:
            _endBitPosition += getPolygons2D().bitSizeOf(_endBitPosition);
        break;
        case POLYGON_3D:
            _endBitPosition += getPolygons3D().bitSizeOf(_endBitPosition);
        break;
        case MESH_3D:
            _endBitPosition += getMeshes3D().bitSizeOf(_endBitPosition);
        break;
        case SIMPLE_POLYGON_2D:
            _endBitPosition += ((zserio.runtime.array.Array)objectChoice).bitSizeOf(_endBitPosition);
        break;
        case SIMPLE_POLYGON_SET_2D:
            _endBitPosition += ((zserio.runtime.array.Array)objectChoice).bitSizeOf(_endBitPosition);
        break;
        default:
            // Any type not covered above is rejected here, the same way read, initializeOffsets
            // and write reject it.
            throw new zserio.runtime.ZserioError("No match in choice Buffers: " + getType() + "!");
        }

        return (int)(_endBitPosition - bitPosition);
    }

    public GeometryLayerType getType()
    {
        return type;
    }

    public byte getShiftXY()
    {
        return shiftXY;
    }

    public byte getShiftZ()
    {
        return shiftZ;
    }

    public int getNumElements()
    {
        return numElements;
    }

    public Position2D[] getPositions2D()
    {
        // Returns null when nothing has been read or set; otherwise unwraps the Array, which
        // throws ClassCastException if objectChoice currently holds one of the buffer objects or
        // an array of another element class.
        return (objectChoice == null) ? null : (Position2D[])((zserio.runtime.array.Array)objectChoice).getRawArray();
    }

    public void setPositions2D(Position2D[] positions2D)
    {
        // Replaces whatever payload was stored, whatever the type, without changing type, so the
        // caller must pick the setter that matches it. The packable traits let the array be
        // written with packing, and the factory reads elements using this object's shiftXY.
        objectChoice = new zserio.runtime.array.Array(new zserio.runtime.array.RawArray.ObjectRawArray(Position2D.class, positions2D), new zserio.runtime.array.ArrayTraits.WritePackableObjectArrayTraits(new ZserioElementFactory_positions2D()), zserio.runtime.array.ArrayType.NORMAL);
    }

    public Position3D[] getPositions3D()
    {
        return (objectChoice == null) ? null : (Position3D[])((zserio.runtime.array.Array)objectChoice).getRawArray();
    }

    public void setPositions3D(Position3D[] positions3D)
    {
        objectChoice = new zserio.runtime.array.Array(new zserio.runtime.array.RawArray.ObjectRawArray(Position3D.class, positions3D), new zserio.runtime.array.ArrayTraits.WritePackableObjectArrayTraits(new ZserioElementFactory_positions3D()), zserio.runtime.array.ArrayType.NORMAL);
    }

    public Line2D[] getLines2D()
    {
        return (objectChoice == null) ? null : (Line2D[])((zserio.runtime.array.Array)objectChoice).getRawArray();
    }

    public void setLines2D(Line2D[] lines2D)
    {
        // Plain object traits: line arrays are never packed, unlike the position arrays.
        objectChoice = new zserio.runtime.array.Array(new zserio.runtime.array.RawArray.ObjectRawArray(Line2D.class, lines2D), new zserio.runtime.array.ArrayTraits.WriteObjectArrayTraits(new ZserioElementFactory_lines2D()), zserio.runtime.array.ArrayType.NORMAL);
    }

    public Line3D[] getLines3D()
    {
        return (objectChoice == null) ? null : (Line3D[])((zserio.runtime.array.Array)objectChoice).getRawArray();
    }

    public void setLines3D(Line3D[] lines3D)
    {
        objectChoice = new zserio.runtime.array.Array(new zserio.runtime.array.RawArray.ObjectRawArray(Line3D.class, lines3D), new zserio.runtime.array.ArrayTraits.WriteObjectArrayTraits(new ZserioElementFactory_lines3D()), zserio.runtime.array.ArrayType.NORMAL);
    }

    public Polygon2DBuffers getPolygons2D()
    {
        // A plain cast: returns null when objectChoice is null and throws ClassCastException when
        // another branch is stored.
        return (nds.core.geometry.Polygon2DBuffers)objectChoice;
    }

    public void setPolygons2D(Polygon2DBuffers polygons2D)
    {
        // Stores the reference as given; write later requires its shift and element count to equal
        // this object's shiftXY and numElements.
        objectChoice = polygons2D;
    }

    public PolyMesh3DBuffers getPolygons3D()
    {
        // getPolygons3D and getMeshes3D cast to the same class, so either returns the stored
        // object; write tells the two apart only through the object's PolyMesh3DType.
        return (nds.core.geometry.PolyMesh3DBuffers)objectChoice;
    }

    public void setPolygons3D(PolyMesh3DBuffers polygons3D)
    {
        objectChoice = polygons3D;
    }

    public PolyMesh3DBuffers getMeshes3D()
    {
        return (nds.core.geometry.PolyMesh3DBuffers)objectChoice;
    }

    public void setMeshes3D(PolyMesh3DBuffers meshes3D)
    {
        objectChoice = meshes3D;
    }

    public Line2D[] getSimplePolygons2D()
    {
        // Simple polygons reuse the Line2D element class, so this getter returns the same array as
        // getLines2D would; only the type decides how it is treated.
        return (objectChoice == null) ? null : (Line2D[])((zserio.runtime.array.Array)objectChoice).getRawArray();
    }

    public void setSimplePolygons2D(Line2D[] simplePolygons2D)
    {
        // Same wrapping as setLines2D, with a factory of its own that also reads with shiftXY.
        objectChoice = new zserio.runtime.array.Array(new zserio.runtime.array.RawArray.ObjectRawArray(Line2D.class, simplePolygons2D), new zserio.runtime.array.ArrayTraits.WriteObjectArrayTraits(new ZserioElementFactory_simplePolygons2D()), zserio.runtime.array.ArrayType.NORMAL);
    }

    public SimplePolygonSet2D[] getSimplePolygonSets2D()
    {
        return (objectChoice == null) ? null : (SimplePolygonSet2D[])((zserio.runtime.array.Array)objectChoice).getRawArray();
    }

    public void setSimplePolygonSets2D(SimplePolygonSet2D[] simplePolygonSets2D)
    {
        // Each set element is read with shiftXY only; no Z shift is passed.
        objectChoice = new zserio.runtime.array.Array(new zserio.runtime.array.RawArray.ObjectRawArray(SimplePolygonSet2D.class, simplePolygonSets2D), new zserio.runtime.array.ArrayTraits.WriteObjectArrayTraits(new ZserioElementFactory_simplePolygonSets2D()), zserio.runtime.array.ArrayType.NORMAL);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof Buffers)
        {
            Buffers other = (Buffers)obj;

            // Type is compared by its numeric value, and the payload by objectChoice.equals, so
            // two objects with equal payloads but different counts or shifts are not equal.
            return
                (type == null ? other.type == null : other.type != null && type.getValue() == other.type.getValue()) &&
                shiftXY == other.shiftXY &&
                shiftZ == other.shiftZ &&
                numElements == other.numElements &&
                ((objectChoice == null && other.objectChoice == null) ||
                        (objectChoice != null && objectChoice.equals(other.objectChoice)))
                    ;
        }
        else
        {
            return false;
        }
    }

    @Override
    public int hashCode()
    {
        // Starts from 23 and folds in every parameter, then the payload when present; the switch
        // only selects the static type handed to calcHashCode.
        int result = 23;
        result =  zserio.runtime.HashCodeUtil.calcHashCode(result, getType());
        result =  zserio.runtime.HashCodeUtil.calcHashCode(result, getShiftXY() );
        result =  zserio.runtime.HashCodeUtil.calcHashCode(result, getShiftZ() );
        result =  zserio.runtime.HashCodeUtil.calcHashCode(result, getNumElements() );
        if (objectChoice != null)
        {
            switch (getType())
            {
            case POSITION_2D:
                result = zserio.runtime.HashCodeUtil.calcHashCode(result, (zserio.runtime.array.Array)objectChoice);
            break;
            case POSITION_3D:
                result = zserio.runtime.HashCodeUtil.calcHashCode(result, (zserio.runtime.array.Array)objectChoice);
            break;
            case LINE_2D:
                result = zserio.runtime.HashCodeUtil.calcHashCode(result, (zserio.runtime.array.Array)objectChoice);
            break;
            case LINE_3D:
                result = zserio.runtime.HashCodeUtil.calcHashCode(result, (zserio.runtime.array.Array)objectChoice);
            break;
            case POLYGON_2D:
                result = zserio.runtime.HashCodeUtil.calcHashCode(result, (nds.core.geometry.Polygon2DBuffers)objectChoice);
            break;
            case POLYGON_3D:
                result = zserio.runtime.HashCodeUtil.calcHashCode(result, (nds.core.geometry.PolyMesh3DBuffers)objectChoice);
            break;
            case MESH_3D:
                result = zserio.runtime.HashCodeUtil.calcHashCode(result, (nds.core.geometry.PolyMesh3DBuffers)objectChoice);
            break;
            case SIMPLE_POLYGON_2D:
                result = zserio.runtime.HashCodeUtil.calcHashCode(result, (zserio.runtime.array.Array)objectChoice);
            break;
            case SIMPLE_POLYGON_SET_2D:
                result = zserio.runtime.HashCodeUtil.calcHashCode(result, (zserio.runtime.array.Array)objectChoice);
            break;
            default:
                // Unknown choice to hash!!!
            }
        }
        return result;
    }

    public void read(zserio.runtime.io.BitStreamReader istream) throws java.io.IOException
    {
        // Every call builds a new objectChoice, dropping any previous payload; arrays read exactly
        // getNumElements() elements, the count coming from the parameter.
        switch (getType())
        {
        case POSITION_2D:
            // Positions are read packed; the packable factory supplies the packing context used to
            // decode each element.
            objectChoice = new zserio.runtime.array.Array(new zserio.runtime.array.RawArray.ObjectRawArray(Position2D.class), new zserio.runtime.array.ArrayTraits.WritePackableObjectArrayTraits(new ZserioElementFactory_positions2D()), zserio.runtime.array.ArrayType.NORMAL);
            ((zserio.runtime.array.Array)objectChoice).readPacked(istream, getNumElements());
        break;
        case POSITION_3D:
            objectChoice = new zserio.runtime.array.Array(new zserio.runtime.array.RawArray.ObjectRawArray(Position3D.class), new zserio.runtime.array.ArrayTraits.WritePackableObjectArrayTraits(new ZserioElementFactory_positions3D()), zserio.runtime.array.ArrayType.NORMAL);
            ((zserio.runtime.array.Array)objectChoice).readPacked(istream, getNumElements());
        break;
        case LINE_2D:
            objectChoice = new zserio.runtime.array.Array(new zserio.runtime.array.RawArray.ObjectRawArray(Line2D.class), new zserio.runtime.array.ArrayTraits.WriteObjectArrayTraits(new ZserioElementFactory_lines2D()), zserio.runtime.array.ArrayType.NORMAL);
            ((zserio.runtime.array.Array)objectChoice).read(istream, getNumElements());
        break;
        case LINE_3D:
            objectChoice = new zserio.runtime.array.Array(new zserio.runtime.array.RawArray.ObjectRawArray(Line3D.class), new zserio.runtime.array.ArrayTraits.WriteObjectArrayTraits(new ZserioElementFactory_lines3D()), zserio.runtime.array.ArrayType.NORMAL);
            ((zserio.runtime.array.Array)objectChoice).read(istream, getNumElements());
        break;
        case POLYGON_2D:
            // 2D polygon buffers take only shiftXY and the count, since there is no Z component.
            objectChoice = new nds.core.geometry.Polygon2DBuffers(istream, getShiftXY(), getNumElements());
        break;
        case POLYGON_3D:
            // Both 3D branches build the same class; the PolyMesh3DType flag passed here is what
            // write later checks to keep POLYGON_3D and MESH_3D apart.
            objectChoice = new nds.core.geometry.PolyMesh3DBuffers(istream, getShiftXY(), getShiftZ(), getNumElements(), nds.core.geometry.PolyMesh3DType.POLYGON);
        break;
        case MESH_3D:
            objectChoice = new nds.core.geometry.PolyMesh3DBuffers(istream, getShiftXY(), getShiftZ(), getNumElements(), nds.core.geometry.PolyMesh3DType.MESH);
        break;
        case SIMPLE_POLYGON_2D:
            objectChoice = new zserio.runtime.array.Array(new zserio.runtime.array.RawArray.ObjectRawArray(Line2D.class), new zserio.runtime.array.ArrayTraits.WriteObjectArrayTraits(new ZserioElementFactory_simplePolygons2D()), zserio.runtime.array.ArrayType.NORMAL);
            ((zserio.runtime.array.Array)objectChoice).read(istream, getNumElements());
        break;
        case SIMPLE_POLYGON_SET_2D:
            objectChoice = new zserio.runtime.array.Array(new zserio.runtime.array.RawArray.ObjectRawArray(SimplePolygonSet2D.class), new zserio.runtime.array.ArrayTraits.WriteObjectArrayTraits(new ZserioElementFactory_simplePolygonSets2D()), zserio.runtime.array.ArrayType.NORMAL);
            ((zserio.runtime.array.Array)objectChoice).read(istream, getNumElements());
        break;
        default:
            throw new zserio.runtime.ZserioError("No match in choice Buffers: " + getType() + "!");
        }
    }

    @Override
    public long initializeOffsets()
    {
        return initializeOffsets(0);
    }

    @Override
    public long initializeOffsets(long bitPosition)
    {
        // Unlike bitSizeOf, each branch returns an absolute end position rather than a size, so
        // the result is assigned, not added; starting at 64 with a payload that ends at 500
        // returns 500.
        long _endBitPosition = bitPosition;

        switch (getType())
        {
        case POSITION_2D:
            // Packed layout is used for positions to stay in step with writePacked and
            // bitSizeOfPacked.
            _endBitPosition = ((zserio.runtime.array.Array)objectChoice).initializeOffsetsPacked(_endBitPosition);
        break;
        case POSITION_3D:
            _endBitPosition = ((zserio.runtime.array.Array)objectChoice).initializeOffsetsPacked(_endBitPosition);
        break;
        case LINE_2D:
            _endBitPosition = ((zserio.runtime.array.Array)objectChoice).initializeOffsets(_endBitPosition);
        break;
        case LINE_3D:
            _endBitPosition = ((zserio.runtime.array.Array)objectChoice).initializeOffsets(_endBitPosition);
        break;
        case POLYGON_2D:
            _endBitPosition = getPolygons2D().initializeOffsets(_endBitPosition);
        break;
        case POLYGON_3D:
            _endBitPosition = getPolygons3D().initializeOffsets(_endBitPosition);
        break;
        case MESH_3D:
            _endBitPosition = getMeshes3D().initializeOffsets(_endBitPosition);
        break;
        case SIMPLE_POLYGON_2D:
            _endBitPosition = ((zserio.runtime.array.Array)objectChoice).initializeOffsets(_endBitPosition);
        break;
        case SIMPLE_POLYGON_SET_2D:
            _endBitPosition = ((zserio.runtime.array.Array)objectChoice).initializeOffsets(_endBitPosition);
        break;
        default:
            throw new zserio.runtime.ZserioError("No match in choice Buffers: " + getType() + "!");
        }

        return _endBitPosition;
    }

    @Override
    public void write(zserio.runtime.io.BitStreamWriter ostream) throws java.io.IOException
    {

        // Each branch first checks that the payload agrees with this object's parameters, because
        // read would rebuild it from those parameters, then writes it; a mismatch throws
        // ZserioError before anything for this field is written.
        switch (getType())
        {
        case POSITION_2D:
            // For example, numElements 5 with an array of 4 positions throws "4 != 5"; the array
            // size must equal the count, since the stream carries no length of its own here.
            if (((zserio.runtime.array.Array)objectChoice).size() != getNumElements())
                throw new zserio.runtime.ZserioError("Write: Wrong array length for field Buffers.positions2D: " + ((zserio.runtime.array.Array)objectChoice).size() + " != " + getNumElements() + "!");
            ((zserio.runtime.array.Array)objectChoice).writePacked(ostream);
        break;
        case POSITION_3D:
            if (((zserio.runtime.array.Array)objectChoice).size() != getNumElements())
                throw new zserio.runtime.ZserioError("Write: Wrong array length for field Buffers.positions3D: " + ((zserio.runtime.array.Array)objectChoice).size() + " != " + getNumElements() + "!");
            ((zserio.runtime.array.Array)objectChoice).writePacked(ostream);
        break;
        case LINE_2D:
            if (((zserio.runtime.array.Array)objectChoice).size() != getNumElements())
                throw new zserio.runtime.ZserioError("Write: Wrong array length for field Buffers.lines2D: " + ((zserio.runtime.array.Array)objectChoice).size() + " != " + getNumElements() + "!");
            ((zserio.runtime.array.Array)objectChoice).write(ostream);
        break;
        case LINE_3D:
            if (((zserio.runtime.array.Array)objectChoice).size() != getNumElements())
                throw new zserio.runtime.ZserioError("Write: Wrong array length for field Buffers.lines3D: " + ((zserio.runtime.array.Array)objectChoice).size() + " != " + getNumElements() + "!");
            ((zserio.runtime.array.Array)objectChoice).write(ostream);
        break;
        case POLYGON_2D:
            // The nested shift must equal shiftXY and its count must equal numElements, otherwise
            // reading the stream back with this object's parameters would decode it differently.
            if (getPolygons2D().getShift() != getShiftXY())
                throw new zserio.runtime.ZserioError("Write: Wrong parameter shift for field Buffers.polygons2D: " + getPolygons2D().getShift() + " != " + getShiftXY() + "!");
            if (getPolygons2D().getNumElements() != getNumElements())
                throw new zserio.runtime.ZserioError("Write: Wrong parameter numElements for field Buffers.polygons2D: " + getPolygons2D().getNumElements() + " != " + getNumElements() + "!");
            getPolygons2D().write(ostream);
        break;
        case POLYGON_3D:
            if (getPolygons3D().getShiftXY() != getShiftXY())
                throw new zserio.runtime.ZserioError("Write: Wrong parameter shiftXY for field Buffers.polygons3D: " + getPolygons3D().getShiftXY() + " != " + getShiftXY() + "!");
            if (getPolygons3D().getShiftZ() != getShiftZ())
                throw new zserio.runtime.ZserioError("Write: Wrong parameter shiftZ for field Buffers.polygons3D: " + getPolygons3D().getShiftZ() + " != " + getShiftZ() + "!");
            if (getPolygons3D().getNumElements() != getNumElements())
                throw new zserio.runtime.ZserioError("Write: Wrong parameter numElements for field Buffers.polygons3D: " + getPolygons3D().getNumElements() + " != " + getNumElements() + "!");
            // A PolyMesh3DBuffers built with the MESH flag fails here even though the class fits,
            // and the MESH_3D branch rejects the POLYGON flag in the same way.
            if (getPolygons3D().getType() != nds.core.geometry.PolyMesh3DType.POLYGON)
                throw new zserio.runtime.ZserioError("Write: Inconsistent parameter type for field Buffers.polygons3D!");
            getPolygons3D().write(ostream);
        break;
        case MESH_3D:
            if (getMeshes3D().getShiftXY() != getShiftXY())
                throw new zserio.runtime.ZserioError("Write: Wrong parameter shiftXY for field Buffers.meshes3D: " + getMeshes3D().getShiftXY() + " != " + getShiftXY() + "!");
            if (getMeshes3D().getShiftZ() != getShiftZ())
                throw new zserio.runtime.ZserioError("Write: Wrong parameter shiftZ for field Buffers.meshes3D: " + getMeshes3D().getShiftZ() + " != " + getShiftZ() + "!");
            if (getMeshes3D().getNumElements() != getNumElements())
                throw new zserio.runtime.ZserioError("Write: Wrong parameter numElements for field Buffers.meshes3D: " + getMeshes3D().getNumElements() + " != " + getNumElements() + "!");
            if (getMeshes3D().getType() != nds.core.geometry.PolyMesh3DType.MESH)
                throw new zserio.runtime.ZserioError("Write: Inconsistent parameter type for field Buffers.meshes3D!");
            getMeshes3D().write(ostream);
        break;
        case SIMPLE_POLYGON_2D:
            // Simple polygons and polygon sets only need their array length checked, as their
            // elements carry shiftXY through the factory.
            if (((zserio.runtime.array.Array)objectChoice).size() != getNumElements())
                throw new zserio.runtime.ZserioError("Write: Wrong array length for field Buffers.simplePolygons2D: " + ((zserio.runtime.array.Array)objectChoice).size() + " != " + getNumElements() + "!");
            ((zserio.runtime.array.Array)objectChoice).write(ostream);
        break;
        case SIMPLE_POLYGON_SET_2D:
            if (((zserio.runtime.array.Array)objectChoice).size() != getNumElements())
                throw new zserio.runtime.ZserioError("Write: Wrong array length for field Buffers.simplePolygonSets2D: " + ((zserio.runtime.array.Array)objectChoice).size() + " != " + getNumElements() + "!");
            ((zserio.runtime.array.Array)objectChoice).write(ostream);
        break;
        default:
            // Rejects any type outside the nine handled cases, so nothing is written.
            throw new zserio.runtime.ZserioError("No match in choice Buffers: " + getType() + "!");
        }
    }

    /**
     * Tags returned by choiceTag, numbered 0 to 8 in the order of the cases; UNDEFINED_CHOICE (-1)
     * means the type matched none of them.
     */
    public final static int CHOICE_positions2D = 0;
    public final static int CHOICE_positions3D = 1;
    public final static int CHOICE_lines2D = 2;
    public final static int CHOICE_lines3D = 3;
    public final static int CHOICE_polygons2D = 4;
    public final static int CHOICE_polygons3D = 5;
    public final static int CHOICE_meshes3D = 6;
    public final static int CHOICE_simplePolygons2D = 7;
    public final static int CHOICE_simplePolygonSets2D = 8;
    public final static int UNDEFINED_CHOICE = -1;

    /**
     * The four parameters are final and set only in the constructors; objectChoice is the one
     * field that read and the setters change.
     */
    private final GeometryLayerType type;
    private final byte shiftXY;
    private final byte shiftZ;
    private final int numElements;
    /**
     * Holds a zserio Array for the position, line, simple polygon and polygon set branches, and a
     * Polygon2DBuffers or PolyMesh3DBuffers for the others; it is null until read or a setter
     * runs.
     */
    private Object objectChoice;

    /**
     * An inner (non-static) class, so it reads getShiftXY() from the enclosing object each time an
     * element is created. It supports both plain creation and creation from a packing context,
     * which readPacked uses together with the fresh context from createPackingContext.
     */
    private final class ZserioElementFactory_positions2D implements zserio.runtime.array.PackableElementFactory<Position2D>
    {

        @Override
        public Position2D create(zserio.runtime.io.BitStreamReader in, int index) throws java.io.IOException
        {
            return new Position2D(in, getShiftXY());
        }


        @Override
        public zserio.runtime.array.PackingContext createPackingContext()
        {
            return new Position2D.ZserioPackingContext();
        }

        @Override
        public Position2D create(zserio.runtime.array.PackingContext context, zserio.runtime.io.BitStreamReader in, int index) throws java.io.IOException
        {
            return new Position2D(context, in, getShiftXY());
        }
    }

    /**
     * 3D positions need both shifts, so this factory passes shiftXY and shiftZ to each element.
     */
    private final class ZserioElementFactory_positions3D implements zserio.runtime.array.PackableElementFactory<Position3D>
    {

        @Override
        public Position3D create(zserio.runtime.io.BitStreamReader in, int index) throws java.io.IOException
        {
            return new Position3D(in, getShiftXY(), getShiftZ());
        }


        @Override
        public zserio.runtime.array.PackingContext createPackingContext()
        {
            return new Position3D.ZserioPackingContext();
        }

        @Override
        public Position3D create(zserio.runtime.array.PackingContext context, zserio.runtime.io.BitStreamReader in, int index) throws java.io.IOException
        {
            return new Position3D(context, in, getShiftXY(), getShiftZ());
        }
    }

    /**
     * Implements only the plain ElementFactory, so lines can be read but not read packed.
     */
    private final class ZserioElementFactory_lines2D implements zserio.runtime.array.ElementFactory<Line2D>
    {

        @Override
        public Line2D create(zserio.runtime.io.BitStreamReader in, int index) throws java.io.IOException
        {
            return new Line2D(in, getShiftXY());
        }
    }

    private final class ZserioElementFactory_lines3D implements zserio.runtime.array.ElementFactory<Line3D>
    {

        @Override
        public Line3D create(zserio.runtime.io.BitStreamReader in, int index) throws java.io.IOException
        {
            return new Line3D(in, getShiftXY(), getShiftZ());
        }
    }

    /**
     * Builds Line2D elements exactly as the lines2D factory does, keeping the simple polygon
     * branch's array traits separate.
     */
    private final class ZserioElementFactory_simplePolygons2D implements zserio.runtime.array.ElementFactory<Line2D>
    {

        @Override
        public Line2D create(zserio.runtime.io.BitStreamReader in, int index) throws java.io.IOException
        {
            return new Line2D(in, getShiftXY());
        }
    }

    /**
     * Builds each polygon set from the stream with the enclosing object's shiftXY.
     */
    private final class ZserioElementFactory_simplePolygonSets2D implements zserio.runtime.array.ElementFactory<SimplePolygonSet2D>
    {

        @Override
        public SimplePolygonSet2D create(zserio.runtime.io.BitStreamReader in, int index) throws java.io.IOException
        {
            return new SimplePolygonSet2D(in, getShiftXY());
        }
    }

}
