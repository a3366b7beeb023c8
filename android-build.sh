#!/usr/bin/env bash
# Run by Maven (generate-sources): does for this plain Maven build what Android's Gradle plugin
# would. Unpacks the AARs that Maven copied to target/aar, puts their classes into target/classes,
# and runs Debian's aapt on the app's and the libraries' resources, giving R.java for every package
# (one set of ids) and target/app.apk, the resource APK that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")"
T=target
rm -rf "$T/aar-x" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/classes" "$T/generated-sources/r"
res=() pkgs=()
for aar in "$T"/aar/*.aar; do
  d="$T/aar-x/$(basename "$aar" .aar)"
  unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$T/classes"
  done
  [ -d "$d/res" ] || continue
  # aapt v1 reads resources written for aapt2 once these are rewritten.
  rm -rf "$d"/res/*-v3[1-9]
  pct=$(grep -rhoP '<dimen name="\K[^"]+(?=">[0-9.]+%</dimen>)' "$d/res" | paste -sd'|' || true)
  find "$d/res" -path '*/values*/*.xml' -exec perl -0pi -e '
      s/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;
      s/(<attr) format="[^"]*" (name="android:)/$1 $2/g;
      s/<dimen name="([^"]+)">([0-9.]+%)<\/dimen>/<item type="fraction" name="$1">$2<\/item>/g' {} +
  [ -z "$pct" ] || find "$d/res" -name '*.xml' -exec perl -pi -e "s/\@dimen\/($pct)\b/\@fraction\/\$1/g" {} +
  find "$d/res" -name '*.xml' -not -path '*/values*' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
  res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$T/generated-sources/r" -F "$T/app.apk"
