#!/bin/bash
# Explode AARs, merge resources with aapt (v1), generate R.java, and point Robolectric at the result.
# Runs from the project dir in generate-sources (see pom.xml); $1 is the build folder.
set -euo pipefail
T=$(realpath -m "${1:-target}")
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install -y android-framework-res" >&2; exit 1; }

rm -rf $T/aar $T/app-res $T/generated-sources/r
mkdir -p $T/aar $T/classes $T/test-classes/com/android/tools $T/generated-sources/r

# 1. AAR classes: main ones into target/classes (seen by javac and surefire), test-only ones into target/test-classes
explode() { # aar destdir-for-classes
  local n; n=$(basename "$1" .aar); mkdir -p $T/aar/$n; unzip -qo "$1" -d $T/aar/$n
  unzip -qo $T/aar/$n/classes.jar -d "$2"
  for j in $T/aar/$n/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2"; done; true
}
for f in $T/aar-files/main/*.aar; do explode "$f" $T/classes; done
for f in $T/aar-files/test/*.aar; do [ -f $T/aar-files/main/$(basename "$f") ] || { explode "$f" $T/test-classes; rm -rf $T/aar/$(basename "$f" .aar); }; done

# 2. AARs built with aapt2 use syntax aapt v1 rejects: <id name=..>, format= on android: attrs, forward @id/ refs
find $T/aar -path '*/res/values*/*.xml' -print0 | xargs -0r perl -0pi -e \
  's#<id name="([^"]*)"\s*/>#<item type="id" name="$1"/>#g; s#<attr format="[^"]*" name="(android:[^"]*)"\s*/>#<attr name="$1"/>#g'
find $T/aar -path '*/res/*.xml' ! -path '*/res/values*' -print0 | xargs -0r perl -pi -e 's#"\@id/#"\@+id/#g'

# 3. app res: aapt v1 aborts ("First type is not attr!") unless attr is type 0x01. If public.xml pins
#    another type at 0x01, build it at a free type id and swap the two ids in the output afterwards.
cp -r src/main/res $T/app-res
SWAP=""
if grep -qs 'id="0x7f01' $T/app-res/values/public.xml; then
  used=$(grep -o 'id="0x7f[0-9a-fA-F][0-9a-fA-F]' $T/app-res/values/public.xml | cut -c8-9 | tr A-F a-f | sort -u)
  for i in $(seq 2 30); do h=$(printf %02x $i); echo "$used" | grep -qx $h || { SWAP=$h; break; }; done
  sed -i "s#id=\"0x7f01#id=\"0x7f$SWAP#" $T/app-res/values/public.xml
fi

# 4. aapt: app res first (wins), then every AAR's res as overlay; an R class for every AAR package
S=(); PKGS=()
for d in $T/aar/*/; do
  d=${d%/}; [ -d $d/res ] && S+=(-S $d/res)
  [ -s $d/R.txt ] && PKGS+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1))
done
A=(); [ -d src/main/assets ] && A=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S $T/app-res "${S[@]}" "${A[@]}" \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")" -I "$FW" \
  -J $T/generated-sources/r -F $T/resources.ap_ --output-text-symbols $T

if [ -n "$SWAP" ]; then
  java tools/SwapTypeIds.java $T/resources.ap_ 01 $SWAP $T/generated-sources/r $T/R.txt
fi

# 5. Robolectric "build system API": it reads these 3 keys (4.18.1 DefaultManifestFactory)
PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$PKG
P
