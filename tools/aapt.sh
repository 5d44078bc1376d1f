#!/bin/sh
# 1) unpacks target/aar-files/*.aar to target/aars/<name>/ and their classes.jar (+ libs/*.jar)
#    into target/classes;  2) runs aapt: R.java for the app package, the app's extra packages
#    and every AAR's package (one id space), plus the compiled resources target/resources.ap_
# usage: aapt.sh <basedir> <builddir> <framework-res.apk>
set -e
BASE=$1; T=$2; FW=$3
APP_EXTRA="com.mm.michat:com.mm.framework:cn.smssdk:com.daasuu.ei:razerdp.library:com.luck.picture.lib"          # extra R packages of the app itself (":"-separated)
CLASSES="$T/classes"
mkdir -p "$T/aars" "$CLASSES" "$T/generated-sources/r"
for f in "$T"/aar-files/*.aar; do
  [ -e "$f" ] || continue
  d="$T/aars/$(basename "$f" .aar)"
  if [ ! -f "$d/.unpacked" ] || [ "$f" -nt "$d/.unpacked" ]; then
    rm -rf "$d"; mkdir -p "$d"
    (cd "$d" && jar xf "$f")
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && (cd "$CLASSES" && jar xf "$j")
    done
    # Semantics-preserving rewrites of AAR resources written for aapt2, which aapt 1 rejects:
    #  (a) <id name="x"/>  ->  <item type="id" name="x"/>     (lifecycle 2.3, savedstate 1.1)
    #  (b) <attr format=".." name="android:x"/> -> <attr name="android:x"/>  (constraintlayout 2.1+)
    #  (c) forward "@id/x" in layouts -> "@+id/x"                  (material 1.4)
    if [ -d "$d/res" ]; then
      grep -rl '<id \|<attr format="[^"]*" name="android:' "$d/res" --include='*.xml' | xargs -r sed -i \
        -e 's#<id \(name="[^"]*"\)[[:space:]]*/>#<item type="id" \1/>#g' \
        -e 's#<attr format="[^"]*" \(name="android:[^"]*"\)#<attr \1#g'
      find "$d/res" -path '*/layout*' -name '*.xml' -print | xargs -r sed -i 's#="@id/#="@+id/#g'
    fi
    touch "$d/.unpacked"
  fi
done
rm -rf "$CLASSES/META-INF/MANIFEST.MF"
RES="-S $BASE/src/main/res"
[ -d "$BASE/stubs/src/main/res" ] && RES="$RES -S $BASE/stubs/src/main/res"
PKGS="$APP_EXTRA"
for d in "$T"/aars/*/; do
  [ -d "${d}res" ] && RES="$RES -S ${d}res"
  # an R class only for AARs that have R symbols (non-empty R.txt; or no R.txt but a res/ dir):
  # every generated R.java holds ALL resource ids, so each one costs javac time
  if [ -s "${d}R.txt" ] || { [ ! -f "${d}R.txt" ] && [ -d "${d}res" ]; }; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${d}AndroidManifest.xml" | head -n 1)
    [ -n "$p" ] && PKGS="$PKGS:$p"
  fi
done
PKGS=$(echo "$PKGS" | tr ':' '\n' | sort -u | paste -sd: -)
ASSETS=""
[ -d "$BASE/src/main/assets" ] && ASSETS="-A $BASE/src/main/assets"

echo "aapt package -f -m --auto-add-overlay -M $BASE/src/main/AndroidManifest.xml -I $FW $RES $ASSETS --extra-packages $PKGS -J $T/generated-sources/r -F $T/resources.ap_" > "$T/aapt-command.txt"
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FW" \
  $RES $ASSETS \
  --extra-packages "$PKGS" \
  -J "$T/generated-sources/r" \
  -F "$T/resources.ap_"
