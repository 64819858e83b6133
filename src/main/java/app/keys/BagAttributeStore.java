/*
 * Maps attribute ids to attribute values, with lookup by id, enumeration of the stored keys and a
 * setter.
 */
package app.keys;

import java.util.Enumeration;

import app.attributes.AttributeId;
import app.attributes.AttributeValue;

public interface BagAttributeStore {

  AttributeValue getBagAttribute(AttributeId attrId);

  Enumeration getBagAttributeKeys();

  void setBagAttribute(AttributeId oid, AttributeValue attribute);
}
