#!/usr/bin/env bash
# Run by the pom before compiling: unpacks the AARs' classes onto the classpath and makes R and
# the resource package (target/app.ap_) with Debian's aapt.
set -e
cd "$(dirname "$0")/target"
mkdir -p aar/x generated-sources/r
res=()
for a in aar/*.aar; do
    d=aar/x/$(basename "$a" .aar)
    rm -rf "$d"
    unzip -qo "$a" -d "$d"
    unzip -qo "$d/classes.jar" -d classes
    [ -d "$d/res" ] && res+=(-S "$d/res")
done
aapt package -f -m --auto-add-overlay --debug-mode -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
    -A ../src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r \
    --extra-packages androidx.core:androidx.drawerlayout -F app.ap_
