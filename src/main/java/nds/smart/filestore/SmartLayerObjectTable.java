package nds.smart.filestore;

import java.io.IOException;
import java.math.BigInteger;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import nds.smart.object.SmartLayerObject;
import nds.smart.types.SmartLayerHeader;

import zserio.runtime.io.ByteArrayBitStreamReader;
import zserio.runtime.io.SerializeUtil;

/**
 * objectTable SQL table.
 */
@SuppressWarnings({"all"})
public class SmartLayerObjectTable
{
    /**
     * Constructor from existing database connection with a custom table name.
     * Database connection shall be opened for writing.

     * @param connection Sqlite database connection opened for writing.
     * @param tableName Custom table name.
     */
    public SmartLayerObjectTable(Connection connection, String tableName)
    {
        this.connection = connection;
        // A null attached name makes the table be addressed without a database prefix.
        this.attachedDbName = null;
        this.tableName = tableName;
    }

    /**
     * Constructor from existing database connection with a custom attached database name.
     * Database connection shall be opened for writing.

     * @param connection Sqlite database connection opened for writing.
     * @param attachedDbName Custom attached database name.
     * @param tableName Custom table name.
     */
    public SmartLayerObjectTable(Connection connection, String attachedDbName, String tableName)
    {
        this.connection = connection;
        this.attachedDbName = attachedDbName;
        this.tableName = tableName;
    }

    /**
     * Create objectTable SQL table.
     *
     * @throws SQLException If the table creation failed (probably already exists).
     */
    public void createTable() throws SQLException
    {
        // The statement has no IF NOT EXISTS, so calling this on an existing table raises
        // SQLException.
        final StringBuilder sqlQuery = getCreateTableQuery();

        executeUpdate(sqlQuery.toString());
    }

    /**
     * Delete objectTable SQL table.
     *
     * @throws SQLException If the table drop failed (probably not exists).
     */
    public void deleteTable() throws SQLException
    {
        final StringBuilder sqlQuery = new StringBuilder(64);
        sqlQuery.append("DROP TABLE ");
        // With an attached name the target reads "attachedDbName.tableName", for example
        // "SmartLayerObjectStore_objectTable.objectTable".
        appendTableNameToQuery(sqlQuery);

        executeUpdate(sqlQuery.toString());
    }

    /**
     * Read all rows from objectTable SQL table.
     *
     * @return All table rows.
     *
     * @throws SQLException If a database access error occurs.
     * @throws IOException If an I/O error occurs.
     */
    public List<SmartLayerObjectTableRow> read() throws SQLException, IOException
    {
        // An empty condition leaves out the WHERE clause, so every row is returned.
        return read("");
    }

    /**
     * Read some of the rows from objectTable SQL table.
     *
     * @param condition SQL where condition.
     *
     * @return Selected table rows.
     *
     * @throws SQLException If a database access error occurs.
     * @throws IOException If an I/O error occurs.
     */
    public List<SmartLayerObjectTableRow> read(String condition) throws SQLException, IOException
    {
        final StringBuilder sqlQuery = new StringBuilder(256);
        // This column order fixes the result indices 1 to 4 that readRow relies on.
        sqlQuery.append("SELECT " + COLUMN_NAME_objectId + ", " + COLUMN_NAME_objectClass + ", " + COLUMN_NAME_smartLayer + ", " + COLUMN_NAME_header + " FROM ");
        appendTableNameToQuery(sqlQuery);
        if (!condition.isEmpty())
        {
            sqlQuery.append(" WHERE ");
            // The condition is inserted verbatim as SQL text and may refer to the columns
            // objectId, objectClass, smartLayer and header.
            sqlQuery.append(condition);
        }

        final List<SmartLayerObjectTableRow> rows = new ArrayList<SmartLayerObjectTableRow>();
        try (PreparedStatement statement = connection.prepareStatement(sqlQuery.toString());
             ResultSet resultSet = statement.executeQuery())
        {
            // All rows are decoded before returning; one blob that fails to parse aborts the whole
            // read with IOException.
            while (resultSet.next())
            {
                final SmartLayerObjectTableRow row = readRow(resultSet);
                rows.add(row);
            }
        }

        return rows;
    }

