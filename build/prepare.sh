#!/bin/bash
# Unpacks the AARs that Maven lists (classes onto the class paths, res for aapt), makes R.java and the
# resources apk with Debian's aapt, and writes Robolectric's test_config.properties.
set -e
target="$1"
base="$(cd "$(dirname "$0")/.." && pwd)"
aars="$target/aars"
mkdir -p "$aars" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
res_args=()
packages=()
while read -r line; do
    entry="$(echo "$line" | sed -n 's/^ *\([^ ]*:aar:[^ ]*\).*$/\1/p')"
    [ -n "$entry" ] || continue
    scope="$(echo "$entry" | cut -d: -f5)"
    file="$(echo "$entry" | cut -d: -f6-)"
    name="$(basename "$file" .aar)"
    dir="$aars/$name"
    if [ ! -d "$dir" ]; then
        unzip -q -o "$file" -d "$dir"
        # Debian's aapt does not know the <id name="x"/> shorthand
        [ -d "$dir/res" ] && find "$dir/res" -path '*/values*' -name '*.xml' \
            -exec sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' {} +
    fi
    out="$target/classes"
    [ "$scope" = test ] && out="$target/test-classes"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qq -o "$jar" -x 'module-info.class' 'META-INF/versions/*' -d "$out" 2>/dev/null || true
    done
    if [ "$scope" != test ] && [ -d "$dir/res" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done < "$target/aars.txt"
extra="$(IFS=:; echo "${packages[*]}")"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk -S "$base/src/main/res" "${res_args[@]}" \
    --extra-packages "$extra" -J "$target/generated-sources/r" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=za.co.ralvenex.iaudit
PROPS
