/*
 * Supplies one-argument callbacks, each with a fixed kind that picks one branch of invoke,
 * together with the two objects that branch reads from value and target. Kinds 0 to 19 receive a
 * p4.k_2 statement and pass query parameters or record fields to it by 1-based position, using a
 * for string-typed values and e for long-typed ones. Kinds 20 to 24 resolve a name or request into
 * a descriptor and return null when nothing is found. The remaining kinds remove a callback, call
 * b() on a value, look up an entry by integer, adjust navigation options, or map a back-stack
 * entry through a navigator. Instances keep no other state, and no field changes after
 * construction.
 */
package app.account2;

import A2.p4_2;
import A2.s4_2;

import E0.V_2;

import X4.K_2;

import a5.D_2;
import a5.M_2;
import a5.s_2;

import adapter.AccountAdapter;

import android.net.Uri;
import android.os.Bundle;

import app.account.Account;
import app.account.AuthRequest;
import app.account.Pairing;
import app.account.PosturePolicy2;
import app.account.SecurityKeyAccount;
import app.account.TotpAccount;
import app.compat.DispatchLambda;
import app.compat.Identity;
import auth.model.PushHost;
import auth.model.ShortHash;

import codec.ByteStringCodec;

import d5.u_2;

import j.Y_2;

import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import okio.ByteString;

import q5.t_2;

import z0.A_2;
import z0.F_2;
import z0.H_2;
import z0.I_2;
import z0.S_2;

import z2.E0_2;
import z2.L4;
import z2.L6_2;

