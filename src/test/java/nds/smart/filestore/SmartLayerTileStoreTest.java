/*
 * Exercises the smart layer tile store the same way as the object store. It also holds
 * package-visible helpers that the object-store test reuses: a minimal header, a metadata row and
 * a metadata assertion. The second test checks that failed writes leave nothing behind, that later
 * writes on the same connection still commit, and that only the committed tile and metadata rows
 * remain after the file is reopened.
 */
package nds.smart.filestore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.sql.SQLException;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import nds.core.packaging.PackagingDetails;
import nds.smart.tile.SmartLayerTile;
import nds.smart.types.DataLayer;
import nds.smart.types.DataLayerLifetime;
import nds.smart.types.SmartLayerHeader;
import nds.system.types.ModuleDefinition;
import nds.system.types.NdsSystemToken;

public class SmartLayerTileStoreTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Builds a header with zero and empty arrays in every slot except legal, so headers made from
     * different strings compare unequal.
     */
    static SmartLayerHeader header(String legal)
    {
        return new SmartLayerHeader((short)0, new short[0], new DataLayerLifetime[0], new PackagingDetails[0], legal);
    }

    /**
     * Builds a metadata row with id 0, a module definition and a system token, leaving registry
     * metadata and spatial extent null, which assertMetadataRow then checks.
     */
    static SmartLayerMetadataTableRow metadataRow()
    {
        final SmartLayerMetadataTableRow row = new SmartLayerMetadataTableRow();
        row.setId((short)0); // a NULL id becomes rowid 1 and fails check(id == 0)
        row.setModuleDefinition(new ModuleDefinition("smart", "1.0"));
        row.setNodeSystemReference(new NdsSystemToken("node-7"));
        return row;
    }

    /**
     * Requires exactly one metadata row, so a duplicate insert that slipped through would fail
     * here.
     */
    static void assertMetadataRow(SmartLayerMetadataTableRow expected, List<SmartLayerMetadataTableRow> rows)
    {
        assertEquals(1, rows.size());
        assertEquals(expected.getId(), rows.get(0).getId());
        assertEquals(expected.getModuleDefinition(), rows.get(0).getModuleDefinition());
        assertEquals(expected.getNodeSystemReference(), rows.get(0).getNodeSystemReference());
        assertTrue(rows.get(0).isNullRegistryMetadata() && rows.get(0).isNullSpatialExtent());
    }

    /**
     * The tile id is set both on the row and inside the SmartLayerTile it stores.
     */
    private static SmartLayerTileTableRow row(int tileId, String legal, SmartLayerHeader header)
    {
        final SmartLayerTileTableRow row = new SmartLayerTileTableRow();
        row.setTileId(tileId);
        row.setSmartLayer(new SmartLayerTile(tileId, header(legal), new DataLayer[0]));
        row.setHeader(header);
        return row;
    }

    private static void assertRow(SmartLayerTileTableRow expected, SmartLayerTileTableRow actual)
    {
        assertEquals(expected.getTileId(), actual.getTileId());
        assertEquals(expected.getSmartLayer(), actual.getSmartLayer());
        assertEquals(expected.getHeader(), actual.getHeader());
    }

    @Test
    public void tileAndMetadataRowsRoundTripThroughTheFile() throws Exception
    {
        try (SmartLayerTileStore store = new SmartLayerTileStore(folder.newFile("tiles.sqlite").getPath()))
        {
            store.createSchema();
            final SmartLayerTileTable table = store.getTileTable();
            // Tile ids -5 and 70000 cover a negative id and one above the 16-bit range.
            final SmartLayerTileTableRow first = row(-5, "a", header("h"));
            final SmartLayerTileTableRow second = row(70000, "b", null);
            table.write(List.of(first, second));
            final SmartLayerMetadataTableRow metadata = metadataRow();
            store.getMetadataTable().write(List.of(metadata));

            List<SmartLayerTileTableRow> rows = table.read();
            assertEquals(2, rows.size());
            assertRow(first, rows.get(0));
            assertRow(second, rows.get(1));
            assertTrue(rows.get(1).isNullHeader());
            rows = table.read("tileId = 70000");
            assertEquals(1, rows.size());
            assertRow(second, rows.get(0));
            assertMetadataRow(metadata, store.getMetadataTable().read());

            final SmartLayerTileTableRow updated = row(70000, "c", header("h2"));
            // Only the 70000 row matches the condition; the -5 row is read back unchanged below.
            table.update(updated, "tileId = 70000");
            rows = table.read("tileId = 70000");
            assertEquals(1, rows.size());
            assertRow(updated, rows.get(0));
            assertRow(first, table.read("tileId = -5").get(0));

            store.deleteSchema();
            // After deleteSchema, reading through the table obtained earlier throws SQLException.
            assertThrows(SQLException.class, () -> table.read());
        }
    }

    @Test
    public void failedWritesRollBackAndLaterWritesStillCommit() throws Exception
    {
        final String fileName = folder.newFile("tiles.sqlite").getPath();
        final SmartLayerTileTableRow kept = row(2, "b", null);
        try (SmartLayerTileStore store = new SmartLayerTileStore(fileName))
        {
            store.createSchema();
            // This row sets only a tile id and no smart layer. Placed second in the batch, it
            // makes the write fail after the valid first row was already sent, and the later
            // reopen shows neither row was kept.
            final SmartLayerTileTableRow withoutLayer = new SmartLayerTileTableRow();
            withoutLayer.setTileId(3);
            assertThrows(SQLException.class, () -> store.getTileTable().write(List.of(row(1, "a", null), withoutLayer)));
            store.getMetadataTable().write(List.of(metadataRow()));
            // A second metadata row with the same id 0 is rejected, while the first one stays, as
            // the single-row check after reopening shows.
            assertThrows(SQLException.class, () -> store.getMetadataTable().write(List.of(metadataRow())));
            // Repeating createSchema fails because the schema already exists.
            assertThrows(SQLException.class, () -> store.createSchema());
            // After these failures the connection is back in auto-commit mode, which is why the
            // next tile write is committed without an explicit commit.
            assertTrue(store.connection().getAutoCommit());
            store.getTileTable().write(List.of(kept));
        }
        // A new store on the same file, with no createSchema call, reads only the kept tile row
        // and the one metadata row.
        try (SmartLayerTileStore store = new SmartLayerTileStore(fileName))
        {
            final List<SmartLayerTileTableRow> rows = store.getTileTable().read();
            assertEquals(1, rows.size());
            assertRow(kept, rows.get(0));
            assertMetadataRow(metadataRow(), store.getMetadataTable().read());
        }
    }
}
