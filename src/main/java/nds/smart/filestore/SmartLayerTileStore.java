package nds.smart.filestore;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import zserio.runtime.SqlDatabase;

/**
 * SmartLayerTileStore SQL database.
 */
@SuppressWarnings({"all"})
public final class SmartLayerTileStore implements SqlDatabase
{
    /**
     * Constructor from file name.
     *
     * @param fileName File path where the database will be created.
     * If it doesn't exist yet, the sqlite3 database file will be created.
     *
     * @throws SQLException If a file I/O error occurred.
     */
    public SmartLayerTileStore(String fileName) throws SQLException
    {
        // Without a relocation map both tables are created and read in the main database file.
        this(fileName, new HashMap<String, String>());
    }

    /**
     * Constructor from file name and a table to attached database name relocation map.
     *
     * @param fileName File path where the database will be created.
     * If it doesn't exist yet, the sqlite3 database file will be created.
     * @param tableToDbFileNameRelocationMap Table to attached database file name relocation map.
     *
     * @throws SQLException If a file I/O error occurred.
     */
    public SmartLayerTileStore(String fileName, Map<String, String> tableToDbFileNameRelocationMap)
            throws SQLException
    {
        final Properties connectionProps = new Properties();
        // The CREATE flag lets the driver create the file when it does not exist yet.
        connectionProps.setProperty("flags", "CREATE");
        final String uriPath = "jdbc:sqlite:" + new File(fileName).toString();

        connection = DriverManager.getConnection(uriPath, connectionProps);
        isExternal = false;
        attachedDbList = new ArrayList<String>();

        final Map<String, String> tableToAttachedDbNameRelocationMap = new HashMap<String, String>();
        final Map<String, String> dbFileNameToAttachedDbNameMap = new HashMap<String, String>();
        // Tables mapped to the same file share a single ATTACH, whose alias comes from the first
        // such table in the map's iteration order. For example, mapping tileTable to "tiles.db"
        // attaches it as "SmartLayerTileStore_tileTable".
        for (Map.Entry<String, String> entry : tableToDbFileNameRelocationMap.entrySet())
        {
            final String relocatedTableName = entry.getKey();
            final String dbFileName = entry.getValue();
            String attachedDbName = dbFileNameToAttachedDbNameMap.get(dbFileName);
            if (attachedDbName == null)
            {
                attachedDbName = "SmartLayerTileStore_" + relocatedTableName;
                attachDatabase(dbFileName, attachedDbName);
                dbFileNameToAttachedDbNameMap.put(dbFileName, attachedDbName);
            }
            tableToAttachedDbNameRelocationMap.put(relocatedTableName, attachedDbName);
        }

        // A table missing from the map gets a null attached name and stays in the main database.
        initTables(tableToAttachedDbNameRelocationMap);
    }

    /**
     * Constructor from existing database connection.
     *
     * @param externalConnection External database connection.
     */
    public SmartLayerTileStore(Connection externalConnection)
    {
        this(externalConnection, new HashMap<String, String>());
    }

    /**
     * Constructor from existing database connection and an attached database name relocation map.
     *
     * @param externalConnection External database connection.
     * @param tableToAttachedDbNameRelocationMap Table to attached database name relocation map.
     */
    public SmartLayerTileStore(
            Connection externalConnection, Map<String, String> tableToAttachedDbNameRelocationMap)
    {
        connection = externalConnection;
        isExternal = true;
        // Left null because close() never touches it for a caller's connection.
        attachedDbList = null;

        initTables(tableToAttachedDbNameRelocationMap);
    }

    @Override
    public void close() throws SQLException
    {
        // A caller's connection is neither detached nor closed here; it remains the caller's to
        // close.
        if (!isExternal)
        {
            try
            {
                // In try so that the connection is still closed if a DETACH throws.
                detachDatabases();
            }
            finally
            {
                connection.close();
            }
        }
    }

    @Override
    public Connection connection()
    {
        return connection;
    }

    /**
     * Gets metadataTable SQL table.
     *
     * @return SQL table reference.
     */
    public SmartLayerMetadataTable getMetadataTable()
    {
        return metadataTable_;
    }

    /**
     * Gets tileTable SQL table.
     *
     * @return SQL table reference.
     */
    public SmartLayerTileTable getTileTable()
    {
        return tileTable_;
    }

