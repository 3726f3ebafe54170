#!/bin/bash
# Runs aapt v1 once over the app's resources and those of every unpacked AAR:
# it writes every R class that the code imports and the binary resources that
# Robolectric reads (see com/android/tools/test_config.properties).
set -euo pipefail
target="$1"
base="$(cd "$(dirname "$0")/.." && pwd)"
framework=/usr/share/android-framework-res/framework-res.apk
# Own R packages that the code imports, besides the manifest's package.
packages="com.dranotec.heracles.hybrid:com.lorvivan.listen_news:com.pribevan.mvp:com.pribevan.video:com.pribevan.view:com.pribevan.xsb_live:com.pribevan.xsb_main:com.pribevan.xsb_mine:com.pribevan.xsb_news:com.pribevan.xsb_news_common:com.pribevan.xsb_splash:com.tormenix.forum_activity_component:com.tormenix.xsb_longmedia:com.tormenix.xsb_richEditTex"
res_args=(-S "$base/src/main/res")
# Layouts that only the tests inflate.
if [ -d "$base/src/test/res" ]; then res_args+=(-S "$base/src/test/res"); fi
for aar in "$target"/aar-files/*.aar; do
  dir="$target/aars/$(basename "$aar" .aar)"
  [ -d "$dir" ] && continue
  mkdir -p "$dir" && (cd "$dir" && jar xf "$aar")
  # Published only in its pre-AndroidX form.
  case "$dir" in *refresh-layout-kernel*) python3 "$base/scripts/jetify.py" "$dir/classes.jar" ;; esac
done
for dir in "$target"/aars/*/; do
  [ -f "$dir/AndroidManifest.xml" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages="$packages:$pkg"
  if [ -d "$dir/res" ]; then
    # aapt v1 rejects <id name="x"/> in values files.
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i 's/<id name="\([^"]*\)"[^/]*\/>/<item type="id" name="\1"\/>/g' {} +
    res_args+=(-S "$dir/res")
  fi
done
gen="$target/generated-sources/r"
rm -rf "$gen"; mkdir -p "$gen" "$target/test-classes/com/android/tools"
assets=()
if [ -d "$base/src/main/assets" ]; then assets=(-A "$base/src/main/assets"); fi
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" "${assets[@]}" \
  -I "$framework" -J "$gen" -F "$target/app.ap_" --extra-packages "$packages"
manifest_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$base/src/main/AndroidManifest.xml" | head -1)
{
  echo "android_resource_apk=$target/app.ap_"
  echo "android_merged_manifest=$base/src/main/AndroidManifest.xml"
  echo "android_custom_package=$manifest_pkg"
  if [ -d "$base/src/main/assets" ]; then echo "android_merged_assets=$base/src/main/assets"; fi
} > "$target/test-classes/com/android/tools/test_config.properties"
