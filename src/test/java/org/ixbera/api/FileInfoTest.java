/*
 * Checks the two stores of file_info_impl: tag fields that may hold several values, and technical
 * info entries with one value each. It also covers replay gain, copying, merging and the
 * standalone meta and info storages. Each test starts from track(), which has ARTIST=Ann, a genre
 * field with Rock and Pop, codec FLAC, samplerate 44100 and a length of 2.5 s. Names match in any
 * case, and a field keeps the spelling it was first given.
 */
package org.ixbera.api;

import static org.junit.Assert.*;

import java.math.BigInteger;
import java.util.Vector;
import org.junit.Test;

public class FileInfoTest {
  private static file_info_impl track() {
    file_info_impl f = new file_info_impl();
    f.meta_set("ARTIST", "Ann");
    // GENRE added after genre appends to the same field, which keeps the lower-case name.
    f.meta_add("genre", "Rock");
    f.meta_add("GENRE", "Pop");
    f.info_set("codec", "FLAC");
    f.info_set_int("samplerate", 44100);
    f.set_length(2.5);
    return f;
  }

  /**
   * Renders a field as name=v1,v2 in stored order, e.g. genre=Rock,Pop.
   */
  private static String values(file_info f, long index) {
    StringBuilder s = new StringBuilder(f.meta_enum_name(index));
    for (long v = 0; v < f.meta_enum_value_count(index); v++)
      s.append(v == 0 ? "=" : ",").append(f.meta_enum_value(index, v));
    return s.toString();
  }

  @Test
  public void tagFieldsWithSeveralValues() {
    file_info_impl f = track();
    // meta_add returns the field's index, 1 for genre.
    assertEquals(1, f.meta_add("Genre", "Punk"));
    f.meta_insert_value(1, 0, "Jazz");
    // After Jazz is inserted at 0 the values are Jazz, Rock, Pop and Punk, so index 3 turns Punk
    // into Ska.
    f.meta_modify_value(1, 3, "Ska");
    f.meta_add_value(0, "Bob");
    assertEquals(2, f.meta_get_count());
    // Six values: Ann and Bob for artist plus four genres.
    assertEquals(6, f.meta_calc_total_value_count());
    assertEquals("genre=Jazz,Rock,Pop,Ska", values(f, 1));
    // meta_set on an existing field replaces its values and returns its index; a new field goes at
    // the end, so title gets 2.
    assertEquals(0, f.meta_set("artist", "Cy"));
    assertEquals("Cy", f.meta_get("Artist", 0));
    assertEquals(2, f.meta_set("title", "Song"));
    PfcString out = new PfcString();
    // Values are joined with a comma and a space; an empty value keeps its place and gives a
    // leading separator.
    assertTrue(f.meta_format("GENRE", out));
    assertEquals("Jazz, Rock, Pop, Ska", out.toString());
    f.meta_modify_value(1, 0, "");
    assertTrue(f.meta_format("genre", out));
    assertEquals(", Rock, Pop, Ska", out.toString());
    // The order lists old indices in their new places: 2,0,1 puts title first, then artist, and
    // genre at 2.
    f.meta_reorder(NativeMemory.order(2, 0, 1));
    assertEquals("title=Song", values(f, 0));
    assertEquals(2, f.meta_find("genre"));
    // Field 2 gets x and loses it again at index 4, leaving four values against album's single
    // Rock. Once album is set to Song it matches title's single Song, so only values are compared,
    // not names.
    f.meta_add("ALBUM", "Rock");
    f.meta_add_value(2, "x");
    f.meta_remove_value(2, 4);
    assertFalse(f.are_meta_fields_identical(2, 3));
    f.meta_set("album", "Song");
    assertTrue(f.are_meta_fields_identical(0, 3));
  }

  @Test
  public void missingFieldsNamesInAnyCaseAndExLengths() {
    file_info_impl f = track();
    assertNull(f.meta_get("title", 0));
    // An index past a field's last value also gives null.
    assertNull(f.meta_get("genre", 2));
    assertEquals(0, f.meta_get_count_by_name("title"));
    assertEquals(2, f.meta_get_count_by_name("GeNrE"));
    assertEquals(-1, f.meta_find("title"));
    assertFalse(f.meta_exists("title"));
    assertFalse(f.meta_format("title", new PfcString()));
    assertNull(f.info_get("bitrate"));
    assertEquals(-1, f.info_find("bitrate"));
    // info_exists gives a number, 0 or 1 here, rather than a boolean.
    assertEquals(0, f.info_exists("bitrate"));
    assertEquals(1, f.info_exists("CODEC"));
    assertFalse(f.info_remove("bitrate"));
    // A missing entry reads as 0 through the numeric getters.
    assertEquals(0, f.info_get_int("bitrate"));
    assertEquals(0, f.info_get_float("bitrate"), 0);
    // The _ex forms take lengths that cut the name or value: titleXX with 5 is title and Songs
    // with 4 is Song; 2 is the new field's index.
    assertEquals(2, f.meta_set_ex("titleXX", 5, "Songs", 4));
    assertEquals("Song", f.meta_get("TITLE", 0));
    assertTrue(f.meta_exists_ex("genrefoo", 5));
    assertEquals("Rock", f.meta_get_ex("genre!", 5, 0));
    // CODECS cut to 5 matches the existing codec entry at 0, whose value MP3 cut to 2 is MP.
    assertEquals(0, f.info_set_ex("CODECS", 5, "MP3", 2));
    assertEquals("MP", f.info_get_ex("codecx", 5));
  }

