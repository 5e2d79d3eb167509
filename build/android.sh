#!/usr/bin/env bash
# Android build steps that Maven has no plugin for: unpacks the AARs that the dependency plugin
# copied to target/aar, puts their classes on the class path (the test AARs' on the test class
# path), makes R and the resource apk with Debian's aapt, and writes the config Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
root=$PWD
t=$root/target
framework=/usr/share/android-framework-res/framework-res.apk
res=(-S src/main/res)
packages=()
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
for aar in "$t"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$t/aar-unpacked/$name
    rm -rf "$dir" && mkdir -p "$dir" && (cd "$dir" && jar xf "$aar")
    dest=$t/classes
    case $name in androidx.test.*) dest=$t/test-classes ;; esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then (cd "$dest" && jar xf "$jar"); fi
    done
    if [ "$dest" = "$t/classes" ] && [ -d "$dir/res" ]; then
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
rm -rf "$t/classes/META-INF" "$t/test-classes/META-INF"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -A src/main/assets \
    -J "$t/generated-sources/r" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPERTIES
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=garlafen.streetfood
PROPERTIES
