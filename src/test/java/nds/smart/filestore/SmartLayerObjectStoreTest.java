/*
 * Exercises a file-backed store of smart layer objects in a temporary folder: creating the schema,
 * writing rows, reading all rows or rows matching a condition string, updating by condition, and
 * deleting the schema. A second test checks that a failed batch write leaves no rows behind and
 * does not disturb the connection. The header, metadata row and metadata assertion come from
 * SmartLayerTileStoreTest in the same package.
 */
package nds.smart.filestore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.math.BigInteger;
import java.sql.SQLException;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import nds.smart.object.SmartLayerObject;
import nds.smart.types.DataLayer;
import nds.smart.types.SmartLayerHeader;

public class SmartLayerObjectStoreTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The stored object uses objectId as its own id and takes its header from legal. The row's
     * header column is set separately and may be null, so the two headers can differ.
     */
    private static SmartLayerObjectTableRow row(long objectId, int objectClass, String legal, SmartLayerHeader header)
    {
        final SmartLayerObjectTableRow row = new SmartLayerObjectTableRow();
        row.setObjectId(BigInteger.valueOf(objectId));
        row.setObjectClass(objectClass);
        row.setSmartLayer(new SmartLayerObject(BigInteger.valueOf(objectId),
                SmartLayerTileStoreTest.header(legal), new DataLayer[0]));
        row.setHeader(header);
        return row;
    }

    /**
     * Compares the four columns one by one rather than the rows as a whole.
     */
    private static void assertRow(SmartLayerObjectTableRow expected, SmartLayerObjectTableRow actual)
    {
        assertEquals(expected.getObjectId(), actual.getObjectId());
        assertEquals(expected.getObjectClass(), actual.getObjectClass());
        assertEquals(expected.getSmartLayer(), actual.getSmartLayer());
        assertEquals(expected.getHeader(), actual.getHeader());
    }

    @Test
    public void objectAndMetadataRowsRoundTripThroughTheFile() throws Exception
    {
        try (SmartLayerObjectStore store = new SmartLayerObjectStore(folder.newFile("objects.sqlite").getPath()))
        {
            store.createSchema();
            final SmartLayerObjectTable table = store.getObjectTable();
            // Both rows share the object id 1L << 40, which is 1099511627776 and beyond the 32-bit
            // range. Both writes succeed, so rows are told apart below by objectClass and not by
            // that id.
            final SmartLayerObjectTableRow first = row(1L << 40, 3, "a", SmartLayerTileStoreTest.header("h"));
            final SmartLayerObjectTableRow second = row(1L << 40, 9, "b", null);
            table.write(List.of(first, second));
            final SmartLayerMetadataTableRow metadata = SmartLayerTileStoreTest.metadataRow();
            store.getMetadataTable().write(List.of(metadata));

            // read returns both rows in the order they were written, and the null header of the
            // second row is reported through isNullHeader.
            List<SmartLayerObjectTableRow> rows = table.read();
            assertEquals(2, rows.size());
            assertRow(first, rows.get(0));
            assertRow(second, rows.get(1));
            assertTrue(rows.get(1).isNullHeader());
            rows = table.read("objectClass = 9");
            assertEquals(1, rows.size());
            assertRow(second, rows.get(0));
            SmartLayerTileStoreTest.assertMetadataRow(metadata, store.getMetadataTable().read());

            final SmartLayerObjectTableRow updated = row(1L << 40, 9, "c", SmartLayerTileStoreTest.header("h2"));
            // The update condition matches only the objectClass 9 row; the objectClass 3 row keeps
            // its original values.
            table.update(updated, "objectClass = 9");
            rows = table.read("objectClass = 9");
            assertEquals(1, rows.size());
            assertRow(updated, rows.get(0));
            assertRow(first, table.read("objectClass = 3").get(0));

            // Once the schema is deleted, reading through the table object obtained earlier throws
            // SQLException.
            store.deleteSchema();
            assertThrows(SQLException.class, () -> table.read());
        }
    }

    @Test
    public void failedObjectWriteRollsBack() throws Exception
    {
        try (SmartLayerObjectStore store = new SmartLayerObjectStore(folder.newFile("objects.sqlite").getPath()))
        {
            store.createSchema();
            final SmartLayerObjectTableRow first = row(1, 3, "a", null);
            // Writing the same row twice in one batch throws SQLException, and the count of 0
            // below shows the first copy was not kept either.
            assertThrows(SQLException.class, () -> store.getObjectTable().write(List.of(first, first)));
            // A second createSchema fails because the schema from the first call is still present.
            assertThrows(SQLException.class, () -> store.createSchema());
            // After both failures the connection is back in auto-commit mode.
            assertTrue(store.connection().getAutoCommit());
            assertEquals(0, store.getObjectTable().read().size());
        }
    }
}
