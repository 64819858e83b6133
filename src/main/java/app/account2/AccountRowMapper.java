/*
 * Turns one row of the account table, read through a SqlCursor, into an Account. AccountQueries
 * creates one mapper per selector and sets its kind: 0 for selectAll, 1 for selectByDeviceId, 2
 * for selectByIdentityHash, 3 for selectByRpId and 4 for selectByCreds, which falls to the default
 * branch. All five branches read the same fourteen columns by index and decode them the same way,
 * so each yields the same Account for the same row. A NULL in a required column, or Base64 text
 * that does not decode, makes the mapping throw instead of returning a partial Account.
 */
package app.account2;

import android.net.Uri;

import app.account.Account;

import auth.model.Branding;
import auth.model.PushHost;
import auth.model.ShortHash;

import com.squareup.sqldelight.db.SqlCursor;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import okio.ByteString;

/**
 * Extends the Kotlin Lambda base with arity one and implements Function1, so callers invoke it
 * with a single cursor and receive the Account as an Object.
 */
public final class AccountRowMapper extends Lambda implements Function1 {
    /**
     * Picks the switch branch in invoke: values 0 through 3 have their own case, and every other
     * value, including the 4 from selectByCreds, takes the default branch.
     */
    public final int kind;
    /**
     * Only its database field is used, to reach accountAdapter; it is read on every call, so the
     * mapper stores no adapter of its own.
     */
    public final AccountQueries queries;

    public AccountRowMapper(AccountQueries queries, int kind) {
        // Declares arity one to the Lambda base, matching the single cursor argument of invoke.
        super(1);
        this.kind = kind;
        this.queries = queries;
    }

