#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that the dependency plugin copied,
# puts their classes on the class path, makes R and the resource table with aapt, and writes
# Robolectric's config. Arguments: the target folder, framework-res.apk.
set -euo pipefail
cd "$(dirname "$0")/.."
t=$1 framework=$2
rm -rf "$t/aar/x" "$t/generated-sources/r"
mkdir -p "$t/aar/x" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
res=() pkgs=()
for kind in main test; do
  for a in "$t/aar/$kind"/*.aar; do
    d="$t/aar/x/$(basename "$a" .aar)"
    unzip -qo "$a" -d "$d"
    classes="$t/classes"; [ $kind = test ] && classes="$t/test-classes"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$classes"
    [ $kind = test ] && continue
    [ -n "$(ls -A "$d/res" 2>/dev/null)" ] && res+=(-S "$d/res")
    [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
  done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I "$framework" -J "$t/generated-sources/r" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.cydelia.bookmarks
PROPS
