#!/usr/bin/env bash
# Android glue for a plain-Maven build (no Gradle, no Android SDK). Run by exec-maven-plugin in
# phase generate-sources, after maven-dependency-plugin:build-classpath wrote the paths of all
# resolved AARs to target/aars-main.txt (compile+runtime scope) and target/aars-test.txt (test only).
#
#  1. unzip each AAR to target/aar/<group.artifact-version>/ (test-only ones to target/aar-test/),
#     fix the resource syntax Debian's aapt v1 rejects; in "downlevel" mode also run
#     aar-res-downlevel.py (AARs built for compileSdk > 29: macros, android:lStar, -v30+ dirs)
#  2. classes.jar (+ libs/*.jar) of every AAR -> target/classes (test-only AARs -> target/test-classes):
#     Maven never puts an .aar on a class path, but its own output dirs are on every one
#  3. aapt v1 links src/main/res + all AAR res/ against Debian's framework-res.apk (API 29):
#       target/resources.ap_  (binary resources.arsc + compiled XML + manifest + assets)
#       target/generated-sources/r/**/R.java for the app package and for every AAR package with
#       resources (identical ids; AAR classes.jar files carry no R classes)
#  4. target/test-classes/com/android/tools/test_config.properties for Robolectric
#
# usage: android-res.sh <basedir> <build-dir> <app-package> <local-repo> [plain|downlevel]
set -euo pipefail

basedir=$1
target=$2
app_pkg=$3
repo=$4
mode=${5:-plain}
here=$(cd "$(dirname "${BASH_SOURCE[0]}")" && pwd)
fw=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
fw_api=${ANDROID_FRAMEWORK_API:-29}   # Debian bookworm's android-framework-res is Android 10
aapt=${AAPT:-aapt}

if ! command -v "$aapt" >/dev/null 2>&1 || [ ! -f "$fw" ]; then
  echo "android-res.sh: needs Debian's aapt and $fw: apt-get install -y aapt android-framework-res" >&2
  exit 1
fi

manifest=$basedir/src/main/AndroidManifest.xml
res_dir=$basedir/src/main/res
assets_dir=$basedir/src/main/assets
gen=$target/generated-sources/r
ap=$target/resources.ap_

aar_list() { [ -s "$1" ] && tr ':' '\n' < "$1" | grep '\.aar$' || true; }
main_aars=$(aar_list "$target/aars-main.txt")
test_aars=$(aar_list "$target/aars-test.txt")

