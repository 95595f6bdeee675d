#!/usr/bin/env bash
# Unzips the aar libraries that Maven copied to target/aars (classes into target/classes, resources
# beside them), then compiles the app's and the libraries' resources with Debian's aapt into the R
# classes and the resources apk that Robolectric loads.
set -euo pipefail
t=target; out=$t/aar-unzipped
rm -rf "$out" "$t/generated-sources/r"; mkdir -p "$out" "$t/classes" "$t/generated-sources/r"
res=(); pkgs=()
for aar in $(cd "$t/aars" && find . -name '*.aar' | sort); do
  d=$out/${aar%.aar}; mkdir -p "$d"
  unzip -q -o "$t/aars/$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$t/classes"; fi
  done
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"); fi
done

# Debian's aapt (v1) reads older resource files: <id/> tags, attrs defined in two libraries and
# android:lStar (unknown to its framework-res.apk) are rewritten into forms it takes.
find "$out" -path '*/res/values*' -name '*.xml' | sort | xargs perl -0pi -e '
  BEGIN { our %seen; }
  s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
  s{<attr name="android:lStar"\s*/>}{<attr name="android_lStar" format="float"/>}g;
  s{(<attr ([^>]*?)name="([^":]+)"([^>]*?)(/>|>(.*?)</attr>))}{
    my ($all, $n, $a, $body) = ($1, $3, "$2$4", $6 // "");
    my $defines = $a =~ /format=/ || $body =~ /<(enum|flag)/;
    ($defines && $seen{$n}++) ? "<attr name=\"$n\"/>" : $all;
  }gse;'

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J "$t/generated-sources/r" -F "$t/resources.ap_"

mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.solvovia.maquinilla
PROPS
