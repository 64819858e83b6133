/*
 * Packs twenty-three unrelated zero-argument callbacks into one class. The constructor stores a
 * selector (kind) and two captured values, and invoke switches on kind to run one body against
 * those values. Kinds 0 to 19 build members, type projections, constructor lists and class stubs
 * for a reflection type model. Kinds 20, 21 and the default belong to an authenticator app:
 * building a worker's service stack, starting enrollment from an entered code, and validating a
 * manual account form. Only the three final fields are shared between calls, so each call
 * recomputes its result, and first and second must match the types the chosen branch casts them
 * to.
 */
package app.compat;

import A2.K4_2;

import app.device.E_2;

import F2.m0_2;

import J4.Intrinsics;
import J4.Lambda;

import K5.w_2;

import L5.p_2;

import M5.B_2;
import M5.D_2;
import M5.F_2;
import M5.Y_2;
import M5.c0_2;

import N5.i_2;

import P4.o_2;

import R3.q_2;

import R4.C_2;
import R4.i0_2;
import R4.j0_2;
import R4.t0_2;

import W4.g_2;

import X4.K_2;
import X4.L_2;
import X4.N_2;
import X4.s_2;
import X4.u_2;

import a5.P_2;
import a5.T_2;

import android.content.Context;
import android.net.Uri;
import android.text.Editable;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import com.akamai.mfa.AuthRequestNotificationWorker;
import com.akamai.mfa.ManuallyAddAccountFragment;
import com.akamai.mfa.crypto.Base32String;
import com.akamai.mfa.service.AkamaiMfaService;
import com.google.android.material.textfield.TextInputEditText;

import d5.r_2;
import d5.x_2;
import d5.z_2;

import g7.G_2;

import j.o1_2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;

import okio.ByteString;

import q5.Q_2;

import s5.f;

import w4.Unit;

import x4.m_2;
import x4.n_2;
import x4.t_2;
import x4.v_2;

import app.account3.A0_2;
import app.account3.D0_2;

import auth.model.h_2;

import z2.D6_2;
import z2.E0_2;
import z2.e0_2;
import z2.e5;
import z2.h6_2;

/**
 * Zero-argument lambda whose body is selected by {@link #kind}, working on the two captured values.
 */
public final class DispatchLambda extends Lambda implements I4.a_2 {
    /**
     * Selects the branch run by invoke. Values 0 through 21 have their own case, and any other
     * value falls through to the default account-form validation branch.
     */
    public final int kind;
    /**
     * Captured value whose type depends on kind; for example it is a Class when kind is 7 and an
     * AuthRequestNotificationWorker when kind is 20.
     */
    public final Object first;
    /**
     * Second captured value, also typed per kind; for kind 6 only whether it is null matters.
     */
    public final Object second;

