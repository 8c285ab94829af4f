/*
 * Stores rows of tile data in a single SQL table with the columns tileId, smartLayer and header,
 * and converts the two blob columns to and from zserio objects. Every statement names its table
 * through appendTableNameToQuery, so the optional attached database prefix applies everywhere
 * alike. read builds a SELECT statement and turns each result row into a row object with readRow.
 * write and update bind their parameters through writeRow, and write runs its batch inside a
 * transaction that it opens only when the connection is in auto-commit mode. The caller supplies
 * the connection, and this class never closes it.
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

import nds.smart.tile.SmartLayerTile;
import nds.smart.types.SmartLayerHeader;

import zserio.runtime.io.ByteArrayBitStreamReader;
import zserio.runtime.io.SerializeUtil;

public class SmartLayerTileTable
{
    public SmartLayerTileTable(Connection connection, String tableName)
    {
        this.connection = connection;
        this.attachedDbName = null;
        this.tableName = tableName;
    }

    /**
     * A non-null attachedDbName makes every table reference attachedDbName.tableName; for example
     * "aux" and "tiles" give "aux.tiles". The two-argument constructor leaves it null, so the bare
     * table name is used.
     */
    public SmartLayerTileTable(Connection connection, String attachedDbName, String tableName)
    {
        this.connection = connection;
        this.attachedDbName = attachedDbName;
        this.tableName = tableName;
    }

    /**
     * The statement has no IF NOT EXISTS clause, so creating a table that already exists fails
     * with SQLException.
     */
    public void createTable() throws SQLException
    {
        final StringBuilder sqlQuery = getCreateTableQuery();
        executeUpdate(sqlQuery.toString());
    }

    public void deleteTable() throws SQLException
    {
        final StringBuilder sqlQuery = new StringBuilder("DROP TABLE ");
        appendTableNameToQuery(sqlQuery);
        executeUpdate(sqlQuery.toString());
    }

    public List<SmartLayerTileTableRow> read() throws SQLException, IOException
    {
        // Passes a condition that adds no WHERE clause, so every row of the table is returned.
        return read("");
    }

    /**
     * The condition is raw SQL that goes after WHERE as written, and rows come back in the order
     * the database returns them.
     */
    public List<SmartLayerTileTableRow> read(String condition) throws SQLException, IOException
    {
        final StringBuilder sqlQuery = new StringBuilder("SELECT tileId, smartLayer, header FROM ");
        appendTableNameToQuery(sqlQuery);
        if (!condition.isEmpty())
        {
            sqlQuery.append(" WHERE ");
            sqlQuery.append(condition);
        }

        List<SmartLayerTileTableRow> rows = new ArrayList<SmartLayerTileTableRow>();
        // Try-with-resources closes both the statement and the result set even when readRow
        // throws; a parse error then propagates as IOException and the rows collected so far are
        // dropped.
        try (PreparedStatement statement = connection.prepareStatement(sqlQuery.toString());
             ResultSet resultSet = statement.executeQuery())
        {
             while(resultSet.next())
             {
                 final SmartLayerTileTableRow row = readRow(resultSet);
                 rows.add(row);
             }
        }

        return rows;
    }

    public void write(List<SmartLayerTileTableRow> rows) throws SQLException, IOException
    {
        final StringBuilder sqlQuery = new StringBuilder("INSERT INTO ");
        appendTableNameToQuery(sqlQuery);
        sqlQuery.append(" (tileId, smartLayer, header) VALUES (?, ?, ?)");

        // If the caller already turned auto-commit off, the inserts join the caller's transaction,
        // and this method neither commits nor rolls back.
        final boolean wasTransactionStarted = startTransaction();
        try (PreparedStatement statement = connection.prepareStatement(sqlQuery.toString()))
        {
            // Each row binds all three parameters and is queued with addBatch, and one
            // executeBatch sends them all; an empty list runs an empty batch.
            for (SmartLayerTileTableRow row : rows)
            {
                writeRow(row, statement);
                statement.addBatch();
            }
            statement.executeBatch();
        }
        catch (SQLException | RuntimeException e)
        {
            // A duplicate tileId breaks the primary key and lands here, so the whole batch is
            // discarded; auto-commit is switched back on so the connection returns to the mode it
            // had on entry.
            if (wasTransactionStarted)
            {
                connection.rollback();
                connection.setAutoCommit(true);
            }
            throw e;
        }
        // Runs only after executeBatch returned. An exception skips it, so the commit happens
        // only on success.
        endTransaction(wasTransactionStarted);
    }

    /**
     * Every row that matches whereCondition gets all three columns overwritten. The SET parameters
     * are in the same order as the INSERT columns, so writeRow serves both statements.
     */
    public void update(SmartLayerTileTableRow row, String whereCondition) throws SQLException, IOException
    {
        final StringBuilder sqlQuery = new StringBuilder("UPDATE ");
        appendTableNameToQuery(sqlQuery);
        sqlQuery.append(" SET tileId=?, smartLayer=?, header=? WHERE ");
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

    /**
     * Returns true only when this call switched auto-commit off, which marks the caller as the
     * owner of the transaction it must end.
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
     * Commits only a transaction that startTransaction opened; otherwise it leaves the connection
     * untouched.
     */
    private void endTransaction(boolean wasTransactionStarted) throws SQLException
    {
        if (wasTransactionStarted)
        {
           connection.commit();
           connection.setAutoCommit(true);
        }
    }

    /**
     * tileId is the primary key, so a second row with the same id is rejected; smartLayer must be
     * present, and header may be NULL.
     */
    private StringBuilder getCreateTableQuery() throws SQLException
    {
        final StringBuilder sqlQuery = new StringBuilder("CREATE TABLE ");
        appendTableNameToQuery(sqlQuery);
        sqlQuery.append("(");
        sqlQuery.append("tileId INTEGER PRIMARY KEY NOT NULL,");
        sqlQuery.append("smartLayer BLOB NOT NULL,");
        sqlQuery.append("header BLOB NULL");
        sqlQuery.append(")");

        return sqlQuery;
    }

    /**
     * Column indices 1 to 3 follow the SELECT list in read. The wasNull checks leave a NULL column
     * unset on the row instead of storing 0 or an empty object.
     */
    private static SmartLayerTileTableRow readRow(ResultSet resultSet)
        throws SQLException, IOException
    {
        final SmartLayerTileTableRow row = new SmartLayerTileTableRow();

        {
            int valueTileId = resultSet.getInt(1);
            if (!resultSet.wasNull())
                row.setTileId(valueTileId);
        }

        {
            byte[] valueSmartLayer = resultSet.getBytes(2);
            if (!resultSet.wasNull())
            {
                // The blob bytes are parsed from their first bit by the stream constructor of
                // SmartLayerTile, the counterpart of serializeToBytes in writeRow.
                final ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(valueSmartLayer);
                final SmartLayerTile blob = new SmartLayerTile(reader);
                row.setSmartLayer(blob);
            }
        }

        {
            byte[] valueHeader = resultSet.getBytes(3);
            if (!resultSet.wasNull())
            {
                final ByteArrayBitStreamReader reader = new ByteArrayBitStreamReader(valueHeader);
                final SmartLayerHeader blob = new SmartLayerHeader(reader);
                row.setHeader(blob);
            }
        }

        return row;
    }

    /**
     * The null flags of the row choose setNull or a real value for each parameter, so a missing
     * header is stored as SQL NULL.
     */
    private static void writeRow(SmartLayerTileTableRow row, PreparedStatement statement)
        throws SQLException
    {
        if (row.isNullTileId())
            statement.setNull(1, Types.INTEGER);
        else
        {
            int value = row.getTileId();
            statement.setInt(1, value);
        }
        if (row.isNullSmartLayer())
            statement.setNull(2, Types.BLOB);
        else
        {
            final byte[] blobData = SerializeUtil.serializeToBytes(row.getSmartLayer());
            statement.setBytes(2, blobData);
        }
        if (row.isNullHeader())
            statement.setNull(3, Types.BLOB);
        else
        {
            final byte[] blobData = SerializeUtil.serializeToBytes(row.getHeader());
            statement.setBytes(3, blobData);
        }
    }

    /**
     * Owned by the caller; statements are opened on it and closed again, but the connection itself
     * stays open.
     */
    private final Connection connection;
    private final String attachedDbName;
    private final String tableName;
}
