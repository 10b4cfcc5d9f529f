/*
 * Exposes a native file-information object (track length, replay gain, multi-valued metadata
 * fields and single-valued technical info fields) to Java through a native address held in
 * swigCPtr and an ownership flag held in swigCMemOwn. Every instance method forwards to a static
 * method on foobarJNI, passing that address together with the wrapper itself, and returns whatever
 * the native call yields, so Java keeps no field data of its own. Arguments that are other
 * wrappers travel as the native addresses returned by their getCPtr, so a null wrapper arrives as
 * address 0. The class cannot release owned native memory: delete throws in that case, and no
 * finalizer is declared here.
 */
package org.ixbera.api;

import java.math.BigInteger;
import java.util.Vector;

public class file_info {
  /**
   * Native address of the wrapped object; it is 0 once delete has zeroed it, and every method
   * passes it unchanged to foobarJNI.
   */
  private long swigCPtr;
  /**
   * True when this wrapper is responsible for releasing the native object; it is protected so that
   * subclasses such as file_info_impl clear the same flag before calling this class's delete.
   */
  protected boolean swigCMemOwn;

  /**
   * Adopts an existing native address without making any native call; cMemoryOwn decides whether
   * delete will try to release it.
   */
  public file_info(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Static so it can be applied to a possibly null argument: a null wrapper maps to address 0,
   * which is how callers pass no object to the native side.
   */
  protected static long getCPtr(file_info obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * With an owned, nonzero address the flag is cleared and the method throws before the address is
   * zeroed, so the wrapper still points at the live object; a second call then finds the flag
   * false and only zeroes the address. A non-owning wrapper is simply detached.
   */
  public synchronized void delete() {
    if (swigCPtr != 0 && swigCMemOwn) {
      swigCMemOwn = false;
      throw new UnsupportedOperationException("C++ destructor does not have public access");
    }
    swigCPtr = 0;
  }

  /**
   * Each instance method passes this alongside swigCPtr; because the wrapper is an argument of the
   * native call, it stays reachable until that call returns.
   */
  public double get_length() {
    return foobarJNI.file_info_get_length(swigCPtr, this);
  }

  public void set_length(double p_length) {
    foobarJNI.file_info_set_length(swigCPtr, this, p_length);
  }

  /**
   * The argument is passed by its address through replaygain_info.getCPtr, so a null p_info
   * arrives as 0.
   */
  public void set_replaygain(replaygain_info p_info) {
    foobarJNI.file_info_set_replaygain(swigCPtr, this, replaygain_info.getCPtr(p_info), p_info);
  }

  public replaygain_info get_replaygain() {
    // Wraps the returned address with the ownership flag set, which makes the new replaygain_info
    // wrapper responsible for the returned native value.
    return new replaygain_info(foobarJNI.file_info_get_replaygain(swigCPtr, this), true);
  }

  public long meta_get_count() {
    return foobarJNI.file_info_meta_get_count(swigCPtr, this);
  }

  /**
   * The meta_enum_* methods address a metadata field by index, and meta_enum_value also takes a
   * value number within that field, since a field can hold several values.
   */
  public String meta_enum_name(long p_index) {
    return foobarJNI.file_info_meta_enum_name(swigCPtr, this, p_index);
  }

  public long meta_enum_value_count(long p_index) {
    return foobarJNI.file_info_meta_enum_value_count(swigCPtr, this, p_index);
  }

  public String meta_enum_value(long p_index, long p_value_number) {
    return foobarJNI.file_info_meta_enum_value(swigCPtr, this, p_index, p_value_number);
  }

  /**
   * The _ex variants pass an explicit length next to each string, while the variants without _ex
   * pass only the string; how that length is applied is decided on the native side.
   */
  public long meta_find_ex(String p_name, long p_name_length) {
    return foobarJNI.file_info_meta_find_ex(swigCPtr, this, p_name, p_name_length);
  }

  public long meta_set_ex(String p_name, long p_name_length, String p_value, long p_value_length) {
    return foobarJNI.file_info_meta_set_ex(swigCPtr, this, p_name, p_name_length, p_value, p_value_length);
  }

  public void meta_insert_value_ex(long p_index, long p_value_index, String p_value, long p_value_length) {
    foobarJNI.file_info_meta_insert_value_ex(swigCPtr, this, p_index, p_value_index, p_value, p_value_length);
  }

  /**
   * The mask is handed over by address, so a null mask arrives as 0.
   */
  public void meta_remove_mask(bit_array p_mask) {
    foobarJNI.file_info_meta_remove_mask(swigCPtr, this, bit_array.getCPtr(p_mask), p_mask);
  }

  public void meta_reorder(SWIGTYPE_p_unsigned_int p_order) {
    // Unlike the other wrapper arguments, only the address of p_order is passed, not the wrapper
    // itself, so this call holds no reference to p_order while the native code runs.
    foobarJNI.file_info_meta_reorder(swigCPtr, this, SWIGTYPE_p_unsigned_int.getCPtr(p_order));
  }

  public void meta_remove_values(long p_index, bit_array p_mask) {
    foobarJNI.file_info_meta_remove_values(swigCPtr, this, p_index, bit_array.getCPtr(p_mask), p_mask);
  }

  public void meta_modify_value_ex(long p_index, long p_value_index, String p_value, long p_value_length) {
    foobarJNI.file_info_meta_modify_value_ex(swigCPtr, this, p_index, p_value_index, p_value, p_value_length);
  }

  public long info_get_count() {
    return foobarJNI.file_info_info_get_count(swigCPtr, this);
  }

  /**
   * Info fields are addressed by index and have a single value each, so info_enum_value takes no
   * value number, unlike meta_enum_value.
   */
  public String info_enum_name(long p_index) {
    return foobarJNI.file_info_info_enum_name(swigCPtr, this, p_index);
  }

  public String info_enum_value(long p_index) {
    return foobarJNI.file_info_info_enum_value(swigCPtr, this, p_index);
  }

  public long info_set_ex(String p_name, long p_name_length, String p_value, long p_value_length) {
    return foobarJNI.file_info_info_set_ex(swigCPtr, this, p_name, p_name_length, p_value, p_value_length);
  }

  public void info_remove_mask(bit_array p_mask) {
    foobarJNI.file_info_info_remove_mask(swigCPtr, this, bit_array.getCPtr(p_mask), p_mask);
  }

  public long info_find_ex(String p_name, long p_name_length) {
    return foobarJNI.file_info_info_find_ex(swigCPtr, this, p_name, p_name_length);
  }

  /**
   * copy, copy_meta and copy_info take the source by address, so a null source arrives as 0.
   */
  public void copy(file_info p_source) {
    foobarJNI.file_info_copy(swigCPtr, this, file_info.getCPtr(p_source), p_source);
  }

  public void copy_meta(file_info p_source) {
    foobarJNI.file_info_copy_meta(swigCPtr, this, file_info.getCPtr(p_source), p_source);
  }

  public void copy_info(file_info p_source) {
    foobarJNI.file_info_copy_info(swigCPtr, this, file_info.getCPtr(p_source), p_source);
  }

  public boolean meta_exists_ex(String p_name, long p_name_length) {
    return foobarJNI.file_info_meta_exists_ex(swigCPtr, this, p_name, p_name_length);
  }

  public void meta_remove_field_ex(String p_name, long p_name_length) {
    foobarJNI.file_info_meta_remove_field_ex(swigCPtr, this, p_name, p_name_length);
  }

  public void meta_remove_index(long p_index) {
    foobarJNI.file_info_meta_remove_index(swigCPtr, this, p_index);
  }

  public void meta_remove_all() {
    foobarJNI.file_info_meta_remove_all(swigCPtr, this);
  }

  public void meta_remove_value(long p_index, long p_value) {
    foobarJNI.file_info_meta_remove_value(swigCPtr, this, p_index, p_value);
  }

  public String meta_get_ex(String p_name, long p_name_length, long p_index) {
    return foobarJNI.file_info_meta_get_ex(swigCPtr, this, p_name, p_name_length, p_index);
  }

  public long meta_get_count_by_name_ex(String p_name, long p_name_length) {
    return foobarJNI.file_info_meta_get_count_by_name_ex(swigCPtr, this, p_name, p_name_length);
  }

  public void meta_add_value_ex(long p_index, String p_value, long p_value_length) {
    foobarJNI.file_info_meta_add_value_ex(swigCPtr, this, p_index, p_value, p_value_length);
  }

  public long meta_add_ex(String p_name, long p_name_length, String p_value, long p_value_length) {
    return foobarJNI.file_info_meta_add_ex(swigCPtr, this, p_name, p_name_length, p_value, p_value_length);
  }

  public long meta_calc_total_value_count() {
    return foobarJNI.file_info_meta_calc_total_value_count(swigCPtr, this);
  }

  public boolean meta_format(String p_name, PfcString p_out) {
    // The formatted text goes into the caller-supplied PfcString, which is passed as a Java object
    // rather than by address; the boolean is the native call's result.
    return foobarJNI.file_info_meta_format(swigCPtr, this, p_name, p_out);
  }

  public boolean info_exists_ex(String p_name, long p_name_length) {
    return foobarJNI.file_info_info_exists_ex(swigCPtr, this, p_name, p_name_length);
  }

  public void info_remove_index(long p_index) {
    foobarJNI.file_info_info_remove_index(swigCPtr, this, p_index);
  }

  public void info_remove_all() {
    foobarJNI.file_info_info_remove_all(swigCPtr, this);
  }

  public boolean info_remove_ex(String p_name, long p_name_length) {
    return foobarJNI.file_info_info_remove_ex(swigCPtr, this, p_name, p_name_length);
  }

  public String info_get_ex(String p_name, long p_name_length) {
    return foobarJNI.file_info_info_get_ex(swigCPtr, this, p_name, p_name_length);
  }

  public long meta_find(String p_name) {
    return foobarJNI.file_info_meta_find(swigCPtr, this, p_name);
  }

  public boolean meta_exists(String p_name) {
    return foobarJNI.file_info_meta_exists(swigCPtr, this, p_name);
  }

  public void meta_remove_field(String p_name) {
    foobarJNI.file_info_meta_remove_field(swigCPtr, this, p_name);
  }

  public long meta_set(String p_name, String p_value) {
    return foobarJNI.file_info_meta_set(swigCPtr, this, p_name, p_value);
  }

  public void meta_insert_value(long p_index, long p_value_index, String p_value) {
    foobarJNI.file_info_meta_insert_value(swigCPtr, this, p_index, p_value_index, p_value);
  }

  public void meta_add_value(long p_index, String p_value) {
    foobarJNI.file_info_meta_add_value(swigCPtr, this, p_index, p_value);
  }

  public String meta_get(String p_name, long p_index) {
    return foobarJNI.file_info_meta_get(swigCPtr, this, p_name, p_index);
  }

  public long meta_get_count_by_name(String p_name) {
    return foobarJNI.file_info_meta_get_count_by_name(swigCPtr, this, p_name);
  }

  public long meta_add(String p_name, String p_value) {
    return foobarJNI.file_info_meta_add(swigCPtr, this, p_name, p_value);
  }

  public void meta_modify_value(long p_index, long p_value_index, String p_value) {
    foobarJNI.file_info_meta_modify_value(swigCPtr, this, p_index, p_value_index, p_value);
  }

  public long info_set(String p_name, String p_value) {
    return foobarJNI.file_info_info_set(swigCPtr, this, p_name, p_value);
  }

  public long info_find(String p_name) {
    return foobarJNI.file_info_info_find(swigCPtr, this, p_name);
  }

  /**
   * Unlike meta_exists and info_exists_ex, this returns a long rather than a boolean, taken
   * straight from the native call.
   */
  public long info_exists(String p_name) {
    return foobarJNI.file_info_info_exists(swigCPtr, this, p_name);
  }

  public boolean info_remove(String p_name) {
    return foobarJNI.file_info_info_remove(swigCPtr, this, p_name);
  }

  public String info_get(String p_name) {
    return foobarJNI.file_info_info_get(swigCPtr, this, p_name);
  }

  public boolean info_set_replaygain_ex(String p_name, long p_name_len, String p_value, long p_value_len) {
    return foobarJNI.file_info_info_set_replaygain_ex(swigCPtr, this, p_name, p_name_len, p_value, p_value_len);
  }

  /**
   * info_set_replaygain returns the native call's boolean, while the _auto variants below return
   * nothing.
   */
  public boolean info_set_replaygain(String p_name, String p_value) {
    return foobarJNI.file_info_info_set_replaygain(swigCPtr, this, p_name, p_value);
  }

  public void info_set_replaygain_auto_ex(String p_name, long p_name_len, String p_value, long p_value_len) {
    foobarJNI.file_info_info_set_replaygain_auto_ex(swigCPtr, this, p_name, p_name_len, p_value, p_value_len);
  }

  public void info_set_replaygain_auto(String p_name, String p_value) {
    foobarJNI.file_info_info_set_replaygain_auto(swigCPtr, this, p_name, p_value);
  }

  /**
   * The single-field copies pick the source field either by index or by name; a null source is
   * passed as address 0.
   */
  public void copy_meta_single(file_info p_source, long p_index) {
    foobarJNI.file_info_copy_meta_single(swigCPtr, this, file_info.getCPtr(p_source), p_source, p_index);
  }

  public void copy_info_single(file_info p_source, long p_index) {
    foobarJNI.file_info_copy_info_single(swigCPtr, this, file_info.getCPtr(p_source), p_source, p_index);
  }

  public void copy_meta_single_by_name_ex(file_info p_source, String p_name, long p_name_length) {
    foobarJNI.file_info_copy_meta_single_by_name_ex(swigCPtr, this, file_info.getCPtr(p_source), p_source, p_name, p_name_length);
  }

  public void copy_info_single_by_name_ex(file_info p_source, String p_name, long p_name_length) {
    foobarJNI.file_info_copy_info_single_by_name_ex(swigCPtr, this, file_info.getCPtr(p_source), p_source, p_name, p_name_length);
  }

  public void copy_meta_single_by_name(file_info p_source, String p_name) {
    foobarJNI.file_info_copy_meta_single_by_name(swigCPtr, this, file_info.getCPtr(p_source), p_source, p_name);
  }

  public void copy_info_single_by_name(file_info p_source, String p_name) {
    foobarJNI.file_info_copy_info_single_by_name(swigCPtr, this, file_info.getCPtr(p_source), p_source, p_name);
  }

  public void reset() {
    foobarJNI.file_info_reset(swigCPtr, this);
  }

  public void reset_replaygain() {
    foobarJNI.file_info_reset_replaygain(swigCPtr, this);
  }

  public void copy_meta_single_rename_ex(file_info p_source, long p_index, String p_new_name, long p_new_name_length) {
    // The rename variants copy the source field at p_index and store it under p_new_name in this
    // object.
    foobarJNI.file_info_copy_meta_single_rename_ex(swigCPtr, this, file_info.getCPtr(p_source), p_source, p_index, p_new_name, p_new_name_length);
  }

  public void copy_meta_single_rename(file_info p_source, long p_index, String p_new_name) {
    foobarJNI.file_info_copy_meta_single_rename(swigCPtr, this, file_info.getCPtr(p_source), p_source, p_index, p_new_name);
  }

  public void overwrite_info(file_info p_source) {
    foobarJNI.file_info_overwrite_info(swigCPtr, this, file_info.getCPtr(p_source), p_source);
  }

  public long info_get_int(String name) {
    return foobarJNI.file_info_info_get_int(swigCPtr, this, name);
  }

  public long info_get_length_samples() {
    return foobarJNI.file_info_info_get_length_samples(swigCPtr, this);
  }

  public double info_get_float(String name) {
    return foobarJNI.file_info_info_get_float(swigCPtr, this, name);
  }

  public void info_set_int(String name, long value) {
    foobarJNI.file_info_info_set_int(swigCPtr, this, name, value);
  }

  public void info_set_float(String name, double value, long precision, boolean force_sign, String unit) {
    // The three info_set_float overloads call separate native entry points: the shorter ones send
    // no unit, and the shortest sends no force_sign either, so whatever the native side uses in
    // their place is not chosen here.
    foobarJNI.file_info_info_set_float__SWIG_0(swigCPtr, this, name, value, precision, force_sign, unit);
  }

  public void info_set_float(String name, double value, long precision, boolean force_sign) {
    foobarJNI.file_info_info_set_float__SWIG_1(swigCPtr, this, name, value, precision, force_sign);
  }

  public void info_set_float(String name, double value, long precision) {
    foobarJNI.file_info_info_set_float__SWIG_2(swigCPtr, this, name, value, precision);
  }

  public void info_set_replaygain_track_gain(float value) {
    // The four replay-gain setters take single-precision floats, while get_length and
    // info_get_float work in double precision.
    foobarJNI.file_info_info_set_replaygain_track_gain(swigCPtr, this, value);
  }

  public void info_set_replaygain_album_gain(float value) {
    foobarJNI.file_info_info_set_replaygain_album_gain(swigCPtr, this, value);
  }

  public void info_set_replaygain_track_peak(float value) {
    foobarJNI.file_info_info_set_replaygain_track_peak(swigCPtr, this, value);
  }

  public void info_set_replaygain_album_peak(float value) {
    foobarJNI.file_info_info_set_replaygain_album_peak(swigCPtr, this, value);
  }

  public long info_get_bitrate_vbr() {
    return foobarJNI.file_info_info_get_bitrate_vbr(swigCPtr, this);
  }

  public void info_set_bitrate_vbr(long val) {
    foobarJNI.file_info_info_set_bitrate_vbr(swigCPtr, this, val);
  }

  public long info_get_bitrate() {
    return foobarJNI.file_info_info_get_bitrate(swigCPtr, this);
  }

  public void info_set_bitrate(long val) {
    foobarJNI.file_info_info_set_bitrate(swigCPtr, this, val);
  }

  public boolean is_encoding_lossy() {
    return foobarJNI.file_info_is_encoding_lossy(swigCPtr, this);
  }

  public void info_calculate_bitrate(BigInteger p_filesize, double p_length) {
    // The file size travels as a BigInteger and is passed unchanged to the native call together
    // with the length.
    foobarJNI.file_info_info_calculate_bitrate(swigCPtr, this, p_filesize, p_length);
  }

  public long info_get_decoded_bps() {
    return foobarJNI.file_info_info_get_decoded_bps(swigCPtr, this);
  }

  public void merge(Vector<file_info> p_sources) {
    // The sources are passed as the Java Vector itself, not as a list of addresses, so the native
    // side reads the elements out of it.
    foobarJNI.file_info_merge(swigCPtr, this, p_sources);
  }

  public boolean are_meta_fields_identical(long p_index1, long p_index2) {
    return foobarJNI.file_info_are_meta_fields_identical(swigCPtr, this, p_index1, p_index2);
  }

  public static boolean g_is_meta_equal(file_info p_item1, file_info p_item2) {
    // Static comparison of two wrappers by their addresses; either argument may be null and then
    // arrives as 0.
    return foobarJNI.file_info_g_is_meta_equal(file_info.getCPtr(p_item1), p_item1, file_info.getCPtr(p_item2), p_item2);
  }

  public static boolean g_is_info_equal(file_info p_item1, file_info p_item2) {
    return foobarJNI.file_info_g_is_info_equal(file_info.getCPtr(p_item1), p_item1, file_info.getCPtr(p_item2), p_item2);
  }

}
