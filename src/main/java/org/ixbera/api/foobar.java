/*
 * Reads the native global replaygain_info_invalid and wraps it without ownership, or returns null
 * if its address is 0.
 */
package org.ixbera.api;

public class foobar {
  public static replaygain_info getReplaygain_info_invalid() {
    long cPtr = foobarJNI.replaygain_info_invalid_get();
    return (cPtr == 0) ? null : new replaygain_info(cPtr, false);
  }

}
