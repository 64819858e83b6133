/*
 * Converts Message.UpdateTokenMessage to and from a JSON object with the keys header and body, and
 * hands each value to the Header or UpdateTokenBody adapter that Moshi supplies. fromJson clears a
 * mask bit when it reads header. A complete object goes to the plain constructor. An object
 * without header goes to the defaults constructor, which is looked up once by reflection and then
 * cached.
 */
package com.akamai.mfa.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class Message_UpdateTokenMessageJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Message.UpdateTokenMessage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("header", "body")

  private val headerAdapter: JsonAdapter<Header> = moshi.adapter(Header::class.java, emptySet(), "header")

  private val bodyAdapter: JsonAdapter<UpdateTokenBody> =
      moshi.adapter(UpdateTokenBody::class.java, emptySet(), "body")

  @Volatile
  private var constructorRef: Constructor<Message.UpdateTokenMessage>? = null

  override fun fromJson(reader: JsonReader): Message.UpdateTokenMessage {
    var header: Header? = null
    var body: UpdateTokenBody? = null
    var mask0 = -1
    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          header = headerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("header", "header",
              reader)
          // Bit 0 marks header as defaulted; -1 and 0xfffffffe gives -2, which is the value
          // checked after the loop.
          mask0 = mask0 and 0xfffffffe.toInt()
          }
        // Body sets no mask bit because it has no default, so a missing body throws on both paths.
        1 -> body = bodyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body", "body", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing header leaves the mask at -1, so the reflective call fills in the header's
    // default.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Message.UpdateTokenMessage(
          header as Header,
          body ?: throw Util.missingProperty("body", "body", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Message.UpdateTokenMessage> =
          this.constructorRef ?:
          Message.UpdateTokenMessage::class.java.getDeclaredConstructor(com.akamai.mfa.service.Header::class.java,
              com.akamai.mfa.service.UpdateTokenBody::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments are header (null when absent), body, the mask, and null for the marker
      // parameter.
      return localConstructor.newInstance(
          header,
          body ?: throw Util.missingProperty("body", "body", reader),
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Message.UpdateTokenMessage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("header")
    headerAdapter.toJson(writer, value_.header)
    writer.name("body")
    bodyAdapter.toJson(writer, value_.body)
    writer.endObject()
  }

  public override fun toString(): String = buildString(capacity = 48) {
      append("GeneratedJsonAdapter(").append("Message.UpdateTokenMessage").append(')')
    }
}
