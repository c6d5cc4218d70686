#!/usr/bin/env bash
# Android build steps Maven cannot do by itself; run by maven-antrun-plugin in generate-sources.
#  1. the sources that are in: src/main/java and stubs/ less the files that
#     build/excluded-sources.txt names (files not in the build yet), copied to <target>/src;
#     INCLUDE_ALSO may name a file of path prefixes that are built all the same
#  2. explode every AAR that maven-dependency-plugin:copy-dependencies copied; each classes.jar
#     (+ libs/*.jar) into <target>/classes and <target>/aar-classes (test AARs: test-classes)
#  3. aapt (v1): R.java for the app package and every AAR package with resources, and the
#     resource APK <target>/resources.ap_ that Robolectric loads (test_config.properties)
#  4. the JNI stand-in library (stubs/jni/*.c) into <target>/jni with gcc
# Usage: android-prep.sh <basedir> <target dir> [framework-res.apk]
set -euo pipefail
base=${1:?basedir}
target=${2:?target dir}
framework=${3:-/usr/share/android-framework-res/framework-res.apk}
gen=$target/generated-sources/r

for tool in unzip aapt rsync; do
  command -v $tool >/dev/null || { echo "$tool missing: apt-get install -y unzip rsync aapt android-framework-res" >&2; exit 1; }
done
[ -f "$framework" ] || { echo "missing $framework: apt-get install -y android-framework-res" >&2; exit 1; }

# 1. sources
excl=$(mktemp)
grep -v '^\s*\(#\|$\)' "$base/build/excluded-sources.txt" > "$excl" || true
# files under src/main/java that git does not track yet are work in progress: built only when
# INCLUDE_ALSO names them or INCLUDE_NEW=1 (a clean clone has none)
if [ "${INCLUDE_NEW:-0}" != 1 ] && git -C "$base" rev-parse --git-dir >/dev/null 2>&1; then
  git -C "$base" ls-files --others --exclude-standard -- src/main/java >> "$excl"
fi
if [ -n "${INCLUDE_ALSO:-}" ] && [ -f "$INCLUDE_ALSO" ]; then
  while IFS= read -r p; do
    [ -n "$p" ] || continue
    grep -v -F -e "$p" "$excl" > "$excl.n" || true
    mv "$excl.n" "$excl"
  done < <(grep -v '^\s*\(#\|$\)' "$INCLUDE_ALSO")
fi
rm -rf "$target/src"; mkdir -p "$target/src"
rsync -a --exclude-from=<(sed -n 's#^src/main/java/#/#p' "$excl") "$base/src/main/java/" "$target/src/"
if [ -d "$base/stubs" ]; then
  rsync -a --exclude='jni/' --exclude='backend/data/' \
    --exclude-from=<(sed -n 's#^stubs/#/#p' "$excl") "$base/stubs/" "$target/src/"
fi
rm -f "$excl"

unzip_classes() { # jar, dest: unzip without META-INF; exit code 11 = nothing left to extract
  local rc=0
  unzip -qq -o "$1" -d "$2" -x 'META-INF/*' 2>/dev/null || rc=$?
  [ $rc -eq 0 ] || [ $rc -eq 11 ] || { echo "unzip $1 failed ($rc)" >&2; exit 1; }
}

explode() { # aar files dir, exploded dir, classes dir
  rm -rf "$2"; mkdir -p "$2" "$3"
  local f n j
  for f in "$1"/*.aar; do
    [ -e "$f" ] || continue
    n=$(basename "$f" .aar)
    unzip -q -o "$f" -d "$2/$n"
    [ -f "$2/$n/classes.jar" ] && unzip_classes "$2/$n/classes.jar" "$3"
    for j in "$2/$n"/libs/*.jar; do
      [ -e "$j" ] && unzip_classes "$j" "$3"
    done
  done
  return 0
}

# 2. AAR classes
explode "$target/aar-files" "$target/aar" "$target/classes"
rm -rf "$target/aar-classes"; mkdir -p "$target/aar-classes"
for j in "$target"/aar/*/classes.jar "$target"/aar/*/libs/*.jar; do
  [ -e "$j" ] && unzip_classes "$j" "$target/aar-classes"
done
explode "$target/aar-test-files" "$target/aar-test" "$target/test-classes"

# 3. resources
res_args=(-S "$base/src/main/res")   # aapt: first -S wins, so the app overrides libraries
pkgs=()
for d in "$target"/aar/*/; do
  d=${d%/}
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then   # library declares resources: its code reads <package>.R
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
    [ -n "$pkg" ] && pkgs+=("$pkg")
  fi
done
asset_args=()
[ -d "$base/src/main/assets" ] && asset_args=(-A "$base/src/main/assets")

rm -rf "$gen"; mkdir -p "$gen"
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" \
  "${res_args[@]}" "${asset_args[@]}" \
  -I "$framework" \
  --extra-packages "$extra" \
  -J "$gen" \
  -F "$target/resources.ap_"

# 4. JNI stand-in
if ls "$base"/stubs/jni/*.c >/dev/null 2>&1; then
  jdk=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
  mkdir -p "$target/jni"
  gcc -shared -fPIC -O2 -I "$jdk/include" -I "$jdk/include/linux" \
    -o "$target/jni/libSubAiwuSo.so" "$base"/stubs/jni/*.c
fi
