/*
 * Wraps a PfcString object reached through swigCPtr. The no-argument constructor allocates it with
 * new_PfcString and owns it, and toString fetches its text through foobarJNI.
 */
package org.ixbera.api;

public class PfcString {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public PfcString(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(PfcString obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Repeated calls are harmless, because the first free clears both the ownership flag and the
   * handle.
   */
  public synchronized void delete() {
    if(swigCPtr != 0 && swigCMemOwn) {
      swigCMemOwn = false;
      foobarJNI.delete_PfcString(swigCPtr);
    }
    swigCPtr = 0;
  }

  public String toString() {
    return foobarJNI.PfcString_toString(swigCPtr, this);
  }

  public PfcString() {
    this(foobarJNI.new_PfcString(), true);
  }

}
