/*
 * Serves as one object for several unrelated roles: kind records which constructor built it, and
 * value holds that role's backing object, such as a Skein engine for the MAC methods, a byte
 * stream for the write methods, an initializer array for the ViewModel factory or a header record
 * for the name-keyed callbacks. Each interface method casts value to the type its role needs and
 * never checks kind. Calling a method of another role therefore fails with a ClassCastException,
 * or with a NullPointerException where kind 16 left value null. The MAC methods share one engine's
 * state, and update needs that engine set up first.
 */
package app.adapter;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Build;
import android.os.Handler;
import android.os.Parcel;
import android.util.Range;
import android.view.Surface;
import android.widget.EditText;

import androidx.lifecycle.S_2;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.internal.measurement.x_2;

import g7.G_2;
import g7.H_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.math.BigInteger;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

import k3.o_2;

import o5.l_2;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.Mac;

import q.m_2;

import s7.P_2;

import v.a0_2;

import v8.s_2;

import x.O_2;
import x.v_2;

import z2.X5_2;

public class Adapter implements i2.i_2, Mac, o5.k_2, O_2, A.c, v8.e_2, ViewModelProvider.Factory {

    // Code set by each constructor for the role this instance plays.
    public final int kind;
    /**
     * Backing object for the role; its runtime type must match the casts made by that role's
     * methods, and it stays null for kind 16.
     */
    public Object value;

    /**
     * Skein MAC role: both sizes go straight to the H_2 engine that init, update, doFinal and
     * reset drive.
     */
    public Adapter(int stateSize, int outputSize) {
        this.kind = 2;
        this.value = new H_2(stateSize, outputSize);
    }