  @Test
  public void removingValuesFieldsAndEntries() {
    file_info_impl f = track();
    // Removing a field's only value removes the field too.
    f.meta_remove_value(0, 0);
    assertFalse(f.meta_exists("artist"));
    f.meta_add("artist", "Ann");
    // With artist gone, genre is field 0: mask one(1) drops Pop, and an all-true mask drops the
    // whole field, which leaves the re-added artist at 0.
    f.meta_remove_values(0, new bit_array_one(1));
    assertEquals("genre=Rock", values(f, 0));
    f.meta_remove_values(0, new bit_array_true());
    assertEquals("artist=Ann", values(f, 0));
    f.meta_set("title", "Song");
    f.meta_set("album", "LP");
    // Range 0..1 removes artist and title and leaves album.
    f.meta_remove_mask(new bit_array_range(0, 2));
    assertEquals("album=LP", values(f, 0));
    f.meta_remove_field("ALBUM");
    assertEquals(0, f.meta_get_count());
    f.info_set("bitrate", "900");
    // Info entry 0 is codec, so samplerate moves to first; bitrate is then removed by name in
    // another case.
    f.info_remove_mask(new bit_array_one(0));
    assertEquals("samplerate", f.info_enum_name(0));
    assertTrue(f.info_remove("BITRATE"));
    f.info_remove_index(0);
    assertEquals(0, f.info_get_count());
  }

  @Test
  public void technicalInfo() {
    file_info_impl f = track();
    assertEquals(0, f.info_set("Codec", "MP3"));
    assertEquals("MP3", f.info_enum_value(0));
    // Length in samples is length times samplerate: 2.5 × 44100 = 110250.
    assertEquals(110250, f.info_get_length_samples());
    // The value is rounded to the given decimals, true adds a plus sign to positive values, and
    // the unit follows a space: 1.256 with 2 gives +1.26 dB.
    f.info_set_float("gain", 1.256, 2, true, "dB");
    assertEquals("+1.26 dB", f.info_get("gain"));
    f.info_set_float("gain", -0.5, 1, true);
    assertEquals("-0.5", f.info_get("gain"));
    f.info_set_float("ratio", 2, 3);
    assertEquals(2.0, f.info_get_float("ratio"), 0);
    // With length 0 the bitrate is 0; with 2.5 s, 40000 bytes × 8 / 2.5 s / 1000 gives 128 kbit/s.
    f.info_calculate_bitrate(BigInteger.valueOf(40000), 0);
    assertEquals(0, f.info_get_bitrate());
    f.info_calculate_bitrate(BigInteger.valueOf(40000), f.get_length());
    assertEquals(128, f.info_get_bitrate());
    f.info_set_bitrate_vbr(96);
    assertEquals(96, f.info_get_bitrate_vbr());
    assertFalse(f.is_encoding_lossy());
    f.info_set("encoding", "lossy");
    assertTrue(f.is_encoding_lossy());
    // Decoded bits per sample is 0 with neither entry set, and decoded_bitspersample takes
    // precedence over bitspersample.
    assertEquals(0, f.info_get_decoded_bps());
    f.info_set_int("bitspersample", 16);
    assertEquals(16, f.info_get_decoded_bps());
    f.info_set_int("decoded_bitspersample", 24);
    assertEquals(24, f.info_get_decoded_bps());
  }