/**
 * Several one-argument lambda bodies merged into one class; {@code kind} selects the body that runs.
 */
  public final class StatementBinder extends Lambda implements Function1 {
    /**
     * The meaning of value and target depends on kind: most statement kinds hold a queries object
     * in value and either a SqlQuery, a plain key or a record in target, while kind 15 stores them
     * the other way round.
     */
    public final int kind; public final Object value; public final Object target;
    public StatementBinder(Object value, int kind, Object target) { super(1); this.value = value; this.kind = kind; this.target = target; }
    /**
     * Puts query in target and queries in value, the layout that kinds 0 to 3, 6, 9, 12 and 14
     * read back; kind 15 expects its SqlQuery in value, as the first constructor can provide.
     */
    public StatementBinder(o4.a_2 query, AccountQueries queries, int kind) { super(1); this.kind = kind; this.target = query; this.value = queries; }
    @Override
    public final Object invoke(Object obj) {
        // kind is fixed at construction, so an instance runs the same branch on every call; any
        // kind above 27 falls through to the default back-stack branch.
        switch(kind) {
            case 0: {
            p4.k_2 statement = (p4.k_2) obj;
            Intrinsics.checkNotNullParameter(statement, "$this$executeQuery");
            ((AccountQueries) this.value).database.accountAdapter.getClass();
            // The query's parameter must be a non-null String; a null fails the check below and
            // throws before position 1 is filled.
            String str = (String) ((SqlQuery) this.target).parameter;
            Intrinsics.checkNotNullParameter(str, "value");
            statement.a(1, str);
            return Unit.INSTANCE;
        }
        case 1: {
            p4.k_2 statement = (p4.k_2) obj;
            Intrinsics.checkNotNullParameter(statement, "$this$executeQuery");
            ((AccountQueries) this.value).database.accountAdapter.getClass();
            ByteString byteString = (ByteString) ((SqlQuery) this.target).parameter;
            Intrinsics.checkNotNullParameter(byteString, "value");
            // The ByteString is passed as the String returned by its a() method, not as raw bytes.
            statement.a(1, byteString.a());
            return Unit.INSTANCE;
        }
        case 2: {
            p4.k_2 statement = (p4.k_2) obj;
            Intrinsics.checkNotNullParameter(statement, "$this$executeQuery");
            int index = 0;
            // Each list element fills the next position, starting at 1: a list of three hosts
            // fills positions 1, 2 and 3, and its second element goes to position 2.
            for (Object item : (List) ((SqlQuery) this.target).parameter) {
                int position = index + 1;
                // index turns negative only after int overflow past Integer.MAX_VALUE; in that
                // case x4.m_2.h() is called and the branch throws instead of passing anything.
                if (index < 0) {
                    x4.m_2.h();
                    throw null;
                }
                PushHost pushHost = (PushHost) item;
                String str = null;
                // A null element is allowed here and passes null at its position, unlike kind 15,
                // which rejects null elements.
                if (pushHost != null) {
                    ((AccountQueries) this.value).database.accountAdapter.getClass();
                    str = pushHost.value;
                }
                statement.a(position, str);
                index = position;
            }
            return Unit.INSTANCE;
        }
        case 3: {
            p4.k_2 statement = (p4.k_2) obj;
            Intrinsics.checkNotNullParameter(statement, "$this$executeQuery");
            ShortHash shortHash = (ShortHash) ((SqlQuery) this.target).parameter;
            String str = null;
            // An absent hash passes null; a present one passes the String from its value's a().
            if (shortHash != null) {
                ((AccountQueries) this.value).database.accountAdapter.getClass();
                str = shortHash.value.a();
            }
            statement.a(1, str);
            return Unit.INSTANCE;
        }
        case 4: {
            p4.k_2 statement = (p4.k_2) obj;
            Intrinsics.checkNotNullParameter(statement, "$this$execute");
            ((AccountQueries) this.value).database.accountAdapter.getClass();
            // For this execute kind the target is the key itself rather than a query holding a
            // parameter.
            String str = (String) this.target;
            Intrinsics.checkNotNullParameter(str, "value");
            statement.a(1, str);
            return Unit.INSTANCE;
        }
        case 5: {
            p4.k_2 statement = (p4.k_2) obj;
            Intrinsics.checkNotNullParameter(statement, "$this$execute");
            AccountQueries accountQueries = (AccountQueries) this.value;
            accountQueries.database.accountAdapter.getClass();
            Account account = (Account) this.target;
            // Fills positions 1 to 14 from one Account; key and rawKey must be non-null and are
            // checked, while label, pushHost, both hashes and uri pass null when absent.
            statement.a(1, account.id);
            DatabaseImpl database = accountQueries.database;
            database.accountAdapter.getClass();
            ByteString byteString = account.key;
            Intrinsics.checkNotNullParameter(byteString, "value");
            statement.a(2, byteString.a());
            AccountAdapter accountAdapter = database.accountAdapter;
            String str = account.label;
            if (str != null) {
                accountAdapter.getClass();
            } else {
                str = null;
            }
            statement.a(3, str);
            accountAdapter.getClass();
            statement.a(4, account.identifier.value.a());
            accountAdapter.getClass();
            statement.a(5, account.secret.a());
            statement.a(6, account.name);
            accountAdapter.getClass();
            statement.a(7, account.token.a());
            accountAdapter.getClass();
            byte[] bArr = account.rawKey;
            Intrinsics.checkNotNullParameter(bArr, "value");
            ByteString defaultByteString = ByteString.x;
            // rawKey is wrapped through ByteStringCodec.fromBytes and then passed in the same a()
            // form as the other byte fields.
            statement.a(8, ByteStringCodec.fromBytes(bArr).a());
            statement.a(9, account.description);
            accountAdapter.getClass();
            statement.a(10, account.note);
            PushHost pushHost = account.pushHost;
            String host = null;
            if (pushHost != null) {
                accountAdapter.getClass();
                host = pushHost.value;
            }
            statement.a(11, host);
            ShortHash shortHash = account.firstHash;
            String firstHash = null;
            if (shortHash != null) {
                accountAdapter.getClass();
                firstHash = shortHash.value.a();
            }
            statement.a(12, firstHash);
            ShortHash shortHash2 = account.secondHash;
            String secondHash = null;
            if (shortHash2 != null) {
                accountAdapter.getClass();
                secondHash = shortHash2.value.a();
            }
            statement.a(13, secondHash);
            Uri uri = account.uri;
            String str2 = null;
            // A present Uri is passed as its toString() text, so position 14 receives that string
            // or null.
            if (uri != null) {
                accountAdapter.getClass();
                String uri2 = uri.toString();
                Intrinsics.checkNotNullExpressionValue(uri2, "value.toString()");
                str2 = uri2;
            }
            statement.a(14, str2);
            return Unit.INSTANCE;
        }
        case 6: {
            p4.k_2 statement = (p4.k_2) obj;
            Intrinsics.checkNotNullParameter(statement, "$this$executeQuery");
            ((AccountQueryCache) this.value).database.queryDriver.getClass();
            String str = (String) ((SqlQuery) this.target).parameter;
            Intrinsics.checkNotNullParameter(str, "value");
            statement.a(1, str);
            return Unit.INSTANCE;
        }
        case 7: {
            p4.k_2 statement = (p4.k_2) obj;
            Intrinsics.checkNotNullParameter(statement, "$this$execute");
            ((AccountQueryCache) this.value).database.queryDriver.getClass();
            String str = (String) this.target;
            Intrinsics.checkNotNullParameter(str, "value");
            statement.a(1, str);
            return Unit.INSTANCE;
        }
        case 8: {
            p4.k_2 statement = (p4.k_2) obj;
            Intrinsics.checkNotNullParameter(statement, "$this$execute");
            AccountQueryCache accountQueryCache = (AccountQueryCache) this.value;
            accountQueryCache.database.queryDriver.getClass();
            AuthRequest authRequest = (AuthRequest) this.target;
            // id, type, both dates and payload are checked non-null; title, body and status go
            // through unchecked and may be null.
            String id = authRequest.id;
            Intrinsics.checkNotNullParameter(id, "value");
            statement.a(1, id);
            DatabaseImpl database = accountQueryCache.database;
            database.queryDriver.getClass();
            String type = authRequest.type;
            Intrinsics.checkNotNullParameter(type, "value");
            statement.a(2, type);
            database.queryDriver.getClass();
            Date createdAt = authRequest.createdAt;
            Intrinsics.checkNotNullParameter(createdAt, "value");
            TimeUnit timeUnit = TimeUnit.MILLISECONDS;
            // Dates are passed as whole seconds since the epoch: getTime() gives milliseconds and
            // toSeconds truncates, so 1500 ms becomes 1 and 999 ms becomes 0.
            statement.e(3, timeUnit.toSeconds(createdAt.getTime()));
            statement.a(4, authRequest.title);
            statement.a(5, authRequest.body);
            statement.a(6, authRequest.status);
            database.queryDriver.getClass();
            Date expiresAt = authRequest.expiresAt;
            Intrinsics.checkNotNullParameter(expiresAt, "value");
            // expiresAt follows the same millisecond-to-second truncation as createdAt and goes to
            // position 7.
            statement.e(7, timeUnit.toSeconds(expiresAt.getTime()));
            database.queryDriver.getClass();
            String payload = authRequest.payload;
            Intrinsics.checkNotNullParameter(payload, "value");
            statement.a(8, payload);
            return Unit.INSTANCE;
        }
        case 9: {
            p4.k_2 statement = (p4.k_2) obj;
            Intrinsics.checkNotNullParameter(statement, "$this$executeQuery");
            ((PairingQueries) this.value).database.driver.getClass();
            ByteString byteString = (ByteString) ((SqlQuery) this.target).parameter;
            Intrinsics.checkNotNullParameter(byteString, "value");
            statement.a(1, byteString.a());
            return Unit.INSTANCE;
        }
        case 10: {
            p4.k_2 statement = (p4.k_2) obj;
            Intrinsics.checkNotNullParameter(statement, "$this$execute");
            ((PairingQueries) this.value).database.driver.getClass();
            ByteString byteString = (ByteString) this.target;
            Intrinsics.checkNotNullParameter(byteString, "value");
            statement.a(1, byteString.a());
            return Unit.INSTANCE;
        }
        case 11: {
            p4.k_2 statement = (p4.k_2) obj;
            Intrinsics.checkNotNullParameter(statement, "$this$execute");
            PairingQueries pairingQueries = (PairingQueries) this.value;
            pairingQueries.database.driver.getClass();
            Pairing pairing = (Pairing) this.target;
            // id and the three keys are required and checked; token, name, label and uri may be
            // null, and token and uri are converted only when present.
            ByteString id = pairing.id;
            Intrinsics.checkNotNullParameter(id, "value");
            statement.a(1, id.a());
            DatabaseImpl database = pairingQueries.database;
            database.driver.getClass();
            ByteString publicKey = pairing.publicKey;
            Intrinsics.checkNotNullParameter(publicKey, "value");
            statement.a(2, publicKey.a());
            database.driver.getClass();
            ByteString privateKey = pairing.privateKey;
            Intrinsics.checkNotNullParameter(privateKey, "value");
            statement.a(3, privateKey.a());
            database.driver.getClass();
            ByteString sharedKey = pairing.sharedKey;
            Intrinsics.checkNotNullParameter(sharedKey, "value");
            statement.a(4, sharedKey.a());
            ByteString token = pairing.token;
            String a = null;
            if (token != null) {
                database.driver.getClass();
                a = token.a();
            }
            // A missing token passes null at position 5 instead of failing.
            statement.a(5, a);
            statement.a(6, pairing.name);
            statement.a(7, pairing.label);
            Uri uri = pairing.uri;
            String str = null;
            if (uri != null) {
                database.driver.getClass();
                String uri2 = uri.toString();
                Intrinsics.checkNotNullExpressionValue(uri2, "value.toString()");
                str = uri2;
            }
            statement.a(8, str);
            return Unit.INSTANCE;
        }
        case 12: {
            p4.k_2 statement = (p4.k_2) obj;
            Intrinsics.checkNotNullParameter(statement, "$this$executeQuery");
            ((AccountQueryCache) this.value).database.selectAllListeners.getClass();
            String str = (String) ((SqlQuery) this.target).parameter;
            Intrinsics.checkNotNullParameter(str, "value");
            statement.a(1, str);
            return Unit.INSTANCE;
        }
        case 13: {
            p4.k_2 statement = (p4.k_2) obj;
            Intrinsics.checkNotNullParameter(statement, "$this$execute");
            ((AccountQueryCache) this.value).database.selectAllListeners.getClass();
            PosturePolicy2 posturePolicy2 = (PosturePolicy2) this.target;
            String id = posturePolicy2.id;
            Intrinsics.checkNotNullParameter(id, "value");
            statement.a(1, id);
            Boolean bool = posturePolicy2.enabled;
            // Each nullable Boolean maps to a nullable long: true gives 1L, false gives 0L and
            // null stays null, so enabled=true, required=null and enforced=false pass 1, null and
            // 0 at positions 2 to 4.
            statement.e(2, bool != null ? Long.valueOf(bool.booleanValue() ? 1L : 0L) : null);
            Boolean bool2 = posturePolicy2.required;
            statement.e(3, bool2 != null ? Long.valueOf(bool2.booleanValue() ? 1L : 0L) : null);
            Boolean bool3 = posturePolicy2.enforced;
            statement.e(4, bool3 != null ? Long.valueOf(bool3.booleanValue() ? 1L : 0L) : null);
            statement.a(5, posturePolicy2.name);
            statement.a(6, posturePolicy2.value);
            return Unit.INSTANCE;
        }
        case 14: {
            p4.k_2 statement = (p4.k_2) obj;
            Intrinsics.checkNotNullParameter(statement, "$this$executeQuery");
            ((SecurityKeyAccountQueries) this.value).database.changeListeners.getClass();
            ByteString byteString = (ByteString) ((SqlQuery) this.target).parameter;
            Intrinsics.checkNotNullParameter(byteString, "value");
            statement.a(1, byteString.a());
            return Unit.INSTANCE;
        }
        case 15: {
            p4.k_2 statement = (p4.k_2) obj;
            Intrinsics.checkNotNullParameter(statement, "$this$executeQuery");
            int index = 0;
            // Here the SqlQuery sits in value and the queries object in target, the reverse of the
            // other query kinds.
            for (Object item : (List) ((SqlQuery) this.value).parameter) {
                int position = index + 1;
                if (index < 0) {
                    x4.m_2.h();
                    throw null;
                }
                PushHost pushHost2 = (PushHost) item;
                ((SecurityKeyAccountQueries) this.target).database.changeListeners.getClass();
                // Every host in this list must be non-null; a null element throws at this check
                // after earlier positions have already been filled.
                Intrinsics.checkNotNullParameter(pushHost2, "value");
                statement.a(position, pushHost2.value);
                index = position;
            }
            return Unit.INSTANCE;
        }
        case 16: {
            p4.k_2 statement = (p4.k_2) obj;
            Intrinsics.checkNotNullParameter(statement, "$this$execute");
            ((SecurityKeyAccountQueries) this.value).database.changeListeners.getClass();
            ByteString byteString = (ByteString) this.target;
            Intrinsics.checkNotNullParameter(byteString, "value");
            statement.a(1, byteString.a());
            return Unit.INSTANCE;
        }
        case 17: {
            p4.k_2 statement = (p4.k_2) obj;
            Intrinsics.checkNotNullParameter(statement, "$this$execute");
            SecurityKeyAccountQueries securityKeyAccountQueries = (SecurityKeyAccountQueries) this.value;
            securityKeyAccountQueries.database.changeListeners.getClass();
            SecurityKeyAccount securityKeyAccount = (SecurityKeyAccount) this.target;
            ByteString id = securityKeyAccount.id;
            Intrinsics.checkNotNullParameter(id, "value");
            // id, pushHost and name are checked non-null; label and the two hashes may be null.
            statement.a(1, id.a());
            DatabaseImpl database = securityKeyAccountQueries.database;
            database.changeListeners.getClass();
            PushHost pushHost = securityKeyAccount.pushHost;
            Intrinsics.checkNotNullParameter(pushHost, "value");
            statement.a(2, pushHost.value);
            // counter goes to position 3 as a long, and enabled goes to position 5 as 1L for true
            // or 0L for false.
            statement.e(3, securityKeyAccount.counter);
            database.changeListeners.getClass();
            String name = securityKeyAccount.name;
            Intrinsics.checkNotNullParameter(name, "value");
            statement.a(4, name);
            statement.e(5, securityKeyAccount.enabled ? 1L : 0L);
            statement.a(6, securityKeyAccount.label);
            ShortHash shortHash = securityKeyAccount.firstHash;
            String firstHash = null;
            if (shortHash != null) {
                database.changeListeners.getClass();
                firstHash = shortHash.value.a();
            }
            statement.a(7, firstHash);
            ShortHash shortHash2 = securityKeyAccount.secondHash;
            String str = null;
            if (shortHash2 != null) {
                database.changeListeners.getClass();
                str = shortHash2.value.a();
            }
            statement.a(8, str);
            return Unit.INSTANCE;
        }
        case 18: {
            p4.k_2 statement = (p4.k_2) obj;
            Intrinsics.checkNotNullParameter(statement, "$this$execute");
            ((AppQueries) this.value).database.accountListeners.getClass();
            String str = (String) this.target;
            Intrinsics.checkNotNullParameter(str, "value");
            statement.a(1, str);
            return Unit.INSTANCE;
        }
        case 19: {
            p4.k_2 statement = (p4.k_2) obj;
            Intrinsics.checkNotNullParameter(statement, "$this$execute");
            AppQueries appQueries = (AppQueries) this.value;
            appQueries.database.accountListeners.getClass();
            TotpAccount totpAccount = (TotpAccount) this.target;
            String id = totpAccount.id;
            Intrinsics.checkNotNullParameter(id, "value");
            statement.a(1, id);
            DatabaseImpl database = appQueries.database;
            String issuer = totpAccount.issuer;
            String str = null;
            // A null issuer passes null at position 2; id, secret and label must be non-null.
            if (issuer != null) {
                database.accountListeners.getClass();
                str = issuer;
            }
            statement.a(2, str);
            // period and counter are passed as long values at positions 3 and 5.
            statement.e(3, totpAccount.period);
            database.accountListeners.getClass();
            ByteString secret = totpAccount.secret;
            Intrinsics.checkNotNullParameter(secret, "value");
            statement.a(4, secret.a());
            statement.e(5, totpAccount.counter);
            statement.a(6, totpAccount.name);
            database.accountListeners.getClass();
            String label = totpAccount.label;
            Intrinsics.checkNotNullParameter(label, "value");
            statement.a(7, label);
            return Unit.INSTANCE;
        }
        case 20: {
            v5.f name = (v5.f) obj;
            Intrinsics.checkNotNullParameter(name, "name");
            b1.i_2 entries = (b1.i_2) this.value;
            LinkedHashMap linkedHashMap = (LinkedHashMap) entries.d;
            // Returns null when the LinkedHashMap held in entries.d has no entry for this name, so
            // only names stored there produce a result.
            t_2 entryProto = (t_2) linkedHashMap.get(name);
            if (entryProto == null) {
                return null;
            }
            K5.k_2 classDescriptor = (K5.k_2) this.target;
            // The result comes from s_2.F, given the descriptor, the name, entries.x and a K5.a_2
            // that wraps a DispatchLambda of kind 2 over the descriptor and the found entry.
            return s_2.F(((I5.h_2) classDescriptor.e2.c_2).a, classDescriptor, name, (L5.i_2) entries.x, new K5.a_2(((I5.h_2) classDescriptor.e2.c_2).a, new DispatchLambda(classDescriptor, 2, entryProto)), K_2.D0);
        }
        case 21: {
            ((b6.c) this.value).q.removeCallbacks((W.d_2) this.target);
            return Unit.INSTANCE;
        }
        case 22: {
            v5.f name = (v5.f) obj;
            Intrinsics.checkNotNullParameter(name, "accessorName");
            M_2 property = (M_2) this.value;
            // When the property's own name matches the accessor name, the result is x4.m_2.c
            // applied to that property and the member scope is not consulted.
            if (Intrinsics.areEqual(property.getName(), name)) {
                return x4.m_2.c(property);
            }
            k5.l_2 memberScope = (k5.l_2) this.target;
            // Otherwise the results of k5.l_2.v and k5.l_2.w for the same name are combined
            // through x4.l_2.G.
            return x4.l_2.G(k5.l_2.v(memberScope, name), k5.l_2.w(memberScope, name));
        }
        case 23: {
            v5.f name = (v5.f) obj;
            Intrinsics.checkNotNullParameter(name, "name");
            k5.l_2 memberScope = (k5.l_2) this.value;
            // Names in the set from memberScope.r take the class-loading path below; any other
            // name is looked up in the map from memberScope.s.
            boolean contains = ((Set) memberScope.r.g()).contains(name);
            Identity identity = (Identity) this.target;
            if (!contains) {
                u_2 member = (u_2) ((Map) memberScope.s.g()).get(name);
                // A name missing from that map yields null.
                if (member == null) {
                    return null;
                }
                L5.m_2 storageManager = ((j5.a_2) identity.components).a;
                k5.k_2 initializer = new k5.k_2(memberScope, 2);
                storageManager.getClass();
                // The L5.i_2 is built over a k5.k_2 of kind 2 on this scope and is handed to s_2.F
                // with the annotations and source derived from the member.
                L5.i_2 lazyValue = new L5.i_2(storageManager, initializer, 0);
                j5.a_2 components = (j5.a_2) identity.components;
                L5.m_2 componentsStorage = components.a;
                j5.c annotations = E0_2.a(identity, member);
                c5.f source = components.j.c(member);
                return s_2.F(componentsStorage, memberScope.n, name, lazyValue, annotations, source);
            } else {
                j5.a_2 components = (j5.a_2) identity.components;
                X4.d_2 ownerDescriptor = memberScope.n;
                v5.b_2 ownerClassId = C5.f.f(ownerDescriptor);
                Intrinsics.checkNotNull(ownerClassId);
                // The nested class id is the owner's class id extended by name;
                // Intrinsics.checkNotNull throws if the owner has no class id.
                v5.b_2 classId = ownerClassId.d(name);
                G7.a_2 classFinder = components.b;
                classFinder.getClass();
                v5.c packageFqName = classId.g();
                Intrinsics.checkNotNullExpressionValue(packageFqName, "classId.packageFqName");
                String relativeName = Y5.m_2.u(classId.h().b(), '.', '$');
                // The class is loaded by a name built from relativeName, prefixed with the package
                // name and a dot only when packageFqName.d() is false, using the ClassLoader held
                // in classFinder.d.
                Class loadedClass = p4_2.a(!packageFqName.d() ? packageFqName.b() + "." + relativeName : relativeName, (ClassLoader) classFinder.d);
                d5.o_2 javaClass = loadedClass != null ? new d5.o_2(loadedClass) : null;
                // A null Class from p4_2.a makes the lookup return null instead of creating a
                // descriptor.
                if (javaClass == null) {
                    return null;
                }
                k5.h_2 classDescriptor = new k5.h_2(identity, ownerDescriptor, javaClass, null);
                ((j5.a_2) identity.components).s.getClass();
                return classDescriptor;
            }
        }
        case 24: {
            k5.o_2 request = (k5.o_2) obj;
            Intrinsics.checkNotNullParameter(request, "request");
            k5.s_2 packageScope = (k5.s_2) this.value;
            v5.b_2 classId = new v5.b_2(packageScope.o.X, request.a);
            Identity identity = (Identity) this.target;
            j5.a_2 components = (j5.a_2) identity.components;
            d5.o_2 javaClass = request.b;
            Y_2 findResult;
            // When the request carries a Java class, its own name is loaded with the loader from
            // kotlinClassFinder.d; otherwise the lookup goes through components.c.w with the id
            // built from the package and request.a.
            if (javaClass != null) {
                A.f kotlinClassFinder = components.c;
                kotlinClassFinder.getClass();
                Class loadedClass = p4_2.a(javaClass.d().b(), (ClassLoader) kotlinClassFinder.d);
                if (loadedClass != null) {
                    c5.b_2 binaryClass = s4_2.a(loadedClass);
                    findResult = binaryClass != null ? new Y_2(6, binaryClass) : null;
                } else {
                    findResult = null;
                }
            } else {
                findResult = components.c.w(classId);
            }
            c5.b_2 kotlinClass = findResult != null ? (c5.b_2) findResult.d : null;
            v5.b_2 kotlinClassId = kotlinClass != null ? d5.c.a(kotlinClass.a) : null;
            // Resolution continues only if no class id was found, or if kotlinClassId.b.e().d()
            // holds and c_2 is false; any other found id makes the branch return null.
            if (kotlinClassId == null || kotlinClassId.b.e().d() && !kotlinClassId.c_2) {
                // k5.q_2.a is the default outcome; it is replaced by k5.p_2 when a descriptor is
                // deserialized, or by k5.r_2.a when the header kind is not CLASS.
                L4 lookupResult = k5.q_2.a;
                if (kotlinClass != null) {
                    M3.a_2 header = kotlinClass.b;
                    p5.a_2 classKind = p5.a_2.CLASS;
                    if ((p5.a_2) header.d == classKind) {
                        o5.d_2 deserializedComponents = ((j5.a_2) packageScope.b.components).d;
                        deserializedComponents.getClass();
                        I5.c classData = deserializedComponents.f(kotlinClass);
                        X4.d_2 descriptor;
                        // A null result from f(kotlinClass) leaves descriptor null, so the default
                        // outcome stays and the Java fallback runs.
                        if (classData == null) {
                            descriptor = null;
                        } else {
                            I5.h_2 deserialization = deserializedComponents.c();
                            v5.b_2 binaryClassId = d5.c.a(kotlinClass.a);
                            descriptor = deserialization.s.a(binaryClassId, classData);
                        }
                        if (descriptor != null) {
                            lookupResult = new k5.p_2(descriptor);
                        }
                    } else {
                        lookupResult = k5.r_2.a;
                    }
                }
                // A k5.p_2 returns its descriptor, a k5.r_2 skips straight to null, and a k5.q_2
                // tries the Java class; any other type throws NoWhenBranchMatchedException.
                if (lookupResult instanceof k5.p_2) {
                    return ((k5.p_2) lookupResult).a;
                }
                if (!(lookupResult instanceof k5.r_2)) {
                    if (!(lookupResult instanceof k5.q_2)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    // Without a Java class from the request, one is loaded by the class id using
                    // the same name rule as kind 23.
                    if (javaClass == null) {
                        G7.a_2 classFinder = components.b;
                        classFinder.getClass();
                        v5.c packageFqName = classId.g();
                        Intrinsics.checkNotNullExpressionValue(packageFqName, "classId.packageFqName");
                        String relativeName = Y5.m_2.u(classId.h().b(), '.', '$');
                        Class loadedClass = p4_2.a(!packageFqName.d() ? packageFqName.b() + "." + relativeName : relativeName, (ClassLoader) classFinder.d);
                        javaClass = loadedClass != null ? new d5.o_2(loadedClass) : null;
                    }
                    v5.c fqName = javaClass != null ? javaClass.d() : null;
                    if (fqName != null && !fqName.d()) {
                        v5.c parentFqName = fqName.e();
                        D_2 packageDescriptor = packageScope.o;
                        // A Java descriptor is created only when the class name's parent equals
                        // the package's X; a class found under any other parent still returns
                        // null.
                        if (Intrinsics.areEqual(parentFqName, packageDescriptor.X)) {
                            k5.h_2 classDescriptor = new k5.h_2(identity, packageDescriptor, javaClass, null);
                            components.s.getClass();
                            return classDescriptor;
                        }
                    }
                }
            }
            return null;
        }
        case 25: {
            ((kotlinx.coroutines.sync.c) this.target).getClass();
            ((kotlinx.coroutines.sync.g_2) this.value).b();
            return Unit.INSTANCE;
        }
        case 26: {
            int intValue = ((Number) obj).intValue();
            n5.o_2 table = (n5.o_2) this.value;
            if (table != null) {
                // An entry stored in table.a under this integer wins over the array; a null table
                // or missing key falls back to the array below.
                n5.e_2 entry = (n5.e_2) table.a.get(Integer.valueOf(intValue));
                if (entry != null) {
                    return entry;
                }
            }
            // Out-of-range indices give n5.e_2.e: with an array of length 3, index 2 returns
            // element 2, while 3 or -1 returns e.
            return (intValue < 0 || intValue > ((n5.e_2[]) this.target).length - 1) ? n5.e_2.e : ((n5.e_2[]) this.target)[intValue];
        }
        case 27: {
            I_2 navOptions = (I_2) obj;
            Intrinsics.checkNotNullParameter(navOptions, "$this$navOptions");
            V_2 animations = navOptions.a;
            // Both animation values are reset to 0 on every call, whether or not the destination
            // is a z0.D_2.
            animations.a = 0;
            animations.b = 0;
            A_2 destination = (A_2) this.value;
            if (destination instanceof z0.D_2) {
                int ignoredDestinationValue = A_2.c2;
                // The hierarchy sequence starts at destination and is produced by X5.m_2.e with
                // z0.c.Y.
                Iterator iterator = X5.m_2.e(z0.c.Y, destination).iterator();
                A_2 hierarchyDestination;
                A_2 currentDestination;
                // Pop to the start destination only when no destination in the hierarchy is the current one's parent.
                do {
                    boolean hasNext = iterator.hasNext();
                    F_2 controller = (F_2) this.target;
                    if (!hasNext) {
                        int ignoredGraphValue = z0.D_2.g2;
                        // Reached only after the whole hierarchy is checked without a match: c is
                        // set from the Z of L6_2.a applied to controller.h(), and d is set to
                        // true.
                        navOptions.c = L6_2.a(controller.h()).Z;
                        navOptions.d = true;
                        return Unit.INSTANCE;
                    }
                    hierarchyDestination = (A_2) iterator.next();
                    // controller.f() is read afresh on each step and compared through its d field;
                    // a null current destination compares against null.
                    currentDestination = controller.f();
                } while (!Intrinsics.areEqual(hierarchyDestination, currentDestination != null ? currentDestination.d : null));
            }
            return Unit.INSTANCE;
        }
        default: {
            z0.m_2 backStackEntry = (z0.m_2) obj;
            Intrinsics.checkNotNullParameter(backStackEntry, "backStackEntry");
            // An entry without a destination maps to null, and so does one the navigator does not
            // navigate, where c returns null.
            A_2 destination = backStackEntry.d;
            if (destination == null) {
                destination = null;
            }
            if (destination == null) {
                return null;
            }
            S_2 navigator = (S_2) this.value;
            H_2 options = (H_2) this.target;
            Bundle arguments = backStackEntry.q;
            A_2 navigated = navigator.c(destination, arguments, options);
            if (navigated == null) {
                return null;
            }
            // If the navigator returns the same destination, the original entry is reused
            // unchanged.
            if (navigated.equals(destination)) {
                return backStackEntry;
            }
            z0.o_2 state = navigator.b();
            Bundle bundle = navigated.g(arguments);
            F_2 controller = state.h;
            // A different destination gets a new entry built from the controller's a, its i()
            // result and its o, with arguments taken from navigated.g.
            return I3.e_2.a(controller.a, navigated, bundle, controller.i(), controller.o);
        }
    }
    }
}
