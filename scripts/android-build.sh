#!/bin/sh
# Unpacks the AARs that Maven copied to <build>/aars: their jars, each a classpath entry of its own,
# are listed in <build>/aar-classpath, their res/ go to aapt. Then Debian's aapt builds R.java for
# the app and for every AAR (its package read from its manifest) and the resource APK that
# Robolectric loads.
# Usage: scripts/android-build.sh <build directory> <framework-res.apk>
set -e
target=$(cd "$1" && pwd)
mkdir -p "$target/generated-sources/r"
res=""
packages=""
classpath=""
for aar in "$target"/aars/*.aar; do
  dir="$target/aar/$(basename "$aar" .aar)"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
  fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && classpath="$classpath:$jar"
  done
  [ -d "$dir/res" ] && res="$res -S $dir/res"
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$package" ] && packages="$packages:$package"
done
printf %s "${classpath#:}" > "$target/aar-classpath"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  -I "$2" --extra-packages "${packages#:}" -J "$target/generated-sources/r" -F "$target/resources.ap_"