    /**
     * The parameter order (first, kind, second) differs from the field order, so callers must pass
     * the selector in the middle.
     */
    public DispatchLambda(Object first, int kind, Object second) {
        // Arity 0 is passed to Lambda because invoke takes no arguments.
        super(0);
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        // Returned by the two form branches, whose work happens through side effects and launched
        // coroutines.
        Unit unit = Unit.INSTANCE;
        // Shared fallback list. Case 4 maps over it when the lazy value is null, case 6 returns it
        // unchanged when the type has no arguments, and case 17 uses it as the parameter list of a
        // constructor with no parameters.
        List defaultList = t_2.c;
        // Only case 19 assigns and returns this.
        K0.c resolved = null;
        Object first = this.first;
        Object second = this.second;
        switch (kind) {
            case 0:
                {
                    // Case 0 reuses the bytes in b when a stored value is present; otherwise it
                    // computes fresh bytes from M4.e_2.d through W3.a_2.f. Either path ends in a
                    // new h_2.
                    B1.a_2 stored = (B1.a_2) first;
                    ByteString keyBytes;
                    if (stored != null) {
                        keyBytes = stored.b;
                    } else {
                        ((d_2) second).getClass();
                        M4.e_2.c_2.getClass();
                        keyBytes = W3.a_2.f(M4.e_2.d.a());
                    }
                    return new h_2(keyBytes);
                }
            case 1:
                {
                    // Case 1 unpacks a holder kept in the d field of the o1_2: its c_2 supplies
                    // the receiver of A0, and its d is passed as the second argument next to the
                    // captured Q_2.
                    D1.c context = (D1.c) ((o1_2) first).d;
                    return ((I5.h_2) context.c_2).e.A0((Q_2) second, (f) context.d);
                }
            case 2:
                {
                    K5.k_2 member = (K5.k_2) first;
                    // Case 2 reads the member's shared loader (e), builds a result from the
                    // member's o2 and the proto in second with n0, and passes it through x4.l_2.S.
                    I5.a_2 loader = ((I5.h_2) member.e2.c_2).e;
                    q5.t_2 proto = (q5.t_2) second;
                    return x4.l_2.S(loader.n0(member.o2, proto));
                }
            case 3:
                {
                    // Case 3 runs the nested callback held in second's q field and treats its
                    // result as the type. A result that is not a B_2 fails the cast with
                    // ClassCastException.
                    P5.c type = (P5.c) ((I4.a_2) ((D_2) second).q).invoke();
                    ((N5.f) first).getClass();
                    Intrinsics.checkNotNullParameter(type, "type");
                    return (B_2) type;
                }
            case 4:
                {
                    // Case 4 falls back to the shared default list when the lazy value is null, so
                    // the mapping below always has a list to iterate.
                    List value = (List) ((w4.d_2) ((i_2) first).e).getValue();
                    if (value != null) {
                        defaultList = value;
                    }
                    int capacity = n_2.i(defaultList, 10);
                    ArrayList list = new ArrayList<>(capacity);
                    Iterator iterator = defaultList.iterator();
                    while (iterator.hasNext()) {
                        // Each element is mapped through A0 with the same captured N5.f, so the
                        // output keeps the input order and length.
                        list.add(((c0_2) iterator.next()).A0((N5.f) second));
                    }
                    return list;
                }
            case 5:
                {
                    // Case 5 resolves one member of a container from the name in second and the
                    // function's signature in q.
                    R4.D_2 function = (R4.D_2) first;
                    C_2 container = function.d;
                    container.getClass();
                    String name = (String) second;
                    String signature = function.q;
                    Intrinsics.checkNotNullParameter(signature, "signature");
                    // The name "<init>" selects the container's constructors from d(); any other
                    // name looks members up by name through e.
                    Iterable candidates = name.equals("<init>") ? x4.l_2.S(container.d()) : container.e(v5.f.e(name));
                    ArrayList list = new ArrayList<>();
                    for (Object candidate : candidates) {
                        // A candidate is kept only when its computed signature string equals the
                        // target exactly.
                        if (Intrinsics.areEqual(t0_2.c((s_2) candidate).c(), signature)) {
                            list.add(candidate);
                        }
                    }
                    // Exactly one match is required. No match and two or more matches both raise
                    // the error below, so overloads that compute to the same signature also fail.
                    if (list.size() != 1) {
                        // The message lists every candidate, not only the matches, one per line.
                        // When there are none it ends with " no members found".
                        String members = x4.l_2.y(candidates, "\n", null, null, R4.c.y, 30);
                        String message = p.l_2.c("Function '", name, "' (JVM signature: ", signature, ") not resolved in ").append(container)
                                .append(':').append(members.length() == 0 ? " no members found" : "\n".concat(members)).toString();
                        throw new H4.a_2(message);
                    }
                    // Returns the single element of the one-match list.
                    return (s_2) x4.l_2.K(list);
                }
            case 6:
                {
                    // Case 6 builds one projection per type argument of the wrapped type, in
                    // argument order.
                    j0_2 type = (j0_2) first;
                    List arguments = type.a.F();
                    // A type without arguments returns the shared default list itself, and no
                    // projection list is created.
                    if (!arguments.isEmpty()) {
                        // Created once per call and shared by the providers of every argument
                        // built below.
                        w4.d_2 parameterizedTypes = h6_2.a(2, new i0_2(0, type));
                        int capacity = n_2.i(arguments, 10);
                        ArrayList projections = new ArrayList<>(capacity);
                        defaultList = projections;
                        Iterator iterator = arguments.iterator();
                        int index = 0;
                        while (iterator.hasNext()) {
                            Object next = iterator.next();
                            int nextIndex = index + 1;
                            // The index can only be negative after int overflow. In that case the
                            // branch calls m_2.h and then throws.
                            if (index < 0) {
                                m_2.h();
                                throw null;
                            }
                            M5.Q_2 typeProjection = (M5.Q_2) next;
                            o_2 projected;
                            // Projections whose c() is true all map to the shared o_2.c, and their
                            // type is never read.
                            if (typeProjection.c()) {
                                projected = o_2.c;
                            } else {
                                Object companion = j0_2.d;
                                B_2 argumentType = typeProjection.b();
                                Intrinsics.checkNotNullExpressionValue(argumentType, "typeProjection.type");
                                // A provider is only attached when second is non-null. It captures
                                // the argument's index and the shared parameterizedTypes so that
                                // the argument can look up its own entry later.
                                I5.n_2 typeProvider = second == null ? null : new I5.n_2(type, index, parameterizedTypes);
                                j0_2 argument = new j0_2(argumentType, typeProvider);
                                // Variance ordinals 0, 1 and 2 map to o_2 kinds 1, 2 and 3. For
                                // example, ordinal 2 gives new o_2(3, argument), and any other
                                // ordinal throws NoWhenBranchMatchedException.
                                int variance = p.l_2.e(typeProjection.a());
                                if (variance != 0) {
                                    if (variance != 1) {
                                        if (variance != 2) {
                                            throw new NoWhenBranchMatchedException();
                                        }
                                        projected = new o_2(3, argument);
                                    } else {
                                        projected = new o_2(2, argument);
                                    }
                                } else {
                                    projected = new o_2(1, argument);
                                }
                            }
                            projections.add(projected);
                            index = nextIndex;
                        }
                    }
                    return defaultList;
                }
            case 7:
                {
                    // Case 7 builds "@" followed by the class's canonical name, then the map
                    // entries formatted by S4.c.d, joined by ", " and enclosed in "(" and ")". For
                    // example, class p.Foo with two entries gives "@p.Foo(" + entry + ", " + entry
                    // + ")".
                    StringBuilder builder = new StringBuilder();
                    builder.append('@');
                    builder.append(((Class) first).getCanonicalName());
                    x4.l_2.w(((Map) second).entrySet(), builder, ", ", "(", ")", S4.c.d, 48);
                    String text = builder.toString();
                    Intrinsics.checkNotNullExpressionValue(text, "StringBuilder().apply(builderAction).toString()");
                    return text;
                }
            case 8:
                {
                    // Case 8 creates a class descriptor inside the container that the provider
                    // returns for the module. It uses the name g_2.g, supertypes taken from
                    // module.y.e() and the storage manager in second.
                    g_2 builtIns = (g_2) first;
                    I4.c moduleProvider = builtIns.b;
                    a5.B_2 module = builtIns.a;
                    X4.j_2 container = (X4.j_2) moduleProvider.w(module);
                    v5.f name = g_2.g;
                    List supertypes = m_2.c(module.y.e());
                    L5.m_2 storageManager = (L5.m_2) second;
                    a5.m_2 classDescriptor = new a5.m_2(container, name, 4, 2, supertypes, storageManager);
                    // The descriptor receives a W4.a_2 built on the same storage manager and on
                    // the descriptor itself before it is returned.
                    classDescriptor.F(new W4.a_2(storageManager, classDescriptor), v_2.c, null);
                    return classDescriptor;
                }
            case 9:
                {
                    Object companion = W4.n_2.g;
                    U4.i_2 builtIns = (W4.i_2) first;
                    // Case 9 asserts that the builtins module is non-null and wraps it, the
                    // storage manager in second and a settings computation bound to the builtins
                    // in a new W4.n_2.
                    a5.B_2 module = builtIns.k();
                    Intrinsics.checkNotNullExpressionValue(module, "builtInsModule");
                    c settingsComputation = new c(27, builtIns);
                    L5.m_2 storageManager = (L5.m_2) second;
                    return new W4.n_2(module, storageManager, settingsComputation);
                }
            case 10:
                {
                    W4.n_2 customizer = (W4.n_2) first;
                    // Case 10 looks up class id g_2.h in the customizer's module, using a q_2
                    // built from the storage manager in second and the same module, and returns
                    // d() of the lookup result.
                    a5.B_2 module = customizer.g().a;
                    g_2.d.getClass();
                    v5.b_2 classId = g_2.h;
                    a5.B_2 ownerModule = customizer.g().a;
                    L5.m_2 storageManager = (L5.m_2) second;
                    return u_2.f(module, classId, new q_2(storageManager, ownerModule)).d();
                }
            case 11:
                {
                    // Case 11 builds a sibling k5.h_2 for the additional descriptor in second,
                    // with the same Java class and containing declaration as first.
                    k5.h_2 lazyClass = (k5.h_2) first;
                    d_2 outerContext = lazyClass.c2;
                    j5.a_2 components = (j5.a_2) outerContext.d;
                    L5.m_2 storageManager = components.a;
                    N5.l_2 typeChecker = components.u;
                    g5.t_2 enhancementState = components.v;
                    G7.a_2 finder = components.b;
                    A.f classFinder = components.c;
                    o5.d_2 descriptorResolver = components.d;
                    h5.h_2 signaturePropagator = components.e;
                    c5.d_2 errorReporter = components.f;
                    h5.h_2 initializerEvaluator = components.h;
                    J5.d_2 samResolver = components.i;
                    c5.d_2 sourceFactory = components.j;
                    X3.c classResolver = components.k;
                    o5.e_2 partProvider = components.l;
                    L_2 loopChecker = components.m;
                    f5.a_2 lookupTracker = components.n;
                    a5.B_2 module = components.o;
                    U4.m_2 reflectionTypes = components.p;
                    g5.c qualifierResolver = components.q;
                    n5.d_2 signatureEnhancement = components.r;
                    g5.m_2 classesTracker = components.s;
                    j5.b_2 settings = components.t;
                    o5.e_2 moduleResolver = components.w;
                    // The constructor is positional, so the order must be kept on edits.
                    // typeChecker and enhancementState are read early but passed after settings,
                    // and fields g and x of the source are not carried over.
                    j5.a_2 copiedComponents = new j5.a_2(storageManager, finder, classFinder, descriptorResolver,
                            signaturePropagator, errorReporter, initializerEvaluator, samResolver, sourceFactory,
                            classResolver, partProvider, loopChecker, lookupTracker, module, reflectionTypes,
                            qualifierResolver, signatureEnhancement, classesTracker, settings, typeChecker,
                            enhancementState, moduleResolver);
                    Object lazyQualifiers = outerContext.x;
                    j5.e_2 typeParameterResolver = (j5.e_2) outerContext.q;
                    // The new context reuses the outer type parameter resolver and lazy
                    // qualifiers, so only the component bundle is a fresh object.
                    d_2 context = new d_2(copiedComponents, typeParameterResolver, (w4.d_2) lazyQualifiers);
                    X4.j_2 containingDeclaration = lazyClass.l_3();
                    Intrinsics.checkNotNullExpressionValue(containingDeclaration, "containingDeclaration");
                    X4.d_2 additional = (X4.d_2) second;
                    d5.o_2 javaClass = lazyClass.Z;
                    return new k5.h_2(context, containingDeclaration, javaClass, additional);
                }
            case 12:
                {
                    Object companion = P_2.A2_3;
                    // Case 12 derives a constructor for a type alias from the underlying
                    // constructor captured in second.
                    P_2 typeAliasConstructor = (P_2) first;
                    p_2 storageManager = typeAliasConstructor.x2;
                    a5.k_2 underlying = (a5.k_2) second;
                    Y4.h_2 annotations = ((m0_2) underlying).g();
                    // The same captured value is used both as an m0_2, for its annotations, and as
                    // an a5.v_2, for kind, receivers and context receivers.
                    a5.v_2 underlyingConstructor = (a5.v_2) (a5.k_2) second;
                    int constructorKind = underlyingConstructor.K();
                    A2.h_2.t(constructorKind, "underlyingConstructorDescriptor.kind");
                    w_2 typeAlias = typeAliasConstructor.y2;
                    K_2 source = typeAlias.e();
                    Intrinsics.checkNotNullExpressionValue(source, "typeAliasDescriptor.source");
                    w_2 typeAliasDescriptor = typeAliasConstructor.y2;
                    P_2 constructor = new P_2(storageManager, typeAliasDescriptor, underlying, typeAliasConstructor,
                            annotations, constructorKind, source);
                    P_2.A2_3.getClass();
                    Y_2 substitutor;
                    // A substitutor exists only when the alias's Y0() is non-null; it is built
                    // from Z0().
                    if (typeAlias.Y0() == null) {
                        substitutor = null;
                    } else {
                        substitutor = Y_2.d(typeAlias.Z0());
                    }
                    // Without a substitutor the branch returns null and drops the P_2 it just
                    // created.
                    if (substitutor == null) {
                        constructor = null;
                    } else {
                        a5.w_2 dispatchReceiver = underlyingConstructor.d2;
                        // The dispatch receiver is substituted only when present, and each context
                        // receiver is substituted one-to-one in the loop below.
                        a5.w_2 substitutedReceiver = dispatchReceiver != null ? dispatchReceiver.i(substitutor) : null;
                        Iterable contextReceivers = underlyingConstructor.Q();
                        Intrinsics.checkNotNullExpressionValue(contextReceivers, "underlyingConstructorDes\u2026contextReceiverParameters");
                        int capacity = n_2.i(contextReceivers, 10);
                        ArrayList list = new ArrayList<>(capacity);
                        for (a5.w_2 receiver : (Iterable<a5.w_2>) contextReceivers) {
                            list.add(receiver.i(substitutor));
                        }
                        List typeParameters = typeAlias.n();
                        List valueParameters = typeAliasConstructor.x0();
                        B_2 returnType = typeAliasConstructor.Z;
                        // checkNotNull throws when the alias constructor's Z return type is still
                        // null, so Z must be set before this callback runs.
                        Intrinsics.checkNotNull(returnType);
                        // Completes the new constructor with the substituted receivers, the
                        // alias's type parameters, the alias constructor's value parameters and
                        // its return type.
                        constructor.d1(null, substitutedReceiver, list, typeParameters, valueParameters, returnType, 1,
                                typeAlias.X);
                    }
                    return constructor;
                }
            case 13:
                {
                    // Case 13 resolves the name held in second's a through the module's y and
                    // returns d() of the result, asserted non-null.
                    F_2 type = ((j5.a_2) ((d_2) first).d).o.y.i(((h5.b_2) second).a).d();
                    Intrinsics.checkNotNullExpressionValue(type, "c.module.builtIns.getBui\u2026qName(fqName).defaultType");
                    return type;
                }
            case 14:
                {
                    // Cases 14 and 15 differ only in where the annotations come from: here from
                    // second's g(), there from second directly. Both combine them with the
                    // context's lazy qualifiers (y) through components.q.b.
                    Y4.h_2 annotations = ((X4.f) second).g();
                    d_2 context = (d_2) first;
                    Intrinsics.checkNotNullParameter(context, "<this>");
                    Intrinsics.checkNotNullParameter(annotations, "additionalAnnotations");
                    j5.a_2 components = (j5.a_2) context.d;
                    g5.u_2 qualifiers = (g5.u_2) ((w4.d_2) context.y).getValue();
                    return components.q.b(qualifiers, annotations);
                }
            case 15:
                {
                    d_2 context = (d_2) first;
                    Intrinsics.checkNotNullParameter(context, "<this>");
                    Y4.h_2 annotations = (Y4.h_2) second;
                    Intrinsics.checkNotNullParameter(annotations, "additionalAnnotations");
                    j5.a_2 components = (j5.a_2) context.d;
                    g5.u_2 qualifiers = (g5.u_2) ((w4.d_2) context.y).getValue();
                    return components.q.b(qualifiers, annotations);
                }
            case 16:
                {
                    Object companion = k5.n_2.g2;
                    // Case 16 creates a k5.n_2 for the Java package in second, using the context
                    // held in first's a.
                    d_2 context = ((j5.d_2) first).a;
                    z_2 javaPackage = (z_2) second;
                    return new k5.n_2(context, javaPackage);
                }
            case 17:
                {
                    // Case 17 builds the complete constructor list for a Java class: one
                    // descriptor per declared Java constructor, a synthetic one for records, and a
                    // default for annotation types that end up with none. The list then passes
                    // through the component r with the outer context.
                    k5.l_2 scope = (k5.l_2) first;
                    Constructor[] declaredConstructors = scope.o.a.getDeclaredConstructors();
                    Intrinsics.checkNotNullExpressionValue(declaredConstructors, "klass.declaredConstructors");
                    X5.l_2 sequence = x4.i_2.c(declaredConstructors);
                    d5.j_2 filter = d5.j_2.b2;
                    // Every declared constructor, including non-public ones, is read and then run
                    // through X5.g_2 with the d5.j_2.b2 filter, mapped by d5.k_2.b2 and collected.
                    Collection javaConstructors = m_2.g(X5.m_2.h(X5.m_2.f(new X5.g_2(sequence, false, filter), d5.k_2.b2)));
                    int size = javaConstructors.size();
                    ArrayList list = new ArrayList<>(size);
                    List result = list;
                    Iterator iterator = javaConstructors.iterator();
                    X4.d_2 classDescriptor;
                    d_2 context;
                    // context and classDescriptor are reassigned before the exit check, so they
                    // are set even when there are no Java constructors. The record and default
                    // branches after the loop rely on that.
                    while (true) {
                        boolean hasNext = iterator.hasNext();
                        context = scope.b;
                        classDescriptor = scope.n;
                        if (!hasNext) {
                            break;
                        }
                        r_2 javaConstructor = (r_2) iterator.next();
                        j5.c annotations = E0_2.a(context, javaConstructor);
                        j5.a_2 components = (j5.a_2) context.d;
                        i5.b_2 constructorDescriptor = i5.b_2.o1(classDescriptor, annotations, false,
                                components.j.c(javaConstructor));
                        int typeParameterCount = classDescriptor.n().size();
                        Object lazyQualifiers = context.x;
                        // Each constructor gets its own child context. Its resolver is given the
                        // class's type-parameter count next to the context, descriptor and Java
                        // constructor.
                        G_2 typeParameterResolver = new G_2(context, constructorDescriptor, javaConstructor, typeParameterCount);
                        d_2 childContext = new d_2(components, typeParameterResolver, (w4.d_2) lazyQualifiers);
                        Constructor member = javaConstructor.a;
                        Type[] genericParameterTypes = member.getGenericParameterTypes();
                        Intrinsics.checkNotNullExpressionValue(genericParameterTypes, "types");
                        List valueParameters;
                        // A constructor without parameters takes the shared default list instead
                        // of building one.
                        if (genericParameterTypes.length == 0) {
                            valueParameters = defaultList;
                        } else {
                            Class declaringClass = member.getDeclaringClass();
                            // inner classes take the outer instance as an extra first parameter
                            if (declaringClass.getDeclaringClass() != null
                                    && !Modifier.isStatic(declaringClass.getModifiers())) {
                                // Keeps elements 1 through length-1. For example, an inner
                                // constructor reported as (Outer, int) continues with just (int).
                                genericParameterTypes = (Type[]) x4.i_2.i(genericParameterTypes, 1,
                                        genericParameterTypes.length);
                            }
                            Annotation[][] parameterAnnotations = member.getParameterAnnotations();
                            // Fewer annotation arrays than types cannot be paired up, so the
                            // branch throws IllegalStateException naming the member.
                            if (parameterAnnotations.length < genericParameterTypes.length) {
                                String message = "Illegal generic signature: " + member;
                                throw new IllegalStateException(message);
                            }
                            // Extra annotation arrays are trimmed from the front, keeping the last
                            // ones. For example, 3 arrays for 2 types keeps indices 1 and 2.
                            if (parameterAnnotations.length > genericParameterTypes.length) {
                                parameterAnnotations = (Annotation[][]) x4.i_2.i(parameterAnnotations,
                                        parameterAnnotations.length - genericParameterTypes.length,
                                        parameterAnnotations.length);
                            }
                            valueParameters = javaConstructor.e(genericParameterTypes, parameterAnnotations, member.isVarArgs());
                        }
                        // Resolves the value parameters in the child context. The resolved list
                        // (q) and the flag d are applied to the descriptor below.
                        L5.l_2 resolvedParameters = k5.w_2.u(childContext, constructorDescriptor, valueParameters);
                        List declaredTypeParameters = classDescriptor.n();
                        Intrinsics.checkNotNullExpressionValue(declaredTypeParameters, "classDescriptor.declaredTypeParameters");
                        ArrayList javaTypeParameters = javaConstructor.o();
                        int capacity = n_2.i(javaTypeParameters, 10);
                        ArrayList typeParameters = new ArrayList<>(capacity);
                        for (d5.D_2 javaTypeParameter : (ArrayList<d5.D_2>) javaTypeParameters) {
                            N_2 typeParameter = ((j5.e_2) childContext.q).a(javaTypeParameter);
                            Intrinsics.checkNotNull(typeParameter);
                            typeParameters.add(typeParameter);
                        }
                        // The class's declared type parameters come first, followed by the
                        // constructor's own parameters, each of which must resolve to a non-null
                        // value.
                        ArrayList allTypeParameters = x4.l_2.G(declaredTypeParameters, typeParameters);
                        X4.n_2 visibility = e0_2.a(K4_2.a(javaConstructor));
                        // Visibility is derived from the Java constructor through K4_2.a and then
                        // e0_2.a.
                        constructorDescriptor.m1((List) resolvedParameters.q, visibility, allTypeParameters);
                        constructorDescriptor.f1(false);
                        constructorDescriptor.g1(resolvedParameters.d);
                        constructorDescriptor.h1(classDescriptor.d());
                        ((j5.a_2) childContext.d).g.getClass();
                        list.add(constructorDescriptor);
                    }
                    d5.o_2 javaClass = scope.o;
                    // A record class gets an extra descriptor whose value parameters mirror its
                    // record components.
                    boolean isRecord = javaClass.i();
                    Y4.f noAnnotations = Y4.g_2.a;
                    d_2 outerContext = (d_2) second;
                    recordConstructor: {
                        if (isRecord) {
                            i5.b_2 constructorDescriptor = i5.b_2.o1(classDescriptor, noAnnotations, true,
                                    ((j5.a_2) context.d).j.c(javaClass));
                            ArrayList recordComponents = javaClass.h();
                            int componentCount = recordComponents.size();
                            ArrayList valueParameters = new ArrayList<>(componentCount);
                            l5.a_2 typeAttributes = l5.c.b(2, false, null, 2);
                            // The index counts components in order, so parameter positions match
                            // component positions.
                            int index = 0;
                            for (d5.B_2 component : (ArrayList<d5.B_2>) recordComponents) {
                                m5.d_2 componentType = component.h();
                                B_2 type = ((b1.i_2) context.X).z(componentType, typeAttributes);
                                v5.f componentName = component.d();
                                c5.f source = ((j5.a_2) context.d).j.c(component);
                                valueParameters.add(new T_2(constructorDescriptor, null, index, noAnnotations, componentName,
                                        type, false, false, false, null, source));
                                index++;
                            }
                            constructorDescriptor.g1(false);
                            X4.n_2 visibility = classDescriptor.b();
                            Intrinsics.checkNotNullExpressionValue(visibility, "classDescriptor.visibility");
                            // A class visibility equal to g5.o_2.b is widened to g5.o_2.c_2. The
                            // default constructor below applies the same rule.
                            if (visibility.equals(g5.o_2.b)) {
                                visibility = g5.o_2.c_2;
                                Intrinsics.checkNotNullExpressionValue(visibility, "PROTECTED_AND_PACKAGE");
                            }
                            constructorDescriptor.l1(valueParameters, visibility);
                            constructorDescriptor.f1(false);
                            constructorDescriptor.h1(classDescriptor.d());
                            // Both the new descriptor and each existing constructor are rendered
                            // with e5.a(..., 2) so that they can be compared by string.
                            String signature = e5.a(constructorDescriptor, 2);
                            // skip the synthetic constructor when one with the same signature already exists
                            addConstructor: {
                                // An empty list goes straight to the add. A fully scanned iterator
                                // breaks out of addConstructor and also adds. A matching signature
                                // breaks out of recordConstructor and skips the add.
                                if (!list.isEmpty()) {
                                    Iterator existing = list.iterator();
                                    do {
                                        if (!existing.hasNext()) {
                                            break addConstructor;
                                        }
                                    } while (!e5.a((a5.k_2) existing.next(), 2).equals(signature));
                                    break recordConstructor;
                                }
                            }
                            list.add(constructorDescriptor);
                            ((j5.a_2) outerContext.d).g.getClass();
                        }
                    }
                    ((D5.a_2) ((j5.a_2) outerContext.d).x).getClass();
                    Intrinsics.checkNotNullParameter(classDescriptor, "thisDescriptor");
                    j5.a_2 outerComponents = (j5.a_2) outerContext.d;
                    // Only runs when no constructor was produced. An annotation type then gets a
                    // synthesized constructor; for any other class defaultConstructor stays null
                    // and is passed to m_2.e as is.
                    if (list.isEmpty()) {
                        Class klass = javaClass.a;
                        boolean isAnnotation = klass.isAnnotation();
                        klass.isInterface();
                        i5.b_2 defaultConstructor;
                        if (!isAnnotation) {
                            defaultConstructor = null;
                        } else {
                            defaultConstructor = i5.b_2.o1(classDescriptor, noAnnotations, true,
                                    ((j5.a_2) context.d).j.c(javaClass));
                            List valueParameters;
                            if (isAnnotation) {
                                List methods = javaClass.e();
                                int methodCount = methods.size();
                                ArrayList parameters = new ArrayList<>(methodCount);
                                valueParameters = parameters;
                                l5.a_2 typeAttributes = l5.c.b(2, true, null, 2);
                                ArrayList valueMethods = new ArrayList<>();
                                ArrayList otherMethods = new ArrayList<>();
                                for (Object method : methods) {
                                    // Methods whose d() equals g5.x_2.b are kept apart, and only
                                    // the first of them becomes parameter 0.
                                    if (Intrinsics.areEqual(((x_2) method).d(), g5.x_2.b)) {
                                        valueMethods.add(method);
                                        continue;
                                    }
                                    otherMethods.add(method);
                                }
                                valueMethods.size();
                                x_2 valueMethod = (x_2) x4.l_2.t(valueMethods);
                                b1.i_2 typeResolver = (b1.i_2) context.X;
                                if (valueMethod != null) {
                                    d5.C_2 returnType = valueMethod.h();
                                    w4.e_2 types;
                                    // An array return type yields a pair of vararg type and
                                    // element type; any other return type yields the type paired
                                    // with null.
                                    if (returnType instanceof d5.i_2) {
                                        d5.i_2 arrayType = (d5.i_2) returnType;
                                        c0_2 varargType = typeResolver.x(arrayType, typeAttributes, true);
                                        B_2 elementType = typeResolver.z(arrayType.b, typeAttributes);
                                        types = new w4.e_2(varargType, elementType);
                                    } else {
                                        B_2 type = typeResolver.z(returnType, typeAttributes);
                                        types = new w4.e_2(type, null);
                                    }
                                    scope.x(parameters, defaultConstructor, 0, valueMethod, (B_2) types.c, (B_2) types.d);
                                }
                                // The other methods are numbered after the special one. For
                                // example, one special method and two others give indices 0, 1 and
                                // 2; without it the two others take 0 and 1.
                                int offset = valueMethod != null ? 1 : 0;
                                int index = 0;
                                for (x_2 method : (ArrayList<x_2>) otherMethods) {
                                    scope.x(parameters, defaultConstructor, index + offset, method,
                                            typeResolver.z(method.h(), typeAttributes), null);
                                    index++;
                                }
                            } else {
                                valueParameters = Collections.emptyList();
                            }
                            defaultConstructor.g1(false);
                            X4.n_2 visibility = classDescriptor.b();
                            Intrinsics.checkNotNullExpressionValue(visibility, "classDescriptor.visibility");
                            if (visibility.equals(g5.o_2.b)) {
                                visibility = g5.o_2.c_2;
                                Intrinsics.checkNotNullExpressionValue(visibility, "PROTECTED_AND_PACKAGE");
                            }
                            defaultConstructor.l1(valueParameters, visibility);
                            defaultConstructor.f1(true);
                            defaultConstructor.h1(classDescriptor.d());
                            ((j5.a_2) context.d).g.getClass();
                        }
                        result = m_2.e(defaultConstructor);
                    }
                    // Either the collected list or the single default result goes through the
                    // outer components' r together with the outer context before x4.l_2.S.
                    return x4.l_2.S(outerComponents.r.e(outerContext, result));
                }
            case 18:
                {
                    // Case 18 reads the finder and the package name, checks that the name is
                    // non-null and returns null whatever it finds.
                    G7.a_2 finder = ((j5.a_2) ((d_2) first).d).b;
                    v5.c packageFqName = ((k5.s_2) second).o.X;
                    finder.getClass();
                    Intrinsics.checkNotNullParameter(packageFqName, "packageFqName");
                    return null;
                }
            case 19:
                {
                    // Case 19 prefers the result of J() on the owner. When the owner is absent or
                    // J() gives null, it falls back to second, which must then be non-null or
                    // checkNotNull throws.
                    J0.c owner = ((p4.j_2) first).c;
                    if (owner != null) {
                        resolved = owner.J();
                    }
                    if (resolved == null) {
                        resolved = (K0.c) second;
                        Intrinsics.checkNotNull(resolved);
                    }
                    return resolved;
                }
            case 20:
                {
                    AuthRequestNotificationWorker worker = (AuthRequestNotificationWorker) first;
                    // Case 20 assembles a worker's dependencies. The base URI comes from the
                    // environment config, and one shared client is read for the service, the
                    // worker and the repository.
                    Uri baseUri = ((J1.c) worker.environmentConfig.getValue()).f;
                    w4.i_2 clientLazy = worker.client;
                    l4.D_2 client = (l4.D_2) clientLazy.getValue();
                    // Builds the MFA service implementation for that base URI from b1.r_2. The
                    // non-null assertion after it fails fast if creation returns null.
                    Object created = new b1.r_2(baseUri, client).k().j(AkamaiMfaService.class);
                    Intrinsics.checkNotNullExpressionValue(created, "provider.create().create\u2026aiMfaService::class.java)");
                    AkamaiMfaService service = (AkamaiMfaService) created;
                    l4.D_2 workerClient = (l4.D_2) clientLazy.getValue();
                    l4.D_2 serviceClient = (l4.D_2) clientLazy.getValue();
                    K1.u_2 repository = new K1.u_2(serviceClient, service);
                    J1.c config = (J1.c) worker.environmentConfig.getValue();
                    Context context = (Context) second;
                    // The returned E_2 receives the context in second, the client, a repository
                    // that wraps the client and service, and the config.
                    return new E_2(context, workerClient, repository, config);
                }
            case 21:
                {
                    b1.m_2 binding = (b1.m_2) first;
                    // Case 21 splits the entered text on ':'. The first part is the enrollment
                    // code, and a null text or a null first part does nothing and returns unit.
                    Editable text = ((TextInputEditText) binding.q).getText();
                    List parts;
                    if (text != null) {
                        parts = Y5.m_2.y(D6_2.a(text), new String[]{":"});
                    } else {
                        parts = null;
                    }
                    if (parts != null) {
                        String code = (String) x4.l_2.r(parts);
                        if (code != null) {
                            z1.n_2 enrollment = new z1.n_2(code);
                            int size = parts.size();
                            ManuallyAddAccountFragment fragment = (ManuallyAddAccountFragment) second;
                            J1.b_2 environment;
                            // an optional suffix after ':' selects the environment
                            if (size > 1) {
                                String suffix = (String) x4.l_2.A(parts);
                                fragment.getClass();
                                // The suffix "d" selects DEV, "t" selects TEST and any other
                                // suffix selects PRODUCTION. For example "abc:t" picks TEST, while
                                // "abc" has one part and leaves the environment null.
                                environment = Intrinsics.areEqual(suffix, "d") ? J1.b_2.DEV
                                        : Intrinsics.areEqual(suffix, "t") ? J1.b_2.TEST : J1.b_2.PRODUCTION;
                            } else {
                                environment = null;
                            }
                            ((ProgressBar) binding.x_3).setVisibility(0);
                            // A registration object is built from the fragment's context, client
                            // and storage before the coroutine starts.
                            Context context = fragment.W();
                            l4.D_2 client = (l4.D_2) fragment.client.getValue();
                            G1.s_2 storage = (G1.s_2) fragment.storage.getValue();
                            d_2 registration = new d_2(context, client, null, storage);
                            J1.c config = (J1.c) fragment.environmentConfig.getValue();
                            app.device.m_2 repository = (app.device.m_2) fragment.repository.getValue();
                            LifecycleCoroutineScopeImpl scope = androidx.lifecycle.o_2.f(fragment.t());
                            ManuallyAddAccountFragment target = (ManuallyAddAccountFragment) second;
                            // Enrollment runs in an A0_2 coroutine launched on the lifecycle scope
                            // of fragment.t(), so this callback returns immediately after showing
                            // the progress bar.
                            a6.x_2.j(scope, null, 0, new A0_2(target, registration, enrollment, environment, config, repository, null), 3);
                        }
                    }
                    return unit;
                }
            default:
                {
                    // The default branch validates the manual account form. Label and issuer must
                    // be non-empty, and the secret must be non-empty, must pass the Y5.m_2.l check
                    // and must decode. An error is set or cleared on each field.
                    d_2 binding = (d_2) first;
                    TextView labelInput = (TextInputEditText) binding.X;
                    int labelLength = labelInput.length();
                    ManuallyAddAccountFragment fragment = (ManuallyAddAccountFragment) second;
                    labelInput.setError(labelLength == 0 ? fragment.r(2131886253) : null);
                    TextView issuerInput = (TextInputEditText) binding.q;
                    issuerInput.setError(issuerInput.length() == 0 ? fragment.r(2131886248) : null);
                    // A mutable holder whose d receives the decoded secret. The same holder is
                    // passed to the coroutine, which reads the bytes from it.
                    J4.r_2 secret = new J4.r_2();
                    TextInputEditText secretInput = (TextInputEditText) binding.x;
                    String secretError;
                    // An empty field and text failing the Y5.m_2.l check both get the error for id
                    // 2131886251; a decode failure gets id 2131886250 instead.
                    if (secretInput.length() == 0) {
                        secretError = fragment.r(2131886251);
                    } else {
                        Editable text = secretInput.getText();
                        String secretText;
                        if (text != null) {
                            secretText = D6_2.a(text);
                        } else {
                            secretText = null;
                        }
                        if (secretText != null && !Y5.m_2.l(secretText)) {
                            try {
                                secret.d = W3.a_2.f(Base32.decode(secretText));
                                secretError = null;
                            } catch (Base32String.DecodingException e) {
                                y8.c.a.b(e);
                                secretError = fragment.r(2131886250);
                            }
                        } else {
                            secretError = fragment.r(2131886251);
                        }
                    }
                    secretInput.setError(secretError);
                    // Saving starts only when every field error is clear and the secret was
                    // decoded. Checking secret.d also covers fields whose errors were cleared
                    // earlier.
                    if (labelInput.getError() == null && issuerInput.getError() == null && secretInput.getError() == null
                            && secret.d != null) {
                        ((ProgressBar) binding.y).setVisibility(0);
                        // Before launching the D0_2 coroutine, the branch calls n() on the result
                        // of A2.p_2.a for the fragment. The coroutine receives the secret holder,
                        // the binding and the repository.
                        A2.p_2.a(fragment).n();
                        app.device.m_2 repository = (app.device.m_2) fragment.repository.getValue();
                        LifecycleCoroutineScopeImpl scope = androidx.lifecycle.o_2.f(fragment.t());
                        ManuallyAddAccountFragment target = (ManuallyAddAccountFragment) second;
                        a6.x_2.j(scope, null, 0, new D0_2(target, secret, binding, repository, null), 3);
                    }
                    return unit;
                }
        }
    }
}
