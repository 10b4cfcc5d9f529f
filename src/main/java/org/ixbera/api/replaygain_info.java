/*
 * Wraps a native record of album and track gain and peak values, reached through its address.
 * Every accessor, formatter, parser and merge is forwarded to a static native entry point in
 * foobarJNI. Wrappers made by the no-argument constructor or by g_merge own their native object
 * and free it in delete(), which finalize() also calls. The static helpers take no instance, and
 * the three class constants are read from native code when the class is initialized.
 */
package org.ixbera.api;

public class replaygain_info {
  private long swigCPtr;
  /**
   * True when delete() must free the native object.
   */
  protected boolean swigCMemOwn;

  public replaygain_info(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(replaygain_info obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Runs when the garbage collector finalizes the wrapper, so an owned object that was never
   * deleted is still freed; an earlier delete() turns this into a no-op.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Clears ownership before the native free and zeroes the address afterwards, so later calls,
   * finalize included, never free twice. It is synchronized so an explicit call and finalization
   * cannot both pass the check. Unowned wrappers are only detached.
   */
  public synchronized void delete() {
    if (swigCPtr != 0 && swigCMemOwn) {
      swigCMemOwn = false;
      foobarJNI.delete_replaygain_info(swigCPtr);
    }
    swigCPtr = 0;
  }

  public void setM_album_gain(float value) {
    foobarJNI.replaygain_info_m_album_gain_set(swigCPtr, this, value);
  }

  public float getM_album_gain() {
    return foobarJNI.replaygain_info_m_album_gain_get(swigCPtr, this);
  }

  public void setM_track_gain(float value) {
    foobarJNI.replaygain_info_m_track_gain_set(swigCPtr, this, value);
  }

  public float getM_track_gain() {
    return foobarJNI.replaygain_info_m_track_gain_get(swigCPtr, this);
  }

  public void setM_album_peak(float value) {
    foobarJNI.replaygain_info_m_album_peak_set(swigCPtr, this, value);
  }

  public float getM_album_peak() {
    return foobarJNI.replaygain_info_m_album_peak_get(swigCPtr, this);
  }

  public void setM_track_peak(float value) {
    foobarJNI.replaygain_info_m_track_peak_set(swigCPtr, this, value);
  }

  public float getM_track_peak() {
    return foobarJNI.replaygain_info_m_track_peak_get(swigCPtr, this);
  }

  public static boolean g_format_gain(float p_value, String p_buffer) {
    return foobarJNI.replaygain_info_g_format_gain(p_value, p_buffer);
  }

  public static boolean g_format_peak(float p_value, String p_buffer) {
    return foobarJNI.replaygain_info_g_format_peak(p_value, p_buffer);
  }

  public boolean format_album_gain(String p_buffer) {
    return foobarJNI.replaygain_info_format_album_gain(swigCPtr, this, p_buffer);
  }

  public boolean format_track_gain(String p_buffer) {
    return foobarJNI.replaygain_info_format_track_gain(swigCPtr, this, p_buffer);
  }

  public boolean format_album_peak(String p_buffer) {
    return foobarJNI.replaygain_info_format_album_peak(swigCPtr, this, p_buffer);
  }

  public boolean format_track_peak(String p_buffer) {
    return foobarJNI.replaygain_info_format_track_peak(swigCPtr, this, p_buffer);
  }

  /**
   * This overload passes an explicit length with the text; the one-argument form sends only the
   * text to a separate native entry point.
   */
  public void set_album_gain_text(String p_text, long p_text_len) {
    foobarJNI.replaygain_info_set_album_gain_text__SWIG_0(swigCPtr, this, p_text, p_text_len);
  }

  public void set_album_gain_text(String p_text) {
    foobarJNI.replaygain_info_set_album_gain_text__SWIG_1(swigCPtr, this, p_text);
  }

  public void set_track_gain_text(String p_text, long p_text_len) {
    foobarJNI.replaygain_info_set_track_gain_text__SWIG_0(swigCPtr, this, p_text, p_text_len);
  }

  public void set_track_gain_text(String p_text) {
    foobarJNI.replaygain_info_set_track_gain_text__SWIG_1(swigCPtr, this, p_text);
  }

  public void set_album_peak_text(String p_text, long p_text_len) {
    foobarJNI.replaygain_info_set_album_peak_text__SWIG_0(swigCPtr, this, p_text, p_text_len);
  }

  public void set_album_peak_text(String p_text) {
    foobarJNI.replaygain_info_set_album_peak_text__SWIG_1(swigCPtr, this, p_text);
  }

  public void set_track_peak_text(String p_text, long p_text_len) {
    foobarJNI.replaygain_info_set_track_peak_text__SWIG_0(swigCPtr, this, p_text, p_text_len);
  }

  public void set_track_peak_text(String p_text) {
    foobarJNI.replaygain_info_set_track_peak_text__SWIG_1(swigCPtr, this, p_text);
  }

  public static boolean g_is_meta_replaygain(String p_name, long p_name_len) {
    return foobarJNI.replaygain_info_g_is_meta_replaygain__SWIG_0(p_name, p_name_len);
  }

  public static boolean g_is_meta_replaygain(String p_name) {
    return foobarJNI.replaygain_info_g_is_meta_replaygain__SWIG_1(p_name);
  }

  /**
   * Carries explicit lengths for both name and value; set_from_meta passes the two strings alone.
   */
  public boolean set_from_meta_ex(String p_name, long p_name_len, String p_value, long p_value_len) {
    return foobarJNI.replaygain_info_set_from_meta_ex(swigCPtr, this, p_name, p_name_len, p_value, p_value_len);
  }

  public boolean set_from_meta(String p_name, String p_value) {
    return foobarJNI.replaygain_info_set_from_meta(swigCPtr, this, p_name, p_value);
  }

  public boolean is_album_gain_present() {
    return foobarJNI.replaygain_info_is_album_gain_present(swigCPtr, this);
  }

  public boolean is_track_gain_present() {
    return foobarJNI.replaygain_info_is_track_gain_present(swigCPtr, this);
  }

  public boolean is_album_peak_present() {
    return foobarJNI.replaygain_info_is_album_peak_present(swigCPtr, this);
  }

  public boolean is_track_peak_present() {
    return foobarJNI.replaygain_info_is_track_peak_present(swigCPtr, this);
  }

  public void remove_album_gain() {
    foobarJNI.replaygain_info_remove_album_gain(swigCPtr, this);
  }

  public void remove_track_gain() {
    foobarJNI.replaygain_info_remove_track_gain(swigCPtr, this);
  }

  public void remove_album_peak() {
    foobarJNI.replaygain_info_remove_album_peak(swigCPtr, this);
  }

  public void remove_track_peak() {
    foobarJNI.replaygain_info_remove_track_peak(swigCPtr, this);
  }

  public long get_value_count() {
    return foobarJNI.replaygain_info_get_value_count(swigCPtr, this);
  }

  /**
   * The address returned by the native merge is wrapped as owned, so the result frees itself on
   * delete or finalization. r1 and r2 go in as addresses, with 0 for null, and as objects, so they
   * stay reachable through the call.
   */
  public static replaygain_info g_merge(replaygain_info r1, replaygain_info r2) {
    return new replaygain_info(foobarJNI.replaygain_info_g_merge(replaygain_info.getCPtr(r1), r1, replaygain_info.getCPtr(r2), r2), true);
  }

  /**
   * Native code decides the result from the two addresses, not Java reference identity; a null
   * item is sent as 0.
   */
  public static boolean g_equal(replaygain_info item1, replaygain_info item2) {
    return foobarJNI.replaygain_info_g_equal(replaygain_info.getCPtr(item1), item1, replaygain_info.getCPtr(item2), item2);
  }

  public void reset() {
    foobarJNI.replaygain_info_reset(swigCPtr, this);
  }

  /**
   * Allocates a fresh native record and owns it.
   */
  public replaygain_info() {
    this(foobarJNI.new_replaygain_info(), true);
  }

  /**
   * All three values are fetched from native code once during class initialization.
   */
  public final static int text_buffer_size = foobarJNI.replaygain_info_text_buffer_size_get();
  public final static int peak_invalid = foobarJNI.replaygain_info_peak_invalid_get();
  public final static int gain_invalid = foobarJNI.replaygain_info_gain_invalid_get();
}