    @Override
    public void createSchema() throws SQLException
    {
        // Inside a caller's transaction both tables join it and nothing is committed here.
        final boolean wasTransactionStarted = startTransaction();

        try
        {
            metadataTable_.createTable();
            tileTable_.createTable();
        }
        catch (SQLException | RuntimeException e)
        {
            rollbackTransaction(wasTransactionStarted);
            throw e;
        }

        endTransaction(wasTransactionStarted);
    }

    @Override
    public void createSchema(Set<String> withoutRowIdTableNamesBlackList) throws SQLException
    {
        // the black list is ignored
        createSchema();
    }

    @Override
    public void deleteSchema() throws SQLException
    {
        // Both drops share one transaction when autocommit was on.
        final boolean wasTransactionStarted = startTransaction();

        try
        {
            metadataTable_.deleteTable();
            tileTable_.deleteTable();
        }
        catch (SQLException | RuntimeException e)
        {
            rollbackTransaction(wasTransactionStarted);
            throw e;
        }

        endTransaction(wasTransactionStarted);
    }

    /**
     * Gets database name.
     *
     * @return Fully qualified database name.
     */
    public static String databaseName()
    {
        return DATABASE_NAME;
    }

    /**
     * Gets array of table names.
     *
     * @return Array of SQL table names.
     */
    public static String[] tableNames()
    {
        // A fresh array on each call, so callers may modify it freely.
        return new String[] {metadataTable_TABLE_NAME, tileTable_TABLE_NAME};
    }

    private void initTables(Map<String, String> tableToAttachedDbNameRelocationMap)
    {
        metadataTable_ = new SmartLayerMetadataTable(connection,
                tableToAttachedDbNameRelocationMap.get(metadataTable_TABLE_NAME), metadataTable_TABLE_NAME);
        tileTable_ = new SmartLayerTileTable(connection,
                tableToAttachedDbNameRelocationMap.get(tileTable_TABLE_NAME), tileTable_TABLE_NAME);
    }

    private void executeUpdate(String sql) throws SQLException
    {
        try (Statement statement = connection.createStatement())
        {
            statement.executeUpdate(sql);
        }
    }

    private void attachDatabase(String dbFileName, String attachedDbName) throws SQLException
    {
        final StringBuilder sqlQuery = new StringBuilder(64);
        sqlQuery.append("ATTACH DATABASE '");
        // quotes in the file name are doubled to keep the SQL literal intact
        sqlQuery.append(new File(dbFileName).toString().replace("'", "''"));
        sqlQuery.append("' AS ");
        // Appended as given, without quoting.
        sqlQuery.append(attachedDbName);
        executeUpdate(sqlQuery.toString());

        // Kept so close() can detach every attached database.
        attachedDbList.add(attachedDbName);
    }

    private void detachDatabases() throws SQLException
    {
        for (String attachedDbName : attachedDbList)
        {
            final String sqlQuery = "DETACH DATABASE " + attachedDbName;
            executeUpdate(sqlQuery);
        }
    }

    private boolean startTransaction() throws SQLException
    {
        boolean wasTransactionStarted = false;
        // Autocommit being off is read as a transaction already run by the caller.
        if (connection.getAutoCommit())
        {
            connection.setAutoCommit(false);
            wasTransactionStarted = true;
        }

        return wasTransactionStarted;
    }

    private void endTransaction(boolean wasTransactionStarted) throws SQLException
    {
        // Only the call that started the transaction commits and restores autocommit, so nested
        // use leaves the outer transaction open.
        if (wasTransactionStarted)
        {
            connection.commit();
            connection.setAutoCommit(true);
        }
    }

    private void rollbackTransaction(boolean wasTransactionStarted) throws SQLException
    {
        if (wasTransactionStarted)
        {
            try
            {
                connection.rollback();
            }
            finally
            {
                connection.setAutoCommit(true);
            }
        }
    }

    private static final String DATABASE_NAME = "SmartLayerTileStore";

    private static final String metadataTable_TABLE_NAME = "metadataTable";
    private static final String tileTable_TABLE_NAME = "tileTable";

    private final Connection connection;
    private final boolean isExternal;
    private final List<String> attachedDbList;

    private SmartLayerMetadataTable metadataTable_;
    private SmartLayerTileTable tileTable_;
}
