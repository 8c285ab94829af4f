/*
 * Maps metadata rows onto one SQL table. Its id primary key is checked to equal 0, so the table
 * holds at most one row. Every column but id stores a zserio blob. writeRow serializes a row's
 * objects to bytes and readRow parses them back, and SQL NULL stands for an absent object in both
 * directions. All statements name their target through appendTableNameToQuery, which adds the
 * attached database prefix when one is set. write inserts all rows in one batch and wraps it in a
 * transaction only when the connection was in auto-commit mode.
 */
package nds.smart.filestore;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

import nds.core.geometry.SpatialExtent;
import nds.smart.metadata.SmartLayerDefinition;
import nds.smart.metadata.SmartLayerRegistryMetadata;
import nds.system.types.ModuleDefinition;
import nds.system.types.NdsNodeLegalInfo;
import nds.system.types.NdsSystemToken;

import zserio.runtime.io.ByteArrayBitStreamReader;
import zserio.runtime.io.SerializeUtil;

public class SmartLayerMetadataTable
{
    public SmartLayerMetadataTable(Connection connection, String tableName)
    {
        this.connection = connection;
        // A null name makes appendTableNameToQuery emit the bare table name.
        attachedDbName = null;
        this.tableName = tableName;
    }

    /**
     * Constructor for attached database.
     *
     * @param connection Connection to the database containing the attached database.
     * @param attachedDbName The name of the attached database.
     * @param tableName The name of the table inside the attached database.
     */
    public SmartLayerMetadataTable(Connection connection, String attachedDbName, String tableName)
    {
        this.connection = connection;
        this.attachedDbName = attachedDbName;
        this.tableName = tableName;
    }

    /**
     * The statement has no IF NOT EXISTS, so calling this on a table that already exists raises
     * SQLException from the database.
     */
    public void createTable() throws SQLException
    {
        StringBuilder sqlQuery = getCreateTableQuery();
        executeUpdate(sqlQuery.toString());
    }

    public void deleteTable() throws SQLException
    {
        // DROP TABLE without IF EXISTS fails when the table is absent.
        StringBuilder sqlQuery = new StringBuilder("DROP TABLE ");
        appendTableNameToQuery(sqlQuery);
        executeUpdate(sqlQuery.toString());
    }

    public List<SmartLayerMetadataTableRow> read() throws SQLException, IOException
    {
        // An empty condition leaves out the WHERE clause, so every row is read.
        return read("");
    }

    /**
     * The condition text is appended verbatim after WHERE and must be valid SQL for this table; an
     * empty string leaves out the WHERE clause.
     */
    public List<SmartLayerMetadataTableRow> read(String condition) throws SQLException, IOException
    {
        // This column order fixes the positions 1 to 7 that readRow reads by index.
        StringBuilder sqlQuery = new StringBuilder("SELECT id, registryMetadata, moduleDefinition, definition, " +
                "nodeSystemReference, nodeLegalInfo, spatialExtent FROM ");
        appendTableNameToQuery(sqlQuery);

        if (!condition.isEmpty()) {
            sqlQuery.append(" WHERE ");
            sqlQuery.append(condition);
        }

        List<SmartLayerMetadataTableRow> rows = new ArrayList<>();

        // Try-with-resources closes the result set and statement even when readRow throws on a
        // malformed blob.
        try (PreparedStatement statement = connection.prepareStatement(sqlQuery.toString());
             ResultSet resultSet = statement.executeQuery()) {

            while (resultSet.next()) {
                SmartLayerMetadataTableRow row = readRow(resultSet);
                rows.add(row);
            }
        }

        return rows;
    }

    public void write(List<SmartLayerMetadataTableRow> rows) throws SQLException, IOException
    {
        StringBuilder sqlQuery = new StringBuilder("INSERT INTO ");
        appendTableNameToQuery(sqlQuery);
        // The placeholder order must match the parameter indices 1 to 7 bound in writeRow.
        sqlQuery.append(" (id, registryMetadata, moduleDefinition, definition, " +
                "nodeSystemReference, nodeLegalInfo, spatialExtent) VALUES (?, ?, ?, ?, ?, ?, ?)");

        // This is true only if auto-commit was switched off here; a transaction the caller already
        // had open is left to the caller to commit or roll back.
        boolean wasTransactionStarted = startTransaction();

        try (PreparedStatement statement = connection.prepareStatement(sqlQuery.toString())) {
            for (SmartLayerMetadataTableRow row : rows) {
                writeRow(row, statement);
                statement.addBatch();
            }
            statement.executeBatch();
        }
        catch (SQLException | RuntimeException e)
        {
            if (wasTransactionStarted)
            {
                connection.rollback();
                connection.setAutoCommit(true);
            }
            throw e;
        }

        // The commit happens only after the whole batch succeeded, so either all rows are inserted
        // or none are.
        endTransaction(wasTransactionStarted);
    }

