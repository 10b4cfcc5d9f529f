/*
 * Exposes set(n, val) on a bit_array reached through swigCPtr. There is no finalize and no
 * allocating constructor, so it only wraps existing handles.
 */
package org.ixbera.api;

public class bit_array_var extends bit_array {
  private long swigCPtr;

  public bit_array_var(long cPtr, boolean cMemoryOwn) {
    super(foobarJNI.SWIGbit_array_varUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(bit_array_var obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * An owned handle makes delete throw UnsupportedOperationException, so swigCPtr is not zeroed
   * and super.delete() is not reached.
   */
  public synchronized void delete() {
    if(swigCPtr != 0 && swigCMemOwn) {
      swigCMemOwn = false;
      throw new UnsupportedOperationException("C++ destructor does not have public access");
    }
    swigCPtr = 0;
    super.delete();
  }

  public void set(long n, boolean val) {
    foobarJNI.bit_array_var_set(swigCPtr, this, n, val);
  }

}
