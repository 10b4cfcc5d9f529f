/*
 * Wraps a native metadata I/O object by address and forwards each call to foobarJNI. Batch methods
 * hand over Java Vectors of handles, infos and stats as they are. Single-item methods pass each
 * argument both as an address from getCPtr and as the wrapper itself. Integer results are turned
 * into one of three nested enum-like classes by swigToEnum, and load types are sent as ints
 * through swigValue.
 */
package org.ixbera.api;

import java.util.Vector;

public class metadb_io {
  /**
   * Native address passed first to every call; it is set only by the constructor and zeroed by
   * delete.
   */
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public metadb_io(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(metadb_io obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * An owning wrapper's first delete clears the flag and throws, leaving the address set; only a
   * second call zeroes it.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }

  /**
   * out is passed as the PfcString object itself, with no address lookup.
   */
  public void test2(PfcString out) {
    foobarJNI.metadb_io_test2(swigCPtr, this, out);
  }

  public boolean is_busy() {
    return foobarJNI.metadb_io_is_busy(swigCPtr, this);
  }

  public boolean is_updating_disabled() {
    return foobarJNI.metadb_io_is_updating_disabled(swigCPtr, this);
  }

  public boolean is_file_updating_blocked() {
    return foobarJNI.metadb_io_is_file_updating_blocked(swigCPtr, this);
  }

  public void highlight_running_process() {
    foobarJNI.metadb_io_highlight_running_process(swigCPtr, this);
  }

  /**
   * p_type is converted with swigValue before the call, so a null type throws NullPointerException
   * in Java. An int result outside the known states makes swigToEnum throw
   * IllegalArgumentException.
   */
  public t_load_info_state load_info_multi(Vector<metadb_handle> p_list, t_load_info_type p_type, int p_parent_window, boolean p_show_errors) {
    return t_load_info_state.swigToEnum(foobarJNI.metadb_io_load_info_multi(swigCPtr, this, p_list, p_type.swigValue(), p_parent_window, p_show_errors));
  }

  /**
   * No length check pairs p_list with p_new_info here; both vectors are passed on as given.
   */
  public t_update_info_state update_info_multi(Vector<metadb_handle> p_list, Vector<file_info> p_new_info, int p_parent_window, boolean p_show_errors) {
    return t_update_info_state.swigToEnum(foobarJNI.metadb_io_update_info_multi(swigCPtr, this, p_list, p_new_info, p_parent_window, p_show_errors));
  }

  public t_update_info_state rewrite_info_multi(Vector<metadb_handle> p_list, int p_parent_window, boolean p_show_errors) {
    return t_update_info_state.swigToEnum(foobarJNI.metadb_io_rewrite_info_multi(swigCPtr, this, p_list, p_parent_window, p_show_errors));
  }

  public t_update_info_state remove_info_multi(Vector<metadb_handle> p_list, int p_parent_window, boolean p_show_errors) {
    return t_update_info_state.swigToEnum(foobarJNI.metadb_io_remove_info_multi(swigCPtr, this, p_list, p_parent_window, p_show_errors));
  }

  /**
   * The three vectors and the mask are passed without any size check; a null p_fresh_mask becomes
   * address 0 through getCPtr.
   */
  public void hint_multi(Vector<metadb_handle> p_list, Vector<file_info> p_infos, Vector<t_filestats> p_stats, bit_array p_fresh_mask) {
    foobarJNI.metadb_io_hint_multi(swigCPtr, this, p_list, p_infos, p_stats, bit_array.getCPtr(p_fresh_mask), p_fresh_mask);
  }

  public void hint_multi_async(Vector<metadb_handle> p_list, Vector<file_info> p_infos, Vector<t_filestats> p_stats, bit_array p_fresh_mask) {
    foobarJNI.metadb_io_hint_multi_async(swigCPtr, this, p_list, p_infos, p_stats, bit_array.getCPtr(p_fresh_mask), p_fresh_mask);
  }

  public void dispatch_refresh(Vector<metadb_handle> p_list) {
    foobarJNI.metadb_io_dispatch_refresh(swigCPtr, this, p_list);
  }

  /**
   * Each argument is passed as an address plus its wrapper; a null wrapper becomes address 0.
   */
  public void hint_async(metadb_handle p_item, file_info p_info, t_filestats p_stats, boolean p_fresh) {
    foobarJNI.metadb_io_hint_async(swigCPtr, this, metadb_handle.getCPtr(p_item), p_item, file_info.getCPtr(p_info), p_info, t_filestats.getCPtr(p_stats), p_stats, p_fresh);
  }

  public t_load_info_state load_info(metadb_handle p_item, t_load_info_type p_type, int p_parent_window, boolean p_show_errors) {
    return t_load_info_state.swigToEnum(foobarJNI.metadb_io_load_info(swigCPtr, this, metadb_handle.getCPtr(p_item), p_item, p_type.swigValue(), p_parent_window, p_show_errors));
  }

  public t_update_info_state update_info(metadb_handle p_item, file_info p_info, int p_parent_window, boolean p_show_errors) {
    return t_update_info_state.swigToEnum(foobarJNI.metadb_io_update_info(swigCPtr, this, metadb_handle.getCPtr(p_item), p_item, file_info.getCPtr(p_info), p_info, p_parent_window, p_show_errors));
  }

  /**
   * Enum-like class whose constants are numbered in declaration order: load_info_default is 0,
   * load_info_force is 1 and load_info_check_if_changed is 2.
   */
  public final static class t_load_info_type {
    public final static t_load_info_type load_info_default = new t_load_info_type("load_info_default");
    public final static t_load_info_type load_info_force = new t_load_info_type("load_info_force");
    public final static t_load_info_type load_info_check_if_changed = new t_load_info_type("load_info_check_if_changed");

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    /**
     * Tries the constant at index swigValue first, which succeeds whenever values match positions;
     * for example, 1 gives swigValues[1], load_info_force. Otherwise it scans all constants, and a
     * value with no match, such as -1 or 3, throws IllegalArgumentException.
     */
    public static t_load_info_type swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + t_load_info_type.class + " with value " + swigValue);
    }

