#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts each AAR's classes on the class path and generates R for the app,
# net.youmi.overseas.android and every library package in one table with Debian's aapt, plus the resource APK and
# test_config.properties that Robolectric loads. io.melrafen.R is the project's own and is not generated.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$(pwd); t=$top/target; fw=/usr/share/android-framework-res/framework-res.apk
rm -rf "$t/aar-res" "$t/generated-sources/r"
mkdir -p "$t/aar-res" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
for aar in "$t"/aars-test/*.aar; do unzip -qo -d "$t/aar-res/test" "$aar" classes.jar; unzip -qo -d "$t/test-classes" "$t/aar-res/test/classes.jar"; done
res=(); pkgs=(net.youmi.overseas.android)
for aar in "$t"/aars/*.aar; do
  d=$t/aar-res/$(basename "$aar" .aar)
  unzip -qo -d "$d" "$aar"
  [ -f "$d/classes.jar" ] && unzip -qo -d "$t/classes" "$d/classes.jar"
  [ -s "$d/R.txt" ] || continue
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  [ -d "$d/res" ] || continue
  # aapt v1 fixes: <id name> items, @id/ references to ids that a library layout declares, and constraintlayout's
  # android: attrs redeclared with a format.
  find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
    's/<id name="([^"]*)"\s*\/>/<item type="id" name="\1"\/>/g; s/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' {} +
  find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
  res+=(-S "$d/res")
done
[ -d src/main/res ] && res=(-S src/main/res "${res[@]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -I "$fw" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J "$t/generated-sources/r" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.jalsanix.earn.reward.win
PROPS
