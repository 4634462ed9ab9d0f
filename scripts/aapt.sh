#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources:  aapt.sh PACKAGE BASEDIR TARGETDIR EXTRA_PACKAGES CLASSPATH
# EXTRA_PACKAGES: ':'-separated packages of the project's own code that get an R class too
# - finds the AARs behind the class path (each G:A:V.jar made by prepare-aars.sh has its G:A:V.aar beside it)
# - unpacks their res/ + AndroidManifest.xml + R.txt once into target/android/aars/, patching what
#   Debian's aapt (v1, API 29 framework) can't read
# - runs aapt: R.java for the app package + the binary resources APK that Robolectric loads, then
#   writes a compact R.java for every library package that has resources (gen-lib-r.awk)
# - writes com/android/tools/test_config.properties into target/test-classes
set -euo pipefail
PKG=$1 BASE=$2 TARGET=$3 EXTRA=${4:-} CP=${5:-}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
OUT=$TARGET/android
GEN=$TARGET/generated-sources/r
mkdir -p "$OUT/aars" "$TARGET/test-classes/com/android/tools"

KNOWN=$OUT/framework-attrs.txt     # attrs that the framework-res.apk given to -I defines
[ -s "$KNOWN" ] || "$AAPT" dump resources "$FRAMEWORK" \
  | sed -n 's/.* android:attr\/\([A-Za-z0-9_]*\):.*/\1/p' | sort -u > "$KNOWN"

res_args=()
declare -A rtxt   # library package -> its R.txt file(s)
IFS=: read -ra entries <<< "$CP"
for e in "${entries[@]}"; do
  [[ $e == *.jar ]] || continue
  aar=${e%.jar}.aar
  [ -f "$aar" ] || continue
  d=$OUT/aars/$(basename "${e%.jar}")
  if [ ! -f "$d/.done" ] || [ "$aar" -nt "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$aar" 'res/*' AndroidManifest.xml R.txt -d "$d" 2>/dev/null || true
    : > "$d/renamed-attrs.txt"
    if [ -d "$d/res" ]; then
      # aapt2-isms that aapt v1 rejects: <id name=".."/>, and format= on a framework attr in a
      # styleable (<attr format="dimension" name="android:translationX"/>: "already defined")
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e '/<attr [^>]*name="android:/ s# format="[^"]*"##' {} +
      # resources for API 30 and later may name framework resources that the API-29 -I apk lacks: drop
      # them (the base resources serve instead); aapt2 takes "@id/x" before "@+id/x" defines it, aapt v1 not
      find "$d/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?' -exec rm -rf {} +
      find "$d/res" -name '*.xml' -not -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
      # aapt2 takes a fraction as a dimen value; aapt v1 only with format="fraction"
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        's#<dimen name="([^"]*)">([^<]*%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
      # <macro name="m">value</macro> (aapt2 only): put each value where @macro/m stands, drop the macros
      (grep -rhoE '<macro name="[^"]+">[^<]*</macro>' "$d/res" || true) \
        | sed -E 's#<macro name="([^"]+)">([^<]*)</macro>#s|@macro/\1\\b|\2|g#' > "$d/macros.sed"
      if [ -s "$d/macros.sed" ]; then
        find "$d/res" -name '*.xml' -exec sed -i -E -f "$d/macros.sed" -f "$d/macros.sed" -e '/<macro name=/d' {} +
      fi
      # framework attrs newer than API 29 (e.g. android:lStar in core's ColorStateListItem):
      # <attr name="android:X"/> -> local attr android_X (the R field keeps its name,
      # ColorStateListItem_android_lStar, so library code still links); drop <item name="android:X">
      # and android:X="..." uses
      (grep -rhoE '(name="android:[A-Za-z0-9_]+"|android:[A-Za-z0-9_]+=)' "$d/res" || true) \
        | sed -E 's/.*android://; s/[="]//g' | sort -u | comm -23 - "$KNOWN" > "$d/renamed-attrs.txt"
      while read -r a; do
        grep -rlE "android:$a\b" "$d/res" | xargs -r sed -i -E \
          -e "s#<attr name=\"android:$a\"[^>]*/>#<attr name=\"android_$a\"/>#g" \
          -e "/<item name=\"android:$a\"/d" -e "s# android:$a=\"[^\"]*\"##g"
      done < "$d/renamed-attrs.txt"
    fi
    touch "$d/.done"
  fi
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    if [ -n "$p" ] && [ "$p" != "$PKG" ]; then rtxt[$p]="${rtxt[$p]:-} $d/R.txt"; fi
  fi
done

mkdir -p "$OUT/compat-res/values"
renamed=$(cat "$OUT"/aars/*/renamed-attrs.txt 2>/dev/null | sort -u)
{
  echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  for a in $renamed; do
    echo "  <attr name=\"android_$a\" format=\"reference|string|color|dimension|boolean|integer|float|fraction\"/>"
  done
  echo '</resources>'
} > "$OUT/compat-res/values/compat_attrs.xml"
res_args+=(-S "$OUT/compat-res")

# The APK that Robolectric loads is built from the main manifest plus the activity that only tests
# launch (Compose's test rule starts androidx.activity.ComponentActivity; Gradle's ui-test-manifest adds it)
TEST_MANIFEST=$OUT/AndroidManifest.xml
sed 's#</application>#    <activity android:name="androidx.activity.ComponentActivity" android:exported="true" />\n    </application>#' \
  "$BASE/src/main/AndroidManifest.xml" > "$TEST_MANIFEST"
rm -rf "$GEN"; mkdir -p "$GEN"
# -S order = priority: the app's res first, then the libraries nearest-first (class path order)
"$AAPT" package -f -m --auto-add-overlay \
  -M "$TEST_MANIFEST" -S "$BASE/src/main/res" "${res_args[@]}" \
  -I "$FRAMEWORK" \
  -J "$GEN" --custom-package "$PKG" ${EXTRA:+--extra-packages "$EXTRA"} \
  --output-text-symbols "$OUT" \
  -F "$OUT/resources.ap_"

# R classes of the library packages: only each library's own symbols (its R.txt), with the final ids.
# (aapt's --extra-packages would write the whole app R, comments and all, into each of them:
#  ~26k lines x 25 packages, which doubles compile time)
for p in "${!rtxt[@]}"; do
  mkdir -p "$GEN/${p//.//}"
  # shellcheck disable=SC2086
  awk -v pkg="$p" -f "$BASE/scripts/gen-lib-r.awk" "$OUT/R.txt" ${rtxt[$p]} > "$GEN/${p//.//}/R.java"
done

cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$TEST_MANIFEST
android_resource_apk=$OUT/resources.ap_
android_custom_package=$PKG
P
echo "aapt.sh: R for $PKG + ${#rtxt[@]} library packages from $(( ${#res_args[@]} / 2 - 1 )) AAR res dirs${renamed:+; renamed framework attrs newer than the -I apk: $renamed}"
