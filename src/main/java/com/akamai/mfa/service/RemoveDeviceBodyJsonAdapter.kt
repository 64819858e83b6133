/*
 * Reads and writes RemoveDeviceBody as an object whose remove_device key holds a Map<Any, Any>.
 * fromJson uses a bit mask to track whether that key was read, then calls either the plain
 * constructor or, when the key is absent, a reflective constructor that applies the emptyMap
 * default. That reflective constructor is looked up once and cached in constructorRef.
 */
package com.akamai.mfa.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RemoveDeviceBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RemoveDeviceBody>() {
  /**
   * Volatile so that a constructor cached by one thread is seen by others. Two threads that both
   * find it null simply repeat the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<RemoveDeviceBody>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("remove_device")

  private val removeDeviceAdapter: JsonAdapter<Map<Any, Any>> = moshi.adapter<Map<Any, Any>>(Types.newParameterizedType(Map::class.java, Any::class.java, Any::class.java), emptySet(), "remove_device")

  override fun fromJson(reader: JsonReader): RemoveDeviceBody {
    var removeDevice: Map<Any, Any>? = null
    // Starts at -1, with all bits set; while bit 0 is set, remove_device still needs its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          removeDevice = removeDeviceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("remove_device", "remove_device", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: after the key is read, -1 and 0xfffffffe gives 0xfffffffe (-2), so this branch
    // runs. With the key absent, mask0 stays -1.
    return if (mask0 == 0xfffffffe.toInt()) {
      @Suppress("UNCHECKED_CAST")
      RemoveDeviceBody(
          remove_device = removeDevice as Map<Any, Any>
      )
    } else {
      // Field absent: use the synthetic default-argument constructor so the default value applies
      @Suppress("unchecked_cast")
      val localConstructor: Constructor<RemoveDeviceBody> = this.constructorRef ?: RemoveDeviceBody::class.java.getDeclaredConstructor(Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Passes a null map and mask -1, whose bit 0 tells the constructor to substitute emptyMap;
      // the final null fills the marker parameter.
      localConstructor.newInstance(removeDevice, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: RemoveDeviceBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("remove_device")
    removeDeviceAdapter.toJson(writer, value_.remove_device)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("RemoveDeviceBody").append(')') }
}
