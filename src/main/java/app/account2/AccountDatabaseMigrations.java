/*
 * Builds and upgrades the SQLite schema of the account store through a SqlDriver, running fixed
 * DDL and copy statements that take no bound arguments. create() writes the version 15 layout in a
 * single pass. migrate() walks numbered steps, each guarded by oldVersion <= N && newVersion > N,
 * so every step from oldVersion up to newVersion - 1 runs once, in ascending order. Later steps
 * rely on earlier ones: several rebuild a table by renaming it to a _tmp name, creating the new
 * form, copying the rows and dropping the copy, and those copies read columns that earlier steps
 * added. INSTANCE holds no state, so callers share nothing but the driver they pass in.
 */
package app.account2;

import com.squareup.sqldelight.db.SqlDriver;

public final class AccountDatabaseMigrations {
    /**
     * Shared instance that AppDatabase.Schema forwards to for both create and migrate.
     */
    public static final AccountDatabaseMigrations INSTANCE = new AccountDatabaseMigrations();

    // Creates a fresh database directly in the version 15 form that migrate() leaves behind.
    // Parents come first: account before authRequest, authRequest before posturePolicy.
    public final void create(SqlDriver database) {
        // otpSecret is NOT NULL but not UNIQUE here, which is the form the steps to 10 and 11
        // leave. alias, identity, identityHash and pushSecretKey stay UNIQUE, so a second row that
        // repeats any one of those four fails its insert.
        database.execute(null, """
                CREATE TABLE account (
                    deviceId TEXT PRIMARY KEY,
                    alias TEXT NOT NULL UNIQUE,
                    branding TEXT,
                    identity TEXT NOT NULL UNIQUE,
                    identityHash TEXT NOT NULL UNIQUE,
                    logoUrl TEXT,
                    otpSecret TEXT NOT NULL,
                    pushSecretKey TEXT NOT NULL UNIQUE,
                    serviceName TEXT,
                    username TEXT NOT NULL,
                    rpId TEXT,
                    userId TEXT,
                    webAuthnCredentialId TEXT,
                    origin TEXT
                )""", 0, null);
        // Deleting an account row removes its authRequest rows through ON DELETE CASCADE, and
        // those deletes cascade on to posturePolicy. SQLite acts on these clauses only while
        // foreign key enforcement is switched on for the connection.
        database.execute(null, """
                CREATE TABLE authRequest (
                    id TEXT PRIMARY KEY,
                    deviceId TEXT NOT NULL,
                    expires INTEGER NOT NULL,
                    ipAddress TEXT,
                    location TEXT,
                    resource TEXT NOT NULL,
                    unixTime INTEGER NOT NULL,
                    username TEXT NOT NULL,
                    FOREIGN KEY(deviceId) REFERENCES account(deviceId) ON DELETE CASCADE
                )""", 0, null);
        // hostName is the primary key, so the table holds at most one token per host. The columns
        // match the table that the step to 12 creates.
        database.execute(null, """
                CREATE TABLE azureQueueToken (
                    accountName TEXT NOT NULL,
                    endpointSuffix TEXT NOT NULL,
                    hostName TEXT PRIMARY KEY,
                    signedVersion TEXT NOT NULL,
                    signedService TEXT NOT NULL,
                    signedResourceType TEXT NOT NULL,
                    signedPermissions TEXT NOT NULL,
                    signedStart TEXT,
                    signedExpiry TEXT NOT NULL,
                    signedProtocols TEXT,
                    signature TEXT NOT NULL,
                    ttl INTEGER NOT NULL
                )""", 0, null);
        // name is nullable and origin is last, the same layout the step to 15 produces. Column
        // positions 0 to 7 therefore agree between fresh and migrated databases.
        database.execute(null, """
                CREATE TABLE pairing (
                    publicKeyHash TEXT PRIMARY KEY,
                    publicKey TEXT NOT NULL,
                    enclaveSecretKey TEXT NOT NULL,
                    enclavePublicKey TEXT NOT NULL,
                    deviceIdentifier TEXT,
                    name TEXT,
                    uuid TEXT NOT NULL,
                    origin TEXT
                )""", 0, null);
        // id is both the primary key and the foreign key to authRequest(id). A request therefore
        // has at most one policy, and deleting the request deletes the policy.
        database.execute(null, """
                CREATE TABLE posturePolicy (
                    id TEXT PRIMARY KEY,
                    biometricsRequired INTEGER,
                    lockscreenRequired INTEGER,
                    attestationRequired INTEGER,
                    minimumOsVersion TEXT,
                    minimumAppVersion TEXT,
                    FOREIGN KEY(id) REFERENCES authRequest(id) ON DELETE CASCADE
                )""", 0, null);
        // username is NOT NULL and takes the place of name, as the step to 8 leaves it. rpId
        // replaces appId, as in the step to 7.
        database.execute(null, """
                CREATE TABLE securityKeyAccount (
                    keyHandleHash TEXT PRIMARY KEY,
                    rpId TEXT NOT NULL,
                    keypairCount INTEGER NOT NULL,
                    username TEXT NOT NULL,
                    webAuthn INTEGER NOT NULL,
                    created_at TEXT NOT NULL,
                    keyHandle TEXT,
                    userHandle TEXT
                )""", 0, null);
        // otpSecret carries no UNIQUE, matching the step to 10. No snsTransport table is created,
        // because the step to 13 drops it.
        database.execute(null, """
                CREATE TABLE totpAccount (
                    id TEXT PRIMARY KEY,
                    branding TEXT,
                    digits INTEGER,
                    otpSecret TEXT NOT NULL,
                    period INTEGER,
                    serviceName TEXT,
                    username TEXT NOT NULL
                )""", 0, null);
    }

