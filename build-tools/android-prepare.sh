#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin has
# copied every AAR of the build to target/aar-files/<scope>/<groupId>.<artifactId>-<version>.aar
#
#  1. unzips each AAR to target/aar/<scope>/<name>/ and rewrites two aapt2-only spellings in its res/values*
#  2. explodes its classes.jar (and libs/*.jar) into target/classes  (compile/runtime scope)
#                                              or target/test-classes (test scope, e.g. androidx.test:monitor)
#     -> those folders are on javac's, kotlinc's, surefire's and exec's class path: nothing else needed
#  3. aapt (Debian, v1): app res + every AAR's res (--auto-add-overlay), one R.java per AAR package
#     (--extra-packages) in target/generated-sources/r, binary resources and src/main/assets in target/resources.ap_
#  4. writes target/test-classes/com/android/tools/test_config.properties for Robolectric
#
# Needs: apt-get install aapt android-framework-res unzip
# Usage: android-prepare.sh <project.basedir> <project.build.directory>
set -euo pipefail

BASEDIR=${1:?basedir}
TARGET=${2:?build dir}
AAR_FILES="$TARGET/aar-files"
AAR_DIR="$TARGET/aar"
R_DIR="$TARGET/generated-sources/r"
AP="$TARGET/resources.ap_"
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST="$BASEDIR/src/main/AndroidManifest.xml"

manifest_package() { tr '\n' ' ' < "$1" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p'; }
APP_PACKAGE=$(manifest_package "$MANIFEST")

for tool in aapt unzip; do
  command -v "$tool" >/dev/null || { echo "$tool not found: apt-get install aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK not found: apt-get install android-framework-res" >&2; exit 1; }

shopt -s nullglob

# ---- 1 + 2: unzip AARs, explode classes (only when the set of AARs changed) -----------------------
list_now=$(cd "$AAR_FILES" 2>/dev/null && ls -1 -- */*.aar 2>/dev/null | sort || true)
list_old=$(cat "$AAR_DIR/.aar-list" 2>/dev/null || true)
if [ "$list_now" != "$list_old" ]; then
  if [ -n "$list_old" ]; then
    # AARs changed since the last build: drop everything exploded from the old ones
    # (javac/kotlinc recompile into target/classes later in this same build)
    echo "android-prepare: AAR set changed, cleaning target/classes and target/test-classes"
    rm -rf "$TARGET/classes" "$TARGET/test-classes"
  fi
  rm -rf "$AAR_DIR"
  mkdir -p "$AAR_DIR" "$TARGET/classes" "$TARGET/test-classes"
  for aar in "$AAR_FILES"/*/*.aar; do
    scope=$(basename "$(dirname "$aar")")
    name=$(basename "$aar" .aar)
    dest="$AAR_DIR/$scope/$name"
    mkdir -p "$dest"
    unzip -q -o "$aar" -d "$dest"
    # AARs are built by aapt2; Debian's aapt (v1) rejects two aapt2-only spellings in values files:
    #   <id name="x"/>                                          -> <item type="id" name="x"/>
    #   <attr format="dimension" name="android:translationX"/>  -> no format on a framework attr
    for v in "$dest"/res/values*/*.xml; do
      sed -E -i \
        -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' \
        "$v"
    done
    case "$scope" in
      test) classes="$TARGET/test-classes" ;;
      *)    classes="$TARGET/classes" ;;        # compile, runtime (and provided/system if any)
    esac
    for jar in "$dest"/classes.jar "$dest"/libs/*.jar; do
      [ -f "$jar" ] || continue   # the root AAR of a Kotlin-multiplatform library has no classes.jar
      unzip -q -o "$jar" -d "$classes" -x 'META-INF/MANIFEST.MF' 2>/dev/null || unzip -q -o "$jar" -d "$classes"
    done
  done
  printf '%s\n' "$list_now" > "$AAR_DIR/.aar-list"
  echo "android-prepare: unpacked $(printf '%s\n' "$list_now" | grep -c . || true) AARs"
fi

# ---- 3: aapt --------------------------------------------------------------------------------------
res_args=(-S "$BASEDIR/src/main/res")       # first -S wins: the app overrides its libraries
pkgs=()
for d in "$AAR_DIR"/compile/*/ "$AAR_DIR"/runtime/*/; do   # test-scoped AARs are not part of the app
  d=${d%/}
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res_args+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then                 # the AAR has resources, so its code uses <its package>.R
    pkg=$(manifest_package "$d/AndroidManifest.xml")
    [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ] && pkgs+=("$pkg")
  fi
done
# the app's own modules import their R under their own packages: same resources, one table
pkgs+=(com.qw.ddnote.login com.qw.ddnote.note com.ob.note.me com.ob.note.appbase com.dorrolia.share)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

rm -rf "$R_DIR"; mkdir -p "$R_DIR"
set -x
aapt package -f -m \
  --auto-add-overlay \
  -M "$MANIFEST" \
  -I "$FRAMEWORK" \
  "${res_args[@]}" \
  -A "$BASEDIR/src/main/assets" \
  ${extra:+--extra-packages "$extra"} \
  -J "$R_DIR" \
  -F "$AP"
{ set +x; } 2>/dev/null

# ---- 4: Robolectric's test_config.properties (Robolectric 4.18 reads exactly these three keys) ----
cfg_dir="$TARGET/test-classes/com/android/tools"
mkdir -p "$cfg_dir"
cat > "$cfg_dir/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$AP
android_custom_package=$APP_PACKAGE
EOF
echo "android-prepare: $(find "$R_DIR" -name R.java | wc -l) R.java files, resources.ap_ $(stat -c %s "$AP") bytes"
