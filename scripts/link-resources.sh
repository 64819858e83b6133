#!/usr/bin/env bash
# Unpacks the AARs that the build copied to target/aar-files (classes.jar into target/classes),
# then links src/main/res with their resources through Debian's aapt, writing R.java for the app and each library package
# and the resource apk that Robolectric loads. Called by pom.xml in generate-sources.
set -euo pipefail
base=$1; out=$base/target
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$out/aar"; mkdir -p "$out/classes"
for f in "$out"/aar-files/*.aar; do
  d=$out/aar/$(basename "$f" .aar); mkdir -p "$d"; unzip -q -o "$f" classes.jar 'res/*' AndroidManifest.xml -d "$d" 2>/dev/null || true
  [ -f "$d/classes.jar" ] && unzip -qq -o "$d/classes.jar" -x 'META-INF/MANIFEST.MF' -d "$out/classes" 2>/dev/null || true
done
rm -rf "$out/aar-res" "$out/generated-sources/r"; mkdir -p "$out/aar-res/ids/values" "$out/generated-sources/r"
args=(); pkgs=()
for dir in "$out"/aar/*/; do
  name=$(basename "$dir")
  [ -f "$dir/AndroidManifest.xml" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  [ -d "$dir/res" ] || continue
  cp -r "$dir/res" "$out/aar-res/$name"
  find "$out/aar-res/$name" -name '*.xml' -path '*values*' -exec sed -i -E \
    -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
    -e 's/<id name="([^"]*)"\s*\/>/<item type="id" name="\1"\/>/g' {} +
  args+=(-S "$out/aar-res/$name")
done
{ echo '<resources>'
  grep -rhoE '@\+?id/[A-Za-z0-9_]+' "$out"/aar/*/res 2>/dev/null | sed -E 's/@\+?id\///' | sort -u |
    sed 's/.*/<item type="id" name="&"\/>/'
  echo '</resources>'; } > "$out/aar-res/ids/values/ids.xml"
extra=$(printf '%s\n' "${pkgs[@]}" | grep -v '^com.akamai.mfa$' | sort -u | paste -sd:)
aapt package -f -m -M "$base/src/main/AndroidManifest.xml" -I "$framework" -S "$base/src/main/res" \
  "${args[@]}" -S "$out/aar-res/ids" --auto-add-overlay --extra-packages "$extra" \
  -J "$out/generated-sources/r" --non-constant-id -F "$out/resources.ap_"
