#!/bin/bash
# Called by exec-maven-plugin in generate-sources. Arg 1: ${project.build.directory}
# Inputs : target/aar-files/{main,test}/*.aar  (copied by maven-dependency-plugin in initialize)
# Outputs: target/src-filtered/           (src/main/java minus build/excluded-sources.txt)
#          target/aapt/resources.ap_       (binary resources for Robolectric)
#          target/generated-sources/r/     (R.java for app + every library package)
#          target/classes/                 (classes.jar + libs/*.jar of each AAR, extracted)
set -euo pipefail
T="$1"; B="$(cd "$T/.." && pwd)"
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }

# 1. source tree minus the exclude list (one path or glob per line, relative to src/main/java)
rm -rf "$T/src-filtered"; mkdir -p "$T/src-filtered"; cp -a "$B/src/main/java/." "$T/src-filtered/"
if [ -f "$B/build/excluded-sources.txt" ]; then
  shopt -s globstar nullglob
  while IFS= read -r pat; do
    pat="${pat%%#*}"; pat="$(echo "$pat" | xargs)"; [ -z "$pat" ] && continue
    ( cd "$T/src-filtered" && rm -rf -- $pat )
  done < "$B/build/excluded-sources.txt"
fi

# 2. unpack AARs (copied by maven-dependency-plugin:copy-dependencies in initialize)
for kind in main test; do
  rm -rf "$T/aar-$kind"; mkdir -p "$T/aar-$kind"
  for a in "$T/aar-files/$kind"/*.aar; do
    [ -f "$a" ] || continue
    d="$T/aar-$kind/$(basename "$a" .aar)"; mkdir -p "$d"; unzip -q -o "$a" -d "$d"
  done
done
# make aapt2-era AAR resources digestible for aapt v1 / API-29 framework-res
python3 "$B/tools/aarfix.py" "$T/aar-main"

# 3. aapt: one -S per AAR with resources, --extra-packages = packages of AARs that have an R.txt with entries
SARGS=(); PKGS=()
for d in "$T"/aar-main/*/; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then SARGS+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then PKGS+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"); fi
done
# the app's own R packages that the code imports besides com.sysalio.minisharing
PKGS+=(com.garvevik.minisharing com.garvevik.mtools.signup sysalio.techonly.sdk.drawable sysalio.techonly.sdk.drawable2
       sysalio.techonly.sdk.resources sysalio.techonly.sdk.ui
       com.kizitonwose.calendarview)  # R of the CalendarView stand-in (its attrs are in stubs/android/res)
# assets of the AARs (and src/main/assets) merged into one folder for aapt's -A
rm -rf "$T/assets"; mkdir -p "$T/assets"
for a in "$T"/aar-main/*/assets "$B/src/main/assets"; do if [ -d "$a" ]; then cp -r "$a/." "$T/assets/"; fi; done
rm -rf "$T/generated-sources/r" "$T/aapt"; mkdir -p "$T/generated-sources/r" "$T/aapt"
aapt package -f -m --auto-add-overlay \
  -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" -S "$B/stubs/android/res" "${SARGS[@]}" -I "$FW" -A "$T/assets" \
  -F "$T/aapt/resources.ap_" -J "$T/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")"
# core >= 1.7 reads R.styleable.ColorStateListItem_android_lStar; aapt v1 cannot declare android:lStar (API 31),
# so alias the field to the library's own lStar attr index.
find "$T/generated-sources/r" -name R.java -print0 | xargs -0 perl -pi -e \
  's/^(\s*public static (?:final )?int ColorStateListItem_lStar\s*=\s*(\d+);)/$1 public static final int ColorStateListItem_android_lStar=$2;/'

# 4. AAR classes onto the compile/test classpath (target/classes is on both)
mkdir -p "$T/classes"
for d in "$T"/aar-main/*/; do
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qq -o "$j" -d "$T/classes"
  done
done
# Chuck (on the directions proxy's client) is built on the old support library: its classes get the AndroidX names
python3 "$B/tools/jetify.py" "$T/classes/com/readystatesoftware"
# test-scope AARs (androidx.test:monitor from Robolectric) -> target/test-classes
mkdir -p "$T/test-classes"
for j in "$T"/aar-test/*/classes.jar; do [ -f "$j" ] && unzip -qq -o "$j" -d "$T/test-classes"; done
echo "android-gen: ${#SARGS[@]} res dirs, ${#PKGS[@]} library R packages"