  @Test
  public void copyingMergingAndComparing() {
    file_info_impl a = track(), b = new file_info_impl();
    b.meta_set("title", "Song");
    b.meta_set("artist", "Bob");
    b.info_set("codec", "MP3");
    b.info_set("bitrate", "320");
    // The copy constructor gives an equal but separate object.
    file_info_impl c = new file_info_impl(a);
    assertTrue(file_info.g_is_meta_equal(a, c) && file_info.g_is_info_equal(a, c));
    c.copy_meta_single_by_name(b, "TITLE");
    // Field 1 of b, artist Bob, is copied under the name composer, and c's own artist stays Ann.
    c.copy_meta_single_rename(b, 1, "composer");
    assertEquals("Song", c.meta_get("title", 0));
    assertEquals("Bob", c.meta_get("composer", 0));
    assertEquals("Ann", c.meta_get("artist", 0));
    // overwrite_info replaces matching entries and keeps the rest. copy_info replaces the whole
    // set with b's two entries, and copy also takes b's meta and its length of 0.
    c.overwrite_info(b);
    assertEquals("MP3", c.info_get("codec"));
    assertEquals("44100", c.info_get("samplerate"));
    c.copy_info(b);
    assertEquals(2, c.info_get_count());
    c.copy(b);
    assertTrue(file_info.g_is_meta_equal(b, c));
    assertEquals(0, c.get_length(), 0);

    file_info_impl d = new file_info_impl();
    d.meta_set("artist", "Cy");
    Vector<file_info> sources = new Vector<>();
    sources.add(a);
    sources.add(b);
    // merge keeps d's own artist and fills the remaining fields from the sources, with a taking
    // precedence over b where both have one, e.g. codec FLAC. Title and bitrate come from b, the
    // only source that has them.
    d.merge(sources);
    assertEquals("Cy", d.meta_get("artist", 0));
    assertEquals(2, d.meta_get_count_by_name("genre"));
    assertEquals("Song", d.meta_get("title", 0));
    assertEquals("FLAC", d.info_get("codec"));
    assertEquals("320", d.info_get("bitrate"));

    file_info_impl e = new file_info_impl();
    e.meta_set("GENRE", "Rock");
    e.meta_add("genre", "Pop");
    e.meta_set("artist", "Ann");
    // Meta equality ignores name case and field order but not value order: after the insert and
    // the removal the genre values are Pop, Rock, so the second comparison fails.
    assertTrue(file_info.g_is_meta_equal(a, e));
    e.meta_insert_value(0, 0, "Pop");
    e.meta_remove_value(0, 2);
    assertFalse(file_info.g_is_meta_equal(a, e));
    a.reset();
    assertEquals(0, a.meta_get_count() + a.info_get_count());
    assertEquals(0, a.get_length(), 0);
  }

  @Test
  public void replayGainOfATrack() {
    file_info_impl f = track();
    // info_set_replaygain accepts only replay gain names. The _auto form stores other names as
    // plain info, and the replay gain name it receives does not become an info entry.
    assertTrue(f.info_set_replaygain("REPLAYGAIN_TRACK_GAIN", "-7.1 dB"));
    assertFalse(f.info_set_replaygain("comment", "x"));
    f.info_set_replaygain_auto("replaygain_album_peak", "0.9");
    f.info_set_replaygain_auto("mood", "calm");
    assertEquals("calm", f.info_get("mood"));
    assertFalse(f.info_exists_ex("replaygain_album_peak", 21));
    replaygain_info r = f.get_replaygain();
    assertEquals(-7.1f, r.getM_track_gain(), 1e-5);
    assertEquals(0.9f, r.getM_album_peak(), 1e-6);
    r.set_album_gain_text("2");
    // get_replaygain gives a copy, so the change reaches f only through set_replaygain, which
    // brings the count to three.
    assertFalse(f.get_replaygain().is_album_gain_present());
    f.set_replaygain(r);
    assertEquals(3, f.get_replaygain().get_value_count());
    f.reset_replaygain();
    assertEquals(0, f.get_replaygain().get_value_count());
  }

  @Test
  public void storages() {
    file_info_impl f = track();
    meta_storage m = new meta_storage();
    // A second title entry is appended rather than merged and gets index 1.
    assertEquals(0, m.add_entry("title", 5, "Song", 4));
    assertEquals(1, m.add_entry("title", 5, "Other", 5));
    // copy_from replaces the entries with f's two fields.
    m.copy_from(f);
    assertEquals(2, m.get_count());
    m.insert_value(1, 1, "Jazz", 4);
    // The length argument cuts values: Ska! with 3 is Ska, and Jazz goes in at index 1.
    m.modify_value(1, 0, "Ska!", 3);
    assertEquals("genre", m.get_name(1));
    assertEquals("Ska", m.get_value(1, 0));
    assertEquals("Jazz", m.get_value(1, 1));
    // Range 0..1 removes Ska and Jazz and leaves the single value Pop.
    m.remove_values(1, new bit_array_range(0, 2));
    assertEquals(1, m.get_value_count(1));
    // Order 1,0 swaps the two fields, and ARTIST keeps its upper-case spelling.
    m.reorder(NativeMemory.order(1, 0));
    assertEquals("ARTIST", m.get_name(1));
    m.remove_mask(new bit_array_one(0));
    assertEquals(1, m.get_count());

    info_storage s = new info_storage();
    assertEquals(0, s.add_item("codec", 5, "MP3", 3));
    // copy_from drops the item added before, so codec FLAC is at 0 and samplerate at 1.
    s.copy_from(f);
    assertEquals("samplerate", s.get_name(1));
    assertEquals("FLAC", s.get_value(0));
    // An all-true mask empties the storage.
    s.remove_mask(new bit_array_val(true));
    assertEquals(0, s.get_count());
  }
}
