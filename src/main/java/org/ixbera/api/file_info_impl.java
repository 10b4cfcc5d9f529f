/*
 * A file_info whose native object can be allocated, copied and released from Java. The constructor
 * keeps the raw native address in its own swigCPtr and gives the base class an address converted
 * by foobarJNI.SWIGfile_info_implUpcast. Inherited methods therefore act on the base-class view,
 * while the methods redeclared here call file_info_impl_* entry points with the raw address.
 * Release goes through delete, which finalize also calls, and delete then continues into
 * file_info.delete.
 */
package org.ixbera.api;

public class file_info_impl extends file_info {
  /**
   * Separate from the private field of the same name in file_info; the two can hold different
   * addresses for the same native object.
   */
  private long swigCPtr;

  public file_info_impl(long cPtr, boolean cMemoryOwn) {
    // The upcast runs before this class's field is set because the call to super must come first
    // in a constructor.
    super(foobarJNI.SWIGfile_info_implUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(file_info_impl obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Lets garbage collection release an owned native object that was never explicitly deleted.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Clears the shared ownership flag before releasing, so the super.delete that follows finds it
   * false and only zeroes the base address instead of throwing. A second call finds this address
   * already 0 and does nothing harmful.
   */
  public synchronized void delete() {
    if (swigCPtr != 0 && swigCMemOwn) {
      swigCMemOwn = false;
      foobarJNI.delete_file_info_impl(swigCPtr);
    }
    swigCPtr = 0;
    super.delete();
  }

  public file_info_impl(file_info_impl p_source) {
    // Each constructor allocates a new native object and owns it; passing a file_info_impl selects
    // this copying overload, and any other file_info selects the next one.
    this(foobarJNI.new_file_info_impl__SWIG_0(file_info_impl.getCPtr(p_source), p_source), true);
  }

  public file_info_impl(file_info p_source) {
    this(foobarJNI.new_file_info_impl__SWIG_1(file_info.getCPtr(p_source), p_source), true);
  }

  public file_info_impl() {
    this(foobarJNI.new_file_info_impl__SWIG_2(), true);
  }

  /**
   * The redeclared methods reach the native object through this class's raw address rather than
   * the upcast address held by file_info.
   */
  public double get_length() {
    return foobarJNI.file_info_impl_get_length(swigCPtr, this);
  }

  public void set_length(double p_length) {
    foobarJNI.file_info_impl_set_length(swigCPtr, this, p_length);
  }

  public void copy_meta(file_info p_source) {
    foobarJNI.file_info_impl_copy_meta(swigCPtr, this, file_info.getCPtr(p_source), p_source);
  }

  public void copy_info(file_info p_source) {
    foobarJNI.file_info_impl_copy_info(swigCPtr, this, file_info.getCPtr(p_source), p_source);
  }

  public long meta_get_count() {
    return foobarJNI.file_info_impl_meta_get_count(swigCPtr, this);
  }

  public String meta_enum_name(long p_index) {
    return foobarJNI.file_info_impl_meta_enum_name(swigCPtr, this, p_index);
  }

  public long meta_enum_value_count(long p_index) {
    return foobarJNI.file_info_impl_meta_enum_value_count(swigCPtr, this, p_index);
  }

  public String meta_enum_value(long p_index, long p_value_number) {
    return foobarJNI.file_info_impl_meta_enum_value(swigCPtr, this, p_index, p_value_number);
  }

  public long meta_set_ex(String p_name, long p_name_length, String p_value, long p_value_length) {
    return foobarJNI.file_info_impl_meta_set_ex(swigCPtr, this, p_name, p_name_length, p_value, p_value_length);
  }

  public void meta_insert_value_ex(long p_index, long p_value_index, String p_value, long p_value_length) {
    foobarJNI.file_info_impl_meta_insert_value_ex(swigCPtr, this, p_index, p_value_index, p_value, p_value_length);
  }

  public void meta_remove_mask(bit_array p_mask) {
    foobarJNI.file_info_impl_meta_remove_mask(swigCPtr, this, bit_array.getCPtr(p_mask), p_mask);
  }

  public void meta_reorder(SWIGTYPE_p_unsigned_int p_order) {
    foobarJNI.file_info_impl_meta_reorder(swigCPtr, this, SWIGTYPE_p_unsigned_int.getCPtr(p_order));
  }

  public void meta_remove_values(long p_index, bit_array p_mask) {
    foobarJNI.file_info_impl_meta_remove_values(swigCPtr, this, p_index, bit_array.getCPtr(p_mask), p_mask);
  }

  public void meta_modify_value_ex(long p_index, long p_value_index, String p_value, long p_value_length) {
    foobarJNI.file_info_impl_meta_modify_value_ex(swigCPtr, this, p_index, p_value_index, p_value, p_value_length);
  }

  public long info_get_count() {
    return foobarJNI.file_info_impl_info_get_count(swigCPtr, this);
  }

  public String info_enum_name(long p_index) {
    return foobarJNI.file_info_impl_info_enum_name(swigCPtr, this, p_index);
  }

  public String info_enum_value(long p_index) {
    return foobarJNI.file_info_impl_info_enum_value(swigCPtr, this, p_index);
  }

  public long info_set_ex(String p_name, long p_name_length, String p_value, long p_value_length) {
    return foobarJNI.file_info_impl_info_set_ex(swigCPtr, this, p_name, p_name_length, p_value, p_value_length);
  }

  public void info_remove_mask(bit_array p_mask) {
    foobarJNI.file_info_impl_info_remove_mask(swigCPtr, this, bit_array.getCPtr(p_mask), p_mask);
  }

  public replaygain_info get_replaygain() {
    // As in file_info, the returned replaygain_info is created as the owner of its native value.
    return new replaygain_info(foobarJNI.file_info_impl_get_replaygain(swigCPtr, this), true);
  }

  public void set_replaygain(replaygain_info p_info) {
    foobarJNI.file_info_impl_set_replaygain(swigCPtr, this, replaygain_info.getCPtr(p_info), p_info);
  }

}
