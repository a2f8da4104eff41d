#!/usr/bin/env bash
# Build step (generate-sources): puts the AARs' classes into target/classes, compiles the app's res with the
# AARs' res through aapt (R for the app and for every package named in build/r-packages.txt), writes the
# resource holders listed in build/holders.txt from R, and points Robolectric at the binary resources.
set -euo pipefail
aars="$1"; target="$2"; root="$(cd "$(dirname "$0")/.." && pwd)"
gen="$target/generated-sources/r"; app=com.jinxiufeiyi.app
mkdir -p "$target/classes" "$target/test-libs" "$gen"
exec 9>"$target/.resources.lock"; flock 9
out="$gen"; gen=$(mktemp -d "$target/.r.XXXX")

res_args=(); pkgs=()
for a in "$aars"/*.aar; do
  [ -d "${a%.aar}" ] || unzip -qo "$a" -d "${a%.aar}"
done
for d in "$aars"/*/; do
  name=$(basename "$d")
  if [[ $name == monitor-* ]]; then cp "$d/classes.jar" "$target/test-libs/monitor-classes.jar"; continue; fi
  for j in "$d"classes.jar "$d"libs/*.jar; do
    [ -f "$j" ] && [ ! -f "$target/classes/.$name" ] && unzip -qo "$j" -x 'META-INF/*' -d "$target/classes"
  done
  touch "$target/classes/.$name"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
pkgs+=($(sed "/^#/d" "$root/build/r-packages.txt" | awk 'NF{print $1}'))
extra=$(IFS=:; echo "${pkgs[*]}")

aapt package -f -m --auto-add-overlay -J "$gen" -M "$root/src/main/AndroidManifest.xml" \
  -S "$root/src/main/res" "${res_args[@]}" $([ -d "$root/stubs/assets" ] && echo -A "$root/stubs/assets") \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
  -F "$target/resources.ap_.new" && mv "$target/resources.ap_.new" "$target/resources.ap_"

# Holders: "pkg.Class type" copies R.<type>'s fields; "pkg.Class R" copies the whole R under that name.
rjava="$gen/${app//.//}/R.java"
sed "/^#/d" "$root/build/holders.txt" | while read -r fq type; do
  [ -n "$fq" ] || continue
  pkg=${fq%.*}; cls=${fq##*.}; out="$gen/${pkg//.//}/$cls.java"; mkdir -p "$(dirname "$out")"
  if [ "$type" = R ]; then
    sed -e "s/^package .*;/package $pkg;/" -e "s/public final class R {/public final class $cls {/" "$rjava" > "$out"
  else
    { echo "package $pkg;"; echo "public final class $cls {"
      awk -v t="$type" '$0 ~ "public static final class "t" \\{" {on=1; next} on && /^    }/ {exit} on {print}' "$rjava"
      echo "}"; } > "$out"
  fi
done

# replace each changed file by a rename, so a compile running beside this never reads half a file
(cd "$gen" && find . -name '*.java') | while read -r f; do
  if ! cmp -s "$gen/$f" "$out/$f"; then mkdir -p "$(dirname "$out/$f")"; mv "$gen/$f" "$out/$f"; fi
done
rm -rf "$gen"
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=$app
EOF
