#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin
# copied every AAR dependency to target/aar/{main,test}/<group path>/<artifact>/<version>/*.aar.
#
# 1. puts each AAR's classes.jar (+ libs/*.jar) on the class path by extracting it into
#    target/classes (compile-scope AARs) or target/aar-test-classes (test-only AARs such as
#    androidx.test:monitor that Robolectric needs; surefire adds that directory);
# 2. runs Debian's aapt once to generate R.java for the app AND for every library package
#    (--extra-packages), and the compiled resource APK that Robolectric (binary resources
#    mode) loads through com/android/tools/test_config.properties.
#
# Needs: apt-get install -y aapt android-framework-res   (and a JDK for `jar`)
set -euo pipefail

BASEDIR=${1:?basedir}
BUILD=${2:?build directory}
AAPT=${3:-aapt}
FRAMEWORK_RES=${4:-/usr/share/android-framework-res/framework-res.apk}

MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
RES=$BASEDIR/src/main/res
ASSETS=$BASEDIR/src/main/assets
AAR_MAIN=$BUILD/aar/main
AAR_TEST=$BUILD/aar/test
GEN=$BUILD/generated-sources/r
APK=$BUILD/resources.ap_
STAMP=$BUILD/android-res.stamp
LIBPKGS=$BUILD/aar/library-packages.txt

die() { echo "android-res.sh: ERROR: $*" >&2; exit 1; }

command -v "$AAPT" >/dev/null 2>&1 || die "'$AAPT' not found. Install it: apt-get install -y aapt android-framework-res"
[ -f "$FRAMEWORK_RES" ] || die "$FRAMEWORK_RES not found. Install it: apt-get install -y android-framework-res"
command -v jar >/dev/null 2>&1 || die "'jar' (JDK) not on PATH"
[ -f "$MANIFEST" ] || die "no $MANIFEST"

# ---- up-to-date check: skip everything if no input is newer than the stamp ----------------
if [ -f "$STAMP" ] && [ -f "$APK" ] && [ -d "$GEN" ] && [ -d "$BUILD/classes/android" ]; then
  newer=$(find "$MANIFEST" "$RES" "$AAR_MAIN" "$AAR_TEST" "$0" \
               $( [ -d "$ASSETS" ] && echo "$ASSETS" ) -newer "$STAMP" -print -quit 2>/dev/null || true)
  if [ -z "$newer" ]; then
    echo "android-res.sh: up to date"
    exit 0
  fi
fi

# ---- 1. unzip each AAR next to itself (x.aar -> x/) and put its jars on the class path -----
unpack_aars() { # $1 = aar root (copied by maven-dependency-plugin), $2 = destination classes dir
  local root=$1 dest=$2 n=0 aar dir jarfile
  [ -d "$root" ] || return 0
  mkdir -p "$dest"
  while IFS= read -r aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    for jarfile in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jarfile" ] || continue
      (cd "$dest" && jar xf "$jarfile")
      n=$((n + 1))
    done
  done < <(find "$root" -name '*.aar' -type f | sort)
  rm -f "$dest/META-INF/MANIFEST.MF"
  echo "android-res.sh: extracted $n jar(s) from the AARs in ${root#$BUILD/} into ${dest#$BUILD/}"
}
unpack_aars "$AAR_MAIN" "$BUILD/classes"
# NOT into test-classes: surefire loads every *Test*/Test* class it finds there (e.g.
# androidx.test.platform.io.TestDirCalculator -> NoClassDefFoundError kotlin/...Function0).
# surefire puts this directory on the test class path (additionalClasspathElements).
unpack_aars "$AAR_TEST" "$BUILD/aar-test-classes"

# ---- 2. aapt: R.java for app + libraries, and the resource APK ---------------------------
res_args=(-S "$RES")
pkgs=()
if [ -d "$AAR_MAIN" ]; then
  while IFS= read -r m; do
    d=$(dirname "$m")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -n1)
    [ -n "$pkg" ] && pkgs+=("$pkg")
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      res_args+=(-S "$d/res")
    fi
  done < <(find "$AAR_MAIN" -name AndroidManifest.xml -type f | sort)
fi
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
printf '%s\n' "${pkgs[@]}" | sort -u > "$LIBPKGS"

asset_args=()
[ -d "$ASSETS" ] && asset_args=(-A "$ASSETS")

rm -rf "$GEN"
mkdir -p "$GEN"
cmd=("$AAPT" package -f -m
  --auto-add-overlay
  ${extra:+--extra-packages "$extra"}
  -M "$MANIFEST"
  "${res_args[@]}"
  "${asset_args[@]}"
  -I "$FRAMEWORK_RES"
  -J "$GEN"
  -F "$APK")
printf '%q ' "${cmd[@]}" > "$BUILD/aapt-command.txt"   # for reference / debugging
if ! "${cmd[@]}"; then
  echo "android-res.sh: aapt failed; command line: $(cat "$BUILD/aapt-command.txt")" >&2
  exit 1
fi

# aapt also writes Manifest.java for a package whose manifest declares permissions; where the app
# keeps that class in its own sources, the source copy is the one compiled.
while IFS= read -r gen; do
  [ -f "$BASEDIR/src/main/java/${gen#$GEN/}" ] && rm -f "$gen"
done < <(find "$GEN" -name Manifest.java)

touch "$STAMP"
echo "android-res.sh: R.java for $(find "$GEN" -name R.java | wc -l) package(s), resource APK ${APK#$BUILD/}"
