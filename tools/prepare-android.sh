#!/usr/bin/env bash
# Unpacks the AARs that Maven copied and makes R.java with aapt2 (Maven can't put an AAR on a class path).
#   $1 target dir   $2 generated-sources dir
set -euo pipefail
target=$1 gen=$2
root=$(cd "$(dirname "$0")/.." && pwd)
fw=/usr/share/android-framework-res/framework-res.apk
work=$target/aar
mkdir -p "$work" "$gen" "$target/classes" "$target/test-classes"
unpack() { # aar-folder destination-classes
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar) dir=$work/$name
    [ -d "$dir" ] || unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -e "$jar" ] && unzip -qo "$jar" -d "$2" -x "META-INF/*" 2>/dev/null || true
    done
    echo "$name"
  done
}
libs=$(unpack "$target/aars" "$target/classes")
unpack "$target/test-aars" "$target/test-classes" >/dev/null
args=() pkgs=()
for name in $libs; do
  dir=$work/$name
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    [ -f "$dir/res.zip" ] || aapt2 compile --dir "$dir/res" -o "$dir/res.zip"
    args+=(-R "$dir/res.zip")
  fi
  if [ -s "$dir/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
aapt2 compile --dir "$root/src/main/res" -o "$work/app-res.zip"
mkdir -p "$root/src/main/assets"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt2 link -o "$target/resources.ap_" --manifest "$root/src/main/AndroidManifest.xml" -I "$fw" \
  --auto-add-overlay --no-version-vectors -A "$root/src/main/assets" "${args[@]}" -R "$work/app-res.zip" \
  --java "$gen" --custom-package com.garlanor.posclient ${extra:+--extra-packages "$extra"}

