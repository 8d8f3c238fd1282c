#!/usr/bin/env bash
# Unpacks the aars that Maven copied to target/ and runs aapt over the app's
# resources and theirs: R classes in target/generated-sources/r, the resource
# table in target/resources.ap_ (read by Robolectric).
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/aar $t/extra-classes $t/relocate-aar $t/generated-sources/r
res=(-S src/main/res)
pkgs=com.pingan.common.core:com.pingan.course.module.ai:com.alibaba.security.biometrics:com.example.http
for f in $t/aars/*.aar; do
  n=$(basename "$f" .aar)
  d=$t/aar/$n
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -qo "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -x 'META-INF/*' -d $t/extra-classes
    done
  fi
  # androidx.core repeats support-compat's attributes in other formats: its R takes theirs
  case $n in androidx.*) ;; *) [ -d "$d/res" ] && res+=(-S "$d/res") ;; esac
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs="$pkgs:$p"
done
for f in $t/relocate-in/*.aar; do
  [ -f "$f" ] || continue
  n=$(basename "$f" .aar)
  [ -f $t/relocate-aar/$n.jar ] || unzip -p "$f" classes.jar > $t/relocate-aar/$n.jar
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/generated-sources/r -F $t/resources.ap_ --extra-packages "$pkgs"
