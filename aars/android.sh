#!/bin/bash
# Build steps Maven has no plugin for here: AAR unpacking and aapt.
#   android.sh classes TARGET [JETIFIER_CP]
#                               unpack TARGET/aar-files/*.aar, merge their classes into TARGET/classes; with
#                               JETIFIER_CP, an AAR whose classes name android.support and not androidx is
#                               jetified first (Jetify.java)
#   android.sh aapt TARGET BASEDIR [PACKAGES]
#                               unpack the AARs' res/, run aapt over BASEDIR's manifest and res/ plus theirs:
#                               R (final ids) for the manifest's package, PACKAGES and every AAR's package,
#                               the resource APK, and the test_config.properties Robolectric reads.
#   android.sh aapt2 TARGET BASEDIR [PACKAGES]
#                               the same with aapt2, which keeps the type ids a res/values/public.xml fixes
set -e
cmd=$1 target=$2
unpack() {
  for f in "$target"/aar-files/*.aar; do
    [ -e "$f" ] || continue
    d="$target/aar/$(basename "$f" .aar)"
    [ -d "$d" ] && continue
    mkdir -p "$d" && (cd "$d" && jar xf "$f")
    refs=
    [ -n "$jcp" ] && refs=$(unzip -p "$d/classes.jar" 2>/dev/null | grep -ao 'android/support/\|androidx/' | sort -u)
    if [ "$refs" = android/support/ ]; then
      echo "jetify $(basename "$f")"
      java -cp "$jcp" "$(dirname "$0")/Jetify.java" "$f" "$d.aar"
      rm -rf "$d" && mkdir -p "$d" && (cd "$d" && jar xf "$d.aar") && rm "$d.aar"
    fi
    # what Debian's aapt (framework API 29) refuses: <id> tags, forward @id/ references, a format on a framework
    # attr, android:lStar (API 31: kept as a local attr, so the R field the library reads stays); only aapt reads res/
    if [ "$cmd" != classes ] && [ -d "$d/res" ]; then
      find "$d/res" -name '*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/' -e 's/"@id\//"@+id\//g' \
        -e 's/<attr format="[a-z|]*" name="android:/<attr name="android:/' \
        -e 's/<attr name="android:lStar"\/>/<attr name="android_lStar" format="float"\/>/' {} +
    fi
  done
}
case "$cmd" in
classes)
  jcp=$3
  unpack
  mkdir -p "$target/classes"
  for j in "$target"/aar/*/classes.jar "$target"/aar/*/libs/*.jar; do
    [ -e "$j" ] || continue
    (cd "$target/classes" && jar xf "$j")
  done
  rm -rf "$target/classes/META-INF"
  ;;
aapt|aapt2)
  base=$3 extra=$4
  unpack
  res=()
  pkgs=$extra
  for d in "$target"/aar/*/; do
    [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=("$d/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs="$pkgs${pkgs:+:}$p"
  done
  gen="$target/generated-sources/r"
  mkdir -p "$gen" "$base/src/main/assets"
  fw=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
  if [ "$cmd" = aapt ]; then
    args=(-S "$base/src/main/res") && for r in "${res[@]}"; do args+=(-S "$r"); done
    aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" "${args[@]}" \
      -A "$base/src/main/assets" -I "$fw" -J "$gen" --extra-packages "$pkgs" -F "$target/resources.ap_"
  else
    flat="$target/flat" && rm -rf "$flat" && mkdir -p "$flat" && libs=()
    for r in "${res[@]}"; do
      aapt2 compile --dir "$r" -o "$flat/${#libs[@]}.zip" && libs+=("$flat/${#libs[@]}.zip")
    done
    aapt2 compile --dir "$base/src/main/res" -o "$flat/app.zip"
    aapt2 link -o "$target/resources.ap_" -I "$fw" --manifest "$base/src/main/AndroidManifest.xml" --java "$gen" \
      --extra-packages "$pkgs" --auto-add-overlay --no-version-vectors -A "$base/src/main/assets" "${libs[@]}" -R "$flat/app.zip"
  fi
  cfg="$target/test-classes/com/android/tools"
  mkdir -p "$cfg"
  {
    echo "android_merged_manifest=$base/src/main/AndroidManifest.xml"
    echo "android_merged_assets=$base/src/main/assets"
    echo "android_resource_apk=$target/resources.ap_"
  } > "$cfg/test_config.properties"
  ;;
esac
