#!/bin/sh
# Run by Maven (antrun, generate-sources). Unpacks each AAR that the dependency plugin copied:
# its classes.jar goes onto the class path (target/classes, or target/test-classes for the test
# AARs), its res/ and manifest package go to aapt, which makes R (with the fixed ids of
# src/main/res/values/public.xml) and target/resources.ap_ for Robolectric, with the app's assets
# and those the map SDK jar carries (target/jar-res/assets).
set -e
T=target
rm -rf $T/aar-res
mkdir -p $T/aar-res $T/classes $T/test-classes $T/generated-sources/r $T/jar-res/assets
unpack() { # aar, class output dir
  d=$T/aar-res/$(basename "$1" .aar)
  mkdir -p "$d" && unzip -qo "$1" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$2"; fi
}
res=""; pkgs=""
for aar in $T/aars/*.aar; do
  unpack "$aar" $T/classes
  d=$T/aar-res/$(basename "$aar" .aar)
  if [ -d "$d/res" ]; then res="$res -S $d/res"; fi
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
done
for aar in $T/test-aars/*.aar; do unpack "$aar" $T/test-classes; done
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml \
  -S src/main/res $res -A src/main/assets -A $T/jar-res/assets -I /usr/share/android-framework-res/framework-res.apk \
  -F $T/resources.ap_ --extra-packages "${pkgs#:}"
