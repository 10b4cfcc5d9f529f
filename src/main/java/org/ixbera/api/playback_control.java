/*
 * Wraps a native playback controller in a Java object that holds only its address. Each control
 * call goes to a static native entry point in foobarJNI, along with that address and the wrapper
 * itself. The three nested types are fixed sets of named integer constants. t_track_command values
 * reach native code as their integer through swigValue(), and swigToEnum maps integers back to
 * constants. delete() zeroes the address, and any call made after that still passes 0 to native
 * code.
 */
package org.ixbera.api;

public class playback_control {
  /**
   * Address of the native object, and the value getCPtr hands to other wrappers; 0 once delete()
   * has detached it.
   */
  private long swigCPtr;
  /**
   * True when this wrapper is responsible for freeing the native object; delete() clears it.
   */
  protected boolean swigCMemOwn;

  public playback_control(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Gives the raw address used to pass this object into native calls; null maps to 0, so native
   * code gets a null address rather than Java throwing.
   */
  protected static long getCPtr(playback_control obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * For a live, owned object no destructor can be called, so the ownership flag is cleared and
   * UnsupportedOperationException is thrown before the address is zeroed. A second call then finds
   * the flag false and only zeroes the address. Unowned wrappers are just detached. It is
   * synchronized so two threads cannot both pass the check.
   */
  public synchronized void delete() {
    if (swigCPtr != 0 && swigCMemOwn) {
      swigCMemOwn = false;
      throw new UnsupportedOperationException("C++ destructor does not have public access");
    }
    swigCPtr = 0;
  }

  public boolean get_now_playing(metadb_handle p_out) {
    // Only the address of p_out is passed, not the wrapper, so the caller must keep p_out
    // reachable for the whole native call. A null p_out is sent as address 0.
    return foobarJNI.playback_control_get_now_playing(swigCPtr, this, metadb_handle.getCPtr(p_out));
  }

  /**
   * Sends the command as its integer, so a null p_command throws NullPointerException before any
   * native call. The shorter overloads call separate native entry points, so whatever is used for
   * the omitted arguments is chosen there.
   */
  public void start(t_track_command p_command, boolean p_paused) {
    foobarJNI.playback_control_start__SWIG_0(swigCPtr, this, p_command.swigValue(), p_paused);
  }

  public void start(t_track_command p_command) {
    foobarJNI.playback_control_start__SWIG_1(swigCPtr, this, p_command.swigValue());
  }

  public void start() {
    foobarJNI.playback_control_start__SWIG_2(swigCPtr, this);
  }

  public void stop() {
    foobarJNI.playback_control_stop(swigCPtr, this);
  }

  public boolean is_playing() {
    return foobarJNI.playback_control_is_playing(swigCPtr, this);
  }

  public boolean is_paused() {
    return foobarJNI.playback_control_is_paused(swigCPtr, this);
  }

  public void pause(boolean p_state) {
    foobarJNI.playback_control_pause(swigCPtr, this, p_state);
  }

  public boolean get_stop_after_current() {
    return foobarJNI.playback_control_get_stop_after_current(swigCPtr, this);
  }

  public void set_stop_after_current(boolean p_state) {
    foobarJNI.playback_control_set_stop_after_current(swigCPtr, this, p_state);
  }

  public void set_volume(float p_value) {
    foobarJNI.playback_control_set_volume(swigCPtr, this, p_value);
  }

  public float get_volume() {
    return foobarJNI.playback_control_get_volume(swigCPtr, this);
  }

  public void volume_up() {
    foobarJNI.playback_control_volume_up(swigCPtr, this);
  }

  public void volume_down() {
    foobarJNI.playback_control_volume_down(swigCPtr, this);
  }

  public void volume_mute_toggle() {
    foobarJNI.playback_control_volume_mute_toggle(swigCPtr, this);
  }

  public void playback_seek(double p_time) {
    foobarJNI.playback_control_playback_seek(swigCPtr, this, p_time);
  }

  public void playback_seek_delta(double p_delta) {
    foobarJNI.playback_control_playback_seek_delta(swigCPtr, this, p_delta);
  }

  public boolean playback_can_seek() {
    return foobarJNI.playback_control_playback_can_seek(swigCPtr, this);
  }

  public double playback_get_position() {
    return foobarJNI.playback_control_playback_get_position(swigCPtr, this);
  }

  public double playback_get_length() {
    return foobarJNI.playback_control_playback_get_length(swigCPtr, this);
  }

  public void toggle_stop_after_current() {
    foobarJNI.playback_control_toggle_stop_after_current(swigCPtr, this);
  }

  public void toggle_pause() {
    foobarJNI.playback_control_toggle_pause(swigCPtr, this);
  }

  public void play_or_pause() {
    foobarJNI.playback_control_play_or_pause(swigCPtr, this);
  }

  /**
   * The first constant takes its integer from native code, and each later one is numbered one
   * above its predecessor by the name-only constructor. For example, if native code reports 2 for
   * stop_reason_user, the others become 3, 4 and 5.
   */
  public final static class t_stop_reason {
    public final static t_stop_reason stop_reason_user = new t_stop_reason("stop_reason_user", foobarJNI.playback_control_stop_reason_user_get());
    public final static t_stop_reason stop_reason_eof = new t_stop_reason("stop_reason_eof");
    public final static t_stop_reason stop_reason_starting_another = new t_stop_reason("stop_reason_starting_another");
    public final static t_stop_reason stop_reason_shutting_down = new t_stop_reason("stop_reason_shutting_down");

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    /**
     * The fast path indexes swigValues directly when a constant's value equals its position, and
     * otherwise it scans every constant. With stop_reason_user at 2, swigToEnum(3) finds value 5
     * at index 3, so the scan returns stop_reason_eof from index 1. An integer matching no
     * constant throws IllegalArgumentException.
     */
    public static t_stop_reason swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + t_stop_reason.class + " with value " + swigValue);
    }

    private t_stop_reason(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    /**
     * Pins an explicit value and restarts the sequence just after it.
     */
    private t_stop_reason(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    /**
     * Copies another constant's value, making an alias, and continues numbering after it.
     */
    private t_stop_reason(String swigName, t_stop_reason swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    /**
     * Declared after the constants, so it captures them already built; its order fixes the indexes
     * the fast path relies on.
     */
    private static t_stop_reason[] swigValues = { stop_reason_user, stop_reason_eof, stop_reason_starting_another, stop_reason_shutting_down };
    /**
     * This initializer runs only after the constants above are created, so they saw the default 0
     * or the value set by the explicit-value constructor; resetting it here does not change them.
     */
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

  /**
   * Numbered the same way: track_command_default's integer comes from native code and the six
   * others follow consecutively. If it is 0, each value equals its index and lookups take the fast
   * path.
   */
  public final static class t_track_command {
    public final static t_track_command track_command_default = new t_track_command("track_command_default", foobarJNI.playback_control_track_command_default_get());
    public final static t_track_command track_command_play = new t_track_command("track_command_play");
    public final static t_track_command track_command_next = new t_track_command("track_command_next");
    public final static t_track_command track_command_prev = new t_track_command("track_command_prev");
    public final static t_track_command track_command_settrack = new t_track_command("track_command_settrack");
    public final static t_track_command track_command_rand = new t_track_command("track_command_rand");
    public final static t_track_command track_command_resume = new t_track_command("track_command_resume");

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    public static t_track_command swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + t_track_command.class + " with value " + swigValue);
    }

    private t_track_command(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    private t_track_command(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    private t_track_command(String swigName, t_track_command swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    private static t_track_command[] swigValues = { track_command_default, track_command_play, track_command_next, track_command_prev, track_command_settrack, track_command_rand, track_command_resume };
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

  /**
   * No native value is involved here: all four constants use the name-only constructor starting
   * from the default 0, giving 0 to 3, which match their positions in swigValues.
   */
  public final static class t_display_level {
    public final static t_display_level display_level_none = new t_display_level("display_level_none");
    public final static t_display_level display_level_basic = new t_display_level("display_level_basic");
    public final static t_display_level display_level_titles = new t_display_level("display_level_titles");
    public final static t_display_level display_level_all = new t_display_level("display_level_all");

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    public static t_display_level swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + t_display_level.class + " with value " + swigValue);
    }

    private t_display_level(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    private t_display_level(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    private t_display_level(String swigName, t_display_level swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    private static t_display_level[] swigValues = { display_level_none, display_level_basic, display_level_titles, display_level_all };
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

}
