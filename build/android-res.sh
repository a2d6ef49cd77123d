#!/bin/bash
# Run by Maven (exec-maven-plugin, generate-sources) after maven-dependency-plugin listed every AAR in $T/aars.txt.
#  1. unpack each AAR; put its classes.jar and libs/*.jar contents into $T/classes, so they are on the
#     compile and test class path (Maven itself never puts an AAR on a class path);
#  3. compile app + library resources in one aapt run: R.java for the app and every library package
#     ($T/generated-sources/r) and the resource APK that Robolectric loads ($T/resources.ap_);
#  4. tell Robolectric where the manifest and the resource APK are (com/android/tools/test_config.properties).
# usage: android-res.sh TARGET_DIR LOCAL_MAVEN_REPO [PROJECT_DIR]
set -euo pipefail
T=$1 REPO=$2
B=$(cd "${3:-$(dirname "$T")}" && pwd)   # project base dir
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FW" ] ||
  { echo "android-res.sh: needs Debian's aapt and framework-res: apt-get install -y aapt android-framework-res" >&2; exit 1; }

# up to date? (same AAR list, no newer app resource, manifest, asset or script)
if [ -f "$T/resources.ap_" ] && cmp -s "$T/aars.txt" "$T/aar/aars.txt" &&
   [ -z "$(find "$B/src/main" "${BASH_SOURCE[0]}" -path "$B/src/main/java" -prune -o -newer "$T/resources.ap_" -print -quit)" ]; then
  echo "android resources up to date"; exit 0
fi

rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"
S=() P=()
IFS=: read -ra AARS < "$T/aars.txt" || true    # (no newline at the end of that file)
for f in "${AARS[@]}"; do
  rel=${f#"$REPO"/}; d=$T/aar/${rel//\//_}; d=${d%.aar}
  unzip -qo "$f" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"; done
  P+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")   # an R for every library (butterknife.R too)
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  S+=(-S "$d/res")
done

# assets: the AARs' and the app's own (app wins), in one dir
mkdir -p "$T/aar/assets"
for a in "$T"/aar/*/assets "$B/src/main/assets"; do [ -d "$a" ] && cp -r "$a/." "$T/aar/assets/"; done
ASSETS=(); [ -n "$(ls -A "$T/aar/assets")" ] && ASSETS=(-A "$T/aar/assets")

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$B/src/main/AndroidManifest.xml" -I "$FW" \
  -S "$B/src/main/res" "${S[@]}" "${ASSETS[@]}" \
  --extra-packages "$(printf '%s\n' "${P[@]}" | sort -u | paste -sd:)" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"

# aapt wrote the same full R.java into every library package: 41 copies of ~8000 constants make javac slow.
# Library bytecode reads its R fields with getstatic (never inlined), which the JVM also resolves in a
# superclass, so each library R.<type> becomes an empty subclass of the app's (now non-final) R.<type>.
APP=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$B/src/main/AndroidManifest.xml" | head -1)
APP_R=$T/generated-sources/r/${APP//.//}/R.java
sed -i 's/^    public static final class /    public static class /' "$APP_R"
TYPES=$(sed -n 's/^    public static class \([a-z_]*\) {.*/\1/p' "$APP_R")
for p in $(printf '%s\n' "${P[@]}" | sort -u); do
  [ "$p" != "$APP" ] || continue
  { echo "package $p;"; echo "public final class R {"
    for c in $TYPES; do echo "  public static final class $c extends $APP.R.$c {}"; done; echo "}"; } > "$T/generated-sources/r/${p//.//}/R.java"
done

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
EOF
cp "$T/aars.txt" "$T/aar/aars.txt"
