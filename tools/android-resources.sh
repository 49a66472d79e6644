#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources, after maven-dependency-plugin
# copied the resolved AARs (transitive ones included) to target/aar/{main,test}.
#
#  1. explodes every AAR; its classes.jar (and libs/*.jar) are unpacked into
#     target/classes (main AARs) or target/test-classes (test-only AARs), which
#     javac, kotlinc and surefire all have on their class paths;
#  2. runs Debian's aapt (v1) once over the app's res/ plus every AAR's res/
#     (as overlays), linked against Debian's framework-res.apk, producing
#     target/resources.ap_ and R.java for the app and each library package
#     that has an R.txt (all with the same ids);
#  3. writes com/android/tools/test_config.properties for Robolectric.
set -euo pipefail

BASEDIR=${1:?usage: android-resources.sh BASEDIR BUILD_DIR}
OUT=${2:?usage: android-resources.sh BASEDIR BUILD_DIR}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
APP_RES=$BASEDIR/src/main/res
APP_ASSETS=$BASEDIR/src/main/assets
GEN=$OUT/generated-sources/aapt
EXPLODED=$OUT/aar-exploded
APK=$OUT/resources.ap_

command -v aapt >/dev/null 2>&1 || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES not found: apt-get install android-framework-res" >&2; exit 1; }

rm -rf "$EXPLODED" "$GEN"
mkdir -p "$EXPLODED" "$GEN" "$OUT/classes" "$OUT/test-classes/com/android/tools" "$OUT/aapt"

res_args=()
packages=()
for scope in main test; do
  [ "$scope" = main ] && classes=$OUT/classes || classes=$OUT/test-classes
  for aar in "$OUT/aar/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    dir=$EXPLODED/$scope/$(basename "$aar" .aar)
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes"
    done
    [ "$scope" = main ] || continue
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      # aapt2-era AARs write <id name="x"/>; aapt v1 only knows <item type="id" name="x"/>
      find "$dir/res" -path '*/values*/*.xml' -exec \
        sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
      res_args+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
      [ -n "$pkg" ] && packages+=("$pkg")
    fi
  done
done

extra=()
if [ ${#packages[@]} -gt 0 ]; then
  extra=(--extra-packages "$(IFS=:; echo "${packages[*]}")")
fi
assets=()
[ -d "$APP_ASSETS" ] && assets=(-A "$APP_ASSETS")

# First -S wins; later ones are overlays (--auto-add-overlay adds what the app lacks).
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" \
  -I "$FRAMEWORK_RES" \
  -S "$APP_RES" "${res_args[@]}" \
  "${assets[@]}" \
  -J "$GEN" \
  --output-text-symbols "$OUT/aapt" \
  "${extra[@]}" \
  -F "$APK"

# Robolectric 4.18 (DefaultManifestFactory) reads exactly these three keys;
# assets, if any, are inside the APK (aapt -A).
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=com.dalvodex.id.name.announcer.callernamespeaker
EOF
echo "android-resources: $(( ${#res_args[@]} / 2 )) library res dirs, ${#packages[@]} library R packages -> $APK"