    @Override
    public final Object invoke(Object obj) {
        AccountQueries accountQueries = this.queries;
        switch (this.kind) {
            case 0: {
                // An argument that is not a cursor fails here with ClassCastException before any
                // column is read.
                SqlCursor cursor = (SqlCursor) obj;
                // Rejects a null cursor with an exception naming the parameter, so no column read
                // below can see a null cursor.
                Intrinsics.checkNotNullParameter(cursor, "cursor");
                // Column 0 is required text: requiredString throws if it is NULL and otherwise
                // returns it unchanged.
                String column0 = requiredString(accountQueries.database.accountAdapter, cursor, 0);
                AppDatabase appDatabase = accountQueries.database;
                String column1 = requiredString(appDatabase.accountAdapter, cursor, 1);
                // okio returns null for text that is not valid Base64, so the check on the next
                // line turns a malformed column 1 into a NullPointerException rather than an
                // Account with missing bytes.
                ByteString column1Bytes = ByteString.decodeBase64(column1);
                Intrinsics.checkNotNull(column1Bytes);
                String column2 = cursor.getString(2);
                Account.Adapter accountAdapter = appDatabase.accountAdapter;
                // Column 2 is optional. A non-null value is wrapped in Branding here and unwrapped
                // again through branding.value when the Account is built, so the Account receives
                // the same string or null.
                Branding branding = column2 != null ? new Branding(column2) : null;
                // Column 3 goes through requiredString and then Base64 decoding, and the decoded
                // bytes become a ShortHash; both NULL and undecodable text throw.
                ByteString column3Bytes = ByteString.decodeBase64(requiredString(accountAdapter, cursor, 3));
                Intrinsics.checkNotNull(column3Bytes);
                ShortHash shortHash = new ShortHash(column3Bytes);
                String column4 = cursor.getString(4);
                // Column 4 is null-checked directly rather than through requiredString, so the
                // adapter is not touched, but a NULL still ends in NullPointerException.
                Intrinsics.checkNotNull(column4);
                ByteString column4Bytes = ByteString.decodeBase64(column4);
                Intrinsics.checkNotNull(column4Bytes);
                // Column 5 is optional and is passed on as raw text with no decoding.
                String column5 = cursor.getString(5);
                String column6 = cursor.getString(6);
                Intrinsics.checkNotNull(column6);
                ByteString column6Bytes = ByteString.decodeBase64(column6);
                Intrinsics.checkNotNull(column6Bytes);
                String column7 = cursor.getString(7);
                Intrinsics.checkNotNull(column7);
                ByteString column7Bytes = ByteString.decodeBase64(column7);
                Intrinsics.checkNotNull(column7Bytes);
                // Column 7 reaches Account as a byte array, not as a ByteString like the other
                // decoded required columns 1, 4 and 6.
                byte[] byteArray = column7Bytes.toByteArray();
                String column8 = cursor.getString(8);
                // Column 8 above is optional raw text; column 9 is required and goes through the
                // adapter check.
                String column9 = requiredString(accountAdapter, cursor, 9);
                String column10 = cursor.getString(10);
                // Column 10 is wrapped in PushHost only when present; NULL gives a null PushHost.
                PushHost pushHost = column10 != null ? new PushHost(column10) : null;
                String column11 = cursor.getString(11);
                ShortHash column11Hash;
                // Column 11 may be NULL, which gives a null hash, but text that is present must be
                // valid Base64 or the check below throws.
                if (column11 != null) {
                    ByteString column11Bytes = ByteString.decodeBase64(column11);
                    Intrinsics.checkNotNull(column11Bytes);
                    column11Hash = new ShortHash(column11Bytes);
                } else {
                    column11Hash = null;
                }
                // Column 12 follows the same rule as column 11: NULL maps to null, and text that
                // is present must decode.
                String column12 = cursor.getString(12);
                ShortHash column12Hash;
                if (column12 != null) {
                    ByteString column12Bytes = ByteString.decodeBase64(column12);
                    Intrinsics.checkNotNull(column12Bytes);
                    column12Hash = new ShortHash(column12Bytes);
                } else {
                    column12Hash = null;
                }
                String column13 = cursor.getString(13);
                // Column 13 becomes a Uri only when present; NULL is passed on as null.
                Uri uri = column13 != null ? Uri.parse(column13) : null;
                // Arguments follow column order 0 to 13, each in its decoded or wrapped form. For
                // example, with the seven required columns 0, 1, 3, 4, 6, 7 and 9 present and the
                // other seven NULL, the Account gets null in argument positions 3, 6, 9, 11, 12,
                // 13 and 14.
                return new Account(column0, column1Bytes, branding != null ? branding.value : null, shortHash, column4Bytes, column5, column6Bytes, byteArray, column8, column9, pushHost, column11Hash, column12Hash, uri);
            }
            // Kind 1, used by selectByDeviceId, repeats the kind 0 mapping line for line. A change
            // to the column layout or to the Account constructor must be made in this branch and
            // in the four others alike.
            case 1: {
                SqlCursor cursor = (SqlCursor) obj;
                Intrinsics.checkNotNullParameter(cursor, "cursor");
                // The device id that selected the row is not checked again; the mapper only reads
                // the cursor's current row.
                String column0 = requiredString(accountQueries.database.accountAdapter, cursor, 0);
                AppDatabase appDatabase = accountQueries.database;
                String column1 = requiredString(appDatabase.accountAdapter, cursor, 1);
                // A malformed Base64 value fails for this selector too; the mapper has no way to
                // skip a bad row, it only throws.
                ByteString column1Bytes = ByteString.decodeBase64(column1);
                Intrinsics.checkNotNull(column1Bytes);
                String column2 = cursor.getString(2);
                Account.Adapter accountAdapter = appDatabase.accountAdapter;
                Branding branding = column2 != null ? new Branding(column2) : null;
                ByteString column3Bytes = ByteString.decodeBase64(requiredString(accountAdapter, cursor, 3));
                Intrinsics.checkNotNull(column3Bytes);
                ShortHash shortHash = new ShortHash(column3Bytes);
                String column4 = cursor.getString(4);
                Intrinsics.checkNotNull(column4);
                ByteString column4Bytes = ByteString.decodeBase64(column4);
                Intrinsics.checkNotNull(column4Bytes);
                String column5 = cursor.getString(5);
                String column6 = cursor.getString(6);
                Intrinsics.checkNotNull(column6);
                ByteString column6Bytes = ByteString.decodeBase64(column6);
                Intrinsics.checkNotNull(column6Bytes);
                String column7 = cursor.getString(7);
                Intrinsics.checkNotNull(column7);
                ByteString column7Bytes = ByteString.decodeBase64(column7);
                Intrinsics.checkNotNull(column7Bytes);
                byte[] byteArray = column7Bytes.toByteArray();
                String column8 = cursor.getString(8);
                String column9 = requiredString(accountAdapter, cursor, 9);
                String column10 = cursor.getString(10);
                PushHost pushHost = column10 != null ? new PushHost(column10) : null;
                String column11 = cursor.getString(11);
                ShortHash column11Hash;
                if (column11 != null) {
                    ByteString column11Bytes = ByteString.decodeBase64(column11);
                    Intrinsics.checkNotNull(column11Bytes);
                    column11Hash = new ShortHash(column11Bytes);
                } else {
                    column11Hash = null;
                }
                String column12 = cursor.getString(12);
                ShortHash column12Hash;
                if (column12 != null) {
                    ByteString column12Bytes = ByteString.decodeBase64(column12);
                    Intrinsics.checkNotNull(column12Bytes);
                    column12Hash = new ShortHash(column12Bytes);
                } else {
                    column12Hash = null;
                }
                String column13 = cursor.getString(13);
                Uri uri = column13 != null ? Uri.parse(column13) : null;
                return new Account(column0, column1Bytes, branding != null ? branding.value : null, shortHash, column4Bytes, column5, column6Bytes, byteArray, column8, column9, pushHost, column11Hash, column12Hash, uri);
            }
            // Kind 2, from selectByIdentityHash, maps the row exactly as kind 0 does; the hash
            // argument is never seen here.
            case 2: {
                SqlCursor cursor = (SqlCursor) obj;
                Intrinsics.checkNotNullParameter(cursor, "cursor");
                String column0 = requiredString(accountQueries.database.accountAdapter, cursor, 0);
                AppDatabase appDatabase = accountQueries.database;
                String column1 = requiredString(appDatabase.accountAdapter, cursor, 1);
                ByteString column1Bytes = ByteString.decodeBase64(column1);
                Intrinsics.checkNotNull(column1Bytes);
                String column2 = cursor.getString(2);
                Account.Adapter accountAdapter = appDatabase.accountAdapter;
                Branding branding = column2 != null ? new Branding(column2) : null;
                ByteString column3Bytes = ByteString.decodeBase64(requiredString(accountAdapter, cursor, 3));
                Intrinsics.checkNotNull(column3Bytes);
                ShortHash shortHash = new ShortHash(column3Bytes);
                String column4 = cursor.getString(4);
                Intrinsics.checkNotNull(column4);
                ByteString column4Bytes = ByteString.decodeBase64(column4);
                Intrinsics.checkNotNull(column4Bytes);
                String column5 = cursor.getString(5);
                String column6 = cursor.getString(6);
                Intrinsics.checkNotNull(column6);
                ByteString column6Bytes = ByteString.decodeBase64(column6);
                Intrinsics.checkNotNull(column6Bytes);
                String column7 = cursor.getString(7);
                Intrinsics.checkNotNull(column7);
                ByteString column7Bytes = ByteString.decodeBase64(column7);
                Intrinsics.checkNotNull(column7Bytes);
                byte[] byteArray = column7Bytes.toByteArray();
                String column8 = cursor.getString(8);
                String column9 = requiredString(accountAdapter, cursor, 9);
                String column10 = cursor.getString(10);
                PushHost pushHost = column10 != null ? new PushHost(column10) : null;
                String column11 = cursor.getString(11);
                ShortHash column11Hash;
                if (column11 != null) {
                    ByteString column11Bytes = ByteString.decodeBase64(column11);
                    Intrinsics.checkNotNull(column11Bytes);
                    column11Hash = new ShortHash(column11Bytes);
                } else {
                    column11Hash = null;
                }
                String column12 = cursor.getString(12);
                ShortHash column12Hash;
                if (column12 != null) {
                    ByteString column12Bytes = ByteString.decodeBase64(column12);
                    Intrinsics.checkNotNull(column12Bytes);
                    column12Hash = new ShortHash(column12Bytes);
                } else {
                    column12Hash = null;
                }
                String column13 = cursor.getString(13);
                Uri uri = column13 != null ? Uri.parse(column13) : null;
                return new Account(column0, column1Bytes, branding != null ? branding.value : null, shortHash, column4Bytes, column5, column6Bytes, byteArray, column8, column9, pushHost, column11Hash, column12Hash, uri);
            }
            // Kind 3 comes from selectByRpId, whose argument is a list of PushHost values. The
            // mapping still yields one Account per row, identical to kind 0.
            case 3: {
                SqlCursor cursor = (SqlCursor) obj;
                Intrinsics.checkNotNullParameter(cursor, "cursor");
                String column0 = requiredString(accountQueries.database.accountAdapter, cursor, 0);
                AppDatabase appDatabase = accountQueries.database;
                String column1 = requiredString(appDatabase.accountAdapter, cursor, 1);
                ByteString column1Bytes = ByteString.decodeBase64(column1);
                Intrinsics.checkNotNull(column1Bytes);
                String column2 = cursor.getString(2);
                Account.Adapter accountAdapter = appDatabase.accountAdapter;
                Branding branding = column2 != null ? new Branding(column2) : null;
                ByteString column3Bytes = ByteString.decodeBase64(requiredString(accountAdapter, cursor, 3));
                Intrinsics.checkNotNull(column3Bytes);
                ShortHash shortHash = new ShortHash(column3Bytes);
                String column4 = cursor.getString(4);
                Intrinsics.checkNotNull(column4);
                ByteString column4Bytes = ByteString.decodeBase64(column4);
                Intrinsics.checkNotNull(column4Bytes);
                String column5 = cursor.getString(5);
                String column6 = cursor.getString(6);
                Intrinsics.checkNotNull(column6);
                ByteString column6Bytes = ByteString.decodeBase64(column6);
                Intrinsics.checkNotNull(column6Bytes);
                String column7 = cursor.getString(7);
                Intrinsics.checkNotNull(column7);
                ByteString column7Bytes = ByteString.decodeBase64(column7);
                Intrinsics.checkNotNull(column7Bytes);
                byte[] byteArray = column7Bytes.toByteArray();
                String column8 = cursor.getString(8);
                String column9 = requiredString(accountAdapter, cursor, 9);
                String column10 = cursor.getString(10);
                // Column 10 is wrapped in PushHost the same way here; the mapper does not compare
                // it with the list given to selectByRpId.
                PushHost pushHost = column10 != null ? new PushHost(column10) : null;
                String column11 = cursor.getString(11);
                ShortHash column11Hash;
                if (column11 != null) {
                    ByteString column11Bytes = ByteString.decodeBase64(column11);
                    Intrinsics.checkNotNull(column11Bytes);
                    column11Hash = new ShortHash(column11Bytes);
                } else {
                    column11Hash = null;
                }
                String column12 = cursor.getString(12);
                ShortHash column12Hash;
                if (column12 != null) {
                    ByteString column12Bytes = ByteString.decodeBase64(column12);
                    Intrinsics.checkNotNull(column12Bytes);
                    column12Hash = new ShortHash(column12Bytes);
                } else {
                    column12Hash = null;
                }
                String column13 = cursor.getString(13);
                Uri uri = column13 != null ? Uri.parse(column13) : null;
                return new Account(column0, column1Bytes, branding != null ? branding.value : null, shortHash, column4Bytes, column5, column6Bytes, byteArray, column8, column9, pushHost, column11Hash, column12Hash, uri);
            }
            // Kind 4 from selectByCreds lands here, as would any kind without its own case, so an
            // unexpected kind still maps an account row instead of failing.
            default: {
                SqlCursor cursor = (SqlCursor) obj;
                Intrinsics.checkNotNullParameter(cursor, "cursor");
                String column0 = requiredString(accountQueries.database.accountAdapter, cursor, 0);
                AppDatabase appDatabase = accountQueries.database;
                String column1 = requiredString(appDatabase.accountAdapter, cursor, 1);
                ByteString column1Bytes = ByteString.decodeBase64(column1);
                Intrinsics.checkNotNull(column1Bytes);
                String column2 = cursor.getString(2);
                Account.Adapter accountAdapter = appDatabase.accountAdapter;
                Branding branding = column2 != null ? new Branding(column2) : null;
                ByteString column3Bytes = ByteString.decodeBase64(requiredString(accountAdapter, cursor, 3));
                Intrinsics.checkNotNull(column3Bytes);
                ShortHash shortHash = new ShortHash(column3Bytes);
                String column4 = cursor.getString(4);
                Intrinsics.checkNotNull(column4);
                ByteString column4Bytes = ByteString.decodeBase64(column4);
                Intrinsics.checkNotNull(column4Bytes);
                String column5 = cursor.getString(5);
                String column6 = cursor.getString(6);
                Intrinsics.checkNotNull(column6);
                ByteString column6Bytes = ByteString.decodeBase64(column6);
                Intrinsics.checkNotNull(column6Bytes);
                String column7 = cursor.getString(7);
                Intrinsics.checkNotNull(column7);
                ByteString column7Bytes = ByteString.decodeBase64(column7);
                Intrinsics.checkNotNull(column7Bytes);
                // As in every branch, only column 7 is turned into a byte array; the other decoded
                // columns stay ByteString or ShortHash.
                byte[] byteArray = column7Bytes.toByteArray();
                String column8 = cursor.getString(8);
                String column9 = requiredString(accountAdapter, cursor, 9);
                String column10 = cursor.getString(10);
                PushHost pushHost = column10 != null ? new PushHost(column10) : null;
                String column11 = cursor.getString(11);
                ShortHash column11Hash;
                if (column11 != null) {
                    ByteString column11Bytes = ByteString.decodeBase64(column11);
                    Intrinsics.checkNotNull(column11Bytes);
                    column11Hash = new ShortHash(column11Bytes);
                } else {
                    column11Hash = null;
                }
                String column12 = cursor.getString(12);
                ShortHash column12Hash;
                if (column12 != null) {
                    ByteString column12Bytes = ByteString.decodeBase64(column12);
                    Intrinsics.checkNotNull(column12Bytes);
                    column12Hash = new ShortHash(column12Bytes);
                } else {
                    column12Hash = null;
                }
                String column13 = cursor.getString(13);
                Uri uri = column13 != null ? Uri.parse(column13) : null;
                return new Account(column0, column1Bytes, branding != null ? branding.value : null, shortHash, column4Bytes, column5, column6Bytes, byteArray, column8, column9, pushHost, column11Hash, column12Hash, uri);
            }
        }
    }

    // A required text column read through the account adapter: the adapter and the value must be
    // non-null.
    private static String requiredString(Account.Adapter adapter, SqlCursor cursor, int index) {
        // The result is discarded; the call's only effect is to make a null adapter throw
        // NullPointerException before the cursor is read.
        adapter.getClass();
        String value = cursor.getString(index);
        // A SQL NULL in the column becomes a NullPointerException here rather than a null return.
        Intrinsics.checkNotNull(value);
        return value;
    }
}
