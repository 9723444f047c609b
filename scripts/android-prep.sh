#!/usr/bin/env bash
# Does the part of an Android build that Maven has no plugin for:
#  - unpacks each AAR's classes (classes.jar, libs/*.jar) into target/classes (test-only AARs into target/test-classes);
#  - copies each AAR's resources, with the few edits that Debian's aapt 10 needs;
#  - runs aapt once: every R class (the app's R packages and the libraries') and the binary resource apk;
#  - writes the test config that tells Robolectric where the manifest and the resource apk are.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t=$base/target
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/aar-res" "$t/generated-sources/r"

# R packages that the code imports, beside the application id's own.
app_pkgs="com.alterel.wifi com.special.news com.special.weather com.special.home com.alterel.security.accessibilitysuper
com.special.setting com.special.picturerecovery com.special.widgets com.special.superpower com.special.privacysecurity
com.special.permission.entrance com.special.clean com.special.accountdetect com.cmcm.ad com.special.assistant
com.special.notification com.special.common com.ex.security com.ex.cpu com.ex.boost com.alterel.sdk com.alterel.lite_cn"

unpack() { # aar, destination of its classes
    local aar=$1 dest=$2 name stamp
    name=$(basename "$aar" .aar)
    stamp=$t/aar-res/$name.stamp
    [ "$stamp" -nt "$aar" ] && return 0
    rm -rf "$t/aar-res/$name"; mkdir -p "$t/aar-res/$name"
    (cd "$t/aar-res/$name" && unzip -q -o "$aar" 'classes.jar' 'libs/*.jar' 'res/*' 'R.txt' 'AndroidManifest.xml' 2>/dev/null || true)
    for jar in "$t/aar-res/$name"/classes.jar "$t/aar-res/$name"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -x "META-INF/*" -d "$dest" 2>/dev/null || true
    done
    if [ -d "$t/aar-res/$name/res" ]; then
        # aapt 10 reads neither <id name=".."/> nor "@id/x" references to ids defined nowhere else,
        # nor format= on android: attributes inside declare-styleable.
        find "$t/aar-res/$name/res" -name '*.xml' -path '*/values*' -exec sed -i -E 's#<id name="([^"]+)" */>#<item type="id" name="\1"/>#g' {} +
        find "$t/aar-res/$name/res" -name '*.xml' ! -path '*/values*' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
        find "$t/aar-res/$name/res" -name '*.xml' -path '*/values*' -exec sed -i -E -e 's#<attr format="[^"]*" (name="android:[^"]+")#<attr \1#g' -e 's#(<attr name="android:[^"]+") format="[^"]*"#\1#g' {} +
    fi
    touch "$stamp"
}

read_list() { [ -s "$1" ] && tr ':' '\n' < "$1" | grep '\.aar$' || true; }

lib_res=(); lib_pkgs=()
for aar in $(read_list "$t/aars.txt"); do
    unpack "$aar" "$t/classes"
    name=$(basename "$aar" .aar)
    if [ -d "$t/aar-res/$name/res" ]; then lib_res+=(-S "$t/aar-res/$name/res"); fi
    if [ -s "$t/aar-res/$name/R.txt" ]; then
        lib_pkgs+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$t/aar-res/$name/AndroidManifest.xml" | head -1)")
    fi
done
for aar in $(read_list "$t/test-aars.txt"); do unpack "$aar" "$t/test-classes"; done

extra=$(echo $app_pkgs "${lib_pkgs[@]}" | tr ' ' ':')
manifest=$base/src/main/AndroidManifest.xml
res_apk=$t/resources.ap_
newest=$(find "$base/src/main/res" "$base/src/main/assets" "$manifest" "$0" "$t/aars.txt" -newer "$res_apk" 2>/dev/null | head -1 || true)
if [ ! -f "$res_apk" ] || [ -n "$newest" ]; then
    rm -rf "$t/generated-sources/r"; mkdir -p "$t/generated-sources/r"
    aapt package -f -m --auto-add-overlay --no-version-vectors -M "$manifest" -S "$base/src/main/res" -A "$base/src/main/assets" "${lib_res[@]}" \
        -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" -F "$res_apk" \
        --extra-packages "$extra"
fi

# ARouter 1.5.2 knows routed fragments only as the support library's android.support.v4.app.Fragment;
# on Android, Jetifier rewrites that name to androidx's in its processor and in _ARouter, so that
# @Route works on androidx fragments and navigation() hands them their arguments. The same rewrite
# here, in the class files' constant pools (the name is one length-prefixed UTF-8 entry).
jetify() { perl -0777 -pi -e 's{\x01\x00\x1fandroid([./])support\1v4\1app\1Fragment}{"\x01\x00\x1eandroidx$1fragment$1app$1Fragment"}ge' "$@"; }
proc=$t/arouter-processor
if [ -f "$proc/arouter-compiler-1.5.2.jar" ] && [ ! -d "$proc/compiler" ]; then
    unzip -q -o "$proc/arouter-compiler-1.5.2.jar" -d "$proc/compiler.tmp"
    jetify $(find "$proc/compiler.tmp" -name '*.class')
    mv "$proc/compiler.tmp" "$proc/compiler"
fi
jetify "$t/classes/com/alibaba/android/arouter/launcher/_ARouter.class"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$res_apk
android_custom_package=com.ms.android.nyweather
PROPS
