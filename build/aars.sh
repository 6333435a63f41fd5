#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, puts their classes on one class folder and makes R
# for the app (and the extra package br.com.norrorex.makaduevento.sbc) and each AAR with aapt.
# Arguments: <aar dir> <aar classes dir> <R source dir> <resource apk> <framework-res.apk> <app package>
set -euo pipefail
aars=$1; classes=$2; rdir=$3; apk=$4; framework=$5; app=$6
mkdir -p "$aars/unpacked" "$classes" "$rdir"
res=() ; pkgs="$app.sbc"
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar); out="$aars/unpacked/$name"
  rm -rf "$out"; mkdir -p "$out"; unzip -qo "$aar" -d "$out"
  for jar in "$out"/classes.jar "$out"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$classes" -x 'META-INF/*' || [ $? -eq 11 ]; fi
  done
  if [ -d "$out/res" ] && [ -n "$(ls "$out/res")" ]; then res+=(-S "$out/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -1)
  pkgs="$pkgs:$pkg"
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$framework" -S src/main/res "${res[@]}" \
  --extra-packages "$pkgs" -J "$rdir" -F "$apk"
