#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to $1/aar/<scope>/ (their classes onto
# the compile or test class path) and runs Debian's aapt: com.draw.guess.R, the same ids under
# com.video.box.R and each AAR's package, and the resources apk that Robolectric loads.
# $1 = target directory, $2 = framework-res.apk
set -e
T=$1
mkdir -p "$T/classes" "$T/test-classes" "$T/generated-sources/aapt"
res=""; pkgs="com.video.box"
for a in "$T"/aar/*/*.aar; do
  d=${a%.aar}; scope=$(basename "$(dirname "$a")")
  rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
  out=$T/classes; [ "$scope" = test ] && out=$T/test-classes
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$out" -x 'META-INF/*'
  done
  [ "$scope" = test ] && continue
  [ -d "$d/res" ] && res="$res -S $d/res"
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$2" \
  -S src/main/res $res --extra-packages "$pkgs" -J "$T/generated-sources/aapt" -F "$T/resources.ap_"