# ---- 1 + 2: unzip AARs and their classes, only when the set of AARs (or the mode) changed -------
# AAR values written by newer build tools use syntax that aapt v1 rejects:
#  <id name="x"/>                    "Found tag id where item is expected"           -> <item type="id" .../>
#  <attr format="float" name="android:alpha"/> inside a declare-styleable (a reference to a framework
#                                    attr, with a format): "already been defined"     -> format dropped
fix_values_for_aapt1() { # <unzipped aar dir>
  local f
  for f in "$1"/res/values*/*.xml; do
    [ -f "$f" ] || continue
    perl -0pi -e '
      s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
      s{<id\s+name="([^"]+)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
      s{<attr\s+format="[^"]*"\s+name="(android:[^"]+)"}{<attr name="$1"}g;
      s{<attr\s+name="(android:[^"]+)"\s+format="[^"]*"}{<attr name="$1"}g;
    ' "$f"
  done
}
unzip_aars() { # <newline-separated .aar paths> <dest root> <classes dest>
  local f rel v a g d j
  mkdir -p "$2" "$3"
  while IFS= read -r f; do
    [ -n "$f" ] || continue
    rel=${f#"$repo"/}; v=$(basename "$(dirname "$rel")"); a=$(basename "$(dirname "$(dirname "$rel")")")
    g=$(dirname "$(dirname "$(dirname "$rel")")"); g=${g//\//.}
    d=$2/$g.$a-$v
    mkdir -p "$d"; unzip -qo "$f" -d "$d"
    fix_values_for_aapt1 "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$3"   # keeps META-INF/*.kotlin_module: kotlinc needs them
    done
  done <<< "$1"
  rm -rf "$3/META-INF/MANIFEST.MF" "$3/module-info.class" "$3/META-INF/versions"
}
state="mode=$mode fw=$fw
$main_aars
--
$test_aars"
if [ "$state" != "$(cat "$target/classes/.aar-set" 2>/dev/null)" ] ||
   [ "$state" != "$(cat "$target/test-classes/.aar-set" 2>/dev/null)" ]; then
  echo "android-res.sh: (re)unpacking $(grep -c . <<< "$main_aars$test_aars") AARs"
  # a changed set may drop AARs: start from empty class dirs (compilers run after this anyway)
  rm -rf "$target/aar" "$target/aar-test" "$target/generated-res" "$gen" "$ap"
  mkdir -p "$target/classes" "$target/test-classes"
  find "$target/classes" "$target/test-classes" -mindepth 1 -delete
  unzip_aars "$main_aars" "$target/aar" "$target/classes"
  unzip_aars "$test_aars" "$target/aar-test" "$target/test-classes"
  if [ "$mode" = downlevel ]; then
    python3 "$here/aar-res-downlevel.py" "$fw" "$fw_api" \
      "$target/generated-res/fwcompat/res/values/fwcompat.xml" "$target"/aar/*/
  fi
  printf '%s' "$state" > "$target/classes/.aar-set"
  printf '%s' "$state" > "$target/test-classes/.aar-set"
fi

# ---- 3: resources (skipped when nothing is newer than the last resources.ap_) -----------------
if [ -f "$ap" ] && [ -d "$gen" ] && [ -z "$(find "$manifest" "$res_dir" "$assets_dir" "${BASH_SOURCE[0]}" \
      -newer "$ap" -print -quit 2>/dev/null)" ]; then
  echo "android-res.sh: resources up to date ($ap)"
else
  res_args=()
  [ -d "$res_dir" ] && res_args+=(-S "$res_dir")        # the first -S wins over later ones
  pkgs=()
  for d in "$target"/aar/*/; do
    [ -d "${d}res" ] && [ -n "$(ls -A "${d}res")" ] && res_args+=(-S "${d}res")
    # an AAR with symbols in R.txt has classes that load <its package>.R at run time
    if [ -s "${d}R.txt" ] && [ -f "${d}AndroidManifest.xml" ]; then
      p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${d}AndroidManifest.xml" | head -n1)
      [ -n "$p" ] && [ "$p" != "$app_pkg" ] && pkgs+=("$p")
    fi
  done

  # aapt v1 cannot resolve "@id/x" before the "@+id/x" that creates it (material layouts do this):
  # declare every @+id once, in a generated lowest-priority values file
  ids_res=$target/generated-res/ids/res
  mkdir -p "$ids_res/values"
  {
    echo '<?xml version="1.0" encoding="utf-8"?>'
    echo '<resources>'
    grep -rhoE '@\+id/[A-Za-z0-9_.]+' "$res_dir" "$target"/aar/*/res 2>/dev/null | sed 's#@+id/##' | sort -u |
      sed 's#.*#  <item type="id" name="&"/>#'
    echo '</resources>'
  } > "$ids_res/values/ids.xml"
  res_args+=(-S "$ids_res")
  if [ -d "$target/generated-res/fwcompat/res" ]; then res_args+=(-S "$target/generated-res/fwcompat/res"); fi

  asset_args=()
  [ -d "$assets_dir" ] && asset_args+=(-A "$assets_dir")

  rm -rf "$gen"
  mkdir -p "$gen"
  "$aapt" package -f -m --auto-add-overlay --no-crunch \
    -M "$manifest" "${res_args[@]}" "${asset_args[@]}" \
    -I "$fw" \
    -J "$gen" \
    --output-text-symbols "$target" \
    -F "$ap"
  app_r=$gen/${app_pkg//.//}/R.java
  # aapt v1 writes ~80% javadoc into R.java (2 MB); without it javac is ~3x faster
  perl -0pi -e 's{/\*.*?\*/}{}gs; s{^\s*\n}{}mg' "$app_r"
  # downlevel: the styleable index S_fwcompat_X stands for S_android_X (X is unknown at API 29)
  perl -pi -e 's/\b(\w+?)_fwcompat_(\w+)\b/$1_android_$2/g' "$app_r"
  # every library package gets the same R class: aapt --extra-packages would write identical
  # copies too, but takes 8 s instead of 1 s
  for p in $(printf '%s\n' "${pkgs[@]}" | sort -u); do
    mkdir -p "$gen/${p//.//}"
    sed "s/^package ${app_pkg//./\\.};/package $p;/" "$app_r" > "$gen/${p//.//}/R.java"
  done
  echo "android-res.sh: R.java for $app_pkg + $(printf '%s\n' "${pkgs[@]}" | sort -u | grep -c .) library packages; $ap"
fi

# ---- 4: Robolectric's build-system config (4.18.1 reads manifest, resource apk, package) --------
cfg=$target/test-classes/com/android/tools
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<EOF
android_merged_manifest=$manifest
android_merged_resources=$res_dir
android_merged_assets=$assets_dir
android_resource_apk=$ap
android_custom_package=$app_pkg
EOF
