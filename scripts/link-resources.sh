#!/usr/bin/env bash
# Unpacks the AARs, merges their classes into one folder for the class paths, links the app's
# resources with theirs using Debian's aapt, writes an R class for each library package, and writes
# the config through which Robolectric finds the linked app.
# Usage: link-resources.sh <build directory>
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target=$1
aars=$target/aar
rm -rf "$aars"
for file in "$target"/aar-files/*.aar; do
    mkdir -p "$aars/$(basename "$file" .aar)"
    (cd "$aars/$(basename "$file" .aar)" && jar xf "$file")
done
gen=$target/generated-sources/r
framework=/usr/share/android-framework-res/framework-res.apk
manifest=$base/src/main/AndroidManifest.xml

# Rewrite, in the unpacked copies only, what this older aapt cannot read.
find "$aars" -path '*/res/values*/*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' {} +
find "$aars" -path '*/res/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +

rm -rf "$target/aar-classes"
mkdir -p "$target/aar-classes"
for jar in "$aars"/*/classes.jar; do
    (cd "$target/aar-classes" && jar xf "$jar")
done

res_args=()
packages=()
for aar in "$aars"/*/; do
    [ -d "$aar/res" ] && res_args+=(-S "$aar/res")
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)
    # androidx.fragment keeps the R class of the first commit.
    if [ -n "$package" ] && [ "$package" != androidx.fragment ] && [ "$package" != androidx.test ]; then
        packages+=("$package")
    fi
done

rm -rf "$gen"
mkdir -p "$gen"
aapt package -f -m -M "$manifest" -I "$framework" -S "$base/src/main/res" "${res_args[@]}" \
    --auto-add-overlay -F "$target/resources.ap_" -J "$gen" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
# The app's own R class is the one of the first commit, whose values public.xml pins.
rm "$gen/pk/com/nortavan/health/R.java"

config=$target/test-config/com/android/tools
mkdir -p "$config"
cat > "$config/test_config.properties" <<EOF
android_resource_apk=$target/resources.ap_
android_merged_manifest=$manifest
android_custom_package=pk.com.nortavan.health
EOF
