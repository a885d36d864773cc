#!/bin/bash
# Build steps Maven has no plugin for here: AAR unpacking and aapt.
#   android.sh classes TARGET   unpack TARGET/aar-files/*.aar, merge their classes into TARGET/classes
#   android.sh aapt TARGET BASEDIR [PACKAGES]
#                               unpack the AARs' res/, run aapt over BASEDIR's manifest and res/ plus theirs:
#                               R (final ids) for the manifest's package, PACKAGES and every AAR's package,
#                               the resource APK, and the test_config.properties Robolectric reads.
set -e
cmd=$1 target=$2
unpack() {
  for f in "$target"/aar-files/*.aar; do
    [ -e "$f" ] || continue
    d="$target/aar/$(basename "$f" .aar)"
    [ -d "$d" ] && continue
    mkdir -p "$d" && (cd "$d" && jar xf "$f")
  done
}
case "$cmd" in
classes)
  unpack
  mkdir -p "$target/classes"
  for j in "$target"/aar/*/classes.jar "$target"/aar/*/libs/*.jar; do
    [ -e "$j" ] || continue
    (cd "$target/classes" && jar xf "$j")
  done
  rm -rf "$target/classes/META-INF"
  ;;
aapt)
  base=$3 extra=$4
  unpack
  args=(-S "$base/src/main/res")
  pkgs=$extra
  for d in "$target"/aar/*/; do
    [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && args+=(-S "$d/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs="$pkgs${pkgs:+:}$p"
  done
  gen="$target/generated-sources/r"
  mkdir -p "$gen" "$base/src/main/assets"
  aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" "${args[@]}" \
    -A "$base/src/main/assets" -I "${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}" \
    -J "$gen" --extra-packages "$pkgs" -F "$target/resources.ap_"
  cfg="$target/test-classes/com/android/tools"
  mkdir -p "$cfg"
  {
    echo "android_merged_manifest=$base/src/main/AndroidManifest.xml"
    echo "android_merged_assets=$base/src/main/assets"
    echo "android_resource_apk=$target/resources.ap_"
  } > "$cfg/test_config.properties"
  ;;
esac
