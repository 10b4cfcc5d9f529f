/*
 * Checks replaygain_info: parsing from text and tag names, merging, equality and reset. A value
 * counts as present only while it holds a parsed number, and get_value_count counts the present
 * ones.
 */
package org.ixbera.api;

import static org.junit.Assert.*;

import org.junit.Test;

public class ReplayGainTest {
  @Test
  public void parsedFromTextAndTagsMergedComparedReset() {
    replaygain_info a = new replaygain_info();
    assertEquals(0, a.get_value_count());
    a.set_track_gain_text("-6.5 dB");
    // The length 5 cuts +1.25xx to +1.25 before parsing.
    a.set_album_gain_text("+1.25xx", 5);
    assertTrue(a.set_from_meta("REPLAYGAIN_TRACK_PEAK", "0.98"));
    assertEquals(-6.5f, a.getM_track_gain(), 0);
    assertEquals(1.25f, a.getM_album_gain(), 0);
    assertEquals(0.98f, a.getM_track_peak(), 1e-6);
    assertFalse(a.is_album_peak_present());
    assertEquals(3, a.get_value_count());
    // Formatting succeeds only for a value that is present, and the gain_invalid marker gives
    // false.
    assertTrue(a.format_track_gain(""));
    assertFalse(a.format_album_peak(""));
    assertFalse(replaygain_info.g_format_gain(replaygain_info.gain_invalid, ""));

    replaygain_info b = new replaygain_info();
    b.set_album_peak_text("0.5");
    b.set_track_gain_text("3");
    // g_merge keeps a's values and takes from b only what a lacks. a's track gain -6.5 wins over
    // b's 3, and b's album peak 0.5 fills the gap, giving four values.
    replaygain_info merged = replaygain_info.g_merge(a, b);
    assertEquals(-6.5f, merged.getM_track_gain(), 0);
    assertEquals(0.5f, merged.getM_album_peak(), 0);
    assertEquals(4, merged.get_value_count());
    assertFalse(replaygain_info.g_equal(a, merged));
    merged.remove_album_peak();
    // With the album peak removed, the merge equals a again.
    assertTrue(replaygain_info.g_equal(a, merged));
    merged.reset();
    // reset brings back the gain_invalid and peak_invalid markers, which matches the shared
    // invalid record.
    assertTrue(replaygain_info.g_equal(merged, foobar.getReplaygain_info_invalid()));
    assertEquals(replaygain_info.gain_invalid, merged.getM_track_gain(), 0);
    assertEquals(replaygain_info.peak_invalid, merged.getM_track_peak(), 0);
  }

  @Test
  public void unparsableOrEmptyTextAndOtherNamesGiveNoValue() {
    replaygain_info r = new replaygain_info();
    r.set_track_gain_text("-3 dB");
    // Text that does not parse clears a value set earlier, and so does empty text.
    r.set_track_gain_text("loud");
    assertFalse(r.is_track_gain_present());
    r.set_album_peak_text("0.7");
    r.set_album_peak_text("");
    assertFalse(r.is_album_peak_present());
    assertFalse(r.set_from_meta("replaygain_gain", "1"));
    // Length 20 cuts the name before its last letter, so it no longer matches
    // replaygain_track_gain.
    assertFalse(r.set_from_meta_ex("replaygain_track_gain", 20, "1", 1));
    assertEquals(0, r.get_value_count());
    // Name checks ignore case, and a length of 21 cuts off the trailing XYZ.
    assertTrue(replaygain_info.g_is_meta_replaygain("Replaygain_Album_Gain"));
    assertTrue(replaygain_info.g_is_meta_replaygain("replaygain_album_gainXYZ", 21));
    assertFalse(replaygain_info.g_is_meta_replaygain("title"));
  }
}
