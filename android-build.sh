#!/bin/sh
# What the Android Gradle plugin would do, for this Maven build: puts the classes of each AAR
# (copied to target/aar by Maven) in target/classes, packages the app's resources with the AARs'
# ones by Debian's aapt into target/resources.ap_, writes the AARs' R classes to
# target/generated-sources/aapt, and points Robolectric at the manifest and resource apk.
# Usage: sh android-build.sh <framework-res.apk>
set -e
cd "$(dirname "$0")"
mkdir -p target/classes target/generated-sources/aapt target/test-classes/com/android/tools
res="-S src/main/res"
packages=""
for aar in target/aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && mkdir -p "$dir"
    (cd "$dir" && jar xf "../$(basename "$aar")")
    (cd target/classes && jar xf "../../$dir/classes.jar")
    if [ -d "$dir/res" ]; then
        # aapt 1 reads neither the <id> tag nor attributes newer than its framework
        find "$dir/res" -name '*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]+)"[^>]*/>#<item type="id" name="\1"/>#g' -e '/android:lStar/d' {} +
        res="$res -S $dir/res"
        packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $res -I "$1" \
    -F target/resources.ap_ -J target/generated-sources/aapt --extra-packages "${packages#:}"
# the app's own R classes are the committed ones
rm target/generated-sources/aapt/com/dratenia/ai4u/R.java
cat > target/test-classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$(pwd)/target/resources.ap_
android_custom_package=com.dratenia.ai4u
END
