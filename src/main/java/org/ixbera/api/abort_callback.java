/*
 * Forwards is_aborting, the two checks and the two sleeps, which take a timeout in seconds, to
 * foobarJNI together with the swigCPtr handle. The class has no finalize and no allocating
 * constructor, so it only wraps handles obtained elsewhere.
 */
package org.ixbera.api;

public class abort_callback {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public abort_callback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(abort_callback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * For an owned handle, delete drops ownership and then throws UnsupportedOperationException, so
   * swigCPtr stays set.
   */
  public synchronized void delete() {
    if(swigCPtr != 0 && swigCMemOwn) {
      swigCMemOwn = false;
      throw new UnsupportedOperationException("C++ destructor does not have public access");
    }
    swigCPtr = 0;
  }

  public boolean is_aborting() {
    return foobarJNI.abort_callback_is_aborting(swigCPtr, this);
  }

  public void check() {
    foobarJNI.abort_callback_check(swigCPtr, this);
  }

  public void check_e() {
    foobarJNI.abort_callback_check_e(swigCPtr, this);
  }

  public void sleep(double p_timeout_seconds) {
    foobarJNI.abort_callback_sleep(swigCPtr, this, p_timeout_seconds);
  }

  public boolean sleep_ex(double p_timeout_seconds) {
    return foobarJNI.abort_callback_sleep_ex(swigCPtr, this, p_timeout_seconds);
  }

}