    /**
     * Write rows into objectTable SQL table.
     *
     * @param rows Table rows to write.
     *
     * @throws SQLException If a database access error occurs.
     * @throws IOException If an I/O error occurs.
     */
    public void write(List<SmartLayerObjectTableRow> rows) throws SQLException, IOException
    {
        final StringBuilder sqlQuery = new StringBuilder(256);
        sqlQuery.append("INSERT INTO ");
        appendTableNameToQuery(sqlQuery);
        // Placeholder order matches the parameter indices used by writeRow.
        sqlQuery.append(" (" + COLUMN_NAME_objectId + ", " + COLUMN_NAME_objectClass + ", " + COLUMN_NAME_smartLayer + ", " + COLUMN_NAME_header + ") VALUES (?, ?, ?, ?)");

        // All rows go in one batch. When autocommit was on they commit together; otherwise they
        // become part of the caller's transaction.
        final boolean wasTransactionStarted = startTransaction();

        try (PreparedStatement statement = connection.prepareStatement(sqlQuery.toString()))
        {
            // An empty list runs an empty batch and inserts nothing.
            for (SmartLayerObjectTableRow row : rows)
            {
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

        endTransaction(wasTransactionStarted);
    }

    /**
     * Update row in objectTable SQL table and set primary key columns too if needed.
     *
     * @param row Row to update.
     * @param whereCondition Where condition to select rows to update.
     *
     * @throws SQLException If a database access error occurs.
     * @throws IOException If an I/O error occurs.
     */
    public void update(SmartLayerObjectTableRow row, String whereCondition) throws SQLException, IOException
    {
        final StringBuilder sqlQuery = new StringBuilder(256);
        sqlQuery.append("UPDATE ");
        appendTableNameToQuery(sqlQuery);
        // The primary key columns are set too, so an update can move a row to another (objectId,
        // objectClass) key. The SET order matches writeRow.
        sqlQuery.append(" SET " + COLUMN_NAME_objectId + "=?, " + COLUMN_NAME_objectClass + "=?, " + COLUMN_NAME_smartLayer + "=?, " + COLUMN_NAME_header + "=? WHERE ");
        // WHERE is always emitted, so whereCondition must not be empty.
        sqlQuery.append(whereCondition);

        try (PreparedStatement statement = connection.prepareStatement(sqlQuery.toString()))
        {
            writeRow(row, statement);

            statement.executeUpdate();
        }
    }

    private void appendTableNameToQuery(StringBuilder sqlQuery)
    {
        if (attachedDbName != null)
        {
            sqlQuery.append(attachedDbName);
            sqlQuery.append('.');
        }
        sqlQuery.append(tableName);
    }

    private void executeUpdate(String sql) throws SQLException
    {
        try (Statement statement = connection.createStatement())
        {
            statement.executeUpdate(sql);
        }
    }

    private boolean startTransaction() throws SQLException
    {
        boolean wasTransactionStarted = false;
        // Autocommit already off is treated as a caller's open transaction, which this call then
        // joins.
        if (connection.getAutoCommit())
        {
            connection.setAutoCommit(false);
            wasTransactionStarted = true;
        }

        return wasTransactionStarted;
    }

    private void endTransaction(boolean wasTransactionStarted) throws SQLException
    {
        // Committing only what this call started lets write() run inside a larger transaction.
        if (wasTransactionStarted)
        {
            connection.commit();
            connection.setAutoCommit(true);
        }
    }

    private StringBuilder getCreateTableQuery() throws SQLException
    {
        final StringBuilder sqlQuery = new StringBuilder(512);
        sqlQuery.append("CREATE TABLE ");
        appendTableNameToQuery(sqlQuery);
        // objectId and objectClass form a composite primary key. Only header may be NULL, so a row
        // whose objectId, objectClass or smartLayer is null is rejected by the database.
        sqlQuery.append("(" + COLUMN_NAME_objectId + " INTEGER NOT NULL," + COLUMN_NAME_objectClass + " INTEGER NOT NULL," + COLUMN_NAME_smartLayer + " BLOB NOT NULL," + COLUMN_NAME_header + " BLOB NULL, primary key (" + COLUMN_NAME_objectId + ", " + COLUMN_NAME_objectClass + "))");

        return sqlQuery;
    }

    private static SmartLayerObjectTableRow readRow(ResultSet resultSet) throws SQLException, IOException
    {
        final SmartLayerObjectTableRow row = new SmartLayerObjectTableRow();

        // getLong yields 0 for SQL NULL, so wasNull decides whether the field is set; a skipped
        // field keeps the row's NULL state.
        final long valueObjectId = resultSet.getLong(1);
        if (!resultSet.wasNull())
            row.setObjectId(BigInteger.valueOf(valueObjectId));

        final int valueObjectClass = resultSet.getInt(2);
        if (!resultSet.wasNull())
            row.setObjectClass(valueObjectClass);

        final byte[] valueSmartLayer = resultSet.getBytes(3);
        if (!resultSet.wasNull())
        {
            // The blob is parsed by the object's own bit stream constructor; malformed bytes
            // surface as IOException.
            final ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(valueSmartLayer);
            final SmartLayerObject blob = new SmartLayerObject(reader);
            row.setSmartLayer(blob);
        }

        final byte[] valueHeader = resultSet.getBytes(4);
        if (!resultSet.wasNull())
        {
            final ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(valueHeader);
            final SmartLayerHeader blob = new SmartLayerHeader(reader);
            row.setHeader(blob);
        }

        return row;
    }

    private static void writeRow(SmartLayerObjectTableRow row, PreparedStatement statement) throws SQLException
    {
        if (row.isNullObjectId())
        {
            statement.setNull(1, java.sql.Types.INTEGER);
        }
        else
        {
            // longValue keeps only the low 64 bits. readRow converts back with BigInteger.valueOf,
            // so values from Long.MIN_VALUE to Long.MAX_VALUE round-trip unchanged.
            final long bigIntValue = row.getObjectId().longValue();
            statement.setLong(1, bigIntValue);
        }

        if (row.isNullObjectClass())
        {
            statement.setNull(2, java.sql.Types.INTEGER);
        }
        else
        {
            final int value = row.getObjectClass();
            statement.setInt(2, value);
        }

        // Parameter indices 1 to 4 follow the column order of both the INSERT and the UPDATE
        // statements.
        if (row.isNullSmartLayer())
        {
            statement.setNull(3, java.sql.Types.BLOB);
        }
        else
        {
            final byte[] blobData = SerializeUtil.serializeToBytes(row.getSmartLayer());
            statement.setBytes(3, blobData);
        }

        if (row.isNullHeader())
        {
            statement.setNull(4, java.sql.Types.BLOB);
        }
        else
        {
            final byte[] blobData = SerializeUtil.serializeToBytes(row.getHeader());
            statement.setBytes(4, blobData);
        }
    }

    private static final String COLUMN_NAME_objectId = "objectId";
    private static final String COLUMN_NAME_objectClass = "objectClass";
    private static final String COLUMN_NAME_smartLayer = "smartLayer";
    private static final String COLUMN_NAME_header = "header";

    private final Connection connection;
    private final String attachedDbName;
    private final String tableName;
}
