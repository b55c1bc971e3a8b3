#!/bin/sh
# Unpacks the AARs that Maven copied to <build>/aars: their classes go to <build>/aar-classes, their
# res/ to aapt. Then Debian's aapt builds R.java for the app and for every AAR (its package read
# from its manifest) and the resource APK that Robolectric loads.
# Usage: scripts/android-build.sh <build directory> <framework-res.apk>
set -e
target=$(cd "$1" && pwd)
mkdir -p "$target/aar-classes" "$target/generated-sources/r"
res=""
packages=""
for aar in "$target"/aars/*.aar; do
  dir="$target/aar/$(basename "$aar" .aar)"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && (cd "$target/aar-classes" && jar xf "$jar")
    done
  fi
  [ -d "$dir/res" ] && res="$res -S $dir/res"
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$package" ] && packages="$packages:$package"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  -I "$2" --extra-packages "${packages#:}" -J "$target/generated-sources/r" -F "$target/resources.ap_"