    private t_load_info_type(String swigName) {
      this.swigName = swigName;
      // The post-increment gives the first constant 0 and advances the counter for the next one.
      this.swigValue = swigNext++;
    }

    /**
     * Sets an explicit value and restarts numbering after it, so a following plain constant would
     * take swigValue+1.
     */
    private t_load_info_type(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    /**
     * Copies another constant's value; the next plain constant continues numbering after it.
     */
    private t_load_info_type(String swigName, t_load_info_type swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    /**
     * Static initializers run in text order, so this array must stay below the constants or it
     * would hold nulls. The later swigNext = 0 resets the counter only after all three constants
     * have been numbered.
     */
    private static t_load_info_type[] swigValues = { load_info_default, load_info_force, load_info_check_if_changed };
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

  /**
   * Outcome of the update, rewrite and remove calls, numbered update_info_success 0,
   * update_info_aborted 1 and update_info_errors 2.
   */
  public final static class t_update_info_state {
    public final static t_update_info_state update_info_success = new t_update_info_state("update_info_success");
    public final static t_update_info_state update_info_aborted = new t_update_info_state("update_info_aborted");
    public final static t_update_info_state update_info_errors = new t_update_info_state("update_info_errors");

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    /**
     * Same lookup as t_load_info_type.swigToEnum: a direct index when the value matches its
     * position, otherwise a scan, and IllegalArgumentException if neither finds it.
     */
    public static t_update_info_state swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + t_update_info_state.class + " with value " + swigValue);
    }

    private t_update_info_state(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    private t_update_info_state(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    private t_update_info_state(String swigName, t_update_info_state swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    /**
     * Must follow the three constants so that it captures them rather than nulls.
     */
    private static t_update_info_state[] swigValues = { update_info_success, update_info_aborted, update_info_errors };
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

  /**
   * Outcome of the load calls, numbered load_info_success 0, load_info_aborted 1 and
   * load_info_errors 2.
   */
  public final static class t_load_info_state {
    public final static t_load_info_state load_info_success = new t_load_info_state("load_info_success");
    public final static t_load_info_state load_info_aborted = new t_load_info_state("load_info_aborted");
    public final static t_load_info_state load_info_errors = new t_load_info_state("load_info_errors");

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    /**
     * Maps a native int to a constant. For example, 2 returns load_info_errors directly, while 7
     * fails both the index test and the scan and throws.
     */
    public static t_load_info_state swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + t_load_info_state.class + " with value " + swigValue);
    }

    private t_load_info_state(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    private t_load_info_state(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    private t_load_info_state(String swigName, t_load_info_state swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    /**
     * The array order matches the values, which keeps the direct-index path in swigToEnum valid.
     */
    private static t_load_info_state[] swigValues = { load_info_success, load_info_aborted, load_info_errors };
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

}