    /**
     * Binds all seven columns, id included, so every matching row gets every column replaced, and
     * a null field writes SQL NULL. Unlike read, the condition is required: an empty string leaves
     * a trailing WHERE and the statement fails.
     */
    public void update(SmartLayerMetadataTableRow row, String whereCondition) throws SQLException, IOException
    {
        StringBuilder sqlQuery = new StringBuilder("UPDATE ");
        appendTableNameToQuery(sqlQuery);
        sqlQuery.append(" SET id=?, registryMetadata=?, moduleDefinition=?, definition=?, " +
                "nodeSystemReference=?, nodeLegalInfo=?, spatialExtent=? WHERE ");
        sqlQuery.append(whereCondition);

        try (PreparedStatement statement = connection.prepareStatement(sqlQuery.toString()))
        {
            writeRow(row, statement);
            statement.executeUpdate();
        }
    }

    /**
     * With an attached database the target becomes attachedDbName.tableName, e.g. aux.meta;
     * otherwise it is just tableName.
     */
    private void appendTableNameToQuery(StringBuilder sqlQuery)
    {
        if (attachedDbName != null)
        {
            sqlQuery.append(attachedDbName);
            sqlQuery.append('.');
        }
        sqlQuery.append(tableName);
    }

    /**
     * A plain Statement is enough here because the DDL statements it runs bind no parameters.
     */
    private void executeUpdate(String sql) throws SQLException
    {
        try (Statement statement = connection.createStatement()) {
            statement.executeUpdate(sql);
        }
    }

    /**
     * Auto-commit is turned off only if it was on, so this call never nests inside a transaction
     * the caller already holds.
     */
    private boolean startTransaction() throws SQLException
    {
        boolean wasTransactionStarted = false;
        if (connection.getAutoCommit())
        {
            connection.setAutoCommit(false);
            wasTransactionStarted = true;
        }

        return wasTransactionStarted;
    }

    /**
     * Restores auto-commit after committing, which returns the connection to the state it was in
     * before write.
     */
    private void endTransaction(boolean wasTransactionStarted) throws SQLException
    {
        if (wasTransactionStarted)
        {
            connection.commit();
            connection.setAutoCommit(true);
        }
    }

    private StringBuilder getCreateTableQuery() throws SQLException
    {
        StringBuilder sqlQuery = new StringBuilder();
        sqlQuery.append("CREATE TABLE ");
        appendTableNameToQuery(sqlQuery);

        sqlQuery.append("(");
        // The id defaults to 0 when an insert leaves it out.
        sqlQuery.append("id INTEGER PRIMARY KEY DEFAULT 0 NOT NULL,");
        sqlQuery.append("registryMetadata BLOB,");
        sqlQuery.append("moduleDefinition BLOB,");
        sqlQuery.append("definition BLOB,");
        sqlQuery.append("nodeSystemReference BLOB,");
        sqlQuery.append("nodeLegalInfo BLOB,");
        sqlQuery.append("spatialExtent BLOB, ");
        // Together with the primary key, this check limits the table to the single id 0, so a
        // second insert violates uniqueness.
        sqlQuery.append("check(id == 0)");
        sqlQuery.append(")");

        return sqlQuery;
    }

