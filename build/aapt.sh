#!/bin/bash
# Unpacks the AARs (classes into target/classes), then builds R.java and the resource apk
# from src/main/res and the AARs' res. The AARs are unpacked once per target/.
set -e
cd "$(dirname "$0")/.."
T=${1:-target}; RES=""; PKGS="com.jallenia.ad"
for f in $T/aar/*.aar; do
  n=$(basename "$f" .aar); d=$T/aar/$n
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes -x 'META-INF/MANIFEST.MF'
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes -x 'META-INF/MANIFEST.MF'; done
    [ -d "$d/res" ] && python3 build/fixres.py "$d/res" "$T/aar-res/$n"
    touch "$d/.done"
  fi
  [ -d "$d/res" ] || continue
  RES="$RES -S $T/aar-res/$n"
  PKGS="$PKGS:$(grep -oE 'package="[^"]+"' $d/AndroidManifest.xml | cut -d'"' -f2)"
done
mkdir -p $T/generated-sources/r
A=""; [ -d src/main/assets ] && A="-A src/main/assets"
aapt package -f -m --auto-add-overlay --custom-package com.jallenia.clear -J $T/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res $RES $A \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages $PKGS -F $T/resources.ap_
