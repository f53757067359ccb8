/*
 * Holds one contact entry, a label and a value typed as phone (1) or email (-1), with flags for
 * list selection. Two items match when the inherited equality holds or their values are equal.
 * JSON goes through JsonConverter, and Java serialization uses a custom field order that
 * readObject must mirror.
 */
package com.quaretix.api.data;

import com.quaretix.api.JsonConverter;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ContactItem extends BaseData {
  public static final int TYPE_PHONE = 1;
  public static final int TYPE_EMAIL = -1;
  public String label;
  public String value;
  public boolean selected = true;
  public boolean isActive = false;
  public boolean showLabel;
  public int type;
  public int phoneType;

  @Override
  public boolean equals(Object obj) {
    // Compares value only when the inherited check fails. The receiver's value must be non-null
    // once obj is a ContactItem. Label and type play no part, so a phone and an email with the
    // same text count as equal.
    boolean result = super.equals(obj);
    if (result) return true;
    if (obj instanceof ContactItem) {
      ContactItem item = (ContactItem) obj;
      result = this.value.equals(item.value);
    }
    return result;
  }

  public ContactItem(String label, String value, int type) {
    this.label = label;
    this.value = value;
    this.type = type;
  }

  public static ContactItem fromJson(String jsonString) {
    return (ContactItem) JsonConverter.fromJson(jsonString, ContactItem.class);
  }

  /**
   * Reads fields in exactly the order writeObject writes them. showLabel is not in the stream, so
   * a deserialized item has it false.
   */
  private void readObject(ObjectInputStream inputStream) throws IOException, ClassNotFoundException {
    this.label = (String) inputStream.readObject();
    this.value = (String) inputStream.readObject();
    this.selected = (Boolean) inputStream.readObject();
    this.isActive = (Boolean) inputStream.readObject();
    this.type = (Integer) inputStream.readObject();
    this.phoneType = (Integer) inputStream.readObject();
  }

  private void writeObject(ObjectOutputStream outputStream) throws IOException {
    outputStream.writeObject(label);
    outputStream.writeObject(value);
    outputStream.writeObject(selected);
    outputStream.writeObject(isActive);
    outputStream.writeObject(type);
    outputStream.writeObject(phoneType);
  }

  public boolean isTypeEmailContact() {
    return type == TYPE_EMAIL;
  }

  public void setPhoneType(int phoneType) {
    this.phoneType = phoneType;
  }

  public String toJson() {
    return JsonConverter.toJson(this, ContactItem.class);
  }
}
