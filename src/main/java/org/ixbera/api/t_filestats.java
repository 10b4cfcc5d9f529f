/*
 * Holds the address of a native file stats record. When constructed as owner, delete frees the
 * record through the native delete call, and finalize calls delete as a fallback.
 */
package org.ixbera.api;

/**
 * Wraps a native file stats record (size and timestamp) by address.
 */
public class t_filestats {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public t_filestats(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(t_filestats obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * The flag is cleared before the native call and the address zeroed after it, so later calls,
   * including the one from finalize, do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0 && swigCMemOwn) {
      swigCMemOwn = false;
      foobarJNI.delete_t_filestats(swigCPtr);
    }
    swigCPtr = 0;
  }

}
