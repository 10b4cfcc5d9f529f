// Stand-in for the music player's native SDK and core, which can't be had here: the JNI library
// libfoobar.so behind org.ixbera.api.foobarJNI and the stand-in's Java face, org.ixbera.stub.player.
// The SDK's data classes (tags, technical info, ReplayGain, selection masks, storages, GUID, text)
// work for real. The player's core services (track records, tag database, playback, abort) are a
// plain stand-in that keeps its state in memory: no audio is decoded or played, and no tag is
// written to a file.
#include <jni.h>
#include <sys/stat.h>
#include <atomic>
#include <charconv>
#include <chrono>
#include <cmath>
#include <condition_variable>
#include <cstdint>
#include <cstdio>
#include <cstdlib>
#include <cstring>
#include <map>
#include <mutex>
#include <string>
#include <vector>

using std::string;
using std::vector;

#define JF(ret, name) extern "C" JNIEXPORT ret JNICALL Java_org_ixbera_api_foobarJNI_##name
#define STUB(ret, name) extern "C" JNIEXPORT ret JNICALL Java_org_ixbera_stub_player_##name
#define ENV JNIEnv* e, jclass
#define SELF JNIEnv* e, jclass, jlong self, jobject
// A file_info_impl entry runs its file_info twin's code: the upcast keeps the address.
#define FI(ret, name, params, ...) JF(ret, file_1info_1##name) params { __VA_ARGS__ } \
  JF(ret, file_1info_1impl_1##name) params { __VA_ARGS__ }

// ---- Java side: exceptions, references, text, vectors, numbers

struct java_error {
  const char* cls;
  const char* msg;
};
static const char* const NPE = "java/lang/NullPointerException";

// Runs f, turning a java_error into a pending Java exception.
template <class F> static auto guard(JNIEnv* e, F f) -> decltype(f()) {
  try {
    return f();
  } catch (const java_error& x) {
    e->ThrowNew(e->FindClass(x.cls), x.msg);
  }
  return decltype(f())();
}

// The object at an address that stands for a C++ reference: address 0 throws.
template <class T> static T& ref(jlong p) {
  if (!p) throw java_error{NPE, "null reference"};
  return *(T*)p;
}

// The swigCPtr field that the wrapper class cls declares.
static jfieldID cptr(JNIEnv* e, const char* cls) {
  return e->GetFieldID(e->FindClass(cls), "swigCPtr", "J");
}

// A wrapper object's address, from that field.
static jlong addr(JNIEnv* e, jobject o, jfieldID f) {
  return o ? e->GetLongField(o, f) : 0;
}

template <class T> static vector<T*> elems(JNIEnv* e, jobject list, const char* cls) {
  if (!list) throw java_error{NPE, "null list"};
  jclass c = e->GetObjectClass(list);
  jmethodID size = e->GetMethodID(c, "size", "()I"), get = e->GetMethodID(c, "get", "(I)Ljava/lang/Object;");
  jfieldID f = cptr(e, cls);
  vector<T*> r;
  for (jint i = 0, n = e->CallIntMethod(list, size); i < n; i++) {
    jobject o = e->CallObjectMethod(list, get, i);
    r.push_back(&ref<T>(addr(e, o, f)));
    e->DeleteLocalRef(o);
  }
  return r;
}

static string& pfc(JNIEnv* e, jobject s) {
  return ref<string>(addr(e, s, cptr(e, "org/ixbera/api/PfcString")));
}

// A Java string as UTF-8; with len, only its first len characters.
static string str(JNIEnv* e, jstring s, jlong len = -1) {
  if (!s) return string();
  const char* c = e->GetStringUTFChars(s, nullptr);
  string r(c);
  e->ReleaseStringUTFChars(s, c);
  size_t i = 0;
  for (jlong n = 0; len >= 0 && i < r.size(); i++)
    if ((r[i] & 0xC0) != 0x80 && n++ == len) break;
  if (len >= 0) r.resize(i);
  return r;
}

static jstring jstr(JNIEnv* e, const string* s) {
  return s ? e->NewStringUTF(s->c_str()) : nullptr;
}

static jobject big(JNIEnv* e, uint64_t v) {
  jclass c = e->FindClass("java/math/BigInteger");
  return e->NewObject(c, e->GetMethodID(c, "<init>", "(Ljava/lang/String;)V"), e->NewStringUTF(std::to_string(v).c_str()));
}

static uint64_t unbig(JNIEnv* e, jobject v) {
  if (!v) throw java_error{NPE, "null BigInteger"};
  return e->CallLongMethod(v, e->GetMethodID(e->GetObjectClass(v), "longValue", "()J"));
}

// Reads a number after optional spaces and '+'; the rest of the text, or null when there is none.
static const char* parse(const string& s, double& v) {
  const char *p = s.c_str(), *end = p + s.size();
  while (*p == ' ') p++;
  if (*p == '+') p++;
  auto r = std::from_chars(p, end, v);
  return r.ec == std::errc() ? r.ptr : nullptr;
}

static double num(const string* s) {
  double v = 0;
  return s && parse(*s, v) ? v : 0;
}

static char lower(char c) {
  return c >= 'A' && c <= 'Z' ? c + 32 : c;
}

// Names match without regard to ASCII case.
static bool same(const string& a, const string& b) {
  if (a.size() != b.size()) return false;
  for (size_t i = 0; i < a.size(); i++)
    if (lower(a[i]) != lower(b[i])) return false;
  return true;
}

// ---- Selection masks

struct bit_array {
  virtual ~bit_array() {}
  virtual bool get(jlong n) const = 0;
  // The first n from start, within count steps (backwards when count < 0), where get(n) == val.
  jlong find(bool val, jlong start, jlong count) const {
    for (jlong n = start; n != start + count; n += count < 0 ? -1 : 1)
      if (get(n) == val) return n;
    return start + count;
  }
};

struct bit_array_val : bit_array {
  bool v;
  bit_array_val(bool v) : v(v) {}
  bool get(jlong) const override { return v; }
};

struct bit_array_one : bit_array {
  jlong one;
  bit_array_one(jlong n) : one(n) {}
  bool get(jlong n) const override { return n == one; }
};

struct bit_array_range : bit_array {
  jlong first, count;
  bool state;
  bit_array_range(jlong f, jlong c, bool s) : first(f), count(c), state(s) {}
  bool get(jlong n) const override { return (n >= first && n < first + count) == state; }
};

struct bit_array_not : bit_array {
  const bit_array& a;
  bit_array_not(const bit_array& a) : a(a) {}
  bool get(jlong n) const override { return !a.get(n); }
};

// and, or and xor of two arrays.
struct bit_array_pair : bit_array {
  const bit_array &a, &b;
  char op;
  bit_array_pair(const bit_array& a, const bit_array& b, char op) : a(a), b(b), op(op) {}
  bool get(jlong n) const override {
    bool x = a.get(n), y = b.get(n);
    return op == '&' ? x && y : op == '|' ? x || y : x != y;
  }
};

struct bit_array_order_changed : bit_array {
  const unsigned* order;
  bit_array_order_changed(const unsigned* o) : order(o) {}
  bool get(jlong n) const override { return order[n] != n; }
};

struct bit_array_var : bit_array {
  vector<bool> bits;
  bool get(jlong n) const override { return n >= 0 && (size_t)n < bits.size() && bits[n]; }
};

// A mask's address is that of its bit_array, so the upcast keeps it.
static jlong mask(bit_array* b) {
  return (jlong)b;
}

static const bit_array& ba(jlong p) {
  return ref<bit_array>(p);
}

#define BITS(cls) JF(jlong, SWIG##cls##Upcast)(ENV, jlong p) { return p; } \
  JF(jboolean, cls##_1get)(SELF, jlong n) { return ba(self).get(n); }
#define BITS_OWNED(cls) BITS(cls) JF(void, delete_1##cls)(ENV, jlong p) { delete (bit_array*)p; }
#define BITS_FIND(cls) JF(jlong, cls##_1find)(SELF, jboolean v, jlong start, jlong count) { \
    return guard(e, [&] { return ba(self).find(v, start, ref<jlong>(count)); }); }

BITS_OWNED(bit_1array_1and)
BITS_OWNED(bit_1array_1or)
BITS_OWNED(bit_1array_1xor)
BITS_OWNED(bit_1array_1false)
BITS_OWNED(bit_1array_1not)
BITS_OWNED(bit_1array_1one)
BITS_OWNED(bit_1array_1order_1changed)
BITS_OWNED(bit_1array_1range)
BITS_OWNED(bit_1array_1true)
BITS_OWNED(bit_1array_1val)
BITS_FIND(bit_1array_1false)
BITS_FIND(bit_1array_1not)
BITS_FIND(bit_1array_1one)
BITS_FIND(bit_1array_1true)
BITS_FIND(bit_1array_1val)
JF(jlong, SWIGbit_1array_1varUpcast)(ENV, jlong p) { return p; }
JF(void, bit_1array_1var_1set)(SELF, jlong n, jboolean v) {
  vector<bool>& bits = static_cast<bit_array_var*>((bit_array*)self)->bits;
  if (n >= 0 && (size_t)n >= bits.size()) bits.resize(n + 1);
  if (n >= 0) bits[n] = v;
}

JF(jlong, new_1bit_1array_1true)(ENV) { return mask(new bit_array_val(true)); }
JF(jlong, new_1bit_1array_1false)(ENV) { return mask(new bit_array_val(false)); }
JF(jlong, new_1bit_1array_1val)(ENV, jboolean v) { return mask(new bit_array_val(v)); }
JF(jlong, new_1bit_1array_1one)(ENV, jlong n) { return mask(new bit_array_one(n)); }
JF(jlong, new_1bit_1array_1range_1_1SWIG_10)(ENV, jlong first, jlong count, jboolean state) {
  return mask(new bit_array_range(first, count, state));
}
JF(jlong, new_1bit_1array_1range_1_1SWIG_11)(ENV, jlong first, jlong count) { return mask(new bit_array_range(first, count, true)); }
JF(jlong, new_1bit_1array_1not)(ENV, jlong a, jobject) { return guard(e, [&] { return mask(new bit_array_not(ba(a))); }); }
JF(jlong, new_1bit_1array_1and)(ENV, jlong a, jobject, jlong b, jobject) {
  return guard(e, [&] { return mask(new bit_array_pair(ba(a), ba(b), '&')); });
}
JF(jlong, new_1bit_1array_1or)(ENV, jlong a, jobject, jlong b, jobject) {
  return guard(e, [&] { return mask(new bit_array_pair(ba(a), ba(b), '|')); });
}
JF(jlong, new_1bit_1array_1xor)(ENV, jlong a, jobject, jlong b, jobject) {
  return guard(e, [&] { return mask(new bit_array_pair(ba(a), ba(b), '^')); });
}
JF(jlong, new_1bit_1array_1order_1changed)(ENV, jlong order) {
  return mask(new bit_array_order_changed((const unsigned*)order));
}

// ---- Tags and technical info

struct meta_field {
  string name;
  vector<string> values;
};
struct info_entry {
  string name, value;
};
typedef vector<meta_field> meta_storage;
typedef vector<info_entry> info_storage;

enum { text_buffer_size = 16, peak_invalid = -1, gain_invalid = -1000 };

struct replaygain_info {
  float album_gain = gain_invalid, track_gain = gain_invalid, album_peak = peak_invalid, track_peak = peak_invalid;
};

struct file_info {
  meta_storage meta;
  info_storage info;
  double length = 0;
  replaygain_info rg;
};

static bool same_values(const meta_field& a, const meta_field& b) {
  return a.values == b.values;
}
static bool same_values(const info_entry& a, const info_entry& b) {
  return a.value == b.value;
}

template <class V> static jlong find(const V& v, const string& name) {
  for (size_t i = 0; i < v.size(); i++)
    if (same(v[i].name, name)) return i;
  return -1;
}

// The item at index i, or null when there is none.
template <class V> static auto at(V& v, jlong i) -> decltype(&v[0]) {
  return i >= 0 && (size_t)i < v.size() ? &v[i] : nullptr;
}

// Sets the item, replacing a same-named one or appending; returns its index.
template <class V> static jlong put(V& v, const typename V::value_type& x) {
  jlong i = find(v, x.name);
  if (i < 0) {
    v.push_back(x);
    return v.size() - 1;
  }
  v[i] = x;
  return i;
}

template <class V> static jlong append(V& v, const typename V::value_type& x) {
  v.push_back(x);
  return v.size() - 1;
}

template <class V> static void remove_mask(V& v, const bit_array& m) {
  V kept;
  for (size_t i = 0; i < v.size(); i++)
    if (!m.get(i)) kept.push_back(v[i]);
  v.swap(kept);
}

template <class V> static void reorder(V& v, const unsigned* order) {
  V r;
  for (size_t i = 0; i < v.size(); i++) r.push_back(v[order[i]]);
  v.swap(r);
}

// Adds each item of from whose name v lacks.
template <class V> static void gain(V& v, const V& from) {
  for (auto& x : from)
    if (find(v, x.name) < 0) v.push_back(x);
}

// Same names and values, order aside.
template <class V> static bool equal_by_name(const V& a, const V& b) {
  if (a.size() != b.size()) return false;
  for (auto& x : a) {
    jlong i = find(b, x.name);
    if (i < 0 || !same_values(x, b[i])) return false;
  }
  return true;
}

static jlong meta_add(meta_storage& m, const string& name, const string& value) {
  jlong i = find(m, name);
  if (i < 0) i = append(m, {name, {}});
  m[i].values.push_back(value);
  return i;
}

// Removes field i when it is left with no value.
static void drop_empty(meta_storage& m, jlong i) {
  if (m[i].values.empty()) m.erase(m.begin() + i);
}

static void insert_value(meta_storage& m, jlong i, jlong vi, const string& value) {
  if (meta_field* f = at(m, i)) f->values.insert(f->values.begin() + std::min<size_t>(std::max<jlong>(vi, 0), f->values.size()), value);
}

static void modify_value(meta_storage& m, jlong i, jlong vi, const string& value) {
  if (meta_field* f = at(m, i))
    if (string* v = at(f->values, vi)) *v = value;
}

static void remove_values(meta_storage& m, jlong i, const bit_array& mask) {
  if (meta_field* f = at(m, i)) {
    remove_mask(f->values, mask);
    drop_empty(m, i);
  }
}

static const string* meta_value(meta_storage& m, jlong i, jlong vi) {
  meta_field* f = at(m, i);
  return f ? at(f->values, vi) : nullptr;
}

static const string* info_get(info_storage& s, const string& name) {
  info_entry* x = at(s, find(s, name));
  return x ? &x->value : nullptr;
}

static jlong info_set(info_storage& s, const string& name, const string& value) {
  return put(s, {name, value});
}

// Removes the named item; false when there is none.
template <class V> static bool remove_named(V& v, const string& name) {
  jlong i = find(v, name);
  if (i >= 0) v.erase(v.begin() + i);
  return i >= 0;
}

template <class V> static const string* name_of(V& v, jlong i) {
  auto x = at(v, i);
  return x ? &x->name : nullptr;
}

static const string* info_value(info_storage& s, jlong i) {
  info_entry* x = at(s, i);
  return x ? &x->value : nullptr;
}

static jlong value_count(meta_storage& m, jlong i) {
  meta_field* f = at(m, i);
  return f ? f->values.size() : 0;
}

// Copies from's item i, or its named one, replacing a same-named item of to.
template <class V> static void copy_single(V& to, V& from, jlong i) {
  if (auto x = at(from, i)) put(to, *x);
}
template <class V> static void copy_named(V& to, V& from, const string& name) {
  copy_single(to, from, find(from, name));
}
// Copies from's field i under a new name, replacing a field of to that has that name.
static void copy_renamed(meta_storage& to, meta_storage& from, jlong i, const string& name) {
  if (meta_field* f = at(from, i)) put(to, {name, f->values});
}

static void set_float(info_storage& s, const string& name, double v, jlong precision, bool sign, const string& unit) {
  char buf[512];
  string t(buf, std::to_chars(buf, buf + sizeof buf, v, std::chars_format::fixed, (int)precision).ptr);
  if (sign && v > 0) t = "+" + t;
  if (!unit.empty()) t += " " + unit;
  info_set(s, name, t);
}

// ---- ReplayGain

static bool gain_present(float v) {
  return v != gain_invalid;
}
static bool peak_present(float v) {
  return v != peak_invalid;
}

// A number, with "dB" allowed after it; empty or unparsable text gives invalid.
static float rg_parse(const string& s, float invalid) {
  double v;
  const char* p = parse(s, v);
  if (!p) return invalid;
  while (*p == ' ') p++;
  if (same(string(p).substr(0, 2), "db")) p += 2;
  while (*p == ' ') p++;
  return *p ? invalid : v;
}

// Sets the value that a ReplayGain field name stands for; false for any other name.
static bool rg_set(replaygain_info& r, const string& name, const string& value) {
  static const char* const names[] = {"replaygain_album_gain", "replaygain_track_gain", "replaygain_album_peak", "replaygain_track_peak"};
  float* fields[] = {&r.album_gain, &r.track_gain, &r.album_peak, &r.track_peak};
  for (int i = 0; i < 4; i++)
    if (same(name, names[i])) {
      *fields[i] = rg_parse(value, i < 2 ? gain_invalid : peak_invalid);
      return true;
    }
  return false;
}

static bool is_rg(const string& name) {
  replaygain_info scratch;
  return rg_set(scratch, name, "");
}

// Formats into a native buffer; the Java String passed in can't take the text back.
static bool format_gain(float v) {
  char buf[text_buffer_size];
  if (gain_present(v)) snprintf(buf, sizeof buf, "%+.2f dB", v);
  return gain_present(v);
}
static bool format_peak(float v) {
  char buf[text_buffer_size];
  if (peak_present(v)) snprintf(buf, sizeof buf, "%.6f", v);
  return peak_present(v);
}

static replaygain_info& rg(jlong p) {
  return *(replaygain_info*)p;
}

static replaygain_info rg_invalid;

JF(jlong, replaygain_1info_1invalid_1get)(ENV) { return (jlong)&rg_invalid; }
JF(jint, replaygain_1info_1text_1buffer_1size_1get)(ENV) { return text_buffer_size; }
JF(jint, replaygain_1info_1peak_1invalid_1get)(ENV) { return peak_invalid; }
JF(jint, replaygain_1info_1gain_1invalid_1get)(ENV) { return gain_invalid; }
JF(jlong, new_1replaygain_1info)(ENV) { return (jlong) new replaygain_info(); }
JF(void, delete_1replaygain_1info)(ENV, jlong p) { delete &rg(p); }
JF(void, replaygain_1info_1m_1album_1gain_1set)(SELF, jfloat v) { rg(self).album_gain = v; }
JF(jfloat, replaygain_1info_1m_1album_1gain_1get)(SELF) { return rg(self).album_gain; }
JF(void, replaygain_1info_1m_1track_1gain_1set)(SELF, jfloat v) { rg(self).track_gain = v; }
JF(jfloat, replaygain_1info_1m_1track_1gain_1get)(SELF) { return rg(self).track_gain; }
JF(void, replaygain_1info_1m_1album_1peak_1set)(SELF, jfloat v) { rg(self).album_peak = v; }
JF(jfloat, replaygain_1info_1m_1album_1peak_1get)(SELF) { return rg(self).album_peak; }
JF(void, replaygain_1info_1m_1track_1peak_1set)(SELF, jfloat v) { rg(self).track_peak = v; }
JF(jfloat, replaygain_1info_1m_1track_1peak_1get)(SELF) { return rg(self).track_peak; }
JF(jboolean, replaygain_1info_1g_1format_1gain)(ENV, jfloat v, jstring) { return format_gain(v); }
JF(jboolean, replaygain_1info_1g_1format_1peak)(ENV, jfloat v, jstring) { return format_peak(v); }
JF(jboolean, replaygain_1info_1format_1album_1gain)(SELF, jstring) { return format_gain(rg(self).album_gain); }
JF(jboolean, replaygain_1info_1format_1track_1gain)(SELF, jstring) { return format_gain(rg(self).track_gain); }
JF(jboolean, replaygain_1info_1format_1album_1peak)(SELF, jstring) { return format_peak(rg(self).album_peak); }
JF(jboolean, replaygain_1info_1format_1track_1peak)(SELF, jstring) { return format_peak(rg(self).track_peak); }
JF(void, replaygain_1info_1set_1album_1gain_1text_1_1SWIG_10)(SELF, jstring t, jlong len) { rg(self).album_gain = rg_parse(str(e, t, len), gain_invalid); }
JF(void, replaygain_1info_1set_1album_1gain_1text_1_1SWIG_11)(SELF, jstring t) { rg(self).album_gain = rg_parse(str(e, t), gain_invalid); }
JF(void, replaygain_1info_1set_1track_1gain_1text_1_1SWIG_10)(SELF, jstring t, jlong len) { rg(self).track_gain = rg_parse(str(e, t, len), gain_invalid); }
JF(void, replaygain_1info_1set_1track_1gain_1text_1_1SWIG_11)(SELF, jstring t) { rg(self).track_gain = rg_parse(str(e, t), gain_invalid); }
JF(void, replaygain_1info_1set_1album_1peak_1text_1_1SWIG_10)(SELF, jstring t, jlong len) { rg(self).album_peak = rg_parse(str(e, t, len), peak_invalid); }
JF(void, replaygain_1info_1set_1album_1peak_1text_1_1SWIG_11)(SELF, jstring t) { rg(self).album_peak = rg_parse(str(e, t), peak_invalid); }
JF(void, replaygain_1info_1set_1track_1peak_1text_1_1SWIG_10)(SELF, jstring t, jlong len) { rg(self).track_peak = rg_parse(str(e, t, len), peak_invalid); }
JF(void, replaygain_1info_1set_1track_1peak_1text_1_1SWIG_11)(SELF, jstring t) { rg(self).track_peak = rg_parse(str(e, t), peak_invalid); }
JF(jboolean, replaygain_1info_1g_1is_1meta_1replaygain_1_1SWIG_10)(ENV, jstring n, jlong len) { return is_rg(str(e, n, len)); }
JF(jboolean, replaygain_1info_1g_1is_1meta_1replaygain_1_1SWIG_11)(ENV, jstring n) { return is_rg(str(e, n)); }
JF(jboolean, replaygain_1info_1set_1from_1meta_1ex)(SELF, jstring n, jlong nl, jstring v, jlong vl) {
  return rg_set(rg(self), str(e, n, nl), str(e, v, vl));
}
JF(jboolean, replaygain_1info_1set_1from_1meta)(SELF, jstring n, jstring v) { return rg_set(rg(self), str(e, n), str(e, v)); }
JF(jboolean, replaygain_1info_1is_1album_1gain_1present)(SELF) { return gain_present(rg(self).album_gain); }
JF(jboolean, replaygain_1info_1is_1track_1gain_1present)(SELF) { return gain_present(rg(self).track_gain); }
JF(jboolean, replaygain_1info_1is_1album_1peak_1present)(SELF) { return peak_present(rg(self).album_peak); }
JF(jboolean, replaygain_1info_1is_1track_1peak_1present)(SELF) { return peak_present(rg(self).track_peak); }
JF(void, replaygain_1info_1remove_1album_1gain)(SELF) { rg(self).album_gain = gain_invalid; }
JF(void, replaygain_1info_1remove_1track_1gain)(SELF) { rg(self).track_gain = gain_invalid; }
JF(void, replaygain_1info_1remove_1album_1peak)(SELF) { rg(self).album_peak = peak_invalid; }
JF(void, replaygain_1info_1remove_1track_1peak)(SELF) { rg(self).track_peak = peak_invalid; }
JF(jlong, replaygain_1info_1get_1value_1count)(SELF) {
  replaygain_info& r = rg(self);
  return gain_present(r.album_gain) + gain_present(r.track_gain) + peak_present(r.album_peak) + peak_present(r.track_peak);
}
JF(void, replaygain_1info_1reset)(SELF) { rg(self) = replaygain_info(); }
JF(jlong, replaygain_1info_1g_1merge)(ENV, jlong a, jobject, jlong b, jobject) {
  return guard(e, [&] {
    replaygain_info &x = ref<replaygain_info>(a), &y = ref<replaygain_info>(b), *r = new replaygain_info(x);
    if (!gain_present(x.album_gain)) r->album_gain = y.album_gain;
    if (!gain_present(x.track_gain)) r->track_gain = y.track_gain;
    if (!peak_present(x.album_peak)) r->album_peak = y.album_peak;
    if (!peak_present(x.track_peak)) r->track_peak = y.track_peak;
    return (jlong)r;
  });
}
JF(jboolean, replaygain_1info_1g_1equal)(ENV, jlong a, jobject, jlong b, jobject) {
  return guard(e, [&] {
    replaygain_info &x = ref<replaygain_info>(a), &y = ref<replaygain_info>(b);
    return x.album_gain == y.album_gain && x.track_gain == y.track_gain && x.album_peak == y.album_peak && x.track_peak == y.track_peak;
  });
}

// ---- file_info and file_info_impl

static file_info& fi(jlong p) {
  return *(file_info*)p;
}
static file_info& src(jlong p) {
  return ref<file_info>(p);
}
#define META fi(self).meta
#define INFO fi(self).info

JF(jlong, SWIGfile_1info_1implUpcast)(ENV, jlong p) { return p; }
JF(jlong, new_1file_1info_1impl_1_1SWIG_10)(ENV, jlong s, jobject) { return guard(e, [&] { return (jlong) new file_info(src(s)); }); }
JF(jlong, new_1file_1info_1impl_1_1SWIG_11)(ENV, jlong s, jobject) { return guard(e, [&] { return (jlong) new file_info(src(s)); }); }
JF(jlong, new_1file_1info_1impl_1_1SWIG_12)(ENV) { return (jlong) new file_info(); }
JF(void, delete_1file_1info_1impl)(ENV, jlong p) { delete &fi(p); }

FI(jdouble, get_1length, (SELF), return fi(self).length;)
FI(void, set_1length, (SELF, jdouble v), fi(self).length = v;)
FI(void, copy_1meta, (SELF, jlong s, jobject), guard(e, [&] { META = src(s).meta; });)
FI(void, copy_1info, (SELF, jlong s, jobject), guard(e, [&] { INFO = src(s).info; });)
FI(jlong, meta_1get_1count, (SELF), return META.size();)
FI(jstring, meta_1enum_1name, (SELF, jlong i), return jstr(e, name_of(META, i));)
FI(jlong, meta_1enum_1value_1count, (SELF, jlong i), return value_count(META, i);)
FI(jstring, meta_1enum_1value, (SELF, jlong i, jlong vi), return jstr(e, meta_value(META, i, vi));)
FI(jlong, meta_1set_1ex, (SELF, jstring n, jlong nl, jstring v, jlong vl), return put(META, {str(e, n, nl), {str(e, v, vl)}});)
FI(void, meta_1insert_1value_1ex, (SELF, jlong i, jlong vi, jstring v, jlong vl), insert_value(META, i, vi, str(e, v, vl));)
FI(void, meta_1remove_1mask, (SELF, jlong m, jobject), guard(e, [&] { remove_mask(META, ba(m)); });)
FI(void, meta_1reorder, (SELF, jlong order), guard(e, [&] { reorder(META, &ref<const unsigned>(order)); });)
FI(void, meta_1remove_1values, (SELF, jlong i, jlong m, jobject), guard(e, [&] { remove_values(META, i, ba(m)); });)
FI(void, meta_1modify_1value_1ex, (SELF, jlong i, jlong vi, jstring v, jlong vl), modify_value(META, i, vi, str(e, v, vl));)
FI(jlong, info_1get_1count, (SELF), return INFO.size();)
FI(jstring, info_1enum_1name, (SELF, jlong i), return jstr(e, name_of(INFO, i));)
FI(jstring, info_1enum_1value, (SELF, jlong i), return jstr(e, info_value(INFO, i));)
FI(jlong, info_1set_1ex, (SELF, jstring n, jlong nl, jstring v, jlong vl), return info_set(INFO, str(e, n, nl), str(e, v, vl));)
FI(void, info_1remove_1mask, (SELF, jlong m, jobject), guard(e, [&] { remove_mask(INFO, ba(m)); });)
FI(jlong, get_1replaygain, (SELF), return (jlong) new replaygain_info(fi(self).rg);)
FI(void, set_1replaygain, (SELF, jlong r, jobject), guard(e, [&] { fi(self).rg = ref<replaygain_info>(r); });)

JF(jlong, file_1info_1meta_1find_1ex)(SELF, jstring n, jlong nl) { return find(META, str(e, n, nl)); }
JF(jlong, file_1info_1meta_1find)(SELF, jstring n) { return find(META, str(e, n)); }
JF(jboolean, file_1info_1meta_1exists_1ex)(SELF, jstring n, jlong nl) { return find(META, str(e, n, nl)) >= 0; }
JF(jboolean, file_1info_1meta_1exists)(SELF, jstring n) { return find(META, str(e, n)) >= 0; }
JF(void, file_1info_1meta_1remove_1field_1ex)(SELF, jstring n, jlong nl) { remove_named(META, str(e, n, nl)); }
JF(void, file_1info_1meta_1remove_1field)(SELF, jstring n) { remove_named(META, str(e, n)); }
JF(void, file_1info_1meta_1remove_1index)(SELF, jlong i) {
  if (at(META, i)) META.erase(META.begin() + i);
}
JF(void, file_1info_1meta_1remove_1all)(SELF) { META.clear(); }
JF(void, file_1info_1meta_1remove_1value)(SELF, jlong i, jlong vi) {
  meta_field* f = at(META, i);
  if (f && at(f->values, vi)) {
    f->values.erase(f->values.begin() + vi);
    drop_empty(META, i);
  }
}
JF(jstring, file_1info_1meta_1get_1ex)(SELF, jstring n, jlong nl, jlong vi) { return jstr(e, meta_value(META, find(META, str(e, n, nl)), vi)); }
JF(jstring, file_1info_1meta_1get)(SELF, jstring n, jlong vi) { return jstr(e, meta_value(META, find(META, str(e, n)), vi)); }
JF(jlong, file_1info_1meta_1get_1count_1by_1name_1ex)(SELF, jstring n, jlong nl) { return value_count(META, find(META, str(e, n, nl))); }
JF(jlong, file_1info_1meta_1get_1count_1by_1name)(SELF, jstring n) { return value_count(META, find(META, str(e, n))); }
JF(void, file_1info_1meta_1add_1value_1ex)(SELF, jlong i, jstring v, jlong vl) { insert_value(META, i, value_count(META, i), str(e, v, vl)); }
JF(void, file_1info_1meta_1add_1value)(SELF, jlong i, jstring v) { insert_value(META, i, value_count(META, i), str(e, v)); }
JF(jlong, file_1info_1meta_1add_1ex)(SELF, jstring n, jlong nl, jstring v, jlong vl) { return meta_add(META, str(e, n, nl), str(e, v, vl)); }
JF(jlong, file_1info_1meta_1add)(SELF, jstring n, jstring v) { return meta_add(META, str(e, n), str(e, v)); }
JF(jlong, file_1info_1meta_1set)(SELF, jstring n, jstring v) { return put(META, {str(e, n), {str(e, v)}}); }
JF(void, file_1info_1meta_1insert_1value)(SELF, jlong i, jlong vi, jstring v) { insert_value(META, i, vi, str(e, v)); }
JF(void, file_1info_1meta_1modify_1value)(SELF, jlong i, jlong vi, jstring v) { modify_value(META, i, vi, str(e, v)); }
JF(jlong, file_1info_1meta_1calc_1total_1value_1count)(SELF) {
  jlong n = 0;
  for (auto& f : META) n += f.values.size();
  return n;
}
JF(jboolean, file_1info_1meta_1format)(SELF, jstring n, jobject out) {
  return guard(e, [&] {
    string& o = pfc(e, out);
    meta_field* f = at(META, find(META, str(e, n)));
    if (!f) return false;
    o.clear();
    for (size_t i = 0; i < f->values.size(); i++) o += (i ? ", " : "") + f->values[i];
    return true;
  });
}
JF(jboolean, file_1info_1are_1meta_1fields_1identical)(SELF, jlong i, jlong j) {
  meta_field *a = at(META, i), *b = at(META, j);
  return a && b && same_values(*a, *b);
}

JF(jlong, file_1info_1info_1find_1ex)(SELF, jstring n, jlong nl) { return find(INFO, str(e, n, nl)); }
JF(jlong, file_1info_1info_1find)(SELF, jstring n) { return find(INFO, str(e, n)); }
JF(jboolean, file_1info_1info_1exists_1ex)(SELF, jstring n, jlong nl) { return find(INFO, str(e, n, nl)) >= 0; }
JF(jlong, file_1info_1info_1exists)(SELF, jstring n) { return find(INFO, str(e, n)) >= 0; }
JF(void, file_1info_1info_1remove_1index)(SELF, jlong i) {
  if (at(INFO, i)) INFO.erase(INFO.begin() + i);
}
JF(void, file_1info_1info_1remove_1all)(SELF) { INFO.clear(); }
JF(jboolean, file_1info_1info_1remove_1ex)(SELF, jstring n, jlong nl) { return remove_named(INFO, str(e, n, nl)); }
JF(jboolean, file_1info_1info_1remove)(SELF, jstring n) { return remove_named(INFO, str(e, n)); }
JF(jstring, file_1info_1info_1get_1ex)(SELF, jstring n, jlong nl) { return jstr(e, info_get(INFO, str(e, n, nl))); }
JF(jstring, file_1info_1info_1get)(SELF, jstring n) { return jstr(e, info_get(INFO, str(e, n))); }
JF(jlong, file_1info_1info_1set)(SELF, jstring n, jstring v) { return info_set(INFO, str(e, n), str(e, v)); }
JF(jlong, file_1info_1info_1get_1int)(SELF, jstring n) { return num(info_get(INFO, str(e, n))); }
JF(jdouble, file_1info_1info_1get_1float)(SELF, jstring n) { return num(info_get(INFO, str(e, n))); }
JF(void, file_1info_1info_1set_1int)(SELF, jstring n, jlong v) { info_set(INFO, str(e, n), std::to_string(v)); }
JF(void, file_1info_1info_1set_1float_1_1SWIG_10)(SELF, jstring n, jdouble v, jlong p, jboolean sign, jstring unit) {
  set_float(INFO, str(e, n), v, p, sign, str(e, unit));
}
JF(void, file_1info_1info_1set_1float_1_1SWIG_11)(SELF, jstring n, jdouble v, jlong p, jboolean sign) { set_float(INFO, str(e, n), v, p, sign, ""); }
JF(void, file_1info_1info_1set_1float_1_1SWIG_12)(SELF, jstring n, jdouble v, jlong p) { set_float(INFO, str(e, n), v, p, false, ""); }
JF(jlong, file_1info_1info_1get_1length_1samples)(SELF) { return std::llround(fi(self).length * num(info_get(INFO, "samplerate"))); }
JF(jlong, file_1info_1info_1get_1bitrate_1vbr)(SELF) { return num(info_get(INFO, "bitrate_dynamic")); }
JF(void, file_1info_1info_1set_1bitrate_1vbr)(SELF, jlong v) { info_set(INFO, "bitrate_dynamic", std::to_string(v)); }
JF(jlong, file_1info_1info_1get_1bitrate)(SELF) { return num(info_get(INFO, "bitrate")); }
JF(void, file_1info_1info_1set_1bitrate)(SELF, jlong v) { info_set(INFO, "bitrate", std::to_string(v)); }
JF(void, file_1info_1info_1calculate_1bitrate)(SELF, jobject size, jdouble length) {
  guard(e, [&] {
    uint64_t bytes = unbig(e, size);
    if (length > 0) info_set(INFO, "bitrate", std::to_string(std::llround(bytes * 8.0 / length / 1000)));
  });
}
JF(jboolean, file_1info_1is_1encoding_1lossy)(SELF) {
  const string* v = info_get(INFO, "encoding");
  return v && *v == "lossy";
}
JF(jlong, file_1info_1info_1get_1decoded_1bps)(SELF) {
  const string* v = info_get(INFO, "decoded_bitspersample");
  return num(v ? v : info_get(INFO, "bitspersample"));
}

JF(jboolean, file_1info_1info_1set_1replaygain_1ex)(SELF, jstring n, jlong nl, jstring v, jlong vl) {
  return rg_set(fi(self).rg, str(e, n, nl), str(e, v, vl));
}
JF(jboolean, file_1info_1info_1set_1replaygain)(SELF, jstring n, jstring v) { return rg_set(fi(self).rg, str(e, n), str(e, v)); }
// A ReplayGain field name sets that value; any other goes in as info.
static void set_replaygain_auto(file_info& f, const string& name, const string& value) {
  if (!rg_set(f.rg, name, value)) info_set(f.info, name, value);
}
JF(void, file_1info_1info_1set_1replaygain_1auto_1ex)(SELF, jstring n, jlong nl, jstring v, jlong vl) {
  set_replaygain_auto(fi(self), str(e, n, nl), str(e, v, vl));
}
JF(void, file_1info_1info_1set_1replaygain_1auto)(SELF, jstring n, jstring v) { set_replaygain_auto(fi(self), str(e, n), str(e, v)); }
JF(void, file_1info_1info_1set_1replaygain_1track_1gain)(SELF, jfloat v) { fi(self).rg.track_gain = v; }
JF(void, file_1info_1info_1set_1replaygain_1album_1gain)(SELF, jfloat v) { fi(self).rg.album_gain = v; }
JF(void, file_1info_1info_1set_1replaygain_1track_1peak)(SELF, jfloat v) { fi(self).rg.track_peak = v; }
JF(void, file_1info_1info_1set_1replaygain_1album_1peak)(SELF, jfloat v) { fi(self).rg.album_peak = v; }
JF(void, file_1info_1reset_1replaygain)(SELF) { fi(self).rg = replaygain_info(); }
JF(void, file_1info_1reset)(SELF) { fi(self) = file_info(); }

JF(void, file_1info_1copy)(SELF, jlong s, jobject) { guard(e, [&] { fi(self) = src(s); }); }
JF(void, file_1info_1overwrite_1info)(SELF, jlong s, jobject) {
  guard(e, [&] {
    for (auto& x : src(s).info) put(INFO, x);
  });
}
JF(void, file_1info_1copy_1meta_1single)(SELF, jlong s, jobject, jlong i) { guard(e, [&] { copy_single(META, src(s).meta, i); }); }
JF(void, file_1info_1copy_1info_1single)(SELF, jlong s, jobject, jlong i) { guard(e, [&] { copy_single(INFO, src(s).info, i); }); }
JF(void, file_1info_1copy_1meta_1single_1by_1name_1ex)(SELF, jlong s, jobject, jstring n, jlong nl) {
  guard(e, [&] { copy_named(META, src(s).meta, str(e, n, nl)); });
}
JF(void, file_1info_1copy_1meta_1single_1by_1name)(SELF, jlong s, jobject, jstring n) { guard(e, [&] { copy_named(META, src(s).meta, str(e, n)); }); }
JF(void, file_1info_1copy_1info_1single_1by_1name_1ex)(SELF, jlong s, jobject, jstring n, jlong nl) {
  guard(e, [&] { copy_named(INFO, src(s).info, str(e, n, nl)); });
}
JF(void, file_1info_1copy_1info_1single_1by_1name)(SELF, jlong s, jobject, jstring n) { guard(e, [&] { copy_named(INFO, src(s).info, str(e, n)); }); }
JF(void, file_1info_1copy_1meta_1single_1rename_1ex)(SELF, jlong s, jobject, jlong i, jstring n, jlong nl) {
  guard(e, [&] { copy_renamed(META, src(s).meta, i, str(e, n, nl)); });
}
JF(void, file_1info_1copy_1meta_1single_1rename)(SELF, jlong s, jobject, jlong i, jstring n) {
  guard(e, [&] { copy_renamed(META, src(s).meta, i, str(e, n)); });
}
JF(void, file_1info_1merge)(SELF, jobject sources) {
  guard(e, [&] {
    for (file_info* s : elems<file_info>(e, sources, "org/ixbera/api/file_info")) {
      gain(META, s->meta);
      gain(INFO, s->info);
    }
  });
}
JF(jboolean, file_1info_1g_1is_1meta_1equal)(ENV, jlong a, jobject, jlong b, jobject) {
  return guard(e, [&] { return equal_by_name(src(a).meta, src(b).meta); });
}
JF(jboolean, file_1info_1g_1is_1info_1equal)(ENV, jlong a, jobject, jlong b, jobject) {
  return guard(e, [&] { return equal_by_name(src(a).info, src(b).info); });
}

// ---- meta_storage and info_storage

static meta_storage& ms(jlong p) {
  return *(meta_storage*)p;
}
static info_storage& is(jlong p) {
  return *(info_storage*)p;
}

JF(jlong, new_1meta_1storage)(ENV) { return (jlong) new meta_storage(); }
JF(void, delete_1meta_1storage)(ENV, jlong p) { delete &ms(p); }
JF(jlong, meta_1storage_1add_1entry)(SELF, jstring n, jlong nl, jstring v, jlong vl) { return append(ms(self), {str(e, n, nl), {str(e, v, vl)}}); }
JF(void, meta_1storage_1insert_1value)(SELF, jlong i, jlong vi, jstring v, jlong vl) { insert_value(ms(self), i, vi, str(e, v, vl)); }
JF(void, meta_1storage_1modify_1value)(SELF, jlong i, jlong vi, jstring v, jlong vl) { modify_value(ms(self), i, vi, str(e, v, vl)); }
JF(void, meta_1storage_1remove_1values)(SELF, jlong i, jlong m, jobject) { guard(e, [&] { remove_values(ms(self), i, ba(m)); }); }
JF(void, meta_1storage_1remove_1mask)(SELF, jlong m, jobject) { guard(e, [&] { remove_mask(ms(self), ba(m)); }); }
JF(void, meta_1storage_1copy_1from)(SELF, jlong s, jobject) { guard(e, [&] { ms(self) = src(s).meta; }); }
JF(void, meta_1storage_1reorder)(SELF, jlong order) { guard(e, [&] { reorder(ms(self), &ref<const unsigned>(order)); }); }
JF(jlong, meta_1storage_1get_1count)(SELF) { return ms(self).size(); }
JF(jstring, meta_1storage_1get_1name)(SELF, jlong i) { return jstr(e, name_of(ms(self), i)); }
JF(jstring, meta_1storage_1get_1value)(SELF, jlong i, jlong vi) { return jstr(e, meta_value(ms(self), i, vi)); }
JF(jlong, meta_1storage_1get_1value_1count)(SELF, jlong i) { return value_count(ms(self), i); }

JF(jlong, new_1info_1storage)(ENV) { return (jlong) new info_storage(); }
JF(void, delete_1info_1storage)(ENV, jlong p) { delete &is(p); }
JF(jlong, info_1storage_1add_1item)(SELF, jstring n, jlong nl, jstring v, jlong vl) { return append(is(self), {str(e, n, nl), str(e, v, vl)}); }
JF(void, info_1storage_1remove_1mask)(SELF, jlong m, jobject) { guard(e, [&] { remove_mask(is(self), ba(m)); }); }
JF(jlong, info_1storage_1get_1count)(SELF) { return is(self).size(); }
JF(jstring, info_1storage_1get_1name)(SELF, jlong i) { return jstr(e, name_of(is(self), i)); }
JF(jstring, info_1storage_1get_1value)(SELF, jlong i) { return jstr(e, info_value(is(self), i)); }
JF(void, info_1storage_1copy_1from)(SELF, jlong s, jobject) { guard(e, [&] { is(self) = src(s).info; }); }

// ---- GUID and PfcString

struct GUID {
  uint32_t Data1 = 0;
  uint16_t Data2 = 0, Data3 = 0;
  uint8_t Data4[8] = {};
};

static GUID& guid(jlong p) {
  return *(GUID*)p;
}

JF(jlong, new_1GUID)(ENV) { return (jlong) new GUID(); }
JF(void, delete_1GUID)(ENV, jlong p) { delete &guid(p); }
JF(void, GUID_1Data1_1set)(SELF, jlong v) { guid(self).Data1 = v; }
JF(jlong, GUID_1Data1_1get)(SELF) { return guid(self).Data1; }
JF(void, GUID_1Data2_1set)(SELF, jint v) { guid(self).Data2 = v; }
JF(jint, GUID_1Data2_1get)(SELF) { return guid(self).Data2; }
JF(void, GUID_1Data3_1set)(SELF, jint v) { guid(self).Data3 = v; }
JF(jint, GUID_1Data3_1get)(SELF) { return guid(self).Data3; }
JF(jlong, GUID_1Data4_1get)(SELF) { return (jlong)guid(self).Data4; }
JF(void, GUID_1Data4_1set)(SELF, jlong p) { guard(e, [&] { memcpy(guid(self).Data4, &ref<uint8_t>(p), 8); }); }

JF(jlong, new_1PfcString)(ENV) { return (jlong) new string(); }
JF(void, delete_1PfcString)(ENV, jlong p) { delete (string*)p; }
JF(jstring, PfcString_1toString)(SELF) { return jstr(e, (string*)self); }

// ---- Core stand-in: track records and the tag database

struct t_filestats {
  uint64_t size = ~0ull, timestamp = 0;
};

static bool differ(const t_filestats& a, const t_filestats& b) {
  return a.size != b.size || a.timestamp != b.timestamp;
}

static bool should_reload(const t_filestats& old, const t_filestats& now, bool fresh) {
  return now.timestamp > old.timestamp || (fresh && differ(old, now));
}

// The one record of a (path, subsong); a metadb_handle's address is that of a record pointer.
struct record {
  string path;
  jlong subsong;
  t_filestats stats;
  bool loaded;
  file_info info;
};

enum { load_info_default, load_info_force, load_info_check_if_changed };
enum { state_success, state_aborted, state_errors };  // load and update states alike

struct metadb_io {
  std::map<std::pair<string, jlong>, record*> records;
  std::map<record*, file_info> tags;  // each track's stored tags
  std::atomic<int> busy{0};
};

static metadb_io database;
static std::recursive_mutex metadb_mutex;
static const char* const HANDLE = "org/ixbera/api/metadb_handle";

static record& rec(jlong p) {
  return *ref<record*>(p);
}

// Modified UTF-8, as JNI gives a Java string, to standard UTF-8: the two 3-byte halves of a
// character outside the Basic Multilingual Plane become its one 4-byte form.
static string utf8(const string& s) {
  string r;
  for (size_t i = 0; i < s.size(); i++) {
    if ((s[i] & 0xFF) == 0xED && i + 5 < s.size() && (s[i + 1] & 0xF0) == 0xA0 && (s[i + 3] & 0xFF) == 0xED && (s[i + 4] & 0xF0) == 0xB0) {
      unsigned c = 0x10000 + ((s[i + 1] & 0x0F) << 16 | (s[i + 2] & 0x3F) << 10 | (s[i + 4] & 0x0F) << 6 | (s[i + 5] & 0x3F));
      r += {char(0xF0 | c >> 18), char(0x80 | (c >> 12 & 0x3F)), char(0x80 | (c >> 6 & 0x3F)), char(0x80 | (c & 0x3F))};
      i += 5;
    } else {
      r += s[i];
    }
  }
  return r;
}

static bool stat_file(const string& path, t_filestats& s) {
  struct stat st;
  if (stat(utf8(path).c_str(), &st)) return false;
  s.size = st.st_size;
  s.timestamp = st.st_mtim.tv_sec * 10000000ull + st.st_mtim.tv_nsec / 100;
  return true;
}

// Counts a load or update as running while it lives.
struct busy_scope {
  metadb_io& db;
  busy_scope(metadb_io& db) : db(db) { db.busy++; }
  ~busy_scope() { db.busy--; }
};

static int load(metadb_io& db, record& r, int type) {
  t_filestats s;
  if (!stat_file(r.path, s)) return state_errors;
  std::lock_guard<std::recursive_mutex> l(metadb_mutex);
  if (type == load_info_force || (type == load_info_default ? !r.loaded : differ(s, r.stats))) {
    r.stats = s;
    r.info = db.tags[&r];
    r.loaded = true;
  }
  return state_success;
}

static int update(metadb_io& db, record& r, const file_info& info) {
  t_filestats s;
  if (!stat_file(r.path, s)) return state_errors;
  std::lock_guard<std::recursive_mutex> l(metadb_mutex);
  r.stats = s;
  r.info = db.tags[&r] = info;
  r.loaded = true;
  return state_success;
}

// Runs f on each listed track: errors when any of them failed.
template <class F> static int each(JNIEnv* e, jobject list, F f) {
  int state = state_success;
  for (record** h : elems<record*>(e, list, HANDLE))
    if (f(**h) != state_success) state = state_errors;
  return state;
}

static void hint(record& r, const file_info& info, const t_filestats& stats) {
  std::lock_guard<std::recursive_mutex> l(metadb_mutex);
  r.info = info;
  r.stats = stats;
  r.loaded = true;
}

static void hint_multi(JNIEnv* e, jobject list, jobject infos, jobject stats) {
  vector<record**> h = elems<record*>(e, list, HANDLE);
  vector<file_info*> i = elems<file_info>(e, infos, "org/ixbera/api/file_info");
  vector<t_filestats*> s = elems<t_filestats>(e, stats, "org/ixbera/api/t_filestats");
  for (size_t n = 0; n < h.size() && n < i.size() && n < s.size(); n++) hint(**h[n], *i[n], *s[n]);
}

static metadb_io& db(jlong p) {
  return *(metadb_io*)p;
}

JF(void, metadb_1handle_1metadb_1lock)(SELF) { metadb_mutex.lock(); }
JF(void, metadb_1handle_1metadb_1unlock)(SELF) { metadb_mutex.unlock(); }
JF(jlong, metadb_1handle_1get_1filestats)(SELF) { return (jlong) new t_filestats(rec(self).stats); }
JF(void, delete_1t_1filestats)(ENV, jlong p) { delete (t_filestats*)p; }
JF(jboolean, metadb_1handle_1is_1info_1loaded)(SELF) { return rec(self).loaded; }
JF(jboolean, metadb_1handle_1is_1info_1loaded_1async)(SELF) { return rec(self).loaded; }
static jboolean get_info(JNIEnv* e, jlong self, jlong out) {
  return guard(e, [&] {
    file_info& o = src(out);
    record& r = rec(self);
    std::lock_guard<std::recursive_mutex> l(metadb_mutex);
    if (r.loaded) o = r.info;
    return r.loaded;
  });
}
JF(jboolean, metadb_1handle_1get_1info)(SELF, jlong out, jobject) { return get_info(e, self, out); }
JF(jboolean, metadb_1handle_1get_1info_1locked)(SELF, jlong out) { return get_info(e, self, out); }
JF(jboolean, metadb_1handle_1get_1info_1async)(SELF, jlong out, jobject) { return get_info(e, self, out); }
JF(jboolean, metadb_1handle_1get_1info_1async_1locked)(SELF, jlong out) { return get_info(e, self, out); }
JF(jboolean, metadb_1handle_1g_1should_1reload)(ENV, jlong old, jobject, jlong now, jobject, jboolean fresh) {
  return guard(e, [&] { return should_reload(ref<t_filestats>(old), ref<t_filestats>(now), fresh); });
}
JF(jboolean, metadb_1handle_1should_1reload)(SELF, jlong now, jobject, jboolean fresh) {
  return guard(e, [&] { return should_reload(rec(self).stats, ref<t_filestats>(now), fresh); });
}
JF(jstring, metadb_1handle_1get_1path)(SELF) { return jstr(e, &rec(self).path); }
JF(jlong, metadb_1handle_1get_1subsong_1index)(SELF) { return rec(self).subsong; }
JF(jdouble, metadb_1handle_1get_1length)(SELF) { return rec(self).info.length; }
JF(jobject, metadb_1handle_1get_1filetimestamp)(SELF) { return big(e, rec(self).stats.timestamp); }
JF(jobject, metadb_1handle_1get_1filesize)(SELF) { return big(e, rec(self).stats.size); }

JF(void, metadb_1io_1test2)(SELF, jobject out) { guard(e, [&] { pfc(e, out) = std::to_string(db(self).tags.size()); }); }
JF(jboolean, metadb_1io_1is_1busy)(SELF) { return db(self).busy > 0; }
JF(jboolean, metadb_1io_1is_1updating_1disabled)(SELF) { return false; }
JF(jboolean, metadb_1io_1is_1file_1updating_1blocked)(SELF) { return false; }
JF(void, metadb_1io_1highlight_1running_1process)(SELF) {}
JF(void, metadb_1io_1dispatch_1refresh)(SELF, jobject) {}
JF(jint, metadb_1io_1load_1info_1multi)(SELF, jobject list, jint type, jint, jboolean) {
  busy_scope b(db(self));
  return guard(e, [&] { return each(e, list, [&](record& r) { return load(db(self), r, type); }); });
}
JF(jint, metadb_1io_1load_1info)(SELF, jlong item, jobject, jint type, jint, jboolean) {
  busy_scope b(db(self));
  return guard(e, [&] { return load(db(self), rec(item), type); });
}
JF(jint, metadb_1io_1update_1info)(SELF, jlong item, jobject, jlong info, jobject, jint, jboolean) {
  busy_scope b(db(self));
  return guard(e, [&] { return update(db(self), rec(item), src(info)); });
}
JF(jint, metadb_1io_1update_1info_1multi)(SELF, jobject list, jobject infos, jint, jboolean) {
  busy_scope b(db(self));
  return guard(e, [&] {
    vector<file_info*> i = elems<file_info>(e, infos, "org/ixbera/api/file_info");
    size_t n = 0;
    return each(e, list, [&](record& r) { return n < i.size() ? update(db(self), r, *i[n++]) : state_errors; });
  });
}
JF(jint, metadb_1io_1rewrite_1info_1multi)(SELF, jobject list, jint, jboolean) {
  busy_scope b(db(self));
  return guard(e, [&] { return each(e, list, [&](record& r) { return update(db(self), r, r.info); }); });
}
JF(jint, metadb_1io_1remove_1info_1multi)(SELF, jobject list, jint, jboolean) {
  busy_scope b(db(self));
  return guard(e, [&] {
    return each(e, list, [&](record& r) {
      std::lock_guard<std::recursive_mutex> l(metadb_mutex);
      file_info cleared = r.info;
      cleared.meta.clear();
      return update(db(self), r, cleared);
    });
  });
}
JF(void, metadb_1io_1hint_1multi)(SELF, jobject list, jobject infos, jobject stats, jlong, jobject) {
  guard(e, [&] { hint_multi(e, list, infos, stats); });
}
JF(void, metadb_1io_1hint_1multi_1async)(SELF, jobject list, jobject infos, jobject stats, jlong, jobject) {
  guard(e, [&] { hint_multi(e, list, infos, stats); });
}
JF(void, metadb_1io_1hint_1async)(SELF, jlong item, jobject, jlong info, jobject, jlong stats, jobject, jboolean) {
  guard(e, [&] { hint(rec(item), src(info), ref<t_filestats>(stats)); });
}

// ---- Core stand-in: playback of the active playlist

enum { track_command_default, track_command_play, track_command_next, track_command_prev, track_command_settrack, track_command_rand, track_command_resume };

struct playback_control {
  vector<record*> playlist;
  jlong current = -1;
  bool playing = false, paused = false, stop_after_current = false;
  double position = 0;
  float volume = 0, unmuted = 0;

  double length() { return playing ? playlist[current]->info.length : 0; }
  bool can_seek() { return playing && length() > 0; }
  void start(int command, bool p) {
    jlong n = playlist.size();
    if (!n) return;
    jlong i = command == track_command_next ? current + 1 : command == track_command_prev ? current - 1
        : command == track_command_rand ? std::rand() % n : std::max<jlong>(current, 0);
    if (i < 0 || i >= n) return;
    if (command != track_command_resume || i != current) position = 0;
    current = i;
    playing = true;
    paused = p;
  }
  void set_volume(float v) { volume = std::min(0.f, std::max(-100.f, v)); }
  void seek(double t) {
    if (can_seek()) position = std::min(length(), std::max(0.0, t));
  }
};

static playback_control playback;

static playback_control& pc(jlong p) {
  return *(playback_control*)p;
}

JF(jint, playback_1control_1stop_1reason_1user_1get)(ENV) { return 0; }
JF(jint, playback_1control_1track_1command_1default_1get)(ENV) { return track_command_default; }
JF(jboolean, playback_1control_1get_1now_1playing)(SELF, jlong out) {
  return guard(e, [&] {
    record*& o = ref<record*>(out);
    playback_control& p = pc(self);
    if (p.playing) o = p.playlist[p.current];
    return p.playing;
  });
}
JF(void, playback_1control_1start_1_1SWIG_10)(SELF, jint command, jboolean paused) { pc(self).start(command, paused); }
JF(void, playback_1control_1start_1_1SWIG_11)(SELF, jint command) { pc(self).start(command, false); }
JF(void, playback_1control_1start_1_1SWIG_12)(SELF) { pc(self).start(track_command_default, false); }
JF(void, playback_1control_1stop)(SELF) { pc(self).playing = pc(self).paused = false; }
JF(jboolean, playback_1control_1is_1playing)(SELF) { return pc(self).playing; }
JF(jboolean, playback_1control_1is_1paused)(SELF) { return pc(self).paused; }
JF(void, playback_1control_1pause)(SELF, jboolean state) {
  if (pc(self).playing) pc(self).paused = state;
}
JF(void, playback_1control_1toggle_1pause)(SELF) {
  if (pc(self).playing) pc(self).paused = !pc(self).paused;
}
JF(void, playback_1control_1play_1or_1pause)(SELF) {
  if (pc(self).playing) pc(self).paused = !pc(self).paused;
  else pc(self).start(track_command_default, false);
}
JF(jboolean, playback_1control_1get_1stop_1after_1current)(SELF) { return pc(self).stop_after_current; }
JF(void, playback_1control_1set_1stop_1after_1current)(SELF, jboolean state) { pc(self).stop_after_current = state; }
JF(void, playback_1control_1toggle_1stop_1after_1current)(SELF) { pc(self).stop_after_current = !pc(self).stop_after_current; }
JF(void, playback_1control_1set_1volume)(SELF, jfloat v) { pc(self).set_volume(v); }
JF(jfloat, playback_1control_1get_1volume)(SELF) { return pc(self).volume; }
JF(void, playback_1control_1volume_1up)(SELF) { pc(self).set_volume(pc(self).volume + 1); }
JF(void, playback_1control_1volume_1down)(SELF) { pc(self).set_volume(pc(self).volume - 1); }
JF(void, playback_1control_1volume_1mute_1toggle)(SELF) {
  playback_control& p = pc(self);
  if (p.volume > -100) {
    p.unmuted = p.volume;
    p.volume = -100;
  } else {
    p.volume = p.unmuted;
  }
}
JF(void, playback_1control_1playback_1seek)(SELF, jdouble t) { pc(self).seek(t); }
JF(void, playback_1control_1playback_1seek_1delta)(SELF, jdouble d) { pc(self).seek(pc(self).position + d); }
JF(jboolean, playback_1control_1playback_1can_1seek)(SELF) { return pc(self).can_seek(); }
JF(jdouble, playback_1control_1playback_1get_1position)(SELF) { return pc(self).playing ? pc(self).position : 0; }
JF(jdouble, playback_1control_1playback_1get_1length)(SELF) { return pc(self).length(); }

// ---- Core stand-in: abort

struct abort_callback {
  std::mutex m;
  std::condition_variable cv;
  bool aborting = false;

  bool is_aborting() {
    std::lock_guard<std::mutex> l(m);
    return aborting;
  }
  // Waits s seconds: false when aborted before or during the wait.
  bool sleep(double s) {
    std::unique_lock<std::mutex> l(m);
    return !cv.wait_for(l, std::chrono::duration<double>(s), [&] { return aborting; });
  }
};

static abort_callback& ac(jlong p) {
  return *(abort_callback*)p;
}
static const java_error aborted{"java/lang/RuntimeException", "aborted"};

JF(jboolean, abort_1callback_1is_1aborting)(SELF) { return ac(self).is_aborting(); }
static void check(JNIEnv* e, jlong self) {
  guard(e, [&] {
    if (ac(self).is_aborting()) throw aborted;
  });
}
JF(void, abort_1callback_1check)(SELF) { check(e, self); }
JF(void, abort_1callback_1check_1e)(SELF) { check(e, self); }
JF(void, abort_1callback_1sleep)(SELF, jdouble s) {
  guard(e, [&] {
    if (!ac(self).sleep(s)) throw aborted;
  });
}
JF(jboolean, abort_1callback_1sleep_1ex)(SELF, jdouble s) { return ac(self).sleep(s); }

// ---- The stand-in's Java face: what the player hands a plug-in

STUB(jlong, playback_1control)(ENV) { return (jlong)&playback; }
STUB(jlong, metadb_1io)(ENV) { return (jlong)&database; }
STUB(jlong, metadb_1handle)(ENV, jstring path, jlong subsong) {
  string p = str(e, path);
  record*& r = database.records[{p, subsong}];
  if (!r) r = new record{p, subsong, t_filestats(), false, file_info()};
  return (jlong) new record*(r);
}
STUB(void, playlist_1add)(ENV, jlong handle) { guard(e, [&] { playback.playlist.push_back(&rec(handle)); }); }
STUB(jlong, abort_1callback)(ENV) { return (jlong) new abort_callback(); }
STUB(void, abort)(ENV, jlong p) {
  abort_callback& a = ac(p);
  std::lock_guard<std::mutex> l(a.m);
  a.aborting = true;
  a.cv.notify_all();
}