    public Adapter(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    /**
     * source is not kept; only argument is stored, and g later writes it into the outgoing Parcel.
     */
    public Adapter(n2.g_2 source, n2.a_2 argument) {
        this.kind = 1;
        this.value = argument;
    }

    /**
     * Kind 15 gets the byte stream used by writeInt and writeBytes, kind 16 keeps value null, and
     * every other kind gets an empty LinkedHashSet.
     */
    public Adapter(int kind) {
        this.kind = kind;
        switch (kind) {
            case 15:
                this.value = new ByteArrayOutputStream();
                break;
            case 16:
                break;
            default:
                this.value = new LinkedHashSet();
        }
    }

    /**
     * Copies the entries of other.c into a new map, so later puts on either map do not show up in
     * the other.
     */
    public Adapter(t1.k_2 other) {
        this.kind = 9;
        this.value = new LinkedHashMap(other.c);
    }

    /**
     * The array is kept as given and is scanned again by o on every request.
     */
    public Adapter(x0.d_2[] initializers) {
        this.kind = 14;
        J4.j_2.f(initializers, "initializers");
        this.value = initializers;
    }

    public Adapter(CameraCaptureSession cameraCaptureSession, Handler handler) {
        this.kind = 6;
        // From API level 28 the session is wrapped in q.k_2 with no handler; older levels wrap it
        // in b1.c together with the handler.
        if (Build.VERSION.SDK_INT >= 28) {
            this.value = new q.k_2(cameraCaptureSession, null);
            return;
        }
        this.value = new b1.c(cameraCaptureSession, new l7.e_2(5, handler));
    }

    public Adapter(EditText editText) {
        this.kind = 8;
        this.value = new b1.e_2(editText);
    }

    public Adapter(m_2 characteristics) {
        this.kind = 3;
        // The stored Range holds the lowest and highest zoom ratio reported for the camera.
        CameraCharacteristics.Key<Range<Float>> key = CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE;
        this.value = (Range) characteristics.a(key);
    }

    private final void onResult(l7.e_2 result) {
    }

    @Override
    public int doFinal(byte[] out, int offset) {
        // Delegates to the engine, which writes the MAC into out starting at offset; by the Mac
        // contract the result is the number of bytes written.
        return ((H_2) this.value).d(out, offset);
    }

    @Override
    public String getAlgorithmName() {
        H_2 engine = (H_2) this.value;
        // Converts byte counts to bits: an engine with c.c of 64 and d of 32 is named
        // Skein-MAC-512-256.
        return "Skein-MAC-" + engine.c.c * 8 + "-" + engine.d * 8;
    }

    @Override
    public int getMacSize() {
        return ((H_2) this.value).d;
    }

    @Override
    public v_2 C() {
        return (v_2) this.value;
    }

    @Override
    public Type Y() {
        return (Type) this.value;
    }

    @Override
    public o5.k_2 G(v5.b_2 classId, v5.f name) {
        return null;
    }

    private final void onCaptureCompleted(TotalCaptureResult totalCaptureResult) {
    }

    private final void onCapturePartial(TotalCaptureResult totalCaptureResult) {
    }

    @Override
    public void K(Throwable th) {
        // Only logs the failure; nothing is rethrown or retried.
        X5_2.c("ProcessingSurfaceTextur", "Failed to extract Listenable<Surface>.", th);
    }

    private final void onClosed() {
    }

    @Override
    public void R(v5.f name, A5.f classLiteral) {
    }

    @Override
    public void f() {
    }

    @Override
    public void W(v5.f name, v5.b_2 classId, v5.f entryName) {
    }

    private final void onOpened() {
    }

    @Override
    public void h(Object obj) {
        Surface surface = (Surface) obj;
        a0_2 processor = (a0_2) this.value;
        // Holding processor.k serialises this handoff with any other code that locks k around p.
        synchronized (processor.k) {
            processor.p.b(1, surface);
        }
    }

    @Override
    public void g(Object obj, Object obj2) {
        j2.e_2 client = (n2.h_2) obj;
        J2.h_2 completionSource = (J2.h_2) obj2;

        n2.f callback = new n2.f(completionSource, 0);

        x_2 service = (n2.e_2) client.t();
        // The parcel is filled in a fixed order, interface token, then callback, then the stored
        // argument, and the receiving side must read the fields back in that same order.
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(service.c_2);
        v2.a_2.d(data, callback);
        v2.a_2.c(data, (n2.a_2) this.value);
        service.c(data, 1);
    }

    @Override
    public void init(CipherParameters params) {
        s7.b0_2 skeinParams;
        // A ready s7.b0_2 is used as is, and a P_2 has its byte array c put under entry 0 of a new
        // table, which is the entry checked below; any other type is rejected.
        if (params instanceof s7.b0_2) {
            skeinParams = (s7.b0_2) params;
        } else if (params instanceof P_2) {
            P_2 keyParam = (P_2) params;
            Hashtable hashtable = new Hashtable();
            byte[] key = keyParam.c;
            if (key == null) {
                throw new IllegalArgumentException("Parameter value must not be null.");
            }
            hashtable.put(0, key);
            skeinParams = new s7.b0_2();
            skeinParams.c = hashtable;
        } else {
            throw new IllegalArgumentException(i5.e_2.j("Invalid parameter passed to Skein MAC init - ", params));
        }
        // Both paths must end with a non-null entry 0, which also catches an s7.b0_2 passed in
        // without one.
        if (((byte[]) skeinParams.c.get(0)) == null) {
            throw new IllegalArgumentException("Skein MAC requires a key parameter.");
        }
        ((H_2) this.value).e(skeinParams);
    }

    @Override
    public Object n(s_2 source) {
        v8.g_2 wrapper = new v8.g_2(source);
        source.g(new o_2(14, wrapper));
        return wrapper;
    }

    @Override
    public ViewModel o(Class cls, x0.c extras) {
        x0.d_2[] initializers = (x0.d_2[]) this.value;
        int length = initializers.length;
        ViewModel viewModel = null;
        int index = 0;
        // Each matching entry overwrites viewModel, so with duplicate classes the last
        // initializer's result is returned, though every match's function still runs.
        while (index < length) {
            x0.d_2 initializer = initializers[index];
            index++;
            if (initializer.a.equals(cls)) {
                viewModel = (ViewModel) ((kotlin.jvm.functions.Function1) initializer.b).invoke(extras);
            }
        }
        if (viewModel != null) {
            return viewModel;
        }
        // Reached when no entry's class equals cls, or when the matching function returned null.
        throw new IllegalArgumentException("No initializer set for given class ".concat(cls.getName()));
    }

    @Override
    public void reset() {
        H_2 engine = (H_2) this.value;
        long[] initialState = engine.x;
        long[] state = engine.q;
        // Copies x over q word for word, up to q's length, so later input starts again from the
        // contents of x rather than from the state left by earlier updates.
        System.arraycopy(initialState, 0, state, 0, state.length);
        engine.i(48);
    }

    @Override
    public void u(v5.f name, Object obj) {
        p5.d_2 header;
        p5.a_2 headerKind;
        String key = name.b();
        // Dispatches on the entry name; a value of the wrong type for its name is ignored, so a
        // malformed entry leaves the record unchanged.
        boolean equals = "k".equals(key);
        Object target = this.value;
        if (equals) {
            if (obj instanceof Integer) {
                int intValue = ((Integer) obj).intValue();
                header = (p5.d_2) target;
                // Integer codes missing from the p5.a_2.d table become UNKNOWN rather than null.
                headerKind = (p5.a_2) p5.a_2.d.get(Integer.valueOf(intValue));
                if (headerKind == null) {
                    headerKind = p5.a_2.UNKNOWN;
                }
            } else {
                return;
            }
        } else if ("mv".equals(key)) {
            if (obj instanceof int[]) {
                ((p5.d_2) target).a = (int[]) obj;
                return;
            }
            return;
        } else if ("xs".equals(key)) {
            if (obj instanceof String) {
                ((p5.d_2) target).b = (String) obj;
                return;
            }
            return;
        } else if (!"xi".equals(key)) {
            if ("pn".equals(key) && (obj instanceof String)) {
                // the package name is read but not stored
                String packageName = (String) obj;
                return;
            }
            return;
        } else if (obj instanceof Integer) {
            ((p5.d_2) target).c = (Integer) obj;
            return;
        } else {
            return;
        }
        // Only the k branch falls through to here; every other branch returns first.
        header.g = headerKind;
    }

    @Override
    public l_2 w(v5.f name) {
        String key = name.b();
        // d1 and d2 get a p5.b_2 built on this adapter with 0 and 1 respectively; any other name
        // gets null.
        return "d1".equals(key) ? new p5.b_2(this, 0) : "d2".equals(key) ? new p5.b_2(this, 1) : null;
    }

    @Override
    public void update(byte input) {
        H_2 engine = (H_2) this.value;
        // Reuses the engine's buffer b2 for the single byte, so it goes through the same
        // processing call as an array update.
        byte[] singleByte = engine.b2;
        singleByte[0] = input;
        G_2 processor = engine.Z;
        // A null Z means the engine has not been set up, and the input is rejected.
        if (processor != null) {
            processor.e(singleByte, 0, 1, engine.q);
            return;
        } else {
            throw new IllegalArgumentException("Skein engine is not initialised.");
        }
    }

    @Override
    public void update(byte[] input, int offset, int length) {
        H_2 engine = (H_2) this.value;
        G_2 processor = engine.Z;
        if (processor != null) {
            processor.e(input, offset, length, engine.q);
            return;
        } else {
            throw new IllegalArgumentException("Skein engine is not initialised.");
        }
    }

    public void writeInt(int number) {
        ByteArrayOutputStream byteArrayOutputStream = (ByteArrayOutputStream) this.value;
        // Writes the four bytes most significant first, so 258 becomes 00 00 01 02.
        byteArrayOutputStream.write((number >>> 24) & 255);
        byteArrayOutputStream.write((number >>> 16) & 255);
        byteArrayOutputStream.write((number >>> 8) & 255);
        byteArrayOutputStream.write(number & 255);
    }

    public void writeBigInteger(BigInteger bigInteger) {
        // toByteArray gives the two's-complement form with a sign byte where needed, so 255 is
        // written as 00 00 00 02 00 FF.
        writeBytes(bigInteger.toByteArray());
    }

    // Writes the length as four big-endian bytes, then the bytes themselves.
    public void writeBytes(byte[] bytes) {
        writeInt(bytes.length);
        try {
            ((ByteArrayOutputStream) this.value).write(bytes);
        } catch (IOException e) {
            // The checked IOException declared by OutputStream.write is rethrown unchecked, so
            // callers need no throws clause.
            throw new IllegalStateException(e.getMessage(), e);
        }
    }
}