    /**
     * Reads by column position, so the SELECT list in read must keep this order. A non-null blob
     * is parsed by the matching type's reader constructor, and malformed bytes surface as an
     * exception from that constructor, such as IOException.
     */
    private static SmartLayerMetadataTableRow readRow(ResultSet resultSet)
            throws SQLException, IOException
    {
        SmartLayerMetadataTableRow row = new SmartLayerMetadataTableRow();
        short valueId;
        byte[] valueRegistryMetadata;
        byte[] valueModuleDefinition;
        byte[] valueDefinition;
        byte[] valueNodeSystemReference;
        byte[] valueNodeLegalInfo;
        byte[] valueSpatialExtent;

        valueId = resultSet.getShort(1);
        // getShort returns 0 for SQL NULL, so wasNull is needed to keep a NULL id marked as null
        // in the row.
        if (!resultSet.wasNull()) {
            row.setId(valueId);
        }
        valueRegistryMetadata = resultSet.getBytes(2);
        if (!resultSet.wasNull()) {
            ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(valueRegistryMetadata);
            SmartLayerRegistryMetadata blob = new SmartLayerRegistryMetadata(reader);
            row.setRegistryMetadata(blob);
        }
        valueModuleDefinition = resultSet.getBytes(3);
        if (!resultSet.wasNull()) {
            ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(valueModuleDefinition);
            ModuleDefinition blob = new ModuleDefinition(reader);
            row.setModuleDefinition(blob);
        }
        valueDefinition = resultSet.getBytes(4);
        if (!resultSet.wasNull()) {
            ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(valueDefinition);
            SmartLayerDefinition blob = new SmartLayerDefinition(reader);
            row.setDefinition(blob);
        }
        valueNodeSystemReference = resultSet.getBytes(5);
        if (!resultSet.wasNull()) {
            ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(valueNodeSystemReference);
            NdsSystemToken blob = new NdsSystemToken(reader);
            row.setNodeSystemReference(blob);
        }
        valueNodeLegalInfo = resultSet.getBytes(6);
        if (!resultSet.wasNull()) {
            ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(valueNodeLegalInfo);
            NdsNodeLegalInfo blob = new NdsNodeLegalInfo(reader);
            row.setNodeLegalInfo(blob);
        }
        valueSpatialExtent = resultSet.getBytes(7);
        if (!resultSet.wasNull()) {
            ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(valueSpatialExtent);
            SpatialExtent blob = new SpatialExtent(reader);
            row.setSpatialExtent(blob);
        }

        return row;
    }

    /**
     * Binds parameters 1 to 7 in the column order shared by the INSERT and UPDATE statements. A
     * null field becomes SQL NULL of the column's type; otherwise the object is serialized to a
     * byte array.
     */
    private static void writeRow(SmartLayerMetadataTableRow row, PreparedStatement statement)
            throws SQLException
    {

        if (row.isNullId()) {
            statement.setNull(1, Types.INTEGER);
        } else {
            short value = row.getId();
            statement.setShort(1, value);
        }
        if (row.isNullRegistryMetadata()) {
            statement.setNull(2, Types.BLOB);
        } else {
            byte[] blobData = SerializeUtil.serializeToBytes(row.getRegistryMetadata());
            statement.setBytes(2, blobData);
        }
        if (row.isNullModuleDefinition()) {
            statement.setNull(3, Types.BLOB);
        } else {
            byte[] blobData = SerializeUtil.serializeToBytes(row.getModuleDefinition());
            statement.setBytes(3, blobData);
        }
        if (row.isNullDefinition()) {
            statement.setNull(4, Types.BLOB);
        } else {
            byte[] blobData = SerializeUtil.serializeToBytes(row.getDefinition());
            statement.setBytes(4, blobData);
        }
        if (row.isNullNodeSystemReference()) {
            statement.setNull(5, Types.BLOB);
        } else {
            byte[] blobData = SerializeUtil.serializeToBytes(row.getNodeSystemReference());
            statement.setBytes(5, blobData);
        }
        if (row.isNullNodeLegalInfo()) {
            statement.setNull(6, Types.BLOB);
        } else {
            byte[] blobData = SerializeUtil.serializeToBytes(row.getNodeLegalInfo());
            statement.setBytes(6, blobData);
        }
        if (row.isNullSpatialExtent()) {
            statement.setNull(7, Types.BLOB);
        } else {
            byte[] blobData = SerializeUtil.serializeToBytes(row.getSpatialExtent());
            statement.setBytes(7, blobData);
        }
    }

    /**
     * The connection is never closed by this class; its owner keeps it open for as long as the
     * table object is used.
     */
    private final Connection connection;
    private final String attachedDbName;
    private final String tableName;
}
