#!/usr/bin/env bash
# Run by Maven (generate-sources). Maven puts no AAR on a class path: this unpacks each AAR
# dependency, puts its classes on the class path (test-only AARs on the test class path), and hands
# its res/ to Debian's aapt, which makes R for the app and for every library package, and the
# resource apk that Robolectric reads through com/android/tools/test_config.properties.
set -euo pipefail
cd "$(dirname "$0")"
t=target
mkdir -p $t/classes $t/test-classes/com/android/tools $t/aar $t/generated-sources/r
res=(-S src/main/res)
packages=()

unpack() {
    local dir=$t/aar/$(basename "$1" .aar)
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$1" -d "$dir"
    fi
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
    done
    unpacked=$dir
}

IFS=: read -ra main_aars < $t/aars-main.txt || true
IFS=: read -ra test_aars < $t/aars-test.txt || true
for aar in "${main_aars[@]}"; do
    unpack "$aar" $t/classes
    [ -d "$unpacked/res" ] && res+=(-S "$unpacked/res")
    packages+=("$(grep -o 'package="[^"]*"' "$unpacked/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
for aar in "${test_aars[@]}"; do
    case " ${main_aars[*]} " in *" $aar "*) ;; *) unpack "$aar" $t/test-classes ;; esac
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
    -J $t/generated-sources/r --extra-packages "$(IFS=:; echo "${packages[*]}")" -F $t/resources.ap_

cat > $t/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.dalbevia.iphone_ringtones_remix
EOF
