/*
 * Holds an opaque handle that the find methods pass on; it has no accessors and frees nothing.
 */
package org.ixbera.api;

public class SWIGTYPE_p_t_ssize {
  private long swigCPtr;

  protected SWIGTYPE_p_t_ssize(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_t_ssize() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_t_ssize obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
