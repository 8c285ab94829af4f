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
 * SmartLayerObjectStore SQL database.
 */
@SuppressWarnings({"all"})
public final class SmartLayerObjectStore implements SqlDatabase
{
    /**
     * Constructor from file name.
     *
     * @param fileName File path where the database will be created.
     * If it doesn't exist yet, the sqlite3 database file will be created.
     *
     * @throws SQLException If a file I/O error occurred.
     */
    public SmartLayerObjectStore(String fileName) throws SQLException
    {
        // With no relocation map every table lives in the main database file.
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
    public SmartLayerObjectStore(String fileName, Map<String, String> tableToDbFileNameRelocationMap)
            throws SQLException
    {
        final Properties connectionProps = new Properties();
        // The CREATE flag lets the driver create the database file when it is missing, as the doc
        // comment above states.
        connectionProps.setProperty("flags", "CREATE");
        final String uriPath = "jdbc:sqlite:" + new File(fileName).toString();

        connection = DriverManager.getConnection(uriPath, connectionProps);
        isExternal = false;
        attachedDbList = new ArrayList<String>();

        final Map<String, String> tableToAttachedDbNameRelocationMap = new HashMap<String, String>();
        final Map<String, String> dbFileNameToAttachedDbNameMap = new HashMap<String, String>();
        // Each relocated table is served by an attached database. Tables mapped to the same file
        // share one ATTACH, named after the first of them met in the map's iteration order. For
        // example, mapping metadataTable to "meta.db" attaches that file as
        // "SmartLayerObjectStore_metadataTable".
        for (Map.Entry<String, String> entry : tableToDbFileNameRelocationMap.entrySet())
        {
            final String relocatedTableName = entry.getKey();
            final String dbFileName = entry.getValue();
            String attachedDbName = dbFileNameToAttachedDbNameMap.get(dbFileName);
            if (attachedDbName == null)
            {
                attachedDbName = "SmartLayerObjectStore_" + relocatedTableName;
                attachDatabase(dbFileName, attachedDbName);
                dbFileNameToAttachedDbNameMap.put(dbFileName, attachedDbName);
            }
            tableToAttachedDbNameRelocationMap.put(relocatedTableName, attachedDbName);
        }

        // Tables absent from the map get a null attached name and are addressed in the main
        // database.
        initTables(tableToAttachedDbNameRelocationMap);
    }

    /**
     * Constructor from existing database connection.
     *
     * @param externalConnection External database connection.
     */
    public SmartLayerObjectStore(Connection externalConnection)
    {
        this(externalConnection, new HashMap<String, String>());
    }

    /**
     * Constructor from existing database connection and an attached database name relocation map.
     *
     * @param externalConnection External database connection.
     * @param tableToAttachedDbNameRelocationMap Table to attached database name relocation map.
     */
    public SmartLayerObjectStore(
            Connection externalConnection, Map<String, String> tableToAttachedDbNameRelocationMap)
    {
        connection = externalConnection;
        isExternal = true;
        // No list is kept for a caller's connection; close() returns before it would be read.
        attachedDbList = null;

        initTables(tableToAttachedDbNameRelocationMap);
    }

    @Override
    public void close() throws SQLException
    {
        // An external connection belongs to the caller and is left open with its attachments in
        // place.
        if (!isExternal)
        {
            try
            {
                // Detaching sits in try so that the connection is closed even when a DETACH fails.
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
     * Gets objectTable SQL table.
     *
     * @return SQL table reference.
     */
    public SmartLayerObjectTable getObjectTable()
    {
        return objectTable_;
    }

    @Override
    public void createSchema() throws SQLException
    {
        // When the caller already has a transaction open, both tables are created inside it and
        // committing is left to the caller.
        final boolean wasTransactionStarted = startTransaction();

        try
        {
            metadataTable_.createTable();
            objectTable_.createTable();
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
        final boolean wasTransactionStarted = startTransaction();

        try
        {
            metadataTable_.deleteTable();
            objectTable_.deleteTable();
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
        // A new array is built on every call, so a caller may change it without affecting later
        // calls.
        return new String[] {metadataTable_TABLE_NAME, objectTable_TABLE_NAME};
    }

    private void initTables(Map<String, String> tableToAttachedDbNameRelocationMap)
    {
        metadataTable_ = new SmartLayerMetadataTable(connection,
                tableToAttachedDbNameRelocationMap.get(metadataTable_TABLE_NAME), metadataTable_TABLE_NAME);
        objectTable_ = new SmartLayerObjectTable(connection,
                tableToAttachedDbNameRelocationMap.get(objectTable_TABLE_NAME), objectTable_TABLE_NAME);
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
        // The alias is appended without quoting, unlike the file name above.
        sqlQuery.append(attachedDbName);
        executeUpdate(sqlQuery.toString());

        // Recorded so that close() can detach it again.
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
        // Autocommit already off is taken to mean the caller runs a transaction, so none is
        // started here.
        if (connection.getAutoCommit())
        {
            connection.setAutoCommit(false);
            wasTransactionStarted = true;
        }

        return wasTransactionStarted;
    }

    private void endTransaction(boolean wasTransactionStarted) throws SQLException
    {
        // Only the call that switched autocommit off commits and switches it back on, which lets
        // these calls nest inside a caller's transaction.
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

    private static final String DATABASE_NAME = "SmartLayerObjectStore";

    private static final String metadataTable_TABLE_NAME = "metadataTable";
    private static final String objectTable_TABLE_NAME = "objectTable";

    private final Connection connection;
    private final boolean isExternal;
    private final List<String> attachedDbList;

    private SmartLayerMetadataTable metadataTable_;
    private SmartLayerObjectTable objectTable_;
}
