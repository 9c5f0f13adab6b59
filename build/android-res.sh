#!/usr/bin/env bash
# Android build step for Maven (BUILD-NOTES): unpacks the AARs that Maven resolved, puts their
# classes on the class path, links the app's and their resources with Debian's aapt 1 (an R class
# for each package and the resource APK that Robolectric loads) and compiles R into target/classes.
# Arguments: the app's AARs, all AARs (tests included), each ':'-joined; framework-res.apk.
set -euo pipefail
runtime=":$1:"; all="$2"; framework="$3"
T=target; PKG=com.evvano.bussid.livery.yudistirahd
mkdir -p $T/aar $T/classes $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$PKG
PROPS

resdirs=(); packages=()
IFS=':' read -ra aars <<< "$all"
for aar in "${aars[@]}"; do
  [ -n "$aar" ] || continue
  dir=$T/aar/$(basename "$aar" .aar)
  out=$T/test-classes
  case "$runtime" in *":$aar:"*) out=$T/classes ;; esac
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$out"; fi
    done
    if [ -d "$dir/res" ]; then
      # aapt 1 knows no API 30+ attributes, no <id> tag, no format on android: attrs, no forward @id.
      find "$dir/res" -maxdepth 1 -type d -name '*-v3[0-9]' -exec rm -rf {} +
      find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E -e 's/<id name=/<item type="id" name=/g' \
        -e 's#</id>#</item>#g' -e 's/(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"/\1/g' \
        -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
      find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#@id/#@+id/#g' {} +
    fi
  fi
  if [ "$out" = $T/classes ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    resdirs+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

stamp=$T/r.stamp
if [ -f $stamp ] && [ -z "$(find src/main/res src/main/AndroidManifest.xml pom.xml -newer $stamp)" ]; then
  exit 0
fi
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
  -S src/main/res "${resdirs[@]}" -J $T/generated-sources/r -F $T/resources.ap_ \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
find $T/generated-sources/r -name R.java > $T/r-sources.txt
javac -nowarn -d $T/classes @$T/r-sources.txt
touch $stamp