    // Runs every schema step that lies between oldVersion and newVersion, in order.
    public final void migrate(SqlDriver database, int oldVersion, int newVersion) {
        // Step to 2. Example: oldVersion 1 with newVersion 15 enters this block and every later
        // one, while oldVersion 2 skips it. When oldVersion >= newVersion, no guard holds and
        // nothing runs. Both tables are dropped and recreated empty with nothing copied, so every
        // account and auth request stored at version 1 is discarded.
        if (oldVersion <= 1 && newVersion > 1) {
            database.execute(null, "DROP TABLE account", 0, null);
            // The version 2 account table has no identityHash column, and its otpSecret is UNIQUE.
            database.execute(null, """
                    CREATE TABLE account (
                        deviceId TEXT PRIMARY KEY,
                        alias TEXT NOT NULL,
                        branding TEXT,
                        identity TEXT NOT NULL UNIQUE,
                        logoUrl TEXT,
                        otpSecret TEXT NOT NULL UNIQUE,
                        pushSecretKey TEXT NOT NULL UNIQUE,
                        serviceName TEXT,
                        username TEXT NOT NULL
                    )""", 0, null);
            database.execute(null, "DROP TABLE authRequest", 0, null);
            database.execute(null, """
                    CREATE TABLE authRequest (
                        id TEXT PRIMARY KEY,
                        deviceId TEXT NOT NULL,
                        expires INTEGER NOT NULL,
                        ipAddress TEXT,
                        location TEXT,
                        resource TEXT NOT NULL,
                        unixTime INTEGER NOT NULL,
                        username TEXT NOT NULL,
                        FOREIGN KEY(deviceId) REFERENCES account(deviceId) ON DELETE CASCADE
                    )""", 0, null);
        }
        // Step to 3: account is dropped again and recreated empty, now with identityHash and with
        // a UNIQUE alias. The authRequest table is kept but emptied, because the deviceIds its
        // rows referred to no longer exist in account.
        if (oldVersion <= 2 && newVersion > 2) {
            database.execute(null, "DROP TABLE account", 0, null);
            database.execute(null, """
                    CREATE TABLE account (
                        deviceId TEXT PRIMARY KEY,
                        alias TEXT NOT NULL UNIQUE,
                        branding TEXT,
                        identity TEXT NOT NULL UNIQUE,
                        identityHash TEXT NOT NULL UNIQUE,
                        logoUrl TEXT,
                        otpSecret TEXT NOT NULL UNIQUE,
                        pushSecretKey TEXT NOT NULL UNIQUE,
                        serviceName TEXT,
                        username TEXT NOT NULL
                    )""", 0, null);
            database.execute(null, "DELETE FROM authRequest", 0, null);
        }
        // Step to 4 adds totpAccount with a UNIQUE otpSecret. Until the step to 10 lifts that
        // constraint, two TOTP entries that share a secret cannot both be stored.
        if (oldVersion <= 3 && newVersion > 3) {
            database.execute(null, """
                    CREATE TABLE totpAccount (
                        id TEXT PRIMARY KEY,
                        branding TEXT,
                        digits INTEGER,
                        otpSecret TEXT NOT NULL UNIQUE,
                        period INTEGER,
                        serviceName TEXT,
                        username TEXT NOT NULL
                    )""", 0, null);
        }
        // Step to 5 creates three tables. pairing gets a NOT NULL name, relaxed in the step to 15.
        // securityKeyAccount gets appId and a lower-case webauthn, both renamed in the step to 7.
        // snsTransport has no primary key and is dropped in the step to 13.
        if (oldVersion <= 4 && newVersion > 4) {
            database.execute(null, """
                    CREATE TABLE pairing (
                        publicKeyHash TEXT PRIMARY KEY,
                        publicKey TEXT NOT NULL,
                        enclaveSecretKey TEXT NOT NULL,
                        enclavePublicKey TEXT NOT NULL,
                        deviceIdentifier TEXT,
                        name TEXT NOT NULL,
                        uuid TEXT NOT NULL
                    )""", 0, null);
            database.execute(null, """
                    CREATE TABLE securityKeyAccount (
                        keyHandleHash TEXT PRIMARY KEY,
                        appId TEXT NOT NULL,
                        keypairCount INTEGER NOT NULL,
                        name TEXT,
                        webauthn INTEGER NOT NULL,
                        created_at TEXT NOT NULL
                    )""", 0, null);
            database.execute(null, """
                    CREATE TABLE snsTransport (
                        firebaseToken TEXT,
                        arn TEXT
                    )""", 0, null);
        }
        // Step to 6: existing rows get NULL in all four new columns. Each column is declared
        // without NOT NULL, which SQLite's ADD COLUMN requires when no default value is given.
        if (oldVersion <= 5 && newVersion > 5) {
            database.execute(null, "ALTER TABLE account ADD COLUMN rpId TEXT", 0, null);
            database.execute(null, "ALTER TABLE account ADD COLUMN userId TEXT", 0, null);
            database.execute(null, "ALTER TABLE securityKeyAccount ADD COLUMN keyHandle TEXT", 0, null);
            database.execute(null, "ALTER TABLE securityKeyAccount ADD COLUMN userHandle TEXT", 0, null);
        }
        // Step to 7 adds two more nullable account columns. securityKeyAccount changes appId into
        // rpId by rebuilding the table under the new column names and copying the rows across.
        if (oldVersion <= 6 && newVersion > 6) {
            database.execute(null, "ALTER TABLE account ADD COLUMN webAuthnCredentialId TEXT", 0, null);
            database.execute(null, "ALTER TABLE account ADD COLUMN origin TEXT", 0, null);
            database.execute(null, "ALTER TABLE securityKeyAccount RENAME TO securityKeyAccount_tmp", 0, null);
            database.execute(null, """
                    CREATE TABLE securityKeyAccount (
                        keyHandleHash TEXT PRIMARY KEY,
                        rpId TEXT NOT NULL,
                        keypairCount INTEGER NOT NULL,
                        name TEXT,
                        webAuthn INTEGER NOT NULL,
                        created_at TEXT NOT NULL,
                        keyHandle TEXT,
                        userHandle TEXT
                    )""", 0, null);
            // The SELECT list is positional against the INSERT list, so appId fills rpId and
            // webauthn fills webAuthn. keyHandle and userHandle exist in the old table only
            // because of the step to 6. That step runs first for any oldVersion up to 5, and a
            // version 6 database already has the columns.
            database.execute(null, """
                    INSERT INTO securityKeyAccount(
                        keyHandleHash,
                        rpId,
                        keypairCount,
                        name,
                        webAuthn,
                        created_at,
                        keyHandle,
                        userHandle
                    )
                    SELECT
                        keyHandleHash,
                        appId,
                        keypairCount,
                        name,
                        webauthn,
                        created_at,
                        keyHandle,
                        userHandle
                    FROM securityKeyAccount_tmp""", 0, null);
            // The renamed copy is dropped only after all of its rows are in the new table.
            database.execute(null, "DROP TABLE securityKeyAccount_tmp", 0, null);
        }
        // The step to 8 rebuilds securityKeyAccount so that username replaces name. The old name
        // values are copied into username, which is NOT NULL, so a row without a name gets an
        // empty username. The name column does not exist in the new table.
        if (oldVersion <= 7 && newVersion > 7) {
            database.execute(null, "ALTER TABLE securityKeyAccount ADD COLUMN username TEXT", 0, null);
            database.execute(null, "ALTER TABLE securityKeyAccount RENAME TO securityKeyAccount_tmp", 0, null);
            database.execute(null, """
                    CREATE TABLE securityKeyAccount (
                        keyHandleHash TEXT PRIMARY KEY,
                        rpId TEXT NOT NULL,
                        keypairCount INTEGER NOT NULL,
                        username TEXT NOT NULL,
                        webAuthn INTEGER NOT NULL,
                        created_at TEXT NOT NULL,
                        keyHandle TEXT,
                        userHandle TEXT
                    )""", 0, null);
            // IFNULL is what lets the copy succeed at all: a name of NULL would break the NOT NULL
            // constraint on username. For example, a row whose name is 'key' keeps 'key' as its
            // username.
            database.execute(null, """
                    INSERT INTO securityKeyAccount(
                        keyHandleHash,
                        rpId,
                        keypairCount,
                        username,
                        webAuthn,
                        created_at,
                        keyHandle,
                        userHandle
                    )
                    SELECT
                        keyHandleHash,
                        rpId,
                        keypairCount,
                        IFNULL(name, ''),
                        webAuthn,
                        created_at,
                        keyHandle,
                        userHandle
                    FROM securityKeyAccount_tmp""", 0, null);
            database.execute(null, "DROP TABLE securityKeyAccount_tmp", 0, null);
        }
        // Step to 9 creates posturePolicy empty. Each row is keyed by the id of the authRequest it
        // belongs to.
        if (oldVersion <= 8 && newVersion > 8) {
            database.execute(null, """
                    CREATE TABLE posturePolicy (
                        id TEXT PRIMARY KEY,
                        biometricsRequired INTEGER,
                        lockscreenRequired INTEGER,
                        attestationRequired INTEGER,
                        minimumOsVersion TEXT,
                        minimumAppVersion TEXT,
                        FOREIGN KEY(id) REFERENCES authRequest(id) ON DELETE CASCADE
                    )""", 0, null);
        }
        // Step to 10 renames all three linked tables before creating any new ones. It then creates
        // and fills them parent first, account then authRequest then posturePolicy, so each
        // child's rows arrive after the rows they point at. The new FOREIGN KEY clauses name the
        // new account and authRequest tables. This account table also drops UNIQUE from otpSecret.
        if (oldVersion <= 9 && newVersion > 9) {
            database.execute(null, "ALTER TABLE account RENAME TO account_tmp", 0, null);
            database.execute(null, "ALTER TABLE authRequest RENAME TO authRequest_tmp", 0, null);
            database.execute(null, "ALTER TABLE posturePolicy RENAME TO posturePolicy_tmp", 0, null);
            database.execute(null, """
                    CREATE TABLE account (
                        deviceId TEXT PRIMARY KEY,
                        alias TEXT NOT NULL UNIQUE,
                        branding TEXT,
                        identity TEXT NOT NULL UNIQUE,
                        identityHash TEXT NOT NULL UNIQUE,
                        logoUrl TEXT,
                        otpSecret TEXT NOT NULL,
                        pushSecretKey TEXT NOT NULL UNIQUE,
                        serviceName TEXT,
                        username TEXT NOT NULL,
                        rpId TEXT,
                        userId TEXT,
                        webAuthnCredentialId TEXT,
                        origin TEXT
                    )""", 0, null);
            // Both column lists are spelled out, so the copy matches columns by name rather than
            // by their position in account_tmp. Columns that later steps appended with ADD COLUMN
            // are still placed correctly.
            database.execute(null, """
                    INSERT INTO account(
                        deviceId,
                        alias,
                        branding,
                        identity,
                        identityHash,
                        logoUrl,
                        otpSecret,
                        pushSecretKey,
                        serviceName,
                        username,
                        rpId,
                        userId,
                        webAuthnCredentialId,
                        origin
                    )
                    SELECT
                        deviceId,
                        alias,
                        branding,
                        identity,
                        identityHash,
                        logoUrl,
                        otpSecret,
                        pushSecretKey,
                        serviceName,
                        username,
                        rpId,
                        userId,
                        webAuthnCredentialId,
                        origin
                    FROM account_tmp""", 0, null);
            database.execute(null, """
                    CREATE TABLE authRequest (
                        id TEXT PRIMARY KEY,
                        deviceId TEXT NOT NULL,
                        expires INTEGER NOT NULL,
                        ipAddress TEXT,
                        location TEXT,
                        resource TEXT NOT NULL,
                        unixTime INTEGER NOT NULL,
                        username TEXT NOT NULL,
                        FOREIGN KEY(deviceId) REFERENCES account(deviceId) ON DELETE CASCADE
                    )""", 0, null);
            database.execute(null, """
                    INSERT INTO authRequest(
                        id,
                        deviceId,
                        expires,
                        ipAddress,
                        location,
                        resource,
                        unixTime,
                        username
                    )
                    SELECT
                        id,
                        deviceId,
                        expires,
                        ipAddress,
                        location,
                        resource,
                        unixTime,
                        username
                    FROM authRequest_tmp""", 0, null);
            database.execute(null, """
                    CREATE TABLE posturePolicy (
                        id TEXT PRIMARY KEY,
                        biometricsRequired INTEGER,
                        lockscreenRequired INTEGER,
                        attestationRequired INTEGER,
                        minimumOsVersion TEXT,
                        minimumAppVersion TEXT,
                        FOREIGN KEY(id) REFERENCES authRequest(id) ON DELETE CASCADE
                    )""", 0, null);
            database.execute(null, """
                    INSERT INTO posturePolicy(
                        id,
                        biometricsRequired,
                        lockscreenRequired,
                        attestationRequired,
                        minimumOsVersion,
                        minimumAppVersion
                    )
                    SELECT
                        id,
                        biometricsRequired,
                        lockscreenRequired,
                        attestationRequired,
                        minimumOsVersion,
                        minimumAppVersion
                    FROM posturePolicy_tmp""", 0, null);
            // The temporary tables are dropped in reverse order of the copy: the child
            // posturePolicy_tmp first, then authRequest_tmp, then account_tmp.
            database.execute(null, "DROP TABLE posturePolicy_tmp", 0, null);
            database.execute(null, "DROP TABLE authRequest_tmp", 0, null);
            database.execute(null, "DROP TABLE account_tmp", 0, null);
            // totpAccount is rebuilt in the same step only to remove UNIQUE from otpSecret. After
            // this step, two TOTP rows may share a secret.
            database.execute(null, "ALTER TABLE totpAccount RENAME TO totpAccount_tmp", 0, null);
            database.execute(null, """
                    CREATE TABLE totpAccount (
                        id TEXT PRIMARY KEY,
                        branding TEXT,
                        digits INTEGER,
                        otpSecret TEXT NOT NULL,
                        period INTEGER,
                        serviceName TEXT,
                        username TEXT NOT NULL
                    )""", 0, null);
            database.execute(null, """
                    INSERT INTO totpAccount(
                        id,
                        branding,
                        digits,
                        otpSecret,
                        period,
                        serviceName,
                        username
                    )
                    SELECT
                        id,
                        branding,
                        digits,
                        otpSecret,
                        period,
                        serviceName,
                        username
                    FROM totpAccount_tmp""", 0, null);
            database.execute(null, "DROP TABLE totpAccount_tmp", 0, null);
        }
        // Step to 11 repeats the three-table rebuild with definitions identical to the step to 10
        // and copies every row again. A database that goes through both steps is rebuilt twice
        // without any change to its data.
        if (oldVersion <= 10 && newVersion > 10) {
            database.execute(null, "ALTER TABLE account RENAME TO account_tmp", 0, null);
            database.execute(null, "ALTER TABLE authRequest RENAME TO authRequest_tmp", 0, null);
            database.execute(null, "ALTER TABLE posturePolicy RENAME TO posturePolicy_tmp", 0, null);
            database.execute(null, """
                    CREATE TABLE account (
                        deviceId TEXT PRIMARY KEY,
                        alias TEXT NOT NULL UNIQUE,
                        branding TEXT,
                        identity TEXT NOT NULL UNIQUE,
                        identityHash TEXT NOT NULL UNIQUE,
                        logoUrl TEXT,
                        otpSecret TEXT NOT NULL,
                        pushSecretKey TEXT NOT NULL UNIQUE,
                        serviceName TEXT,
                        username TEXT NOT NULL,
                        rpId TEXT,
                        userId TEXT,
                        webAuthnCredentialId TEXT,
                        origin TEXT
                    )""", 0, null);
            database.execute(null, """
                    INSERT INTO account(
                        deviceId,
                        alias,
                        branding,
                        identity,
                        identityHash,
                        logoUrl,
                        otpSecret,
                        pushSecretKey,
                        serviceName,
                        username,
                        rpId,
                        userId,
                        webAuthnCredentialId,
                        origin
                    )
                    SELECT
                        deviceId,
                        alias,
                        branding,
                        identity,
                        identityHash,
                        logoUrl,
                        otpSecret,
                        pushSecretKey,
                        serviceName,
                        username,
                        rpId,
                        userId,
                        webAuthnCredentialId,
                        origin
                    FROM account_tmp""", 0, null);
            database.execute(null, """
                    CREATE TABLE authRequest (
                        id TEXT PRIMARY KEY,
                        deviceId TEXT NOT NULL,
                        expires INTEGER NOT NULL,
                        ipAddress TEXT,
                        location TEXT,
                        resource TEXT NOT NULL,
                        unixTime INTEGER NOT NULL,
                        username TEXT NOT NULL,
                        FOREIGN KEY(deviceId) REFERENCES account(deviceId) ON DELETE CASCADE
                    )""", 0, null);
            database.execute(null, """
                    INSERT INTO authRequest(
                        id,
                        deviceId,
                        expires,
                        ipAddress,
                        location,
                        resource,
                        unixTime,
                        username
                    )
                    SELECT
                        id,
                        deviceId,
                        expires,
                        ipAddress,
                        location,
                        resource,
                        unixTime,
                        username
                    FROM authRequest_tmp""", 0, null);
            database.execute(null, """
                    CREATE TABLE posturePolicy (
                        id TEXT PRIMARY KEY,
                        biometricsRequired INTEGER,
                        lockscreenRequired INTEGER,
                        attestationRequired INTEGER,
                        minimumOsVersion TEXT,
                        minimumAppVersion TEXT,
                        FOREIGN KEY(id) REFERENCES authRequest(id) ON DELETE CASCADE
                    )""", 0, null);
            database.execute(null, """
                    INSERT INTO posturePolicy(
                        id,
                        biometricsRequired,
                        lockscreenRequired,
                        attestationRequired,
                        minimumOsVersion,
                        minimumAppVersion
                    )
                    SELECT
                        id,
                        biometricsRequired,
                        lockscreenRequired,
                        attestationRequired,
                        minimumOsVersion,
                        minimumAppVersion
                    FROM posturePolicy_tmp""", 0, null);
            database.execute(null, "DROP TABLE posturePolicy_tmp", 0, null);
            database.execute(null, "DROP TABLE authRequest_tmp", 0, null);
            database.execute(null, "DROP TABLE account_tmp", 0, null);
        }
        // Step to 12 adds azureQueueToken empty. No other table refers to it.
        if (oldVersion <= 11 && newVersion > 11) {
            database.execute(null, """
                    CREATE TABLE azureQueueToken (
                        accountName TEXT NOT NULL,
                        endpointSuffix TEXT NOT NULL,
                        hostName TEXT PRIMARY KEY,
                        signedVersion TEXT NOT NULL,
                        signedService TEXT NOT NULL,
                        signedResourceType TEXT NOT NULL,
                        signedPermissions TEXT NOT NULL,
                        signedStart TEXT,
                        signedExpiry TEXT NOT NULL,
                        signedProtocols TEXT,
                        signature TEXT NOT NULL,
                        ttl INTEGER NOT NULL
                    )""", 0, null);
        }
        // Step to 13 drops snsTransport together with its rows. Neither a later step nor create()
        // brings it back.
        if (oldVersion <= 12 && newVersion > 12) {
            database.execute(null, "DROP TABLE snsTransport", 0, null);
        }
        // Pairing rows that existed before the step to 14 get a NULL origin. PairingRowMapper reads a
        // NULL origin as a null Uri.
        if (oldVersion <= 13 && newVersion > 13) {
            database.execute(null, "ALTER TABLE pairing ADD COLUMN origin TEXT", 0, null);
        }
        // The step to 15 rebuilds pairing only to make name nullable, and it copies every row. The
        // column order, publicKeyHash through origin, is the same order PairingRowMapper reads by
        // index, 0 to 7.
        if (oldVersion <= 14 && newVersion > 14) {
            database.execute(null, "ALTER TABLE pairing RENAME TO pairing_tmp", 0, null);
            database.execute(null, """
                    CREATE TABLE pairing (
                        publicKeyHash TEXT PRIMARY KEY,
                        publicKey TEXT NOT NULL,
                        enclaveSecretKey TEXT NOT NULL,
                        enclavePublicKey TEXT NOT NULL,
                        deviceIdentifier TEXT,
                        name TEXT,
                        uuid TEXT NOT NULL,
                        origin TEXT
                    )""", 0, null);
            // Every copied row has a name, because the old table declared name NOT NULL. Only rows
            // written after this step can leave name NULL.
            database.execute(null, """
                    INSERT INTO pairing(
                        publicKeyHash,
                        publicKey,
                        enclaveSecretKey,
                        enclavePublicKey,
                        deviceIdentifier,
                        name,
                        uuid,
                        origin
                    )
                    SELECT
                        publicKeyHash,
                        publicKey,
                        enclaveSecretKey,
                        enclavePublicKey,
                        deviceIdentifier,
                        name,
                        uuid,
                        origin
                    FROM pairing_tmp""", 0, null);
            // pairing_tmp is dropped only after the copy, so a failing INSERT leaves the old rows
            // still in pairing_tmp.
            database.execute(null, "DROP TABLE pairing_tmp", 0, null);
        }
    }
}
