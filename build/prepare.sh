#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, puts their classes on the class path and
# generates R for the app and for each AAR with resources, using Debian's aapt.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/generated-test-resources/com/android/tools" "$target/unpacked"
res_args=()
packages=()
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/unpacked/$name"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/classes"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    case "$name" in
      # androidx.core (for TapTargetView) restates support-compat's attributes in other formats:
      # its R is made on its own, for the ids its classes use as tags.
      androidx.core.*) aapt package -f -m -M "$dir/AndroidManifest.xml" -S "$dir/res" -I "$framework" -J "$target/generated-sources/r" ;;
      *) res_args+=(-S "$dir/res")
         packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)") ;;
    esac
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  --extra-packages "$extra"
cat > "$target/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.seltatra.hide.picture.hide.photo.hide.viedo.privacy.gallery.cn
PROPS
