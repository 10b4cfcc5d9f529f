/*
 * Wraps a native list of name/value items that can be filled one at a time or copied from a
 * file_info, then read back by index. Every method forwards the native address to foobarJNI.
 * delete, also reached through finalize, releases the object only when this wrapper owns it, and
 * then zeroes the address.
 */
package org.ixbera.api;

public class info_storage {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public info_storage(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(info_storage obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0 && swigCMemOwn) {
      swigCMemOwn = false;
      foobarJNI.delete_info_storage(swigCPtr);
    }
    swigCPtr = 0;
  }

  public long add_item(String p_name, long p_name_length, String p_value, long p_value_length) {
    // Returns the native call's long result; the name and value are each passed with an explicit
    // length.
    return foobarJNI.info_storage_add_item(swigCPtr, this, p_name, p_name_length, p_value, p_value_length);
  }

  public void remove_mask(bit_array p_mask) {
    foobarJNI.info_storage_remove_mask(swigCPtr, this, bit_array.getCPtr(p_mask), p_mask);
  }

  public long get_count() {
    return foobarJNI.info_storage_get_count(swigCPtr, this);
  }

  public String get_name(long p_index) {
    return foobarJNI.info_storage_get_name(swigCPtr, this, p_index);
  }

  public String get_value(long p_index) {
    return foobarJNI.info_storage_get_value(swigCPtr, this, p_index);
  }

  public void copy_from(file_info p_info) {
    // The source file_info is passed by address, so a null source arrives as 0.
    foobarJNI.info_storage_copy_from(swigCPtr, this, file_info.getCPtr(p_info), p_info);
  }

  public info_storage() {
    // The no-argument constructor allocates a new native object and takes ownership of it.
    this(foobarJNI.new_info_storage(), true);
  }

}
