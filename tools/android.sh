#!/bin/bash
# Run by the pom (generate-sources) from the project directory, after maven-dependency-plugin
# copied every AAR to target/aars/{compile,runtime,test}/.
#  1. unpacks the AARs; their classes.jar and libs/*.jar go to target/classes
#     (test-scope AARs, e.g. androidx.test:monitor, to target/test-classes)
#  2. merges the AARs' manifests into the app's (tools/manifest-merge.py: target/AndroidManifest.xml) and
#     compiles it and the app's resources with those of all AARs with aapt v1: target/app.ap_,
#     R.java for the app package (and EXTRA_APP_R_PACKAGES), a small R.java per library
#  3. writes com/android/tools/test_config.properties, which tells Robolectric where they are
# usage: android.sh FRAMEWORK_RES_APK [EXTRA_APP_R_PACKAGES (colon-separated)] [MANIFEST_PLACEHOLDERS (name=value,...)]
set -euo pipefail
FRAMEWORK=$1
EXTRA_APP_PKGS=${2:-}
export MANIFEST_PLACEHOLDERS=${3:-}
T=target
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)

rm -rf $T/aar $T/app-res $T/aapt-compat $T/aapt-symbols $T/generated-sources/aapt
mkdir -p $T/aar $T/aapt-symbols $T/generated-sources/aapt $T/classes $T/test-classes/com/android/tools

# 1. AAR classes onto the class path
for f in $T/aars/*/*.aar; do
  [ -e "$f" ] || continue
  scope=$(basename "$(dirname "$f")")
  d=$T/aar/$(basename "$f" .aar)
  unzip -q -o "$f" -d "$d"
  out=$T/classes
  if [ "$scope" = test ]; then out=$T/test-classes; fi
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -e "$j" ]; then unzip -q -o "$j" -d "$out"; fi
  done
  if [ "$scope" = test ]; then rm -rf "$d"; fi     # test AARs: classes only
done

# 2. resources: app res first (wins), then every library res dir; all made digestible
#    for aapt v1 and the API 29 framework by aapt-compat.pl (on copies, under target/)
res=() libs=()
for d in $T/aar/*/; do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -n "$pkg" ] && [ -s "$d/R.txt" ]; then libs+=("$pkg=$d/R.txt"); fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res+=("$d/res"); fi
done
cp -r src/main/res $T/app-res
python3 tools/manifest-merge.py src/main/AndroidManifest.xml $T/AndroidManifest.xml $T/aar/*/AndroidManifest.xml
perl tools/aapt-compat.pl "$FRAMEWORK" $T/aapt-compat $T/app-res "${res[@]}"
args=()
for r in $T/app-res "${res[@]}" $T/aapt-compat; do args+=(-S "$r"); done
if [ -d src/main/assets ]; then args+=(-A src/main/assets); fi
aapt package -f -m --auto-add-overlay -M $T/AndroidManifest.xml "${args[@]}" \
  -I "$FRAMEWORK" -J $T/generated-sources/aapt --output-text-symbols $T/aapt-symbols \
  -F $T/app.ap_
perl tools/lib-r.pl $T/aapt-symbols/R.txt $T/generated-sources/aapt "${libs[@]}"
# the app's further R packages: the same ids, as subclasses of the app R's type classes
APP_R=$T/generated-sources/aapt/${APP_PKG//.//}/R.java
sed -i 's/public static final class /public static class /' "$APP_R"
types=$(sed -n 's/^    public static class \([a-z]*\) {.*/\1/p' "$APP_R")
for p in ${EXTRA_APP_PKGS//:/ }; do
  d=$T/generated-sources/aapt/${p//.//}; mkdir -p "$d"
  { echo "package $p;"; echo "/** Same ids as $APP_PKG.R (written by tools/android.sh). */"; echo "public final class R {"
    for t in $types; do echo "    public static final class $t extends $APP_PKG.R.$t {}"; done
    echo "}"; } > "$d/R.java"
done

# 3. what the Android Gradle plugin writes for Robolectric (binary resources)
B=$(pwd)
cat > $T/test-classes/com/android/tools/test_config.properties <<CFG
android_merged_manifest=$B/$T/AndroidManifest.xml
android_resource_apk=$B/$T/app.ap_
android_merged_assets=$B/src/main/assets
android_custom_package=$APP_PKG
CFG
