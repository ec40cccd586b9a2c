#!/usr/bin/env bash
# Build step run by pom.xml (generate-sources): puts the AARs' classes on the class path, makes the R
# classes and the resources apk with Debian's aapt, and copies the sources that build into target/src.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# 1. Unpack each AAR once: classes.jar and libs/*.jar into target/classes (test-only AARs into
#    target/test-classes), its res kept for aapt. R classes a library's code uses are made below.
mkdir -p "$T/aar" "$T/classes" "$T/test-classes"
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  [ -f "$dir/.done" ] && continue
  rm -rf "$dir"; mkdir -p "$dir"
  # uCrop 2.2.0 is built on the support library: its classes and layouts are rewritten to AndroidX.
  case "$name" in com.yalantis.ucrop-*) java -cp "$2" buildtools/Jetify.java "$aar" "$T/ucrop-androidx.aar"
    aar="$T/ucrop-androidx.aar" ;; esac
  unzip -q -o "$aar" -d "$dir"
  # what aapt v1 (API 29) cannot read in newer AARs' res
  if [ -d "$dir/res" ]; then
    rm -rf "$dir"/res/*-v30 "$dir"/res/*-v31
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<id name="([^"]*)">\s*</id>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' {} +
  fi
  dest="$T/classes"
  case "$name" in androidx.test.*) dest="$T/test-classes" ;; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qq -o "$jar" -d "$dest" -x META-INF/MANIFEST.MF module-info.class 2>/dev/null || true
  done
  touch "$dir/.done"
done

# 1b. android-all for kotlinc, without the Kotlin 1.9 module metadata that Kotlin 1.7 cannot read.
if [ ! -f "$T/android-all-kotlin.jar" ]; then
  cp "$1" "$T/android-all-kotlin.jar"
  zip -q -d "$T/android-all-kotlin.jar" 'META-INF/*.kotlin_module' >/dev/null
fi

# 2. aapt: one run for the app's two R packages and every library package whose classes use its R.
res_args=()
extra=(com.briverex.ticker)
for dir in "$T"/aar/*/; do
  name=$(basename "$dir")
  case "$name" in androidx.test.*) continue ;; esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  [ -f "$dir/AndroidManifest.xml" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  uses_r=0
  [ -n "$pkg" ] && [ -f "$dir/classes.jar" ] && uses_r=$(unzip -p "$dir/classes.jar" | grep -ac "${pkg//.//}/R\\$" || true)
  [ "$uses_r" -gt 0 ] && extra+=("$pkg")
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  -S src/main/res "${res_args[@]}" "${assets[@]}" \
  --extra-packages "$(IFS=:; echo "${extra[*]}")" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"

# 3. The sources that build: all of src/main/java but those listed in buildtools/excluded.txt.
rm -rf "$T/src"; mkdir -p "$T/src"
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##' | sort) > "$T/all-sources.txt"
grep -v '^\s*\(#\|$\)' buildtools/excluded.txt | sort -u > "$T/excluded-sources.txt" || true
comm -23 "$T/all-sources.txt" "$T/excluded-sources.txt" > "$T/included-sources.txt"
(cd src/main/java && tar -cf - -T "../../../$T/included-sources.txt") | (cd "$T/src" && tar -xf -)

# 4. Robolectric's build-system config: the manifest, the resources apk and the app's package.
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.example.countdown
PROPS
